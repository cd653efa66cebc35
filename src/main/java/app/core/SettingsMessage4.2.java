package app.core;

/**
 * Protobuf message with two int and four double fields.
 */
public final  class SettingsMessage4   extends GeneratedMessageBase
       {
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
        switch (method) {
            case 1:
                return Byte.valueOf((byte)1);
            case 3:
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
