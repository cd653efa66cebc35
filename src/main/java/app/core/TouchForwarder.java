package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the player view to the film player's gesture detector (taps show the
 * controls, vertical drags change brightness and volume). The site number only tells call sites
 * apart.
 */
public final class TouchForwarder implements View.OnTouchListener {
    public final int site;
    public final MoviePlayerController controller;

    public TouchForwarder(int site, MoviePlayerController controller) {
        this.site = site;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A false return leaves the event to the clickable player view, which keeps the gesture
        // stream coming.
        return controller.gestureDetector != null && controller.gestureDetector.onTouchEvent(event);
    }
}
