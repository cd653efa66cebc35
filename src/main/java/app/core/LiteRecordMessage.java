/*
 * Generated lite message with four private fields; its default instance is registered at class
 * load and newMessage answers the message runtime's requests.
 */
package app.core;

public final class LiteRecordMessage extends GeneratedMessageBase {
   private static final LiteRecordMessage DEFAULT_INSTANCE = new LiteRecordMessage();
   // field names are resolved reflectively by the message runtime
   private int zzd;
   private int zze;
   private long zzf;
   private int zzg;

   static {
      GeneratedMessageBase.registerDefaultInstance(LiteRecordMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object newMessage(int method, GeneratedMessageBase message) {
      // Dispatches on method minus one: 1 gives byte 1, 2 and unknown values give null, 3 schema
      // info, 4 a new message, 5 a wrapper of the default, 6 the default.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", IptvApi.twentySeventhInstance, "", "", MediaUtils.TYPE_18});
         case 3:
            return new LiteRecordMessage();
         case 4:
            return new MessageDefaultInstance(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
