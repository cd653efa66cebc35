/*
 * When the animation ends, shows the hero slide only if no newer change has happened, then
 * restarts the delayed caption.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;

public final class HomeAnimatorListener extends AnimatorListenerAdapter {
   public final int index;
   public final HomeActivity activity;
   public final HeroSlide slide;

   public HomeAnimatorListener(int index, HomeActivity activity, HeroSlide slide) {
      this.index = index;
      this.activity = activity;
      this.slide = slide;
   }

   public void onAnimationEnd(Animator animation) {
      HomeActivity home = activity;
      // A stale animation, say index 4 ending after changeCounter reached 5, does nothing.
      if (home.changeCounter != index) {
          return;
       }

      home.bindHero(slide);
      activity.resetCaption();
      home = activity;
      Handler handler = home.uiHandler;
      Runnable caption = home.captionRunnable;
      // Removing first keeps only one pending caption run, which is posted 220 ms later.
      handler.removeCallbacks(caption);
      activity.pendingIndex = index;
      handler.postDelayed(caption, 220L);
   }
}
