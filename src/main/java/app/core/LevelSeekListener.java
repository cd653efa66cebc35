package app.core;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/**
 * Brightness or volume bar of the film player: a drag by the user hands the new level to the
 * callback, and the controls stay up while the bar is held.
 */
public final class LevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Function1 onLevel;
    public final MoviePlayerController controller;

    public LevelSeekListener(Function1 onLevel, MoviePlayerController controller) {
        this.onLevel = onLevel;
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            onLevel.invoke(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.cancelHideControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.scheduleHideControls();
    }
}
