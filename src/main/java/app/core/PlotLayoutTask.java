package app.core;

import android.text.Layout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;

/**
 * Posted after the collapsed plot is laid out. When its last line is cut off, the plot becomes
 * focusable and a click shows the full text (ActionClickListener 10).
 */
public final class PlotLayoutTask implements Runnable {
    public final TextView view;
    public final SeriesDetailActivity activity;
    public final String fullText;
    public final int kind;

    public PlotLayoutTask(TextView view, SeriesDetailActivity activity, String fullText, int kind) {
        this.view = view;
        this.activity = activity;
        this.fullText = fullText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Layout layout = this.view.getLayout();
        if (layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
            this.view.setFocusable(true);
            this.view.setClickable(true);
            this.view.setOnClickListener(new ActionClickListener(this.activity, 10, this.fullText));
        }
    }
}
