/*
 * Generated message type whose dynamicMethod answers GeneratedMessageBase by request code. A
 * single default instance is built and registered when the class loads.
 */
package app.core;

public final class EpisodeListMessage extends GeneratedMessageBase {
    private static final EpisodeListMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String title_ = "";
    private boolean hasTitle_;
    private ProtoList episodes_ = ProtoArrayList.EMPTY;
    /**
     * Starts as the same shared empty list as episodes_.
     */
    private ProtoList chapters_ = episodes_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
    	// Codes are 1-based. An i of 1 returns byte 1, 3 the schema info, 4 a fresh message, 5 a
    	// LocalSubscriber over the default, and 6 the default itself. 2 and any other value return
    	// null.
    	switch (i - 1) {
    	case 0:
    		return (byte) 1;
    	case 2:
    		Object[] objArr = new Object[]{"", "", "", EpisodeMessage.class, "", ChapterMessage.class, ""};
    		RawMessageInfo rawMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
    		return rawMessageInfo;
    	case 3:
    		return new EpisodeListMessage();
    	case 4:
    		return new LocalSubscriber(DEFAULT_INSTANCE);
    	case 5:
    		return DEFAULT_INSTANCE;
    	default:
    		return null;
    	}
    }

    static {
    	// Registering by class lets lookups through GeneratedMessageBase find this default
    	// instance.
    	EpisodeListMessage episodeListMessage = new EpisodeListMessage();
    	DEFAULT_INSTANCE = episodeListMessage;
    	GeneratedMessageBase.registerDefaultInstance(EpisodeListMessage.class, episodeListMessage);
    }
}
