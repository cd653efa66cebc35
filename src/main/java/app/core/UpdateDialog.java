/*
 * The update prompt's buttons and Back all end in one of the two caller listeners.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quarobex.latinchanneltviptvboxOne.databinding.DialogAppUpdateBinding;

/**
 * The app-update prompt (dialog_app_update), full screen over a scrim. Each button dismisses it and
 * runs its listener; Back counts as "Later".
 */
public final class UpdateDialog extends Dialog {
    public final DialogAppUpdateBinding binding;

    public UpdateDialog(Context context, View.OnClickListener laterListener, View.OnClickListener nowListener, int themeResId) {
        super(context, themeResId);
        this.binding = DialogAppUpdateBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        // The dialog closes before the listener runs, so the listener acts with the prompt already
        // gone.
        this.binding.btnUpdateLater.setOnClickListener(v -> {
            dismiss();
            laterListener.onClick(v);
        });
        this.binding.btnUpdateNow.setOnClickListener(v -> {
            dismiss();
            nowListener.onClick(v);
        });
        // A cancel passes the Later button as the view, so laterListener cannot tell Back from a
        // tap.
        setOnCancelListener(dialog -> laterListener.onClick(this.binding.btnUpdateLater));
        Window window = getWindow();
        if (window != null) {
            // With the window's own background cleared, only the layout draws.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The D-pad starts on "Update now".
        this.binding.btnUpdateNow.requestFocus();
    }
}
