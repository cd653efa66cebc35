/*
 * Runnable that moves input focus to one EditText when it runs.
 */
package app.core;

import android.widget.EditText;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;

public final class SearchInputFocusTask implements Runnable {
    public final int mode;
    public final EditText editText;

    public SearchInputFocusTask(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // Mode 0 takes the first branch and every other value takes the default one. Both branches
        // request focus on the same EditText.
        switch (this.mode) {
            case 0:
                int textTypeMovie = MoviesActivity.defaultSectionIndex;
                editText.requestFocus();
                return;
            default:
                int textTypeTVSeries = SeriesActivity.defaultMode;
                editText.requestFocus();
                return;
        }
    }
}
