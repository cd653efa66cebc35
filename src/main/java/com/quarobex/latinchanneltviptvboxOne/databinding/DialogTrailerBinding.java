/*
 * Checks that an inflated dialog_trailer hierarchy contains its seven required child views, then
 * returns a DialogTrailerBinding. Both inflate overloads create the layout without attaching it,
 * add it to the parent only when asked, and pass the root to bind. bind looks up each id through
 * ViewFinder.findChild in a fixed nested order and throws on the first one that comes back null.
 * The returned binding has no fields, so a caller gets only the assurance that the hierarchy
 * passed these checks.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.core.ViewFinder;

public final class DialogTrailerBinding {
    @NonNull
    public static DialogTrailerBinding bind(@NonNull View view) {
        // id is set to the view about to be checked before each lookup, so a failed check falls
        // through to the throw with the right id. For example, if trailerColumn and trailerError
        // are found but trailerExoView is not, the message names trailerExoView.
        int id = R.id.trailerColumn;
        if (((LinearLayout) ViewFinder.findChild(view, R.id.trailerColumn)) != null) {
            id = R.id.trailerError;
            if (((TextView) ViewFinder.findChild(view, R.id.trailerError)) != null) {
                id = R.id.trailerExoView;
                if (((PlayerView) ViewFinder.findChild(view, R.id.trailerExoView)) != null) {
                    id = R.id.trailerLoading;
                    if (((ProgressBar) ViewFinder.findChild(view, R.id.trailerLoading)) != null) {
                        id = R.id.trailerLog;
                        if (((TextView) ViewFinder.findChild(view, R.id.trailerLog)) != null) {
                            id = R.id.trailerPanel;
                            if (((FrameLayout) ViewFinder.findChild(view, R.id.trailerPanel)) != null) {
                                // The root is cast only after trailerPanel passes, so a root that
                                // is not a FrameLayout raises ClassCastException before
                                // trailerYoutubeView is looked up.
                                FrameLayout rootView = (FrameLayout) view;
                                id = R.id.trailerYoutubeView;
                                if (((YouTubePlayerView) ViewFinder.findChild(view, R.id.trailerYoutubeView)) != null) {
                                    return new DialogTrailerBinding();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing integer id into its resource name, so the exception text names the
        // layout entry instead of a raw number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogTrailerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params. Attaching is done
        // separately by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_trailer, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
