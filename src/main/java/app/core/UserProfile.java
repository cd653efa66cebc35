/*
 * Immutable profile value with field-wise equals and hashCode, plus a copy helper that replaces
 * the name and the avatar index according to a bit mask.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    public final String id;
    public final String name;
    public final int avatarIndex;
    public final long createdAt;

    public UserProfile(String id, String name, int avatarIndex, long createdAt) {
        this.id = id;
        this.name = name;
        this.avatarIndex = avatarIndex;
        this.createdAt = createdAt;
    }

    // Bits 2 and 4 of the mask keep the current name and avatar index.
    public static UserProfile copy(UserProfile userProfile, String str, int i, int i2) {
        String id = userProfile.id;
        String name = (i2 & 2) != 0 ? userProfile.name : str;
        int avatarIndex = (i2 & 4) != 0 ? userProfile.avatarIndex : i;
        long createdAt = userProfile.createdAt;
        return new UserProfile(id, name, avatarIndex, createdAt);
    }

    @Override
    public final String toString() {
        return "UserProfile(id=" + this.id + ", name=" + this.name + ", avatarIndex=" + this.avatarIndex + ", createdAt=" + this.createdAt + ")";
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode();
        // Combines the four fields in the usual multiply-by-31 chain over the same fields that
        // equals compares, so equal profiles hash alike.
        return (((((hashCode * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.avatarIndex)) * 31) + Long.hashCode(this.createdAt);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile userProfile = (UserProfile) obj;
        return Intrinsics.areEqual(this.id, userProfile.id) && Intrinsics.areEqual(this.name, userProfile.name) && this.avatarIndex == userProfile.avatarIndex && this.createdAt == userProfile.createdAt;
    }
}
