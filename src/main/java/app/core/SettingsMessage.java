/*
 * Protocol-buffer style message with one shared default instance, which is registered with
 * GeneratedMessageBase when the class loads. Each static setter writes one private field and sets
 * that field's bit in zzd to mark it present. Builders come from the default instance's
 * createBuilder. dynamicMethod answers the base class's numbered requests for new messages,
 * builders, schema info and the default instance.
 */
package app.core;

public final class SettingsMessage extends GeneratedMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    // Fields are read and written reflectively by the message schema.
    private int zzd;
    private SettingsSource zze;
    private boolean zzf;
    private long zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;
    private SettingsMode zzm;
    private int zzn;
    private int zzo;
    private boolean zzp;
    private int zzq;
    private int zzr;
    private boolean zzs;

    static {
        // The default instance is built in the static initializer, so DEFAULT_INSTANCE exists
        // before any static method or dynamicMethod reads it.
        SettingsMessage obj = new SettingsMessage();
        DEFAULT_INSTANCE = obj;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, obj);
    }

    public static ProtoMessageWrapper newBuilder() {
        return (ProtoMessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * The presence bits the setters use are 1 source, 2 flag, 4 timestamp, 64 priority, 128 limit,
     * 1024 offset, 2048 enabled, 4096 width, 8192 height and 16384 active. Each setter ORs in its
     * bit, so bits set earlier stay set.
     */
    public static void setSource(SettingsMessage settingsMessage, SettingsSource source) {
        settingsMessage.zze = source;
        settingsMessage.zzd |= 1;
    }

    public static void setPriority(SettingsMessage settingsMessage, int i) {
        settingsMessage.zzd |= 64;
        settingsMessage.zzk = i;
    }

    public static void setEnabled(SettingsMessage settingsMessage, boolean z) {
        settingsMessage.zzd |= 2048;
        settingsMessage.zzp = z;
    }

    public static void setActive(SettingsMessage settingsMessage, boolean z) {
        settingsMessage.zzd |= 16384;
        settingsMessage.zzs = z;
    }

    /**
     * Returns a builder seeded with the given message. When the message equals the default
     * instance there is nothing to merge, and the fresh builder is returned untouched.
     */
    public static ProtoMessageWrapper mergeFrom(SettingsMessage settingsMessage) {
        CodedOutput builder = DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageBase defaultInstance = builder.defaultInstance;
        if (!defaultInstance.equals(settingsMessage)) {
            // This is copy-on-write: when the builder's message is not mutable, a new
            // SettingsMessage from dynamicMethod(4) first takes in the current contents and
            // replaces it. The merge below therefore always writes into a mutable message.
            if (!builder.message.isMutable()) {
                GeneratedMessageBase copy = (GeneratedMessageBase) defaultInstance.dynamicMethod(4, null);
                GeneratedMessageBase current = builder.message;
                SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, current);
                builder.message = copy;
            }
            GeneratedMessageBase message = builder.message;
            // Merges the argument's fields into the builder's now-mutable message.
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).mergeFrom(message, settingsMessage);
        }
        return (ProtoMessageWrapper) builder;
    }

    public static void setFlag(SettingsMessage settingsMessage, boolean z) {
        settingsMessage.zzd |= 2;
        settingsMessage.zzf = z;
    }

    public static void setLimit(SettingsMessage settingsMessage, int i) {
        settingsMessage.zzd |= 128;
        settingsMessage.zzl = i;
    }

    public static void setWidth(SettingsMessage settingsMessage, int i) {
        settingsMessage.zzd |= 4096;
        settingsMessage.zzq = i;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTimestamp(SettingsMessage settingsMessage, long j) {
        settingsMessage.zzd |= 4;
        settingsMessage.zzg = j;
    }

    public static void setOffset(SettingsMessage settingsMessage, int i) {
        settingsMessage.zzd |= 1024;
        settingsMessage.zzo = i;
    }

    public static void setHeight(SettingsMessage settingsMessage, int i) {
        settingsMessage.zzd |= 8192;
        settingsMessage.zzr = i;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase arg) {
        // The selector is shifted down by one. 1 gives the byte 1, 2 gives null, 3 the
        // RawMessageInfo built from the default instance, 4 a new empty message, 5 a new builder,
        // and 6 the shared default. Any other value gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", MediaUtils.TYPE_17, "", IptvApi.sixteenthInstance, "", "", "", "",
                        IptvApi.twentyThirdInstance, "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
