/*
 * Generated lite message with four private fields; its default instance is registered at class
 * load and newMessage answers the message runtime's requests.
 */
package app.core;

public final class LiteStatusMessage extends GeneratedMessageBase {
   private static final LiteStatusMessage DEFAULT_INSTANCE = new LiteStatusMessage();
   // field names are resolved reflectively by the message runtime
   private int zzd;
   private int zze;
   private int zzf;
   private long zzg;

   static {
      GeneratedMessageBase.registerDefaultInstance(LiteStatusMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object newMessage(int method, GeneratedMessageBase message) {
      // Dispatches on method minus one: 1 gives byte 1, 2 and unknown values give null, 3 schema
      // info, 4 a new message, 5 a LocalSubscriber over the default, 6 the default.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", LayoutDelegate.VERIFIER, "", ""});
         case 3:
            return new LiteStatusMessage();
         case 4:
            return new LocalSubscriber(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
