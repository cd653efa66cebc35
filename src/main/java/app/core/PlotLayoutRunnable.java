package app.core;

import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;

/**
 * Runs once the plot text is laid out with its three-line limit. When the text had to be cut, the
 * plot becomes clickable and focusable, and a click switches between the full text and three
 * lines. The site number only tells call sites apart.
 */
public final class PlotLayoutRunnable implements Runnable {
    public final TextView plotView;
    public final MovieDetailActivity activity;
    public final String text;
    public final int site;

    public PlotLayoutRunnable(TextView plotView, MovieDetailActivity activity, String text, int site) {
        this.plotView = plotView;
        this.activity = activity;
        this.text = text;
        this.site = site;
    }

    @Override
    public void run() {
        // A newer plot text replaced this one meanwhile, or the screen is gone.
        if (activity.isFinishing() || !text.contentEquals(plotView.getText())) {
            return;
        }
        android.text.Layout layout = plotView.getLayout();
        int lines = layout != null ? layout.getLineCount() : 0;
        if (lines == 0 || layout.getEllipsisCount(lines - 1) == 0) {
            return;
        }
        plotView.setClickable(true);
        plotView.setFocusable(true);
        plotView.setOnClickListener(view -> {
            boolean collapsed = plotView.getMaxLines() == 3;
            plotView.setMaxLines(collapsed ? Integer.MAX_VALUE : 3);
            plotView.setEllipsize(collapsed ? null : android.text.TextUtils.TruncateAt.END);
        });
    }
}
