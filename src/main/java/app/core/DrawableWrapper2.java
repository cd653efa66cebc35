/*
 * Abstract base for drawables that serve as their own callback and accept replacement content.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper2 extends Drawable implements Drawable.Callback, DrawableHost {
    public abstract void setContentDrawable(Drawable drawable);
}
