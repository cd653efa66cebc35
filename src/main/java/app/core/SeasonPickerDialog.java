/*
 * Full-screen dialog that lists seasons in a RecyclerView and scrolls to the current one. onCreate
 * stretches the window and wires the adapter and click handling. It then posts a task with the
 * panel and a 400dp size, plus a scroll task for the list. Back or Escape dismisses it.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

public final class SeasonPickerDialog extends BaseDialog {
    /**
     * Held as Object and cast to List on use. It is searched with an Integer, so a match needs
     * Integer elements.
     */
    public final Object items;
    public final SeriesDetailCallback onSeasonSelected;
    /**
     * A season value from items, not its position.
     */
    public final int selectedSeason;

    public SeasonPickerDialog(Context context, List list, int which, SeriesDetailCallback listener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.items = list;
        this.selectedSeason = which;
        this.onSeasonSelected = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_season_picker);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // If any of the three views is missing, onCreate stops early and the dialog shows with no
        // adapter or listeners.
        View rootView = findViewById(R.id.seasonPickerRoot);
        if (rootView == null) {
            return;
        }
        final View panelView = findViewById(R.id.seasonPanel);
        if (panelView == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.seasonList);
        if (recyclerView == null) {
            return;
        }
        // 400dp converted to pixels for this screen, e.g. 800 at density 2.0.
        int panelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400.0f, getContext().getResources().getDisplayMetrics());
        panelView.post(new ScrollToPositionTask(panelSize, 6, panelView));
        int i = this.selectedSeason;
        Integer selected = Integer.valueOf(i);
        int indexOf = ((List) this.items).indexOf(selected);
        // A season not in the list gives -1 and falls back to the first row. For example, with
        // items [1, 2, 3], season 2 gives 1 and season 5 gives 0.
        if (indexOf < 0) {
            indexOf = 0;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new IntegerCallbackHolder((List) this.items, i, new AvatarSelectListener(7, this)));
        // The list itself takes no focus, so focus goes to its rows.
        recyclerView.setFocusable(false);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        rootView.setOnClickListener(new DialogClickListener(12, this));
        // A clickable panel consumes its own taps, so only taps outside it reach the root's
        // listener.
        panelView.setClickable(true);
        recyclerView.post(new ScrollToIndexTask(recyclerView, indexOf, 0));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape dismiss the dialog. All other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }
}
