/*
 * Ranks a candidate first by whether xe.l1 accepts its flags, then by the lowest bit of the
 * format's l2 field.
 */
package app.core;

import app.core.xe;
import app.core.xp;

public final class CandidateRank implements Comparable {
    public final boolean flagged;
    public final boolean supported;

    public CandidateRank(int flags, xp format) {
        this.flagged = (format.l2 & 1) != 0;
        this.supported = xe.l1(flags, false);
    }

    @Override
    public final int compareTo(Object other) {
        CandidateRank otherRank = (CandidateRank) other;
        RankChain chain = RegionRegistry.start;
        // Chains supported before flagged on RegionRegistry.start, so flagged only matters when
        // both candidates agree on supported.
        return chain.compare(supported, otherRank.supported).compare(flagged, otherRank.flagged).result();
    }
}
