/*
 * Message type with three private int fields and a single default instance, which is created and
 * registered when the class loads. dynamicMethod answers numbered operation requests by returning
 * a constant, schema info, a fresh instance, a builder or that shared default.
 */
package app.core;

public final class CountedProto extends GeneratedMessageBase {
    // Field names are resolved reflectively through the message info, so they must keep these names.
    private int zzd;
    private int zze;
    private int zzf;
    private static final CountedProto DEFAULT_INSTANCE;

    static {
        CountedProto instance = new CountedProto();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(CountedProto.class, instance);
    }

    @SuppressWarnings("DuplicateBranchesInSwitch")
    @Override
    public final Object dynamicMethod(int n, GeneratedMessageBase mode) {
        // n is 1-based, so n=1 lands in case 0 and returns byte 1, and n=3 builds the schema info
        // from the default instance; any n outside 1..6 returns null.
        switch (n - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        MediaUtils.twentyFirstInteger,
                        "",
                        IptvApi.twentiethInstance
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new CountedProto();
            case 4:
                return new CountedProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
