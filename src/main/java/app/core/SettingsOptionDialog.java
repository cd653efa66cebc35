/*
 * Shows a full-screen option picker with a title, one row per option, and save and close buttons.
 * Options are Pair objects: the first element is matched against selectedValue and the second is
 * the row label. The constructor turns the match into selectedIndex, onCreate builds one row per
 * option into optionViews in list order, and updateSelection repaints those rows from an index.
 * Rows and buttons get listener objects that carry the dialog and a row index or a mode number.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Function;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsOptionDialog extends BaseDialog {

    public final String title;

    /**
     * Holds Pair entries in display order; row i in optionViews is built from entry i.
     */
    public final List options;
    /**
     * An index into options. It is 0 when selectedValue matches nothing, and it is not checked
     * against the list size.
     */
    public int selectedIndex;

    /**
     * Filled only in onCreate, so before that updateSelection just stores the index.
     */
    public final ArrayList optionViews = new ArrayList();

    public final String selectedValue;
    public final Function listener;
    public static final int DEFAULT_SELECTION = 0;

    public SettingsOptionDialog(final Context context, final String title, final List options, final String selectedValue, final Function2 listener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.title = title;
        this.options = options;
        this.selectedValue = selectedValue;
        this.listener = listener;
        // Scans in order for the first Pair whose first element equals selectedValue, using
        // null-safe equality. With options [("a","A"), ("b","B")], "b" gives 1, while "z" gives -1
        // and falls back to 0. An empty list also gives 0.
        final Iterator iterator = options.iterator();
        int index = -1;
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            if (Intrinsics.areEqual(((Pair)iterator.next()).getFirst(), selectedValue)) {
                index = i;
                break;
            }
            ++i;
        }
        i = index;
        if (index < 0) {
            i = 0;
        }
        this.selectedIndex = i;
    }

    /**
     * Marks only the row at selectedIndex as selected and shows only its inner dot. An index
     * outside 0..size-1 leaves every row unselected.
     */
    public final void updateSelection(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        int index = 0;
        for (Object item : this.optionViews) {
            final int n = index + 1;
            View viewById;
            // The counter can go negative only through int overflow, which is reported as an
            // exception.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final View view = (View) item;
            view.setSelected(index == selectedIndex);
            viewById = view.findViewById(R.id.optionRadioInner);
            if (viewById != null) {
                // Only the selected row shows its inner radio dot.
                viewById.setVisibility(index == selectedIndex ? View.VISIBLE : View.GONE);
            }
            index = n;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_settings_option);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        final Window window = this.getWindow();
        if (window != null) {
            // The dialog window fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The background is not dimmed and the transparent root is drawn as-is.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // If any expected view is missing, onCreate returns here with no rows built and no
        // listeners set, so optionViews stays empty.
        final View viewById = this.findViewById(R.id.settingsOptionRoot);
        if (viewById == null) {
            return;
        }
        final View viewById2 = this.findViewById(R.id.settingsOptionPanel);
        if (viewById2 == null) {
            return;
        }
        final LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.settingsOptionList);
        if (linearLayout == null) {
            return;
        }
        final TextView textView = (TextView)this.findViewById(R.id.settingsOptionTitle);
        if (textView == null) {
            return;
        }
        final AppCompatButton appCompatButton = (AppCompatButton)this.findViewById(R.id.btnOptionSave);
        if (appCompatButton == null) {
            return;
        }
        final AppCompatButton appCompatButton2 = (AppCompatButton)this.findViewById(R.id.btnOptionClose);
        if (appCompatButton2 == null) {
            return;
        }
        textView.setText((CharSequence)this.title);
        // The root and the inner panel each get a click listener, so a tap on the panel is handled
        // by the panel's listener rather than the root's.
        viewById.setOnClickListener((View.OnClickListener)new SettingsOptionClickListener(this, 0));
        viewById2.setOnClickListener((View.OnClickListener)new ConsumeClickListener(12));
        final LayoutInflater from = LayoutInflater.from(this.getContext());
        final Iterator iterator = this.options.iterator();
        int n = 0;
        while (true) {
            final boolean hasNext = iterator.hasNext();
            boolean b = true;
            if (!hasNext) {
                break;
            }
            final Pair option = (Pair)iterator.next();
            final int n2 = n + 1;
            if (n < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final String label = (String)option.getSecond();
            final View inflate = from.inflate(R.layout.item_settings_option, (ViewGroup)linearLayout, false);
            final TextView textView2 = (TextView)inflate.findViewById(R.id.optionLabel);
            final View viewById3 = inflate.findViewById(R.id.optionRadioInner);
            textView2.setText((CharSequence)label);
            // The tag records the row's position in options.
            inflate.setTag((Object)n);
            inflate.setSelected(n == this.selectedIndex);
            viewById3.setVisibility(n == this.selectedIndex ? View.VISIBLE : View.GONE);
            // Both listeners receive the row index n, so a click or key on this row can refer back
            // to its position.
            inflate.setOnClickListener((View.OnClickListener)new ClickDispatcher(n, 4, this));
            inflate.setOnKeyListener((View.OnKeyListener)new KeyNavigationListener(this, n));
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row after the first gets a top margin of 6 dp converted to pixels and
            // truncated. For example, density 2.0 gives 12 px and 1.5 gives 9 px.
            if (n <= 0) {
                b = false;
            }
            if (b) {
                layoutParams.topMargin = (int)(6 * this.getContext().getResources().getDisplayMetrics().density);
            }
            linearLayout.addView(inflate, (ViewGroup.LayoutParams)layoutParams);
            this.optionViews.add(inflate);
            n = n2;
        }
        // Save and close share SettingsOptionClickListener with the root, told apart by modes 1
        // and 2. They also get key listeners with modes 0 and 1.
        appCompatButton.setOnClickListener((View.OnClickListener)new SettingsOptionClickListener(this, 1));
        appCompatButton2.setOnClickListener((View.OnClickListener)new SettingsOptionClickListener(this, 2));
        appCompatButton.setOnKeyListener((View.OnKeyListener)new DialogKeyListener(this, 0));
        appCompatButton2.setOnKeyListener((View.OnKeyListener)new DialogKeyListener(this, 1));
        // Picks the selected row, or the first row if selectedIndex has no row; with no rows,
        // nothing is posted. View.post runs the runnable once the row is attached.
        View findSelectedView = (View) CollectionsKt.getOrNull((List)this.optionViews, this.selectedIndex);
        if (findSelectedView == null) {
            findSelectedView = (View) CollectionsKt.firstOrNull((List)this.optionViews);
        }
        if (findSelectedView != null) {
            findSelectedView.post(new FocusRequestRunnable(findSelectedView, 1));
        }
    }

    // Back and Escape close the dialog.
    @Override
    public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // Any other key falls through to the base handling.
        if (n != 4 && n != 111) {
            return super.onKeyDown(n, keyEvent);
        }
        this.dismiss();
        return true;
    }
}
