/*
 * Holds two sets of message members in one class: a DEFAULT_INSTANCE with its dispatch, and a
 * second default instance zzb with its own dynamicMethod. Both static blocks call
 * registerDefaultInstance for this class and run in textual order, so zzb is registered second.
 * Both methods map request numbers the same way: 1 to byte 1, 3 to schema data, 4 to a new
 * message, 5 to a MessageDefaultInstance and 6 to the default.
 */
package app.core;

/**
 * Protobuf message with two int and four double fields.
 */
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
      // Unlike dynamicMethod, the number is reduced by one first, so step 2 here matches case 3
      // there.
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

    // Members of the second SettingsMessage4 (a GMS message with two int and four double fields).
    private final static SettingsMessage4 zzb =
            new SettingsMessage4();
    // Fields are accessed by name by the protobuf runtime
    private int zzd;
    private int zze;
    private double zzf;
    private double zzg;
    private double zzh;
    private double zzi;

    static {
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage4.class, zzb);
    }


    @Override
    public final Object dynamicMethod(
            int method, GeneratedMessageBase arg1)
            {
        Object newInstance = null;
        // Case 6 still matches even though it follows default, because a switch selects its label
        // regardless of order.
        switch (method) {
            case 1:
                return Byte.valueOf((byte)1);
            case 3:
                // Unlike dispatch, this returns a RawMessageSchema rather than a RawMessageInfo.
                return new RawMessageSchema(zzb, "", new Object[] { "", "", "", "", "", "" });
            case 4:
                newInstance = new SettingsMessage4();
                break;
            case 5:
                newInstance = new MessageDefaultInstance(zzb);
                break;
            default:
                return null;
            case 6:
                return zzb;

        }
        return newInstance;
            }
}
