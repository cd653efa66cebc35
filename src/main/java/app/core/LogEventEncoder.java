/*
 * Encodes a log event by writing its two fields to an object encoder context. Each field goes
 * under a named descriptor that carries its numeric tag.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/** Encodes {@link LogEvent} objects field by field. */
public final class LogEventEncoder implements Encoder {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  public static final EncoderBuffer LOG_SOURCE;
  public static final EncoderBuffer LOG_EVENT_DROPPED;

  // Each field descriptor carries its tag as a property keyed by FieldTag.
  static {
    // logSource takes tag 1 and logEventDropped takes tag 2, and the fields are written in this
    // tag order.
    FieldTagValue logSourceTag = new FieldTagValue(1);
    HashMap logSourceProperties = new HashMap<>();
    logSourceProperties.put(FieldTag.class, logSourceTag);
    // The properties are copied into a fresh map and wrapped as unmodifiable, so later changes to
    // the local map cannot reach the descriptor.
    LOG_SOURCE = new EncoderBuffer("logSource", Collections.unmodifiableMap(new HashMap<>(logSourceProperties)));
    FieldTagValue logEventDroppedTag = new FieldTagValue(2);
    HashMap logEventDroppedProperties = new HashMap<>();
    logEventDroppedProperties.put(FieldTag.class, logEventDroppedTag);
    LOG_EVENT_DROPPED = new EncoderBuffer("logEventDropped",
        Collections.unmodifiableMap(new HashMap<>(logEventDroppedProperties)));
  }

  @Override
  public final void encode(Object value, Object target) throws IOException {
    // Both casts throw ClassCastException when the caller passes any other types.
    LogEvent logEvent = (LogEvent) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) target;
    objectEncoderContext.add(LOG_SOURCE, logEvent.logSource);
    objectEncoderContext.add(LOG_EVENT_DROPPED, logEvent.logEventDropped);
  }
}
