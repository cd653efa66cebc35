/*
 * Scores one audio track against the selection options, so that tracks can be ranked and grouped
 * for adaptive playback. The constructor derives every score once: language match against the
 * preferred audio languages and the system locales, role and default flags, whether the bitrate,
 * channel count and spatial filter fit the limits, the track's position in the preferred MIME
 * list, and an overall supportLevel of 0, 1 or 2. compareCandidates chains these fields in a fixed
 * priority order. isEquivalentTo decides whether two tracks may be switched between by checking
 * channel count, MIME type, sample rate and decoder support bits, unless the options allow them to
 * differ.
 */
package app.core;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class TrackCandidate extends BaseTrack implements Comparable {
    public final Options selectionParams;
    public final boolean hasRoleFlagMatch;
    public final String languageTag;
    public final boolean isWithinCapabilities;
    public final int preferredLanguageIndex;
    public final int preferredLanguageScore;
    public final int roleScore;
    public final boolean isDefaultRole;
    public final boolean isDefault;
    public final int channelCount;
    public final int sampleRate;
    public final int bitrate;
    public final boolean isSupported;
    public final int preferredLocaleIndex;
    public final int preferredLocaleScore;
    public final int preferredRoleIndex;
    public final boolean isForced;
    public final boolean isDescribed;
    public final int supportLevel;

    public TrackCandidate(
            final int groupIndex,
            final TrackGroup group,
            final int trackIndex,
            final Options selectionParams,
            final int formatSupport,
            final boolean allowExceedRendererCapabilities,
            SpatialAudioFilter spatialAudioFilter,
            final int spatializerMaxChannelCount) {
        super(groupIndex, group, trackIndex);
        this.selectionParams = selectionParams;
        // The same mask of 24 or 16 is applied to spatializerMaxChannelCount here and to
        // formatSupport in the supportLevel check.
        int spatialAudioRoleFlags =
                selectionParams.allowAudioNonSeamlessAdaptiveness ? 24 : 16;
        this.hasRoleFlagMatch =
                selectionParams.allowAudioMixedMimeTypeAdaptiveness && (spatializerMaxChannelCount & spatialAudioRoleFlags) != 0;
        // The normalized language decides whether compareCandidates applies its final bitrate
        // comparison.
        this.languageTag = DefaultTrackSelector.normalizeLanguage(this.format.language);
        this.isWithinCapabilities = DefaultTrackSelector.isSupported(formatSupport, false);

        // Records the index and score of the first preferred language the track matches; with no
        // match they stay Integer.MAX_VALUE and 0, and because indices are compared descending, a
        // lower index compares greater.
        int maxLengthPrefixIndex = Integer.MAX_VALUE;
        int preferredLanguagePrefixScore = 0;
        for (int i = 0; i < selectionParams.preferredAudioLanguages.size; i++) {
            int currentPreferredLanguagePrefixScore = DefaultTrackSelector.getFormatLanguageScore(this.format, (String) selectionParams.preferredAudioLanguages.get(i), false);
            if (currentPreferredLanguagePrefixScore > 0) {
                maxLengthPrefixIndex = i;
                preferredLanguagePrefixScore = currentPreferredLanguagePrefixScore;
                break;
            }
        }
        this.preferredLanguageIndex = maxLengthPrefixIndex;
        this.preferredLanguageScore = preferredLanguagePrefixScore;
        int trackRoleFlags = this.format.roleFlags;
        int preferredRoleFlags = selectionParams.preferredAudioRoleFlags;
        // An exact non-zero match of role flags scores Integer.MAX_VALUE; otherwise the score is
        // the number of shared bits. Example: track flags 0b101 and preferred flags 0b100 give 1,
        // while both 0b100 give Integer.MAX_VALUE.
        this.roleScore = trackRoleFlags != 0 && trackRoleFlags == preferredRoleFlags
                ? Integer.MAX_VALUE
                : Integer.bitCount(trackRoleFlags & preferredRoleFlags);
        // The track counts as the default role when it has no role flags at all or has the lowest
        // bit set.
        this.isDefaultRole = this.format.roleFlags == 0 || (this.format.roleFlags & 1) != 0;
        this.isDefault = (this.format.selectionFlags & 1) != 0;
        this.channelCount = this.format.channelCount;
        this.sampleRate = this.format.sampleRate;
        this.bitrate = this.format.bitrate;
        // A value of -1 means unknown and passes its limit check; spatialAudioFilter must also
        // accept the format.
        this.isSupported =
                (this.bitrate == -1 || this.bitrate <= selectionParams.maxAudioBitrate)
                        && (this.channelCount == -1 || this.channelCount <= selectionParams.maxAudioChannelCount)
                        && spatialAudioFilter.apply(this.format);

        // Reads the system locales in preference order: the full list on API 24 and above,
        // otherwise only the primary locale, as a language tag from API 21 and as Locale.toString
        // below that. Each entry is normalized before matching, and the split limit of -1 keeps
        // trailing empty entries.
        Configuration configuration = Resources.getSystem().getConfiguration();
        int sdkInt = Util2.SDK_INT;
        String[] localeStrings;
        if (sdkInt >= 24) {
            localeStrings = configuration.getLocales().toLanguageTags().split(",", -1);
        } else {
            Locale locale = configuration.locale;
            localeStrings = new String[] {sdkInt >= 21 ? locale.toLanguageTag() : locale.toString()};
        }
        for (int i = 0; i < localeStrings.length; i++) {
            localeStrings[i] = Util2.normalizeLanguageCode(localeStrings[i]);
        }

        // Runs the same first-match scan as for the preferred languages, this time against the
        // system locales.
        int maxPrefixMatchLength = 0;
        int matchedPrefixIndex = Integer.MAX_VALUE;
        for (int i = 0; i < localeStrings.length; i++) {
            int score = DefaultTrackSelector.getFormatLanguageScore(this.format, localeStrings[i], false);
            if (score > 0) {
                matchedPrefixIndex = i;
                maxPrefixMatchLength = score;
                break;
            }
        }
        this.preferredLocaleIndex = matchedPrefixIndex;
        this.preferredLocaleScore = maxPrefixMatchLength;
        // Records the index of the first preferred MIME type equal to the track's sample MIME
        // type; it is Integer.MAX_VALUE when none matches or the track has no MIME type.
        int maxColorMatchCount = Integer.MAX_VALUE;
        for (int i = 0; i < selectionParams.preferredAudioMimeTypes.size; i++) {
            if (this.format.sampleMimeType != null && this.format.sampleMimeType.equals(selectionParams.preferredAudioMimeTypes.get(i))) {
                maxColorMatchCount = i;
                break;
            }
        }
        this.preferredRoleIndex = maxColorMatchCount;
        this.isForced = (formatSupport & 0x180) == 128;
        this.isDescribed = (formatSupport & 0x40) == 64;

        // Determine the support level.
        int supportLevel = 1;
        // supportLevel is 0 when renderer support fails (even allowing exceeded capabilities if
        // the options say so), when the audio limits fail and may not be exceeded, or when offload
        // is required but unsupported. It is 2 only with full renderer support within limits, a
        // known bitrate, no forced highest or lowest bitrate, the adaptive-selection condition
        // met, offload mode not 2, and a mask bit set in formatSupport; any other case is 1.
        if (DefaultTrackSelector.isSupported(formatSupport, this.selectionParams.exceedRendererCapabilitiesIfNecessary)) {
            if (this.isSupported || this.selectionParams.exceedAudioConstraintsIfNecessary) {
                int audioOffloadSupport = this.selectionParams.audioOffloadPreferences.audioOffloadMode;
                // Offload mode 2 requires renderer offload support for this format; without that
                // support the level is 0.
                if (audioOffloadSupport != 2
                        || DefaultTrackSelector.rendererSupportsOffload(this.selectionParams, formatSupport, this.format)) {
                    if (DefaultTrackSelector.isSupported(formatSupport, false)
                            && this.isSupported
                            && this.format.bitrate != -1
                            && !this.selectionParams.forceHighestSupportedBitrate
                            && !this.selectionParams.forceLowestBitrate
                            && (this.selectionParams.allowMultipleAdaptiveSelections || !allowExceedRendererCapabilities)
                            && this.selectionParams.audioOffloadPreferences.audioOffloadMode != 2
                            && (spatialAudioRoleFlags & formatSupport) != 0) {
                        supportLevel = 2;
                    }
                } else {
                    supportLevel = 0;
                }
            } else {
                supportLevel = 0;
            }
        } else {
            supportLevel = 0;
        }
        this.supportLevel = supportLevel;
    }

    @Override
    public int getSupportLevel() {
        return this.supportLevel;
    }

    @Override
    public int compareTo(final Object other) {
        return compareCandidates((TrackCandidate) other);
    }

    public final int compareCandidates(final TrackCandidate other) {
        // The final channel count, sample rate and same-language bitrate comparisons use
        // FORMAT_VALUE_ORDERING, reversed when this track is outside the limits or renderer
        // capabilities.
        Ordering preferredLanguageOrdering =
                this.isSupported && this.isWithinCapabilities
                        ? DefaultTrackSelector.FORMAT_VALUE_ORDERING
                        : DefaultTrackSelector.FORMAT_VALUE_ORDERING.reverse();

        // Fields are compared in priority order and the first difference decides: capability,
        // language index and score, role score, default flags, locale index and score, limits,
        // MIME index, bitrate under forced lowest bitrate, the forced and described support bits,
        // then channel count, sample rate and bitrate. In compareFalseFirst true compares greater,
        // and the last bitrate comparison counts only between tracks with the same normalized
        // language.
        ComparisonChain comparison = ComparisonChain.START.compareFalseFirst(
                        this.isWithinCapabilities, other.isWithinCapabilities)
                .compare(
                        this.preferredLanguageIndex,
                        other.preferredLanguageIndex,
                        NaturalOrder.DESCENDING)
                .compare(this.preferredLanguageScore, other.preferredLanguageScore)
                .compare(this.roleScore, other.roleScore)
                .compareFalseFirst(this.isDefault, other.isDefault)
                .compareFalseFirst(this.isDefaultRole, other.isDefaultRole)
                .compare(this.preferredLocaleIndex, other.preferredLocaleIndex, NaturalOrder.DESCENDING)
                .compare(this.preferredLocaleScore, other.preferredLocaleScore)
                .compareFalseFirst(this.isSupported, other.isSupported)
                .compare(this.preferredRoleIndex, other.preferredRoleIndex, NaturalOrder.DESCENDING)
                .compare(
                        this.bitrate,
                        other.bitrate,
                        (this.selectionParams.forceLowestBitrate
                                ? DefaultTrackSelector.FORMAT_VALUE_ORDERING.reverse()
                                : DefaultTrackSelector.NO_ORDER))
                .compareFalseFirst(this.isForced, other.isForced)
                .compareFalseFirst(this.isDescribed, other.isDescribed)
                .compare(
                        this.channelCount,
                        other.channelCount,
                        preferredLanguageOrdering)
                .compare(
                        this.sampleRate,
                        other.sampleRate,
                        preferredLanguageOrdering)
                .compare(
                        this.bitrate,
                        other.bitrate,
                        Util2.areEqual(
                                this.languageTag,
                                other.languageTag)
                                ? preferredLanguageOrdering
                                : DefaultTrackSelector.NO_ORDER);

        return comparison.result();
    }

    @Override
    public final boolean isEquivalentTo(final BaseTrack other) {
        TrackCandidate otherTrack = (TrackCandidate) other;
        return (this.selectionParams.allowAudioMixedChannelCountAdaptiveness
                || (this.format.channelCount != -1
                && this.format.channelCount == otherTrack.format.channelCount))
                && (this.hasRoleFlagMatch
                || (this.format.sampleMimeType != null
                && TextUtils.equals(this.format.sampleMimeType, otherTrack.format.sampleMimeType)))
                && (this.selectionParams.allowAudioMixedSampleRateAdaptiveness
                || (this.format.sampleRate != -1
                && this.format.sampleRate == otherTrack.format.sampleRate))
                && (this.selectionParams.allowAudioMixedDecoderSupportAdaptiveness
                || (this.isForced == otherTrack.isForced && this.isDescribed == otherTrack.isDescribed));
    }
}
