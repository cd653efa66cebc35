/*
 * Drives an insets animation one frame at a time. Each update feeds the animator's fraction into
 * the holder's animator and reads back the interpolated fraction. It then builds new insets from
 * the start insets and applies them to the view through AnimationUtils2.applyInsets with the
 * holder as the only animation. Only the inset types in typeMask change; the others are copied
 * from the start state unchanged.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class WindowInsetsUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatorCompatHolder animationHost;
    public final InsetsState fromInsets;
    public final InsetsState toInsets;
    public final int typeMask;
    public final View view;

    public WindowInsetsUpdater(AnimatorCompatHolder animationHost, InsetsState fromInsets, InsetsState toInsets, int typeMask, View view) {
        this.animationHost = animationHost;
        this.fromInsets = fromInsets;
        this.toInsets = toInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();

        AnimatorCompatHolder animator = this.animationHost;
        animator.animator.setFraction(animatedFraction);
        float b = animator.animator.getInterpolatedFraction();
        PathInterpolator pathInterpolator = AnimationUtils2.interpolator;

        InsetsState insetsB = this.fromInsets;
        // Chooses the builder for the running SDK level (30 and above, 29, or older), each seeded
        // with the start insets.
        InsetsBuilder insetsBuilder = Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30(insetsB) : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29(insetsB) : new InsetsBuilderBase(insetsB);

        // Visits the nine type bits 1, 2, 4 up to 256, one at a time.
        for (int i = 1; i <= 256; i <<= 1) {
            int typeMask = this.typeMask & i;
            InsetsHolder holderB = insetsB.holder;
            if (typeMask == 0) {
                insetsBuilder.setInsets(i, holderB.getInsets(i));
            } else {
                Insets2 insetB = holderB.getInsets(i);
                Insets2 insetC = this.toInsets.holder.getInsets(i);

                // Each side is the start-minus-end difference scaled by 1 - b, rounded by adding
                // 0.5 and truncating. A bottom going from 300 to 0 at b = 0.25 gives 225.
                int left = (int) (((1.0f - b) * (insetB.left - insetC.left)) + 0.5d);
                int top = (int) (((1.0f - b) * (insetB.top - insetC.top)) + 0.5d);
                int right = (int) (((1.0f - b) * (insetB.right - insetC.right)) + 0.5d);
                int bottom = (int) (((1.0f - b) * (insetB.bottom - insetC.bottom)) + 0.5d);

                insetsBuilder.setInsets(i, InsetsState.lerp(insetB, left, top, right, bottom));
            }
        }

        InsetsState updatedInsets = insetsBuilder.build();
        AnimationUtils2.applyInsets(this.view, updatedInsets, Collections.singletonList(animator));
    }
}
