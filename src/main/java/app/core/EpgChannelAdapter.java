/*
 * Supplies the rows of a channel list: each bind sets the channel name and logo, shows a mark when
 * the channelVisibilityChecker callback returns true, highlights the row whose id equals
 * selectedChannelId and, when the preference allows, fills a horizontal row of guide chips built
 * from the programs returned by epgProvider. onCreateViewHolder sizes each row once.
 * onBindViewHolder inflates chip views only when needed, keeps them in the holder for reuse and
 * hides any extras. channelList and selectedChannelId are public mutable state read only at bind
 * time, so a change shows once rows rebind. keepFocusInRow and allowItemClick pick one of three
 * focus and click setups.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class EpgChannelAdapter extends RecyclerView.Adapter {

    /**
     * When true, the row lets its children take focus and both the row and the guide scroll get
     * click and long-click listeners; when false, descendant focus is blocked and only the row
     * itself may react to clicks.
     */
    public final boolean keepFocusInRow;
    /**
     * Read only when keepFocusInRow is false: it decides whether a row click is handled and left
     * and right D-pad moves stay on the row, or the row gets no click listener and right focus
     * goes to the player container.
     */
    public final boolean allowItemClick;
    public final TvActivity activity;
    /**
     * End margin in pixels between chips: 10 px at the 1920x1080 reference, scaled to the actual
     * screen.
     */
    public final int chipMarginEnd;
    public final LayoutInflater inflater;
    public final Function clickHandler;
    public final Function longClickHandler;
    /**
     * Cast to Function1 at bind time and called with the channel id; it must return a Boolean,
     * because a null result fails when unboxed.
     */
    public final Function channelVisibilityChecker;
    /**
     * Held as Object but cast to Function1 at bind time; it is called with the ChannelEntry, and
     * its result is used as that channel's program list.
     */
    public final Object epgProvider;
    /**
     * Read on every bind for the show-guide flag and the stored time shift.
     */
    public final AppPrefs epgPreferences;
    /**
     * Compared with Kotlin's areEqual, so a null value here also marks a channel whose id is null
     * as selected.
     */
    public String selectedChannelId;
    /**
     * Starts as a shared empty list, so getItemCount returns 0 until a real list is assigned.
     */
    public List channelList = EmptyLists.EMPTY;

    public EpgChannelAdapter(TvActivity activity, Function1 channelVisibilityChecker, Function1 epgProvider, Function2 clickHandler, Function2 longClickHandler, boolean keepFocusInRow, boolean allowItemClick) {
        this.activity = activity;
        this.channelVisibilityChecker = channelVisibilityChecker;
        this.epgProvider = epgProvider;
        this.clickHandler = clickHandler;
        this.longClickHandler = longClickHandler;
        this.keepFocusInRow = keepFocusInRow;
        this.allowItemClick = allowItemClick;
        this.epgPreferences = new AppPrefs((Context) activity, 0);
        this.inflater = LayoutInflater.from(activity);
        
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        // Fits the 1920x1080 reference inside the screen: 1280x720 gives min(0.667, 0.667) =
        // 0.667, so the margin is round(6.67) = 7 px, and 3840x2160 gives 20 px. Non-positive
        // metrics fall back to a factor of 1.
        float scaleFactor = (screenWidth <= 0.0f || screenHeight <= 0.0f) ? 1.0f : Math.min(screenWidth / 1920.0f, screenHeight / 1080.0f);
        int marginPx = MathKt.roundToInt(10 * scaleFactor);
        // Floors the margin at zero.
        this.chipMarginEnd = marginPx < 0 ? 0 : marginPx;
    }

    /**
     * Builds a plain chip: the start time is moved by the given hours and formatted as HH:mm in
     * the default locale and time zone, with the title, progress 0 and not current. For example, a
     * 18:30 start with offset -2 shows as 16:30.
     */
    public static EpgChipItem createTimeItem(ProgramEntry program, int timeOffsetHours) {
        long startTime = program.startTime;
        String timeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(startTime + (timeOffsetHours * 3600000L)));
        String title = program.title;
        return new EpgChipItem(timeStr, title, 0, false);
    }

    @Override
    public final int getItemCount() {
        return channelList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        ChannelEntry channel = (ChannelEntry) channelList.get(position);
        
        viewHolder.channelName.setText(channel.name);
        
        // The checker receives the channel id, not the channel; its result chooses between VISIBLE
        // and GONE for the mark.
        boolean isVisible = ((Boolean) ((Function1) channelVisibilityChecker).invoke(channel.id)).booleanValue();
        viewHolder.favoriteMark.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        
        // The selected flag is recomputed on every bind, so a recycled holder never keeps another
        // channel's highlight.
        viewHolder.itemView.setSelected(Intrinsics.areEqual(channel.id, selectedChannelId));
        
        MediaUtils.loadThumbnail(viewHolder.channelLogo, channel.logoUrl, ThumbnailStyle.CHANNEL_LOGO);
        
        AppPrefs prefs = epgPreferences;
        if (prefs.isShowEpgInChannelsList()) {
            viewHolder.epgRow.setVisibility(View.VISIBLE);
            // A recycled holder keeps its old horizontal scroll offset, so the chip row is
            // returned to the start before new chips are set.
            viewHolder.channelEpgScroll.scrollTo(0, 0);
            List programs = (List) ((Function1) epgProvider).invoke(channel);
            // The stored shift is clamped to -12..12 hours, so a stored 15 becomes 12. The same
            // shift is used for the now/next lookup, the time labels and the progress.
            int shiftHours = MathUtils.clamp(prefs.prefs.getInt("epg_time_shift_hours", 0), -12, 12);
            NowNextPair nowNext = MediaUtils.findNowAndNext(shiftHours, programs);
            
            // Capacity 7 covers the most chips any branch adds: one lead chip plus up to six later
            // programs.
            ArrayList epgItems = new ArrayList(7);
            
            // There are three cases. If a current program exists, it gets a chip with progress,
            // followed by up to six later programs. If there is neither a current nor a next
            // program, one "no information" chip is shown. If only a next program exists, a
            // "Coming soon" label is followed by up to six programs starting at the next one.
            if (nowNext.current != null) {
                ProgramEntry currentProgram = nowNext.current;
                String startTimeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(currentProgram.startTime + (shiftHours * 3600000L)));
                String endTimeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(currentProgram.endTime + (shiftHours * 3600000L)));
                // For example, a program from 20:00 to 21:00 gives the label "20:00 - 21:00".
                String timeRange = JsonUtils.concat(startTimeStr, " - ", endTimeStr);
                int progress = MediaUtils.programProgress(currentProgram, shiftHours);
                epgItems.add(new EpgChipItem(timeRange, currentProgram.title, progress, true));
                
                // indexOf relies on equals. When the current program is not found (-1), the
                // upcoming chips are taken from the start of the whole list instead.
                int currentIndex = programs.indexOf(currentProgram);
                // Skips the current program itself: with ten programs and the current one at index
                // 3, drop(4) leaves indices 4 to 9 and take(6) keeps all six.
                Iterator upcoming = CollectionsKt.take(currentIndex >= 0 ? CollectionsKt.drop(programs, currentIndex + 1) : programs, 6).iterator();
                while (upcoming.hasNext()) {
                    epgItems.add(createTimeItem((ProgramEntry) upcoming.next(), shiftHours));
                }
            } else if (nowNext.next == null) {
                String noInfo = activity.getString(R.string.tv_no_information);
                epgItems.add(new EpgChipItem(null, noInfo, 0, false));
            } else {
                epgItems.add(new EpgChipItem(null, "Coming soon", 0, false));
                // Unlike the current branch, drop(nextIndex) keeps the next program, so it becomes
                // the first timed chip after the label.
                int nextIndex = programs.indexOf(nowNext.next);
                Iterator iterator = CollectionsKt.take(nextIndex >= 0 ? CollectionsKt.drop(programs, nextIndex) : programs, 6).iterator();
                while (iterator.hasNext()) {
                    epgItems.add(createTimeItem((ProgramEntry) iterator.next(), shiftHours));
                }
            }
            
            // Chip views live in the holder and are only added, never removed, so a row keeps as
            // many chips as its largest bind needed.
            int itemsNeeded = epgItems.size();
            ArrayList holders = viewHolder.epgItems;
            
            while (holders.size() < itemsNeeded) {
                LinearLayout chipView = (LinearLayout) inflater.inflate(R.layout.item_tv_epg_chip, viewHolder.epgRow, false);
                // The chip is inflated without attaching, so its layout params are replaced here
                // to carry the end margin inside the LinearLayout row.
                LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                chipParams.setMarginEnd(chipMarginEnd);
                chipView.setLayoutParams(chipParams);
                
                Resources resources = activity.getResources();
                // isPhone is the inverse of the large-screen test and only affects the text size
                // helper.
                boolean isPhone = !CloseableHelper.isLargeScreen(resources);
                // Every new chip is at least 160 dp wide, with 10 dp horizontal and 8 dp vertical
                // padding.
                chipView.setMinimumWidth(CloseableHelper.dpToPx(resources, 160));
                chipView.setPadding(CloseableHelper.dpToPx(resources, 10), CloseableHelper.dpToPx(resources, 8),
                        CloseableHelper.dpToPx(resources, 10), CloseableHelper.dpToPx(resources, 8));
                
                TextView timeTextView = chipView.findViewById(R.id.epgChipTime);
                if (timeTextView != null) {
                    CloseableHelper.applyChipTextSize(timeTextView, resources, 17, isPhone);
                }
                
                TextView titleTextView = chipView.findViewById(R.id.epgChipTitle);
                if (titleTextView != null) {
                    CloseableHelper.applyChipTextSize(titleTextView, resources, 19, isPhone);
                    ViewGroup.LayoutParams titleParams = titleTextView.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginTitleParams = null;
                    if (titleParams instanceof ViewGroup.MarginLayoutParams) {
                        marginTitleParams = (ViewGroup.MarginLayoutParams) titleParams;
                    }
                    // The 3 dp gap above the title is applied only when the title's params support
                    // margins.
                    if (marginTitleParams != null) {
                        marginTitleParams.topMargin = CloseableHelper.dpToPx(resources, 3);
                        titleTextView.setLayoutParams(marginTitleParams);
                    }
                }
                
                viewHolder.epgRow.addView(chipView);
                // Holders are appended in the same order that chips are added to epgRow, so index
                // i of epgItems maps to the i-th chip view.
                holders.add(new EpgChipHolder(chipView));
            }
            
            int currentHolderSize = epgItems.size();
            // Binds the first epgItems.size() chips; the while loop above guarantees that many
            // holders exist.
            for (int i = 0; i < currentHolderSize; i++) {
                EpgChipHolder chipHolder = (EpgChipHolder) holders.get(i);
                EpgChipItem epgItem = (EpgChipItem) epgItems.get(i);
                
                chipHolder.titleView.setText(epgItem.title);
                View progressContainer = chipHolder.progressContainer;
                TextView timeText = chipHolder.timeView;
                boolean isCurrent = epgItem.current;
                String timeLabel = epgItem.time;
                
                // Chips without a time, such as the no-information and coming-soon labels,
                // collapse both the time and the progress area with GONE.
                if (timeLabel == null) {
                    timeText.setVisibility(View.GONE);
                    progressContainer.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(timeLabel);
                    if (isCurrent) {
                        progressContainer.setVisibility(View.VISIBLE);
                        // Progress is clamped to 0..100 and shown as the bar's horizontal scale:
                        // 45 gives 0.45, and 130 gives 1.0.
                        float scaleX = MathUtils.clamp(epgItem.progress, 0, 100) / 100.0f;
                        chipHolder.progressBar.setScaleX(scaleX);
                    } else {
                        // INVISIBLE, not GONE, keeps the progress area's space in chips for later
                        // programs.
                        progressContainer.setVisibility(View.INVISIBLE);
                    }
                }
                
                // Only the chip for the program on now gets the current background.
                int backgroundRes = isCurrent ? R.drawable.bg_tv_epg_chip_current : R.drawable.bg_tv_epg_chip;
                chipHolder.root.setBackgroundResource(backgroundRes);
                ((EpgChipHolder) holders.get(i)).root.setVisibility(View.VISIBLE);
            }
            
            // Hides chips left over from an earlier, longer bind: a holder with seven chips that
            // now shows one no-information chip hides chips 1 to 6.
            int startHidingIndex = epgItems.size();
            int allHoldersSize = holders.size();
            if (startHidingIndex < allHoldersSize) {
                for (int i = startHidingIndex; i < allHoldersSize; i++) {
                    ((EpgChipHolder) holders.get(i)).root.setVisibility(View.GONE);
                }
            }
        } else {
            // With the guide turned off, existing chips are left as they are and hidden together
            // with the row.
            viewHolder.epgRow.setVisibility(View.GONE);
        }
        
        // The row takes D-pad focus but not touch-mode focus, so a tap does not first move focus
        // there.
        viewHolder.itemView.setFocusable(true);
        viewHolder.itemView.setFocusableInTouchMode(false);
        
        boolean shouldBlockDescendants = !keepFocusInRow;
        View innerView = viewHolder.itemView;
        // Blocking descendants keeps focus on the row itself; otherwise FOCUS_AFTER_DESCENDANTS
        // lets a focusable child take focus before the row.
        if (shouldBlockDescendants && (innerView instanceof ViewGroup)) {
            ((ViewGroup) innerView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            innerView = viewHolder.itemView;
            if (innerView instanceof ViewGroup) {
                ((ViewGroup) innerView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
        
        // The guide scroll never takes focus, so D-pad focus moves with the row.
        viewHolder.channelEpgScroll.setFocusable(false);
        viewHolder.channelEpgScroll.setFocusableInTouchMode(false);
        
        if (keepFocusInRow) {
            // The same listener instances are shared by the row and the guide scroll, so either
            // surface triggers the same action for this channel and position.
            ChannelClickListener clickListener = new ChannelClickListener(this, channel, position, 0);
            ChannelLongClickListener longClickListener = new ChannelLongClickListener(this, channel, position);
            
            viewHolder.itemView.setOnClickListener(clickListener);
            viewHolder.itemView.setOnLongClickListener(longClickListener);
            viewHolder.itemView.setClickable(true);
            // Long clicks are enabled only when a long-click handler was given.
            viewHolder.itemView.setLongClickable(longClickHandler != null);
            
            // These children are made non-clickable so their touches are not consumed and reach
            // the row's listener.
            viewHolder.channelLogo.setClickable(false);
            viewHolder.channelName.setClickable(false);
            viewHolder.favoriteMark.setClickable(false);
            viewHolder.epgRow.setClickable(false);
            
            // The scroll view handles touches itself to scroll, so it gets its own copies of the
            // listeners plus a touch listener built with this holder.
            viewHolder.channelEpgScroll.setClickable(true);
            viewHolder.channelEpgScroll.setOnClickListener(clickListener);
            viewHolder.channelEpgScroll.setOnLongClickListener(longClickListener);
            viewHolder.channelEpgScroll.setOnTouchListener(new LongPressTouchListener(this, viewHolder));
        } else {
            viewHolder.itemView.setClickable(true);
            // This mode offers no long click, and any long-click listener left from an earlier
            // bind is cleared.
            viewHolder.itemView.setOnLongClickListener(null);
            
            if (allowItemClick) {
                viewHolder.itemView.setOnClickListener(new ChannelClickListener(this, channel, position, 1));
                // Setting both sides to the row's own id keeps left and right D-pad presses on
                // this row.
                viewHolder.itemView.setNextFocusRightId(viewHolder.itemView.getId());
                viewHolder.itemView.setNextFocusLeftId(viewHolder.itemView.getId());
            } else {
                viewHolder.itemView.setOnClickListener(null);
                // Without click handling, pressing right moves focus to the player container.
                viewHolder.itemView.setNextFocusRightId(R.id.playerContainer);
            }
            
            // The scroll and inner views get no listeners here, so only the row can react.
            viewHolder.channelEpgScroll.setOnClickListener(null);
            viewHolder.channelEpgScroll.setOnLongClickListener(null);
            viewHolder.channelEpgScroll.setClickable(false);
            viewHolder.channelEpgScroll.setOnTouchListener(null);
            
            viewHolder.channelName.setOnClickListener(null);
            viewHolder.channelLogo.setOnClickListener(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = JsonUtils.inflate(parent, R.layout.item_tv_channel, parent, false);
        Resources resources = parent.getContext().getResources();
        
        int paddingPx = CloseableHelper.dpToPx(resources, 18);
        itemView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        
        int logoSizePx = CloseableHelper.dpToPx(resources, 130);
        // The row is at least the 130 dp logo plus top and bottom padding; at density 2 that is
        // 260 + 2 * 36 = 332 px.
        itemView.setMinimumHeight(logoSizePx + paddingPx * 2);
        
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = null;
        if (itemParams instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) itemParams;
        }
        if (marginParams != null) {
            // A 15 dp bottom margin spaces consecutive rows; it is applied only if the params
            // support margins.
            marginParams.bottomMargin = CloseableHelper.dpToPx(resources, 15);
            itemView.setLayoutParams(marginParams);
        }
        
        // The layout root is cast to ViewGroup, and its first two children are treated as the logo
        // container and the name container.
        ViewGroup viewGroup = (ViewGroup) itemView;
        View logoContainer = viewGroup.getChildAt(0);
        if (logoContainer != null) {
            View logoContainerInner = viewGroup.getChildAt(0);
            ViewGroup.LayoutParams containerParams = null;
            if (logoContainerInner != null && (containerParams = logoContainerInner.getLayoutParams()) != null) {
                // The logo container is made a square of the logo size.
                containerParams.width = logoSizePx;
                containerParams.height = logoSizePx;
            }
            logoContainer.setLayoutParams(containerParams);
        }
        
        View nameContainer = viewGroup.getChildAt(1);
        ViewGroup.LayoutParams nameParams = null;
        if (nameContainer != null) {
            nameParams = nameContainer.getLayoutParams();
        }
        ViewGroup.MarginLayoutParams nameMarginParams = null;
        if (nameParams instanceof ViewGroup.MarginLayoutParams) {
            nameMarginParams = (ViewGroup.MarginLayoutParams) nameParams;
        }
        if (nameMarginParams != null) {
            // Puts a 20 dp start margin on the name container.
            nameMarginParams.setMarginStart(CloseableHelper.dpToPx(resources, 20));
            View nameContainerInner = viewGroup.getChildAt(1);
            if (nameContainerInner != null) {
                nameContainerInner.setLayoutParams(nameMarginParams);
            }
        }
        
        TextView nameTextView = itemView.findViewById(R.id.channelName);
        if (nameTextView != null) {
            CloseableHelper.applyTextSize(nameTextView, resources, 16);
        }
        
        ImageView favoriteMarkView = itemView.findViewById(R.id.favoriteMark);
        if (favoriteMarkView != null) {
            // The mark becomes a 28 dp square; its layout params are written without a null check.
            int markSizePx = CloseableHelper.dpToPx(resources, 28);
            ViewGroup.LayoutParams markParams = favoriteMarkView.getLayoutParams();
            markParams.width = markSizePx;
            markParams.height = markSizePx;
            favoriteMarkView.setLayoutParams(markParams);
        }
        
        View epgRowView = itemView.findViewById(R.id.epgRow);
        ViewGroup.LayoutParams epgRowParams = null;
        if (epgRowView != null) {
            epgRowParams = epgRowView.getLayoutParams();
        }
        ViewGroup.MarginLayoutParams epgRowMarginParams = null;
        if (epgRowParams instanceof ViewGroup.MarginLayoutParams) {
            epgRowMarginParams = (ViewGroup.MarginLayoutParams) epgRowParams;
        }
        if (epgRowMarginParams != null) {
            // Gives the guide row a 10 dp top margin when its params support margins.
            epgRowMarginParams.topMargin = CloseableHelper.dpToPx(resources, 10);
            View epgRowInner = itemView.findViewById(R.id.epgRow);
            if (epgRowInner != null) {
                epgRowInner.setLayoutParams(epgRowMarginParams);
            }
        }
        
        return new ChannelViewHolder(itemView);
    }
}
