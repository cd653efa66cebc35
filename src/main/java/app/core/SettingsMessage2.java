/*
 * Generated message type with scalar fields and one nested ConfigMessage. dynamicMethod answers
 * GeneratedMessageBase by request code, and the default instance is created and registered when
 * the class loads.
 */
package app.core;

public final class SettingsMessage2 extends GeneratedMessageBase {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private int index_;
    private int width_;
    private int height_;
    private ConfigMessage config_;
    private int id_;
    private boolean visible_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
    	// Codes are 1-based. 1 gives byte 1, 3 the schema info, 4 a fresh message, 5 a
    	// MessageDefaultInstance over the default, and 6 the default. 2 and any other value give
    	// null.
    	switch (i - 1) {
    	case 0:
    		return (byte) 1;
    	case 2:
    		Object[] objArr = new Object[]{"", "", "", MediaUtils.TYPE_23, "", MediaUtils.TYPE_24, "", IptvApi.seventeenthInstance, "", "", IptvApi.twentyThirdInstance, ""};
    		RawMessageInfo rawMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
    		return rawMessageInfo;
    	case 3:
    		return new SettingsMessage2();
    	case 4:
    		return new MessageDefaultInstance(DEFAULT_INSTANCE);
    	case 5:
    		return DEFAULT_INSTANCE;
    	default:
    		return null;
    	}
    }

    static {
    	// Registering by class lets lookups through GeneratedMessageBase find this default
    	// instance.
    	SettingsMessage2 settingsMessage2 = new SettingsMessage2();
    	DEFAULT_INSTANCE = settingsMessage2;
    	GeneratedMessageBase.registerDefaultInstance(SettingsMessage2.class, settingsMessage2);
    }
}
