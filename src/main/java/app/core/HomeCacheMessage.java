/*
 * Message class whose single default instance is created and registered with GeneratedMessageBase
 * in the static block. dynamicMethod answers the base class's numbered requests.
 */
package app.core;

public final class HomeCacheMessage extends GeneratedMessageBase {
   private static final HomeCacheMessage DEFAULT_INSTANCE;
   // Field names are resolved reflectively through the message schema.
   private int zzd;
   private int zze;
   private int zzf;
   private int zzg;

   static {
      HomeCacheMessage instance = new HomeCacheMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(HomeCacheMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase obj) {
      // Requests 1 to 6 return, in order: the initialized flag 1, null, the schema info, a new
      // instance, a builder seeded from the default, and the default instance. Any other number
      // returns null.
      switch(method - 1) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2:
            Object[] objArr = new Object[]{"", "", "", LayoutDelegate.DEFAULT, ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
         case 3:
            return new HomeCacheMessage();
         case 4:
            return new HomeCacheMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
