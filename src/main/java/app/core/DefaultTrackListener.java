package app.core;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener of the synthetic video row shown when the stream lists no selectable video track: the
 * row stands for the one format playing, so a click leaves it checked.
 */
public final class DefaultTrackListener implements View.OnClickListener {
    public static final DefaultTrackListener instance = new DefaultTrackListener();

    @Override
    public final void onClick(View view) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(true);
        }
    }
}
