package app.core;

import coil.request.ImageRequest;

import com.quarobex.latinchanneltviptvboxOne.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Request options applied to a channel logo request before it is built. */
public enum ThumbnailStyle implements Function1<ImageRequest.Builder, Unit> {
    /** The logo in the live overlay footer: a missing or broken logo shows the TV placeholder. */
    FOOTER_LOGO,
    /** A logo in a channel list: the row's placeholder colour while loading, the TV icon if broken. */
    CHANNEL_LOGO;

    @Override
    public Unit invoke(ImageRequest.Builder builder) {
        if (this == FOOTER_LOGO) {
            builder.placeholder(R.drawable.ic_tv_placeholder);
        }
        builder.error(R.drawable.ic_tv_placeholder);
        return Unit.INSTANCE;
    }
}
