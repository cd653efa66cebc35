/*
 * Layout parameters that add column and row indices plus fill, expanded and wrapped flags to
 * BaseLayoutParams. Each constructor only passes its arguments to the matching superclass
 * constructor.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends BaseLayoutParams {
    public int columnIndex;
    public boolean expanded;
    public boolean wrapped;
    public boolean fillHorizontal;
    public int rowIndex;
    public boolean fillVertical;

    public ExtraLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtraLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams other) {
        super(other);
    }
}
