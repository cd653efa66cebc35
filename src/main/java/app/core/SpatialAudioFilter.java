/*
 * Predicate deciding whether an audio track format may be chosen under spatial audio settings,
 * evaluated under the manager's lock. A format passes outright when spatial handling is off, an
 * override is set, or it has two or fewer channels. The multichannel types audio/eac3-joc,
 * audio/ac3, audio/ac4 and audio/eac3 also pass when the spatializer cannot be queried. Otherwise
 * a multichannel format passes only if the platform spatializer is available, enabled and able to
 * spatialize it with the current audio attributes.
 */
package app.core;

import android.media.Spatializer;

public final class SpatialAudioFilter implements Predicate {
    public final TrackSelectionManager manager;

    public SpatialAudioFilter(TrackSelectionManager trackSelectionManager) {
        this.manager = trackSelectionManager;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean z = false;
        // Starts at 2 because the audio/ac4 case leaves it unchanged, so that type also lands in
        // the accepted group.
        int formatIndex = 2;
        TrackSelectionManager trackSelectionManager = this.manager;
        TrackFormat trackFormat = (TrackFormat) obj;
        // Parameters, override flag, spatializer info and audio attributes are all read under one
        // lock, so a single decision sees one consistent state.
        synchronized (trackSelectionManager.lock) {
            decided:
            {
                // E.g. a stereo track with channelCount 2 fails this test and is accepted by the
                // else branch.
                if (trackSelectionManager.parameters.spatialEnabled && !trackSelectionManager.overridden && trackFormat.channelCount > 2) {
                    String str = trackFormat.mimeType;
                    checkSpatializer:
                    {
                        boolean isDolby;
                        if (str != null) {
                            switch (str) {
                                case "audio/eac3-joc":
                                    formatIndex = 0;
                                    break;
                                case "audio/ac3":
                                    formatIndex = 1;
                                    break;
                                case "audio/ac4":
                                    break;
                                case "audio/eac3":
                                    formatIndex = 3;
                                    break;
                                default:
                                    formatIndex = -1;
                                    break;
                            }
                            // Each of the four listed mime types maps to 0 to 3 and counts; any
                            // other type gives -1.
                            switch (formatIndex) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    isDolby = true;
                                    break;
                                default:
                                    isDolby = false;
                                    break;
                            }
                        } else {
                            isDolby = false;
                        }
                        // Multichannel formats outside the listed types skip the fallback and must
                        // pass the spatializer check below.
                        if (!isDolby) {
                            break checkSpatializer;
                        }
                        // Dolby formats are accepted when the spatializer cannot be queried
                        if (Util2.sdkInt < 32) {
                            z = true;
                            break decided;
                        }
                        SpatializerWrapper spatializerInfo = trackSelectionManager.spatializerInfo;
                        if (spatializerInfo == null || !spatializerInfo.available) {
                            z = true;
                            break decided;
                        }
                    }
                    // Below API 32 such formats keep the result false.
                    if (Util2.sdkInt >= 32) {
                        SpatializerWrapper spatializerInfo = trackSelectionManager.spatializerInfo;
                        if (spatializerInfo != null && spatializerInfo.available
                                && ((Spatializer) spatializerInfo.spatializer).isAvailable()
                                && ((Spatializer) trackSelectionManager.spatializerInfo.spatializer).isEnabled()
                                && trackSelectionManager.spatializerInfo.canBeSpatialized(trackSelectionManager.audioAttributes, trackFormat)) {
                            z = true;
                        }
                    }
                } else {
                    z = true;
                }
            }
        }
        return z;
    }
}
