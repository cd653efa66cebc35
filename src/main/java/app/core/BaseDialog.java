package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * Superclass of the app's own dialogs. Each subclass sets its layout in onCreate and is shown
 * with the full-screen theme it passes here.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
