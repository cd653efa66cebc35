package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the parental PIN dialog (ParentalPinDialog): (accepted, pin). In set mode an accepted PIN
 * is stored as the parental PIN first; then the callback hears whether the dialog was accepted.
 */
public final class PinDialogResult extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public final boolean setMode;
    public final Context context;
    public final Function1<? super Boolean, Unit> callback;

    public PinDialogResult(boolean setMode, Context context, Function1<? super Boolean, Unit> callback) {
        super(2);
        this.setMode = setMode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Boolean accepted, String pin) {
        if (accepted && setMode && pin != null) {
            new AppPrefs(context, 0).prefs.edit().putString("parental_control_pin", pin).apply();
        }
        callback.invoke(accepted);
        return Unit.INSTANCE;
    }
}
