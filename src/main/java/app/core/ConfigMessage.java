/*
 * A static block creates and registers one shared default instance. dispatch answers runtime
 * requests by number: 1 gives byte 1, 3 the schema info, 4 a new empty message, 5 a
 * MessageDefaultInstance wrapping the default, and 6 the default itself.
 */
package app.core;

public final class ConfigMessage extends GeneratedMessageBase {
   private static final ConfigMessage DEFAULT_INSTANCE;
   private int enabled;
   private int count;
   private int flags;
   private HeaderInfo header;
   private int limit;
   private int offset;
   private int retries;

   static {
      ConfigMessage instance = new ConfigMessage();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(ConfigMessage.class, instance);
   }

   @Override
   public Object dispatch(int method, GeneratedMessageBase arg) {
      // Subtracting one maps method 3 to step 2; any other number, such as 2 or 7, falls through
      // to null.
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
                  return new MessageDefaultInstance(DEFAULT_INSTANCE);
               }
            } else {
               return new ConfigMessage();
            }
         } else {
            Object[] objects = new Object[]{"", "", "", ConnectionListener.fifteenthInstance, "", "", "", "", Verifiers.TYPE_15};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte)1;
      }
   }
}
