package app.core;

/** Grid tile for one stored profile. */
public final class ProfileEntry extends ProfileItem {
    public final UserProfile profile;

    public ProfileEntry(UserProfile profile) {
        this.profile = profile;
    }
}
