package app.core;

import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;

/**
 * Posted on the film detail screen after the trailer dialog closed (action 1): focus returns to
 * the trailer button, unless the screen is closing.
 */
public final class MovieDetailLayoutTask implements Runnable {
    public final MovieDetailActivity activity;
    public final int action;

    public MovieDetailLayoutTask(MovieDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.trailerButton.requestFocus();
        }
    }
}
