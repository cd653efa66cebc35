package app.core;

/**
 * A tile of the profile grid: a stored profile (ProfileEntry) or the add tile (AddProfileItem).
 */
public abstract class ProfileItem {
}
