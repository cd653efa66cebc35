package app.core;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;

import java.util.concurrent.atomic.AtomicReference;

/**
 * DRM sessions of the DASH + ClearKey route. The player loaders fetch the "kid:key" licence
 * themselves (CommonUtils.buildClearKeyLicense) and store it in current before preparing the
 * item; the sessions are then answered from it locally instead of posting key requests to the
 * licence URL. Items without DRM, or with no licence stored, get no DRM.
 */
public final class LicenseRequestStore implements DrmSessionManagerProvider {
    /** The same holder as StreamSession.current (the movie player stores its licence there). */
    public static final AtomicReference<KeyLicense> current = StreamSession.current;

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        MediaItem.LocalConfiguration local = mediaItem.localConfiguration;
        MediaItem.DrmConfiguration drm = local != null ? local.drmConfiguration : null;
        KeyLicense license = current.get();
        if (drm == null || license == null) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        DefaultDrmSessionManager.Builder builder = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drm.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(drm.multiSession)
                .setPlayClearSamplesWithoutKeys(drm.playClearContentWithoutKey);
        if (drm.forcedSessionTrackTypes.size() > 0) {
            int[] types = new int[drm.forcedSessionTrackTypes.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = drm.forcedSessionTrackTypes.get(i);
            }
            builder.setUseDrmSessionsForClearContent(types);
        }
        return builder.build(new LocalMediaDrmCallback(license.body));
    }
}
