/*
 * Drives a clear-text end icon for a text field. The icon, its description and its click listener
 * come from resources and a ClearClickListener, and the icon is shown only while the field or the
 * icon has focus and the field holds text. initAnimators builds a grow-and-fade-in set and a
 * fade-out animator, and animateIcon switches between them. animateIcon uses both animators
 * without null checks, so initAnimators must run before any focus or update callback reaches it.
 * One FocusListener instance serves both focus hooks.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.quarobex.latinchanneltviptvboxOne.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public EditText editText;
    public AnimatorSet animatorSet;
    public final ClearClickListener clearClickListener = new ClearClickListener(0, this);
    public ValueAnimator fadeOutAnimator;
    public final FocusListener focusChangeListener;
    /**
     * Both durations read motionDurationShort3, and only their fallbacks differ: 100 ms for
     * showDuration and 150 ms for hideDuration. A theme that defines the attribute therefore gives
     * both the same value.
     */
    public final int hideDuration;
    public final TimeInterpolator hideInterpolator;
    public final int showDuration;
    public final TimeInterpolator showInterpolator;

    @Override
    public int getContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public View.OnClickListener getIconClickListener() {
        return this.clearClickListener;
    }

    @Override
    public int getIconResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    public ClearTextEndIconDelegate(SearchHandler searchHandler) {
        super(searchHandler);
        this.focusChangeListener = new FocusListener(0, this);
        this.showDuration = ViewFinder.resolveDuration(searchHandler.getContext(), R.attr.motionDurationShort3, 100);
        this.hideDuration = ViewFinder.resolveDuration(searchHandler.getContext(), R.attr.motionDurationShort3, 150);
        this.showInterpolator = ViewFinder.resolveInterpolator(searchHandler.getContext(), R.attr.motionEasingLinearInterpolator, MotionInterpolators.LINEAR);
        this.hideInterpolator = ViewFinder.resolveInterpolator(searchHandler.getContext(), R.attr.motionEasingEmphasizedInterpolator, MotionInterpolators.EMPHASIZED);
    }

    @Override
    public void setEditText(EditText editText) {
        this.editText = editText;
        // Visibility is recomputed as soon as the field is attached, so the icon matches the
        // field's current focus and text at once.
        this.textInputLayout.setEndIconVisible(shouldShowClearIcon());
    }

    public final boolean shouldShowClearIcon() {
        EditText editText = this.editText;
        // Example: with the field focused and text "ab", the length 2 is greater than 0 and the
        // result is true. Clearing the text, or moving focus away from both the field and the
        // icon, gives false.
        return editText != null && (editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    @Override
    public View.OnFocusChangeListener getIconFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public View.OnFocusChangeListener getEndIconFocusListener() {
        return this.focusChangeListener;
    }

    @Override
    public void onEditTextFocusChanged(boolean z) {
        if (this.inputLayout.editText == null) {
            return;
        }
        animateIcon(z);
    }

    @Override
    public void updateEndIcon() {
        if (this.inputLayout.editText != null) {
            return;
        }
        animateIcon(shouldShowClearIcon());
    }

    @Override
    public void postToEditText() {
        EditText editText = this.editText;
        if (editText != null) {
            editText.post(new DeferredTask(3, this));
        }
    }

    @Override
    public void initAnimators() {
        // The grow animator runs from 0.8 to 1.0 with hideInterpolator and hideDuration. It plays
        // alongside the 0-to-1 fade, which uses the show settings.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.hideInterpolator);
        scaleAnimator.setDuration(this.hideDuration);
        scaleAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setInterpolator(this.showInterpolator);
        fadeInAnimator.setDuration(this.showDuration);
        fadeInAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new AnimatorStateListener(this, 0));
        // The fade-out runs from 1 to 0 with the show interpolator and duration. It has its own
        // state listener, separate from the set's.
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.fadeOutAnimator = fadeOut;
        fadeOut.setInterpolator(this.showInterpolator);
        this.fadeOutAnimator.setDuration(this.showDuration);
        this.fadeOutAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        this.fadeOutAnimator.addListener(new AnimatorStateListener(this, 1));
    }

    public final void animateIcon(boolean z) {
        // This is true when the layout's end-icon checked state already equals the requested one.
        // In that case the started animation is ended at once, jumping to its final values instead
        // of playing.
        boolean z2 = this.inputLayout.isEndIconChecked() == z;
        // Showing while the set is already running does nothing, so repeated show calls don't
        // restart it. Hiding always cancels the set and restarts the fade-out.
        if (z && !this.animatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.animatorSet.start();
            if (z2) {
                this.animatorSet.end();
            }
        } else if (!z) {
            this.animatorSet.cancel();
            this.fadeOutAnimator.start();
            if (z2) {
                this.fadeOutAnimator.end();
            }
        }
    }
}
