/*
 * A full-screen dialog that shows one channel's programme guide as a focusable list, with an
 * overlay for programme details. onCreate binds every view, builds a GuideAdapter from the list,
 * the time shift and the 12/24-hour flag, and then focuses the programme airing now. Keys go first
 * to closing an open overlay; otherwise Back or Escape dismisses the dialog. Closing the overlay
 * hands focus back to a list row, posted to the list so it runs after layout. The view fields are
 * null until onCreate has run, and guideReady records that it has.
 */
package app.core;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class EpgGuideDialog extends BaseDialog {
    public final String channelName;
    /**
     * Holds ProgramEntry items, as the cast in findCurrentIndex shows. The adapter is given this
     * same list instance.
     */
    public List channels;
    public GuideAdapter adapter;
    public TextView detailChannel;
    public TextView detailDesc;
    public TextView detailEnd;
    public TextView detailStart;
    public TextView detailTitle;
    public View detailOverlay;
    public RecyclerView guideList;
    public View liveBadge;
    public boolean guideReady;
    public TextView emptyView;
    public ImageView detailLogo;
    public final int selectedIndex;
    public final boolean use12Hour;
    public final String logoUrl;

    public EpgGuideDialog(TvActivity tvActivity, String str, String str2, List list, int i) {
        super(tvActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.channelName = str;
        this.logoUrl = str2;
        this.channels = list;
        this.selectedIndex = i;
        // Only the stored value "12" turns on 12-hour times. A missing preference, "24" or any
        // other string gives 24-hour times. The null check on the next line also covers getString
        // returning null.
        String string = tvActivity.getSharedPreferences("latinchannel_settings", 0).getString("hour_formats", "24");
        this.use12Hour = (string != null ? string : "24").equals("12");
    }

    /**
     * Trims the URL first. A null, empty or blank URL (for example "  ") hides the image and
     * clears its drawable, so an old logo does not stay visible. Otherwise the image is made
     * visible and loaded through MediaUtils with a callback tied to the image view.
     */
    public static void loadLogo(ImageView imageView, String str) {
        if (str == null) {
            str = null;
        } else {
            str = StringsKt.trim(str).toString();
        }
        if (str == null) {
            str = "";
        }
        if (str.length() == 0) {
            imageView.setVisibility(View.GONE);
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        MediaUtils.loadImageWithCallback(imageView, str, new AvatarSelectListener(1, imageView));
    }

    /**
     * Does nothing unless the overlay is showing. The row to refocus is resolved now, but the
     * focus call is posted to the list, so it runs after the visibility change has been laid out.
     */
    public final void hideDetailOverlay() {
        if (this.detailOverlay.getVisibility() == View.VISIBLE) {
            this.detailOverlay.setVisibility(View.GONE);
            int focusedPosition = focusedPosition();
            this.guideList.post(new FocusItemTask(this, focusedPosition, 1));
        }
    }

    /**
     * Opens the detail overlay for a programme of the list: channel, title, times in the list's
     * format, description, and the live badge while it airs.
     */
    public final void showProgramDetail(ProgramEntry program) {
        loadLogo(this.detailLogo, this.logoUrl);
        this.detailChannel.setText(this.channelName);
        this.detailTitle.setText(program.title);
        this.detailStart.setText(this.adapter.formatTime(program.startTime));
        this.detailEnd.setText(this.adapter.formatTime(program.endTime));
        this.detailDesc.setText(program.description);
        // 0 and 8 are View.VISIBLE and View.GONE, so the badge appears only while the programme
        // airs under the shifted clock.
        this.liveBadge.setVisibility(MediaUtils.isAiringNow(program, this.selectedIndex) ? 0 : 8);
        this.detailOverlay.setVisibility(View.VISIBLE);
        this.detailOverlay.requestFocus();
    }

    /**
     * Maps the focused child view back to its adapter position. If no row holds focus, or the
     * focused view is not inside an item, it falls back to the programme airing now. A negative
     * binding position, such as NO_POSITION during a pending adapter update, becomes 0.
     */
    public final int focusedPosition() {
        RecyclerView.ViewHolder holder;

        ViewGroup viewGroup = this.guideList;
        View focusedChild = viewGroup.getFocusedChild();
        if (focusedChild == null) {
            return findCurrentIndex();
        }
        RecyclerView recyclerView = this.guideList;
        View itemView = recyclerView.findContainingItemView(focusedChild);
        if (itemView != null) {
            holder = recyclerView.getChildViewHolder(itemView);
        } else {
            holder = null;
        }
        if (holder == null) {
            return findCurrentIndex();
        }
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        if (bindingAdapterPosition < 0) {
            return 0;
        }
        return bindingAdapterPosition;
    }

    /**
     * Index of the first programme airing now, its times shifted by selectedIndex hours (the EPG
     * time shift), or 0 when none airs or the list is empty.
     */
    public final int findCurrentIndex() {
        // Example: for programmes [ended, live, upcoming] the loop stops with i = 1. If none is
        // live, i becomes -1 and the method returns 0.
        Iterator it = this.channels.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (MediaUtils.isAiringNow((ProgramEntry) it.next(), this.selectedIndex)) {
                break;
            } else {
                i++;
            }
        }
        if (i < 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested before
        // setContentView adds the content.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_channel_epg_guide);
        Window window = getWindow();
        if (window != null) {
            // The theme alone does not stretch the dialog window, so the layout is forced to match
            // the parent in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ((TextView) findViewById(R.id.epgGuideTitle)).setText(this.channelName);
        loadLogo((ImageView) findViewById(R.id.epgGuideLogo), this.logoUrl);
        this.guideList = (RecyclerView) findViewById(R.id.epgGuideList);
        this.emptyView = (TextView) findViewById(R.id.epgGuideEmpty);
        this.detailOverlay = findViewById(R.id.epgDetailOverlay);
        this.detailLogo = (ImageView) findViewById(R.id.epgDetailLogo);
        this.detailChannel = (TextView) findViewById(R.id.epgDetailChannel);
        this.liveBadge = findViewById(R.id.epgDetailLiveBadge);
        this.detailTitle = (TextView) findViewById(R.id.epgDetailTitle);
        this.detailStart = (TextView) findViewById(R.id.epgDetailStart);
        this.detailEnd = (TextView) findViewById(R.id.epgDetailEnd);
        this.detailDesc = (TextView) findViewById(R.id.epgDetailDesc);
        List list = this.channels;
        AvatarSelectListener avatarSelectListener = new AvatarSelectListener(2, this);
        int i = this.selectedIndex;
        boolean z = this.use12Hour;
        this.adapter = new GuideAdapter(list, i, z, avatarSelectListener);
        RecyclerView recyclerView = this.guideList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = this.guideList;
        GuideAdapter guideAdapter = this.adapter;
        recyclerView2.setAdapter(guideAdapter);
        ViewGroup viewGroup = this.guideList;
        // Together with setFocusable(false), this lets the rows take D-pad focus instead of the
        // RecyclerView itself.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        RecyclerView recyclerView3 = this.guideList;
        recyclerView3.setFocusable(false);
        View view = this.detailOverlay;
        view.setOnClickListener(new DetailClickListener(this, 0));
        findViewById(R.id.epgDetailPanel).setOnClickListener(new DetailClickListener(this, 1));
        // Set only after every view field is assigned, so onKeyDown never reads detailOverlay
        // while it is still null.
        this.guideReady = true;
        showChannelAt(findCurrentIndex());
    }

    /**
     * If the list is empty, the list is hidden and the empty message is shown. Otherwise the index
     * is clamped to [0, lastIndex]; for example, 7 with five programmes becomes 4. Focusing is
     * posted so it runs after the adapter has laid out its rows.
     */
    public final void showChannelAt(int i) {
        if (this.channels.isEmpty()) {
            this.guideList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.guideList.setVisibility(View.VISIBLE);
        int clamp = MathUtils.clamp(i, 0, CollectionsKt.getLastIndex(this.channels));
        this.guideList.post(new FocusItemTask(this, clamp, 0));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Before onCreate finishes, detailOverlay is null, so the overlay check is skipped until
        // the guide is ready.
        if (this.guideReady) {
            if (this.detailOverlay.getVisibility() == View.VISIBLE && (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_DPAD_CENTER || i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_ESCAPE || i == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                hideDetailOverlay();
                return true;
            }
        }
        // Reached when no overlay is open, or for a key the overlay does not consume. Back and
        // Escape close the dialog; every other key goes to the default handling.
        if (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_ESCAPE) {
            dismiss();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}
