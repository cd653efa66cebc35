package app.core;

public final class ClientMetricsEncoder implements Encoder {
  public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

  static {
    EncoderBuffer.of("clientMetrics");
  }

  /** Accepts no values: both null and any other object fail. */
  @Override
  public final void encode(Object value, Object target) {
    // throw null raises NullPointerException; any non-null value raises ClassCastException.
    if (value == null) {
      throw null;
    }
    throw new ClassCastException();
  }
}
