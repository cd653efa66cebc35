/*
 * Shows a full-screen dialog in one of two layouts chosen by type. Type 0 builds the expired
 * layout with retry and logout buttons and cannot be cancelled. Any other value builds the
 * profile-actions layout with avatar, rename and delete buttons and can be cancelled. onCreate
 * fills the title, and for type 0 the message, then attaches click listeners that each receive
 * this dialog and a small action code. onKeyDown applies the matching Back-key rule.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class ActionDialog extends BaseDialog {
    public static final int TYPE_EXPIRED = 0;
    public static final int TYPE_PROFILE = 1;
    /**
     * Read only in the type 0 layout, where it is cast to String, so any other Serializable there
     * throws ClassCastException.
     */
    public final Serializable message;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * Only 0 is treated specially; every other value, TYPE_PROFILE included, takes the profile
     * path in both onCreate and onKeyDown.
     */
    public final int type;

    public final String title;

    public ActionDialog(Context context, String title, Serializable message, Function0 primaryAction, Function0 secondaryAction, int type) {
        // Full-screen theme without a title bar; onCreate also stretches the window to
        // MATCH_PARENT.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.type = type;
        this.title = title;
        this.message = message;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.type) {
            case 0:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_account_expired);
                // Neither Back (see onKeyDown) nor outside touches close this variant, so closing
                // it is left to code such as the button listeners.
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                Window window2 = getWindow();
                if (window2 != null) {
                    // The dialog fills the screen; dimming is cleared so the transparent background
                    // stays undimmed.
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window2.setBackgroundDrawableResource(android.R.color.transparent);
                    window2.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                View findViewById4 = findViewById(R.id.expiredPanel);
                // Each lookup is null-checked, so a layout lacking a view leaves that part unset
                // instead of crashing.
                if (findViewById4 != null) {
                    // Giving the panel its own listener makes it clickable, so taps on it are
                    // handled there rather than passing to views behind it.
                    findViewById4.setOnClickListener(new ConsumeClickListener(0));
                }
                TextView textView2 = (TextView) findViewById(R.id.tvExpiredTitle);
                if (textView2 != null) {
                    textView2.setText(this.title);
                }
                TextView textView3 = (TextView) findViewById(R.id.tvExpiredMessage);
                if (textView3 != null) {
                    textView3.setText((String) this.message);
                }
                AppCompatButton appCompatButton4 = (AppCompatButton) findViewById(R.id.btnExpiredRetry);
                if (appCompatButton4 != null) {
                    appCompatButton4.setOnClickListener(new ExpiredDialogClickListener(this, 0));
                    // Posted so the focus request runs on the UI thread after onCreate returns and
                    // the views are attached, with the retry button as its target.
                    appCompatButton4.post(new FocusRequester(appCompatButton4, 0));
                }
                View findViewById5 = findViewById(R.id.btnExpiredLogout);
                AppCompatButton appCompatButton5 = (AppCompatButton) findViewById5;
                if (findViewById5 != null) {
                    // The two buttons share one listener class and differ only in the code: 0 for
                    // retry, 1 for logout.
                    appCompatButton5.setOnClickListener(new ExpiredDialogClickListener(this, 1));
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_profile_actions);
                // Unlike type 0, Back (see onKeyDown) dismisses this variant and outside touches
                // cancel it.
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                Window window = getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                View findViewById = findViewById(R.id.profileActionsRoot);
                if (findViewById != null) {
                    findViewById.setOnClickListener(new ProfileDialogClickListener(this, 0));
                }
                View findViewById2 = findViewById(R.id.profileActionsPanel);
                if (findViewById2 != null) {
                    // Taps on the panel are taken by the panel's own listener, so the root's code
                    // 0 listener only sees taps on the surrounding area.
                    findViewById2.setOnClickListener(new ConsumeClickListener(9));
                }
                TextView textView = (TextView) findViewById(R.id.profileActionsTitle);
                if (textView != null) {
                    textView.setText(this.title);
                }
                // touchMode decides both whether the three buttons can take focus in touch mode
                // and whether the first button gets the posted focus request; when false, neither
                // happens.
                boolean touchMode = ViewFinder.isTouchEnabled(getContext());
                AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.btnProfileChangeAvatar);
                if (appCompatButton != null) {
                    appCompatButton.setFocusableInTouchMode(touchMode);
                    // Codes 1, 2 and 3 go to avatar, rename and delete, sharing one listener class
                    // with the root's code 0.
                    appCompatButton.setOnClickListener(new ProfileDialogClickListener(this, 1));
                    if (touchMode) {
                        appCompatButton.post(new FocusRequester(appCompatButton, 5));
                    }
                }
                AppCompatButton appCompatButton2 = (AppCompatButton) findViewById(R.id.btnProfileRename);
                if (appCompatButton2 != null) {
                    appCompatButton2.setFocusableInTouchMode(touchMode);
                    appCompatButton2.setOnClickListener(new ProfileDialogClickListener(this, 2));
                }
                View findViewById3 = findViewById(R.id.btnProfileDelete);
                AppCompatButton appCompatButton3 = (AppCompatButton) findViewById3;
                if (findViewById3 != null) {
                    appCompatButton3.setFocusableInTouchMode(touchMode);
                    appCompatButton3.setOnClickListener(new ProfileDialogClickListener(this, 3));
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // The expired dialog consumes Back and stays open.
                if (i != KeyEvent.KEYCODE_BACK) {
                    return super.onKeyDown(i, keyEvent);
                }
                return true;
            default:
                // Back dismisses directly and reports the key as handled; other keys keep the
                // default handling.
                if (i != KeyEvent.KEYCODE_BACK) {
                    return super.onKeyDown(i, keyEvent);
                }
                this.dismiss();
                return true;
        }
    }
}
