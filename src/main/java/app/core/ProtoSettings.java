/*
 * Message type with a presence bitfield, a metadata message, a detail message, a message list and
 * a repeated int field. Static helpers write straight into an instance's private fields.
 * dynamicMethod answers the same numbered operations as CountedProto's, and newBuilder starts from
 * the shared default instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class ProtoSettings extends GeneratedMessageBase {

    private static final ElementConverter ITEM_COMPARATOR = new Comparator2(0);

    // Field names are resolved reflectively through the message info, so they must keep these names.
    private int zze;
    private Metadata2 zzf;
    private DetailMessage zzg;
    private MessageList zzh = ArrayMessageList.EMPTY;
    private FieldList zzi = EmptyFieldList.EMPTY;
    private static final ProtoSettings DEFAULT_INSTANCE;

    static {
        ProtoSettings instance = new ProtoSettings();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ProtoSettings.class, instance);
    }

    @Override
    public final Object dynamicMethod(int n, GeneratedMessageBase mode) {
        switch (n - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2: {
                Object[] args = new Object[]{
                        "", "", "", "", MessageDefaultInstance2.class, "", TextOption.VERIFIER
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", args);
            }
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setMetadata(ProtoSettings self, Metadata2 metadataProto) {
        self.zzf = metadataProto;
        // Sets only the lowest presence bit, leaving the other bits as they were.
        self.zze |= 1;
    }

    public static void addAllItems(ProtoSettings self, ArrayList values) {
        FieldList list = self.zzi;
        // A list that is not mutable, such as the initial EMPTY, is replaced by a mutable copy
        // before any items are appended.
        if (!((AbstractFieldList) list).mutable) {
            EmptyFieldList typed = (EmptyFieldList) list;
            int oldSize = typed.size;
            // Capacity doubles from the current size, or starts at 10 when the list is empty; for
            // example, a size of 3 gives 6. A doubling that overflows yields a smaller value and
            // is rejected.
            int newSize = oldSize == 0 ? 10 : oldSize * 2;
            if (newSize < oldSize) throw new IllegalArgumentException();
            self.zzi = new EmptyFieldList(Arrays.copyOf(typed.array, newSize), typed.size, true);
        }
        // Each element is stored by its number field only.
        for (OptionValue value : (ArrayList<OptionValue>) values) {
            ((EmptyFieldList) self.zzi).addInt(value.number);
        }
    }
}
