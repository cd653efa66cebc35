/*
 * Message with two long and two int fields. Its dispatch maps 1 to byte 1, 3 to schema info that
 * includes LayoutDelegate.kindVerifier, 4 to a new message, 5 to a LocalSubscriber over the
 * default and 6 to the default.
 */
package app.core;

public final class TimestampMessage extends GeneratedMessageBase {
   private static final TimestampMessage DEFAULT_INSTANCE;
   private int flags;
   private long nanos;
   private int enabled;
   private long seconds;

   static {
      // The single default instance is created and registered once, when the class initializes.
      TimestampMessage instance = new TimestampMessage();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(TimestampMessage.class, instance);
   }

   @Override
   public Object dispatch(int method, GeneratedMessageBase arg) {
      // Numbers 2, 7 and above, or 0 and below, give null.
      int step = method - 1;
      if (step != 0) {
         if (step != 2) {
            if (step != 3) {
               if (step != 4) {
                  if (step != 5) {
                     return null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new LocalSubscriber(DEFAULT_INSTANCE);
               }
            } else {
               return new TimestampMessage();
            }
         } else {
            Object[] objects = new Object[]{"", "", LayoutDelegate.kindVerifier, "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte)1;
      }
   }
}
