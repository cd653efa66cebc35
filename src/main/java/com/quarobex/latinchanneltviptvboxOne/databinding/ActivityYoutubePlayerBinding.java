/*
 * Inflates activity_youtube_player and checks that it holds a YouTubePlayerView with ID
 * youtubePlayerView under a FrameLayout root. bind returns an instance only when both checks pass.
 * A missing view ends in a NullPointerException naming the ID, and a root of the wrong type ends
 * in a ClassCastException.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.core.ViewFinder;

public final class ActivityYoutubePlayerBinding {
  public static ActivityYoutubePlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewFinder.findView(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      // Reached only after the view lookup and the root cast both succeed. The instance stores no
      // views.
      return new ActivityYoutubePlayerBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityYoutubePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYoutubePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that its own root comes back. It is added to
    // parent by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
