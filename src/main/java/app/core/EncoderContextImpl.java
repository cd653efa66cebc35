/*
 * A single-use context that encodes one value through the FieldValueEncoder into encoderBuffer,
 * passing the nullable flag along with it.
 */
package app.core;

import java.io.IOException;

public final class EncoderContextImpl implements EncoderContext {
  /**
   * The constructor does not set this buffer, so a caller assigns it before calling add.
   */
  public EncoderBuffer encoderBuffer;
  public final FieldValueEncoder encoder;
  public boolean valueEncoded = false;
  public boolean nullable = false;

  public EncoderContextImpl(FieldValueEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public final EncoderContext add(String stringValue) throws IOException {
    // The flag is set before encoding, so a second add throws even if the first encode failed.
    if (valueEncoded) {
      throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueEncoded = true;
    encoder.encodeString(encoderBuffer, stringValue, nullable);
    return this;
  }

  @Override
  public final EncoderContext add(boolean booleanValue) throws IOException {
    if (valueEncoded) {
      throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueEncoded = true;
    // Booleans are written as ints: true becomes 1 and false becomes 0.
    encoder.encodeInt(encoderBuffer, booleanValue ? 1 : 0, nullable);
    return this;
  }
}
