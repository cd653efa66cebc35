package app.core;

/** The "add profile" tile; there is one, shown while fewer than 8 profiles exist. */
public final class AddProfileItem extends ProfileItem {
    public static final AddProfileItem INSTANCE = new AddProfileItem();

    private AddProfileItem() {
    }
}
