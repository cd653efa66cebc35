/*
 * Builds one of three full-screen dialogs, picked by which constructor ran: an exit confirmation,
 * a category-and-channel picker for the multi-screen activity, or a watching-history screen. Each
 * constructor sets mode and fills payload, secondary and views with objects of its own mode.
 * onCreate and onKeyDown switch on mode and cast those fields back, so the fields must match the
 * constructor that set mode. In the exit mode, onCreate swaps secondary and views for the two
 * buttons, which onKeyDown then uses for focus and confirmation. In the history mode,
 * addHistoryRow records each row in the views map, and updateRowSelection redraws a row from the
 * checked set held in secondary.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;
import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

/**
 * One dialog class for three screens, chosen by {@link #mode}:
 * 0 = exit confirmation, 1 = multi-screen channel picker, 2 = watching history.
 */
public final class ChannelDialog extends BaseDialog {
    /**
     * Both constants equal the mode value set by the Function0 constructor; the switches in
     * onCreate and onKeyDown compare against literal values rather than these.
     */
    public static final int EXIT_MODE = 0;
    public static final int DEFAULT_MODE = 0;
    /**
     * The types of payload, secondary and views depend on mode, and every cast below relies on the
     * constructor that set it. Mode 0: the confirmed action (Function0), then the cancel and
     * confirm buttons found in onCreate. Mode 1: TvContent, ClickAction, ChannelSelectListener. Mode 2: SettingsAction, the
     * set of checked HistoryType values, and the map from HistoryType to row view.
     */
    public final Object payload;
    /**
     * Set once by the constructor to 0, 1 or 2. onCreate treats any value other than 0 and 1 as
     * the history screen, and onKeyDown handles keys itself only in modes 0 and 2.
     */
    public final int mode;
    /**
     * Not final because the exit mode replaces it in onCreate with the cancel button; the other
     * modes keep what the constructor stored.
     */
    public Object secondary;
    /**
     * Not final for the same reason: the exit mode stores the confirm button here once onCreate
     * has found it.
     */
    public Object views;

    /**
     * Category and channel picker for the multi-screen view.
     */
    public ChannelDialog(MultiScreenActivity multiScreenActivity, TvContent content, ClickAction onCategoryClick, ChannelSelectListener channelSelectListener) {
        // The translucent theme sets this mode apart from the other two, which use the black
        // fullscreen theme; this mode's onCreate changes no cancel or window settings.
        super(multiScreenActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mode = 1;
        payload = content;
        secondary = onCategoryClick;
        views = channelSelectListener;
    }

    /**
     * Starts with an empty checked set and an empty row map. The insertion-ordered collections
     * keep rows in the order addHistoryRow adds them.
     */
    public ChannelDialog(Context context, SettingsAction onSelect) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mode = 2;
        payload = onSelect;
        secondary = new LinkedHashSet();
        views = new LinkedHashMap();
    }

    /**
     * secondary and views stay null until onCreate assigns the two buttons, and onKeyDown in mode
     * 0 reads them from there.
     */
    public ChannelDialog(Context context, Function0 onConfirm) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mode = 0;
        payload = onConfirm;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                // super.onCreate runs first in every branch, before the branch's own layout is
                // set.
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_exit_app);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                // The window fills the screen with a transparent background and no dimming, so the
                // layout's root view acts as the backdrop and handles taps itself.
                Window window = getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                // If the root or either button is missing, setup stops at that point and no click
                // listeners are attached.
                View root = findViewById(R.id.exitDialogRoot);
                if (root == null) {
                    return;
                }
                AppCompatButton cancelButton = (AppCompatButton) findViewById(R.id.btnExitCancel);
                if (cancelButton == null) {
                    return;
                }
                this.secondary = cancelButton;
                AppCompatButton confirmButton = (AppCompatButton) findViewById(R.id.btnExitConfirm);
                if (confirmButton == null) {
                    return;
                }
                this.views = confirmButton;
                // The root, cancel and confirm views each get the same listener class, told apart
                // by the selectors 0, 1 and 2.
                root.setOnClickListener(new ExitDialogClickListener(this, 0));
                View panel = findViewById(R.id.exitDialogPanel);
                if (panel != null) {
                    // A click listener makes the panel clickable, so taps inside it stop at the
                    // panel and never reach the root's listener.
                    panel.setOnClickListener(new ConsumeClickListener(4));
                }
                ((AppCompatButton) this.secondary).setOnClickListener(new ExitDialogClickListener(this, 1));
                ((AppCompatButton) this.views).setOnClickListener(new ExitDialogClickListener(this, 2));
                ((AppCompatButton) this.secondary).post(new ActionRunnable(12, this));
                // The posted runnable receives this dialog and runs after the current layout pass.
                return;
            }
            case 1: {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_multiscreen_channel);
                // Both lists use LinearLayoutManager's default vertical orientation.
                RecyclerView categoryList = (RecyclerView) findViewById(R.id.msCategoryList);
                RecyclerView channelList = (RecyclerView) findViewById(R.id.msChannelList);
                LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext());
                categoryList.setLayoutManager(categoryLayoutManager);
                LinearLayoutManager channelLayoutManager = new LinearLayoutManager(getContext());
                channelList.setLayoutManager(channelLayoutManager);
                // The channel adapter is created first because the category listener below is
                // built around the same instance.
                final ChannelAdapter channelAdapter = new ChannelAdapter(new AvatarSelectListener(4, this));
                channelList.setAdapter(channelAdapter);
                TvContent content = (TvContent) this.payload;
                ClickAction onCategoryClick = (ClickAction) this.secondary;
                // An empty category list builds an empty category list view and leaves the channel
                // list with no items.
                final List categories = (List) content.categories;
                // The category listener gets the very adapter that the channel list displays, plus
                // this dialog.
                CategorySelectListener categorySelectListener = new CategorySelectListener(this, 3, channelAdapter);
                CategoryAdapter categoryAdapter = new CategoryAdapter(categories, categorySelectListener);
                categoryList.setAdapter(categoryAdapter);
                if (!categories.isEmpty()) {
                    // Show the channels of the first category right away.
                    channelAdapter.items = (List) onCategoryClick.apply(content, categories.get(0));
                    // A full refresh is needed because items was replaced wholesale rather than
                    // through adapter insert calls.
                    channelAdapter.notifyDataSetChanged();
                }
                // This runnable receives the category list and runs after layout, once the
                // adapters have been attached.
                categoryList.post(new ActionRunnable(18, categoryList));
                return;
            }
            default: {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_watching_history);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                // The window setup is the same as in the exit mode: full size, transparent and not
                // dimmed.
                Window window = getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                View rootView = findViewById(R.id.historyRoot);
                if (rootView != null) {
                    rootView.setOnClickListener(new ClearPrefsClickListener(this, 0));
                }
                View panelView = findViewById(R.id.historyPanel);
                if (panelView != null) {
                    // As in the exit mode, the panel takes its own taps so they do not reach the
                    // root listener.
                    panelView.setOnClickListener(new ConsumeClickListener(14));
                }
                LinearLayout container = (LinearLayout) findViewById(R.id.historyList);
                // Row creation and the clear and close buttons are set up only when the history
                // container exists.
                if (container != null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // History counts are read from the active profile's preference files.
                    Context appContext = getContext().getApplicationContext();
                    // The TV count is the size of the list that ViewFinder.readList returns for
                    // the recent_tv key. The 0 passed as the mode is Context.MODE_PRIVATE.
                    int tvSize = ViewFinder.readList(appContext.getSharedPreferences("latinchannel_tv_"
                            .concat(new ProfileStore(appContext, 16).getActiveOrDefaultProfile()), 0), "recent_tv").size();

                    Context movieContext = getContext();
                    SharedPreferences moviePrefs = movieContext.getSharedPreferences("latinchannel_movies_playback_"
                            .concat(new ProfileStore(movieContext, 16).getActiveOrDefaultProfile()), 0);
                    JSONObject jsonObject;
                    // A missing key yields "{}", and unparseable text falls back to an empty
                    // object, so a corrupt value counts as 0 instead of throwing.
                    try {
                        String string = moviePrefs.getString("movies_playback_progress", "{}");
                        jsonObject = new JSONObject(string == null ? "{}" : string);
                    } catch (Exception e) {
                        jsonObject = new JSONObject();
                    }
                    // length counts top-level keys, so a stored {"a":…,"b":…} gives a movie count
                    // of 2.
                    int movieSize = jsonObject.length();
                    Context seriesContext = getContext();
                    SharedPreferences seriesPrefs = seriesContext.getSharedPreferences("latinchannel_series_playback_"
                            .concat(new ProfileStore(seriesContext, 16).getActiveOrDefaultProfile()), 0);
                    JSONObject seriesJsonObject;
                    try {
                        String string = seriesPrefs.getString("series_playback_progress", "{}");
                        // Same fallback as for movies: a null or unparseable value counts as 0
                        // series.
                        seriesJsonObject = new JSONObject(string != null ? string : "{}");
                    } catch (Exception e) {
                        seriesJsonObject = new JSONObject();
                    }
                    int seriesSize = seriesJsonObject.length();
                    // Rows are added in the order TV, Movies, Series. Each row first shows as
                    // unchecked because the checked set starts empty.
                    addHistoryRow(container, inflater, HistoryType.TV, R.drawable.ic_setting_play, "TV", tvSize);
                    addHistoryRow(container, inflater, HistoryType.MOVIES, R.drawable.ic_action_film, "Movies", movieSize);
                    addHistoryRow(container, inflater, HistoryType.SERIES, R.drawable.ic_setting_captions, "Series", seriesSize);
                    AppCompatButton clear = (AppCompatButton) findViewById(R.id.btnHistoryClear);
                    if (clear != null) {
                        clear.setOnClickListener(new ClearPrefsClickListener(this, 1));
                    }
                    AppCompatButton closeButton = (AppCompatButton) findViewById(R.id.btnHistoryClose);
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new ClearPrefsClickListener(this, 2));
                        // The posted FocusRequester receives the close button and runs after the
                        // current layout pass.
                        closeButton.post(new FocusRequester(closeButton, 7));
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                // Left/right toggles focus between the two buttons.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Left and right act the same with two buttons: when cancel lacks focus it
                    // takes focus, otherwise confirm does. Example: cancel focused, RIGHT moves to
                    // confirm, and a further LEFT moves back to cancel.
                    if (!((AppCompatButton) this.secondary).hasFocus()) {
                        ((AppCompatButton) this.secondary).requestFocus();
                    } else {
                        ((AppCompatButton) this.views).requestFocus();
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The dialog is dismissed before the action runs. Any focus other than
                    // confirm, including no focus at all, only dismisses.
                    if (((AppCompatButton) this.views).hasFocus()) {
                        dismiss();
                        ((Function0) this.payload).invoke();
                    } else {
                        dismiss();
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    dismiss();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            // The history mode handles only Back itself; in mode 1 every key goes to the base
            // dialog.
            case 2: {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Inflates one row, sets its icon and label, and shows the count with "item" only for exactly
     * 1: 0 gives "(0 items)" and 1 gives "(1 item)". Calling it twice with one type replaces the
     * map entry, but both rows stay in the container.
     */
    public void addHistoryRow(LinearLayout container, LayoutInflater inflater, HistoryType type, int iconRes, String label, int count) {
        // attachToRoot is false so the container's layout params apply while the row is added
        // explicitly below.
        View row = inflater.inflate(R.layout.item_watching_history_row, container, false);
        ((ImageView) row.findViewById(R.id.historyIcon)).setImageResource(iconRes);
        TextView labelText = row.findViewById(R.id.historyLabel);
        labelText.setText(label);
        TextView countText = row.findViewById(R.id.historyCount);
        String itemLabel = count == 1 ? "item" : "items";
        countText.setText("(" + count + " " + itemLabel + ")");
        // The click and key listeners both hold this dialog and the row's type.
        row.setOnClickListener(new ActionClickListener(this, 12, type));
        row.setOnKeyListener(new KeyListenerAdapter(this, 2, type));
        ((LinkedHashMap) views).put(type, row);
        container.addView(row);
        updateRowSelection(type);
    }

    /**
     * Redraws a row from the checked set: the row's selected state and its inner check view follow
     * whether the type is in secondary. A type with no registered row is ignored.
     */
    public void updateRowSelection(HistoryType type) {
        View row = (View) ((LinkedHashMap) views).get(type);
        if (row == null) {
            return;
        }
        boolean checked = ((LinkedHashSet) secondary).contains(type);
        row.setSelected(checked);
        View checkbox = row.findViewById(R.id.historyCheckInner);
        checkbox.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
