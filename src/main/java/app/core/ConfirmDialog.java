/*
 * Builds a full-screen dialog whose layout and buttons depend on kind, which the chosen
 * constructor fixes. onCreate inflates either the account layout or the shared confirm layout and
 * fills it for that kind. It then wires taps: the root or the panel's parent closes the dialog,
 * and the panel keeps its own taps. Buttons use ConfirmDialogClickListener codes 0 and 1 to close,
 * and code 2 to close and then run onConfirm. Kind 4 builds its preview row in code and hands the
 * picked layout to onSelect.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Small full-screen dialogs chosen by kind: 0 account information (rows of label and value pairs,
 * dialog_account_info), 1 log-out confirmation, 2 multi-screen confirmation from the live
 * overlay, 3 a plain message, 4 the multi-screen layout picker. Kinds 1 and 2 run onConfirm after
 * closing.
 */
public final class ConfirmDialog extends BaseDialog {
    public final int kind;
    public final Object content;
    /**
     * Non-null only for kinds 1 and 2, the only kinds whose OK button gets
     * ConfirmDialogClickListener code 2, which invokes it.
     */
    public final Function0 onConfirm;
    /** Kind 4: receives the multi-screen layout picked (ActionClickListener case 6). */
    public LayoutAction onSelect;

    /** Kind 0 takes the rows, kind 1 the confirmed action, kind 3 the message. */
    public ConfirmDialog(int kind, Context context, Object arg) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.kind = kind;
        this.content = arg;
        // Only kind 1 treats arg as the action. Other kinds leave onConfirm null and keep arg in
        // content, which kind 0 reads as a List of Pair and kind 3 as a String.
        this.onConfirm = kind == 1 ? (Function0) arg : null;
    }

    /** Confirmation before opening multi-screen from the live overlay. */
    public ConfirmDialog(Context context, Function0 onConfirm) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.kind = 2;
        this.content = null;
        this.onConfirm = onConfirm;
    }

    /** Kind 4: the multi-screen layout picker; each preview row hands its layout to onSelect. */
    public ConfirmDialog(Context context, LayoutAction onSelect) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.kind = 4;
        this.content = null;
        this.onConfirm = null;
        this.onSelect = onSelect;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kind 0 is the only kind with its own layout. Every other kind shares dialog_confirm and
        // is adjusted below.
        setContentView(kind == 0 ? R.layout.dialog_account_info : R.layout.dialog_confirm);
        // Outside touches also close the dialog, but Back and Escape are caught first in
        // onKeyDown.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Full screen without the system dim; the layout draws its own scrim.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (kind == 0) {
            // A tap on the panel's parent runs DialogDismissClickListener. ConsumeClickListener on
            // the panel keeps taps inside it from reaching that parent.
            View panel = findViewById(R.id.accountInfoPanel);
            ((View) panel.getParent()).setOnClickListener(new DialogDismissClickListener(this, 0));
            panel.setOnClickListener(new ConsumeClickListener(15));
            LinearLayout rowsView = findViewById(R.id.accountInfoRows);
            LayoutInflater inflater = LayoutInflater.from(rowsView.getContext());
            // Each element must be a kotlin Pair. String.valueOf renders both parts, so a null
            // label or value shows as the text null, and an empty list leaves only the close
            // button.
            for (Object row : (List) content) {
                Pair pair = (Pair) row;
                // Inflating against the rows container without attaching gives the row
                // LinearLayout params, and addView then attaches it once.
                View rowView = inflater.inflate(R.layout.item_account_info_row, (ViewGroup) rowsView, false);
                ((TextView) rowView.findViewById(R.id.accountInfoLabel)).setText(String.valueOf(pair.getFirst()));
                ((TextView) rowView.findViewById(R.id.accountInfoValue)).setText(String.valueOf(pair.getSecond()));
                rowsView.addView(rowView);
            }
            View close = findViewById(R.id.accountInfoClose);
            close.setOnClickListener(new DismissClickListener2(this, 0));
            // Posting defers the call until after onCreate returns, when the button is attached to
            // the window.
            close.post(new FocusRequester((AppCompatButton) close, 1));
            // Kind 0's layout has none of the confirm views looked up below, so it must stop here.
            return;
        }
        TextView title = findViewById(R.id.confirmDialogTitle);
        TextView message = findViewById(R.id.confirmDialogMessage);
        TextView cancel = findViewById(R.id.btnConfirmCancel);
        TextView ok = findViewById(R.id.btnConfirmOk);
        findViewById(R.id.confirmDialogPanel).setOnClickListener(new ConsumeClickListener(16));
        // Kinds 1 and 2 break out to the shared button wiring after the switch, while kind 4 and
        // the default wire their own buttons and return.
        switch (kind) {
            case 1:
                title.setText(R.string.settings_logout);
                message.setText(R.string.logout_confirm_message);
                ok.setText(R.string.settings_logout);
                break;
            case 2:
                title.setText(R.string.tv_multiscreen);
                message.setText(R.string.tv_multiscreen_confirm);
                ok.setText(R.string.tv_multiscreen);
                break;
            case 4: {
                title.setText(R.string.multiscreen_layout);
                message.setVisibility(View.GONE);
                ok.setVisibility(View.GONE);
                LinearLayout panel = findViewById(R.id.confirmDialogPanel);
                LinearLayout previews = new LinearLayout(getContext());
                previews.setOrientation(LinearLayout.HORIZONTAL);
                // Sizes are given in dp and converted with the display density, with the int casts
                // truncating. At density 2.0 the padding and end margin are 12 px and each preview
                // is 144 by 96 px.
                float density = getContext().getResources().getDisplayMetrics().density;
                int pad = (int) (6 * density);
                // Previews are added one per LayoutType in declaration order, and each click
                // listener captures its own type for action 6.
                for (LayoutType type : LayoutType.values()) {
                    LayoutPreviewView preview = new LayoutPreviewView(getContext(), type);
                    preview.setPadding(pad, pad, pad, pad);
                    preview.setBackgroundResource(R.drawable.bg_card_focus);
                    preview.setFocusable(true);
                    preview.setClickable(true);
                    preview.setOnClickListener(new ActionClickListener(this, 6, type));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (72 * density), (int) (48 * density));
                    params.setMarginEnd(pad);
                    previews.addView(preview, params);
                }
                // The row is inserted right after the hidden message, so the previews sit between
                // the title and the buttons.
                panel.addView(previews, panel.indexOfChild(message) + 1);
                // Only codes 0 and 1 are wired here. OK is hidden and gets no listener, so the
                // null onConfirm of this kind is never invoked.
                findViewById(R.id.confirmDialogRoot).setOnClickListener(new ConfirmDialogClickListener(this, 0));
                cancel.setOnClickListener(new ConfirmDialogClickListener(this, 1));
                // getChildAt(0) relies on LayoutType having at least one constant, and posting
                // runs the request after this pass.
                previews.getChildAt(0).post(new ActionRunnable(19, previews));
                return;
            }
            // Reached by kind 3 and any kind not matched above. content must be a String, Cancel
            // is hidden, and OK closes through DismissClickListener2 without touching onConfirm.
            default:
                title.setVisibility(View.GONE);
                message.setText((String) content);
                cancel.setVisibility(View.GONE);
                ok.setText(R.string.btn_close);
                findViewById(R.id.confirmDialogRoot).setOnClickListener(new DialogDismissClickListener(this, 1));
                ok.setOnClickListener(new DismissClickListener2(this, 1));
                ok.post(new FocusRequester((AppCompatButton) ok, 2));
                return;
        }
        // Reached only by kinds 1 and 2: the root and Cancel close the dialog, and OK closes it
        // and then runs onConfirm.
        findViewById(R.id.confirmDialogRoot).setOnClickListener(new ConfirmDialogClickListener(this, 0));
        cancel.setOnClickListener(new ConfirmDialogClickListener(this, 1));
        ok.setOnClickListener(new ConfirmDialogClickListener(this, 2));
        // Cancel holds the first focus, so a stray OK press does not confirm.
        cancel.post(new FocusRequester((AppCompatButton) cancel, 3));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape close the dialog without running anything.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
