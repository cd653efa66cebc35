/*
 * Carries one suspended ImageRequestManager.loadBitmap call between resumptions. Its public fields
 * hold values that loadBitmap reads and writes, and invokeSuspend re-enters loadBitmap with this
 * object.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Continuation for the suspending {@link ImageRequestManager#loadBitmap} call.
 */
public final class BitmapContinuation extends BaseContinuation {
    public BitmapJob job;
    public Bitmap bitmap;
    public int resultFlags;
    public BitmapTarget target;
    public Object result;
    public ImageRequestManager manager;
    public BitmapSource source;
    public final ImageRequestManager outer;

    public BitmapContinuation(ImageRequestManager imageRequestManager, BaseContinuation continuation) {
        super(continuation);
        this.outer = imageRequestManager;
    }

    @Override // app.core.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resultFlags is set on every resume. loadBitmap is then called with a null
        // second argument, so everything it needs comes from this object's fields.
        this.resultFlags |= Integer.MIN_VALUE;
        return ImageRequestManager.loadBitmap(this.outer, null, this);
    }
}
