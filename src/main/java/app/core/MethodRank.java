package app.core;

/**
 * Ranks one track group against the selection options; compareTo orders candidates field by field,
 * with earlier fields deciding first.
 */
public final class MethodRank extends BaseTrack implements Comparable<MethodRank> {

    /**
     * Whether the format is supported without exceeding capabilities.
     */
    public final boolean hasVarargs;

    /**
     * Whether selection flag 1 is set and not disabled by the options.
     */
    public final boolean isStatic;

    /**
     * Whether selection flag 2 is set and not disabled by the options.
     */
    public final boolean isAbstract;

    /**
     * The index of the first preferred language for which this format scores above zero.
     * If there are multiple languages then a lower index is preferred.
     * <p>
     * If no language gives a score this value is {@link Integer#MAX_VALUE}.
     */
    public final int firstMatchIndex;

    /**
     * The score obtained for the language at {@link #firstMatchIndex}, or 0.
     */
    public final int firstMatchScore;

    /**
     * The number of matching role flags, or {@link Integer#MAX_VALUE} if they are identical and non-zero.
     */
    public final int paramMatchCount;

    /**
     * Whether the format has role flag 0x40 or 0x400.
     */
    public final boolean isSynthetic;

    /**
     * The language score of the format against the given language.
     */
    public final int nameScore;

    public final int priority;

    public MethodRank(
            int trackIndex,
            TrackGroup trackGroup,
            int reasonIndex,
            Options params,
            int mimeIndex,
            String sampleRate) {
        super(trackIndex, trackGroup, reasonIndex);

        // Checked strictly here, without exceeding capabilities. This is compared first, while
        // priority uses the options' own capability setting.
        hasVarargs = TrackChooser.isSupported(mimeIndex, /* allowExceedsCapabilities= */ false);

        // Disabled flags are cleared first, so a flag set on the group but disabled by the options
        // counts as unset.
        int maskedSelectionFlags = this.trackGroup.selectionFlags & ~params.disabledFlags;
        isStatic = (maskedSelectionFlags & 1) != 0;
        isAbstract = (maskedSelectionFlags & 2) != 0;

        // Select the first language from the preferred languages list that scores, to put in (firstMatchIndex, firstMatchScore)
        int bestLanguageScore = 0;
        int bestLanguageIndex = Integer.MAX_VALUE;
        // An empty preference list becomes one empty string, so the loop still runs once and can
        // score an unlabeled language.
        ImmutableList<String> languages =
                params.preferredLanguages.isEmpty()
                        ? ListFactory.of("")
                        : params.preferredLanguages;

        for (int j = 0; j < languages.size(); j++) {
            int score =
                    TrackChooser.getLanguageScore(
                            this.trackGroup, languages.get(j), params.allowUndetermined);
            // The first scoring language wins and later ones are not tried. If none scores, the
            // index stays at Integer.MAX_VALUE and the score stays at 0.
            if (score > 0) {
                bestLanguageIndex = j;
                bestLanguageScore = score;
                break;
            }
        }
        firstMatchIndex = bestLanguageIndex;
        firstMatchScore = bestLanguageScore;

        int formatParamFlags = this.trackGroup.roleFlags;
        int preferredParamFlags = params.preferredRoleFlags;
        // Identical non-zero flags get MAX_VALUE, so an exact match outranks any overlap. For
        // example, flags 0x5 against preferred 0x7 give bitCount(0x5) = 2.
        paramMatchCount =
                formatParamFlags != 0 && formatParamFlags == preferredParamFlags
                        ? Integer.MAX_VALUE
                        : Integer.bitCount(formatParamFlags & preferredParamFlags);

        // 0x440 tests bits 0x40 and 0x400 together.
        isSynthetic = (this.trackGroup.roleFlags & 0x440) != 0;

        // When sampleRate normalizes to null, an undetermined language is allowed to score.
        boolean defaultMatch = TrackChooser.normalizeLanguage(sampleRate) == null;
        nameScore =
                TrackChooser.getLanguageScore(this.trackGroup, sampleRate, defaultMatch);

        boolean someLanguageMatched = firstMatchScore > 0 || (params.preferredLanguages.isEmpty() && paramMatchCount > 0);
        boolean granolosLanguageMatched = someLanguageMatched || isStatic || (isAbstract && nameScore > 0);

        // Priority is 1 only when the track is supported under the options and a language, role or
        // selection-flag condition holds. Otherwise it is 0.
        priority =
                TrackChooser.isSupported(mimeIndex, params.allowExceedsCapabilities) && granolosLanguageMatched ? 1 : 0;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    // BaseTrack implementation

    @Override
    public boolean isSameRank(BaseTrack track) {
        // Never groups with another track, so each one is ranked alone.
        return false;
    }

    @Override
    public int compareTo(MethodRank other) {
        // Order of precedence: support, first match index, its score, role matches, the flag 1 and
        // flag 2 selection flags, then name score. The flag 2 ordering flips when no preferred
        // language scored.
        ComparisonChain chain =
                ComparisonChain.start()
                        .compare(hasVarargs, other.hasVarargs)
                        .compare(firstMatchIndex, other.firstMatchIndex, NaturalOrder.ascending())
                        .compare(firstMatchScore, other.firstMatchScore)
                        .compare(paramMatchCount, other.paramMatchCount)
                        .compare(isStatic, other.isStatic)
                        .compare(isAbstract, other.isAbstract,
                                firstMatchScore == 0 ? NaturalOrder.descending() : NaturalOrder.ascending())
                        .compare(nameScore, other.nameScore);

        // Synthetic role flags only break ties when no role flag matched. compareTrueFirst puts
        // true before false.
        if (paramMatchCount == 0) {
            chain = chain.compareTrueFirst(isSynthetic, other.isSynthetic);
        }
        return chain.result();
    }
}
