package app.core;

public final class SettingsMessage4 extends GeneratedMessageBase {
   private static final SettingsMessage4 DEFAULT_INSTANCE;
   private int flags;
   private FlagDetails details;
   private int count;
   private int enabled;

   static {
      SettingsMessage4 instance = new SettingsMessage4();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(SettingsMessage4.class, instance);
   }

   @Override
   public Object dispatch(int method, GeneratedMessageBase arg) {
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
               return new SettingsMessage4();
            }
         } else {
            Object[] objects = new Object[]{"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte)1;
      }
   }
}
