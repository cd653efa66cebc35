/*
 * Message with six int fields, five of them written by static setters that each also mark a
 * presence bit in flags, plus a builder factory and the numbered dispatch.
 */
package app.core;

public final class SettingsMessage3 extends GeneratedMessageBase {
   private static final SettingsMessage3 DEFAULT_INSTANCE;
   private int flags;
   private int limit;
   private int count;
   private int header;
   private int enabled;
   private int offset;

   static {
      SettingsMessage3 instance = new SettingsMessage3();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(SettingsMessage3.class, instance);
   }

   public static ContextWrapperImpl newBuilder() {
      // The cast matches the ContextWrapperImpl that dispatch returns for method 5.
      return (ContextWrapperImpl)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setHeight(SettingsMessage3 it, int h) {
      // Bit 8 marks the value stored in offset; the bits are independent, so setWidth then
      // setColor leaves flags at 2 | 4 = 6.
      it.flags |= 8;
      it.offset = h;
   }

   public static void setWidth(SettingsMessage3 it, int w) {
      it.flags |= 2;
      it.count = w;
   }

   public static void setDepth(SettingsMessage3 it, int d) {
      it.flags |= 16;
      it.header = d;
   }

   public static void setColor(SettingsMessage3 it, int c) {
      it.flags |= 4;
      it.limit = c;
   }

   public static void setMode(SettingsMessage3 it, int m) {
      // Stores one less than the argument, so m = 3 stores 2; bit 1 marks the value as set.
      it.enabled = m - 1;
      it.flags |= 1;
   }

   @Override
   public Object dispatch(int method, GeneratedMessageBase arg) {
      // Maps 1 to byte 1, 3 to schema info, 4 to a new message and 6 to the default; other numbers
      // give null.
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
                  return new ContextWrapperImpl(DEFAULT_INSTANCE);
               }
            } else {
               return new SettingsMessage3();
            }
         } else {
            Object[] objects = new Object[]{"", "", LayoutDelegate.modeVerifier, "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte)1;
      }
   }
}
