package app.core;

import android.app.Activity;
import android.view.View;

import com.quarobex.latinchanneltviptvboxOne.R;

import coil.request.ErrorResult;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adds itself as the listener of a detail screen's logo request (kind 2 the movie detail, 4 the
 * series detail). A logo that fails to load is hidden and the text title shown instead, unless the
 * logo view has meanwhile been given another URL.
 */
public final class ImageLoadCallback extends Lambda implements Function1, ImageRequest.Listener {
    public final Activity activity;
    public final int kind;
    public final String url;

    public ImageLoadCallback(Activity activity, int kind, String url) {
        super(1);
        this.activity = activity;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public final Object invoke(Object builder) {
        ((ImageRequest.Builder) builder).listener(this);
        return Unit.INSTANCE;
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        View logo = this.activity.findViewById(this.kind == 2 ? R.id.movieLogo : R.id.seriesLogo);
        View title = this.activity.findViewById(this.kind == 2 ? R.id.movieTitle : R.id.seriesTitle);
        if (logo == null || title == null || !Intrinsics.areEqual(logo.getTag(), this.url)) {
            return;
        }
        logo.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
    }
}
