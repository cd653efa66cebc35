/*
 * Drives a side navigation rail made of five section items, a profile avatar and header, and a
 * footer brand logo. setup() must run first: it sets the collapsed width, stores the collapsed and
 * expanded pixel widths as a Pair tag on the root, binds click and focus listeners, and chains
 * DPAD focus from the avatar through the sections. The flags active, visible, focused, expanded
 * and logoHidden are shared state. updateFocusability maps them to focusability, applyBaseStyle
 * and updateLogo map them to background and logo size, and setExpanded animates width and label
 * alpha. navigateToSection opens a section's activity or only re-marks the current selection.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;
import com.quarobex.latinchanneltviptvboxOne.LatinChannelActivity;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.SettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.LayoutHomeNavRailBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavRailController {
    public final LatinChannelActivity activity;
    public final LayoutHomeNavRailBinding binding;
    public final AppPrefs settings;
    public final boolean finishOnNavigate;
    public final Function onWidthChanged;
    public final ProfileStore itemResolver;
    /**
     * Alpha animators started by setExpanded. Every state-changing setExpanded cancels and clears
     * them first, so a quick collapse after an expand doesn't leave labels fading back in.
     */
    public final ArrayList pendingAnimators = new ArrayList();
    public boolean expanded;
    /**
     * While true, setExpanded(true) is ignored and updateFocusability makes the rail items
     * unfocusable.
     */
    public boolean focused;
    /**
     * When false, the items are neither focusable nor clickable, and navigateToSection returns
     * without doing anything.
     */
    public boolean active = true;
    /**
     * The current width animation. setExpanded cancels it before starting another, so two
     * animators never write the same LayoutParams width.
     */
    public ValueAnimator widthAnimator;
    /**
     * Set by setupBrandLogo; until then updateLogo falls back to the binding's footer logo.
     */
    public ImageView logoView;
    /**
     * When true, the logo stays INVISIBLE and keeps its layout space, and setupBrandLogo loads no
     * logo URL.
     */
    public boolean logoHidden;
    /** False while the screen hides the rail's container; set it, then call refresh(). */
    public boolean visible = true;

    /**
     * Defaults to finishing the screen after navigating, with no width callback.
     */
    public NavRailController(LatinChannelActivity activity, LayoutHomeNavRailBinding binding, AppPrefs settings,
                             int selectedSection) {
        this(activity, binding, settings, selectedSection, true, null);
    }

    public NavRailController(LatinChannelActivity activity, LayoutHomeNavRailBinding binding, AppPrefs settings,
                             int selectedSection, boolean finishOnNavigate,
                             Function1 onWidthChanged) {
        this.activity = activity;
        this.binding = binding;
        this.settings = settings;
        this.selectedSection = selectedSection;
        this.finishOnNavigate = finishOnNavigate;
        this.onWidthChanged = onWidthChanged;
        // ProfileStore supplies the active profile and the profile list that setupListeners uses
        // for the avatar and the name.
        this.itemResolver = new ProfileStore(activity, 16);
    }

    /**
     * The section this screen shows. It is marked selected in setupListeners and is the avatar's
     * DPAD-down target. Navigating to it starts a new activity only when finishOnNavigate is true
     * and the index isn't 5.
     */
    public final int selectedSection;

    // ------------------------------------------------------------------
    // Setup
    // ------------------------------------------------------------------

    public final List getSectionLayouts() {
        // The order is Home, TV, Movies, Series, Settings, the same as getLabelViews; listOf
        // builds a new list on each call.
        LinearLayout home = binding.navHome;
        LinearLayout tv = binding.navTv;
        LinearLayout movies = binding.navMovies;
        LinearLayout series = binding.navSeries;
        LinearLayout settingsItem = binding.navSettings;
        return CollectionsKt.listOf(home, tv, movies, series, settingsItem);
    }

    public final List getLabelViews() {
        TextView home = binding.navHomeLabel;
        TextView tv = binding.navTvLabel;
        TextView movies = binding.navMoviesLabel;
        TextView series = binding.navSeriesLabel;
        TextView settingsLabel = binding.navSettingsLabel;
        return CollectionsKt.listOf(home, tv, movies, series, settingsLabel);
    }

    public final LinearLayout getSectionLayout(int index) {
        LayoutHomeNavRailBinding b = binding;
        // The index passes through JsonUtils.sectionIndexOf to a position 0..4; any other result
        // throws AppException, so callers must pass a valid section number.
        switch (JsonUtils.sectionIndexOf(index)) {
            case 0: return b.navHome;
            case 1: return b.navTv;
            case 2: return b.navMovies;
            case 3: return b.navSeries;
            case 4: return b.navSettings;
            default: throw new AppException();
        }
    }

    public final void setupBrandLogo() {
        LatinChannelActivity act = activity;
        // Hide the duplicated brand logos elsewhere — only the footer one is used.
        ImageView railLogo = act.findViewById(R.id.railBrandLogo);
        // Both extra logos are looked up on the whole activity and may be absent. The rail logo is
        // detached from its parent entirely, while the section logo is only set GONE.
        if (railLogo != null) {
            ViewParent parent = railLogo.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                parentGroup.removeView(railLogo);
            }
        }
        View sectionLogo = act.findViewById(R.id.sectionBrandLogo);
        if (sectionLogo != null) {
            sectionLogo.setVisibility(View.GONE);
        }

        ImageView footer = binding.railFooterBrandLogo;
        // The fit and bounds settings go on before the image loads. The view is kept as logoView
        // so that updateLogo sizes this same view.
        footer.setAdjustViewBounds(true);
        footer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        footer.setLayerType(View.LAYER_TYPE_NONE, null);
        logoView = footer;

        if (!logoHidden) {
            String logoUrl = settings.prefs.getString("client_logo_url", null);
            // A null or whitespace-only URL reaches loadLogo as null; for example "  " trims to ""
            // and becomes null, while " x " becomes "x".
            String normalized = logoUrl;
            if (normalized != null) {
                String trimmed = StringsKt.trim(normalized).toString();
                normalized = trimmed.length() > 0 ? trimmed : null;
            }
            Assertions.loadLogo(footer, normalized);
            // Applies the collapsed or expanded size caps for the current state.
            updateLogo();
        } else {
            // INVISIBLE rather than GONE keeps the footer's layout space.
            footer.setVisibility(View.INVISIBLE);
        }
    }

    public final void setupListeners() {
        LatinChannelActivity act = activity;
        // getDimensionPixelSize returns pixels, so both values are pixel widths.
        int collapsedDp = act.getResources().getDimensionPixelSize(R.dimen.home_nav_rail_collapsed);
        int expandedDp = act.getResources().getDimensionPixelSize(R.dimen.home_nav_rail_expanded);

        LayoutHomeNavRailBinding b = binding;
        LinearLayout railRoot = b.rootView;
        ViewGroup.LayoutParams railLp = railRoot.getLayoutParams();
        railLp.width = collapsedDp;
        railRoot.setLayoutParams(railLp);
        // setExpanded reads this Pair back for its animation endpoints and falls back to the
        // dimension resources only when the tag is missing.
        railRoot.setTag(new Pair(Integer.valueOf(collapsedDp), Integer.valueOf(expandedDp)));

        ImageView avatar = b.railProfileAvatar;
        avatar.setVisibility(View.VISIBLE);
        setupBrandLogo();

        View avatarClip = b.railProfileAvatarClip;
        ViewUtils.prepareView(avatarClip);

        UserProfile activeProfile = itemResolver.getActiveProfile();
        // With no active profile, the first stored profile is shown; with no profiles at all, the
        // name is empty and avatarIndex is -1.
        UserProfile selectedProfile = activeProfile != null
                ? activeProfile
                : (UserProfile) CollectionsKt.firstOrNull(itemResolver.getProfiles());
        int avatarIndex = selectedProfile != null ? selectedProfile.avatarIndex : -1;
        // No profile (index -1) gets a 38dp avatar, and any profile gets 48dp; at density 2.0 that
        // is 76 or 96 pixels.
        int avatarSizeDp = avatarIndex < 0 ? 38 : 48;
        int avatarSizePx = (int) (avatarSizeDp
                * act.getResources().getDisplayMetrics().density);

        ViewGroup.LayoutParams avatarLp = avatar.getLayoutParams();
        FrameLayout.LayoutParams frameLp = avatarLp instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) avatarLp : null;
        // Params of another type are replaced, so the size and CENTER gravity below always apply
        // through FrameLayout params.
        if (frameLp == null) {
            frameLp = new FrameLayout.LayoutParams(avatarSizePx, avatarSizePx);
        }
        frameLp.width = avatarSizePx;
        frameLp.height = avatarSizePx;
        frameLp.gravity = Gravity.CENTER;
        avatar.setLayoutParams(frameLp);

        ViewFinder.animateAvatar(avatar, avatarIndex, 160);
        avatarClip.post(new ActionRunnable(15, avatarClip));

        String profileName = selectedProfile != null ? selectedProfile.name : null;
        // A blank name here keeps the profile text block hidden whenever setExpanded opens the
        // rail.
        String displayName = profileName != null ? profileName : "";
        b.railProfileName.setText(displayName);
        b.railVersion.setVisibility(View.GONE);

        int selectedIndex = selectedSection;
        LinearLayout selectedLayout = getSectionLayout(selectedIndex);
        List sectionLayouts = getSectionLayouts();
        // Only the selected section's layout ends up selected, and every other one is cleared.
        for (Object itemObj : sectionLayouts) {
            View item = (View) itemObj;
            item.setSelected(Intrinsics.areEqual(item, selectedLayout));
        }

        LinearLayout navHome = b.navHome;
        // Each clickable view gets a MenuClickListener with its own code: 0 and 2 to 5 for the
        // five sections, 6 for the avatar ring, 7 for the profile header, and 1 for the rail
        // background.
        navHome.setOnClickListener(new MenuClickListener(this, 0));

        LinearLayout navTv = b.navTv;
        navTv.setOnClickListener(new MenuClickListener(this, 2));

        LinearLayout navMovies = b.navMovies;
        navMovies.setOnClickListener(new MenuClickListener(this, 3));

        LinearLayout navSeries = b.navSeries;
        navSeries.setOnClickListener(new MenuClickListener(this, 4));

        LinearLayout navSettings = b.navSettings;
        navSettings.setOnClickListener(new MenuClickListener(this, 5));

        FrameLayout avatarRing = b.railProfileAvatarRing;
        // disableFocusHighlight is applied only on API 26 and later.
        if (Build.VERSION.SDK_INT >= 26) {
            PlatformHelpers.disableFocusHighlight(avatarRing);
        }
        avatarRing.setOnClickListener(new MenuClickListener(this, 6));

        LinearLayout profileHeader = b.railProfileHeader;
        profileHeader.setOnClickListener(new MenuClickListener(this, 7));

        avatarRing.setOnFocusChangeListener(new RailFocusListener(this, avatarRing));

        for (Object itemObj : sectionLayouts) {
            LinearLayout item = (LinearLayout) itemObj;
            // Each section's focus listener also receives the avatar ring.
            item.setOnFocusChangeListener(new SectionFocusListener(this, item, avatarRing, 0));
        }

        // DPAD navigation between rail items
        avatarRing.setNextFocusUpId(avatarRing.getId());
        // From the avatar, DPAD down goes to the current section rather than always to Home.
        avatarRing.setNextFocusDownId(getSectionLayout(selectedSection).getId());
        navHome.setNextFocusUpId(avatarRing.getId());
        navTv.setNextFocusUpId(navHome.getId());
        navMovies.setNextFocusUpId(navTv.getId());
        navSeries.setNextFocusUpId(navMovies.getId());
        navSettings.setNextFocusUpId(navSeries.getId());
        // Up from the avatar and down from Settings both point at themselves, so DPAD up and down
        // can't move focus past either end of the rail.
        navSettings.setNextFocusDownId(navSettings.getId());

        LinearLayout railBg = b.rootView;
        railBg.setOnClickListener(new MenuClickListener(this, 1));

        // On a first setup expanded is still false, so this returns at once; it collapses with
        // animation only when the rail was already expanded.
        setExpanded(false);
        // Passing null reports the layout width just set, which is the collapsed width, to the
        // callback.
        notifyWidthChanged(null);
    }

    /**
     * Called after every expansion change and by refresh; it reads expanded but never changes it.
     */
    public final void applyBaseStyle() {
        boolean expanded = this.expanded;
        LayoutHomeNavRailBinding b = binding;

        ImageView avatar = b.railProfileAvatar;
        avatar.setVisibility(View.VISIBLE);
        b.railProfileHeader.setGravity(Gravity.CENTER_VERTICAL);
        updateLogo();

        ImageView footer = b.railFooterBrandLogo;
        if (!logoHidden) {
            // Alpha is reset only for a shown logo; a hidden one is left to updateLogo, which
            // keeps it INVISIBLE.
            footer.setAlpha(1.0f);
        }
        b.railVersion.setVisibility(View.GONE);

        LinearLayout railRoot = b.rootView;
        // An expanded rail draws the rail background and a collapsed one is transparent; elevation
        // is zeroed in both states.
        if (expanded) {
            railRoot.setBackgroundResource(R.drawable.bg_home_nav_rail);
        } else {
            railRoot.setBackground(null);
        }
        railRoot.setElevation(0.0f);
    }

    public final void updateLogo() {
        ImageView logo = logoView;
        // Before setupBrandLogo runs, the binding's footer logo is used.
        if (logo == null) {
            logo = binding.railFooterBrandLogo;
        }

        if (logoHidden) {
            logo.setVisibility(View.INVISIBLE);
            return;
        }
        logo.setVisibility(View.VISIBLE);

        boolean expanded = this.expanded;
        ImageView target = logoView;
        if (target == null) {
            target = binding.railFooterBrandLogo;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // The caps are 48x160dp expanded and 22x56dp collapsed; at density 1.5 the collapsed caps
        // come to 33x84 pixels.
        float maxHeightDp = expanded ? 48.0f : 22.0f;
        float maxWidthDp = expanded ? 160.0f : 56.0f;

        target.setMaxHeight((int) (maxHeightDp * density));
        target.setMaxWidth((int) (maxWidthDp * density));
        target.setAdjustViewBounds(true);
        target.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ViewGroup.LayoutParams lp = target.getLayoutParams();
        FrameLayout.LayoutParams flp = lp instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) lp : null;
        if (flp != null) {
            // -2 is WRAP_CONTENT, so the max height and width together with adjustViewBounds
            // decide the size. The params change only when the parent supplies FrameLayout params.
            flp.width = -2;
            flp.height = -2;
            flp.gravity = Gravity.CENTER;
            target.setLayoutParams(flp);
        }
    }

    // ------------------------------------------------------------------
    // State mutators
    // ------------------------------------------------------------------

    public final void updateFocusability() {
        // A hidden rail (visible false) takes no focus, like an inactive one.
        boolean enabled = active && visible && !focused;
        // Clickable follows active alone, so a focused or hidden but active rail still takes
        // clicks while refusing focus.
        LayoutHomeNavRailBinding b = binding;
        View avatar = b.railProfileAvatarRing;

        List sectionLayouts = getSectionLayouts();
        for (Object itemObj : sectionLayouts) {
            View item = (View) itemObj;
            item.setFocusable(enabled);
            item.setFocusableInTouchMode(enabled);
            item.setClickable(active);
        }
        avatar.setFocusable(enabled);
        avatar.setFocusableInTouchMode(enabled);
        avatar.setClickable(active);

        LinearLayout profileHeader = b.railProfileHeader;
        profileHeader.setClickable(active);

        // Clearing focus on the root drops focus held by a rail item that has just become
        // unfocusable.
        if (!enabled && hasFocusWithin()) {
            LayoutHomeNavRailBinding ref = binding;
            LinearLayout railRoot = ref.rootView;
            railRoot.clearFocus();
        }
    }

    public final void setActive(boolean value) {
        // Focusability is re-applied even when the value is unchanged, so this call also picks up
        // a changed visible or focused flag.
        if (active == value) {
            updateFocusability();
            return;
        }
        active = value;
        updateFocusability();
    }

    public final void setFocused(boolean value) {
        // Becoming or staying focused always collapses the rail; unfocusing leaves the expanded
        // state alone.
        if (focused == value) {
            if (value) {
                setExpanded(false);
            }
            updateFocusability();
        } else {
            focused = value;
            updateFocusability();
            if (value) {
                setExpanded(false);
            }
        }
    }

    public final void setExpanded(boolean value) {
        // Expansion is refused while focused, but collapsing is always allowed.
        if (value && focused) {
            return;
        }
        // Repeating an expand only restyles, and repeating a collapse does nothing, so no
        // animation restarts.
        if (expanded == value) {
            if (value) {
                applyBaseStyle();
            }
            return;
        }
        expanded = value;
        LayoutHomeNavRailBinding b = binding;
        LinearLayout railRoot = b.rootView;
        Object tag = railRoot.getTag();
        Pair widths = tag instanceof Pair ? (Pair) tag : null;

        Object collapsedSrc = widths != null ? widths.getFirst() : null;
        Integer collapsedBoxed = collapsedSrc instanceof Integer ? (Integer) collapsedSrc : null;
        LatinChannelActivity act = activity;
        int collapsedWidth = collapsedBoxed != null ? collapsedBoxed
                : act.getResources().getDimensionPixelSize(R.dimen.home_nav_rail_collapsed);
        Object expandedSrc = widths != null ? widths.getSecond() : null;
        Integer expandedBoxed = expandedSrc instanceof Integer ? (Integer) expandedSrc : null;
        int expandedWidth = expandedBoxed != null ? expandedBoxed
                : act.getResources().getDimensionPixelSize(R.dimen.home_nav_rail_expanded);

        int targetWidth = value ? expandedWidth : collapsedWidth;
        ViewGroup.LayoutParams lp = railRoot.getLayoutParams();
        int from = lp.width;
        // A non-positive width such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) can't be animated
        // from, so it starts from the collapsed width; for example, -2 expanding animates from
        // collapsed to expanded.
        if (from <= 0) {
            from = collapsedWidth;
        }

        ValueAnimator existing = widthAnimator;
        if (existing != null) {
            existing.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, targetWidth);
        // Expanding runs 520ms and decelerates; collapsing runs 280ms and accelerates.
        animator.setDuration(value ? 520L : 280L);
        animator.setInterpolator(value
                ? new DecelerateInterpolator() : new AccelerateInterpolator());
        // The listener gets the same LayoutParams object read above, along with the root view and
        // this controller.
        animator.addUpdateListener(new LayoutWidthAnimator(lp, railRoot, this));
        animator.start();
        widthAnimator = animator;

        // Restyling right after the flag flips makes the background and logo caps match the new
        // state while the width animates.
        applyBaseStyle();

        ArrayList pending = pendingAnimators;
        View profileDetails = b.railProfileTextBlock;

        if (!value) {
            // Cancels and forgets every label animator from the previous toggle before new ones
            // start; the expand branch does the same.
            for (Object o : pending) {
                ((Animator) o).cancel();
            }
            pending.clear();
            ListBuilder labels = new ListBuilder();
            List labelViews = getLabelViews();
            labels.addAll(labelViews);
            // The profile text block fades only if it is currently shown.
            if (profileDetails.getVisibility() == View.VISIBLE) {
                labels.add(profileDetails);
            }
            ListBuilder labelList = (ListBuilder) labels.build();
            if (labelList.isEmpty()) {
                for (Object o : getLabelViews()) {
                    TextView tv = (TextView) o;
                    tv.animate().cancel();
                    tv.setVisibility(View.GONE);
                    tv.setAlpha(1.0f);
                }
                profileDetails.animate().cancel();
                profileDetails.setVisibility(View.GONE);
                profileDetails.setAlpha(1.0f);
                return;
            }
            ListIterator it = labelList.listIterator(0);
            while (it.hasNext()) {
                View label = (View) it.next();
                // Each fade starts from the label's current alpha, so a half-revealed label fades
                // out smoothly over 90ms; FadeOutListener is attached with that label.
                float from2 = label.getAlpha();
                ObjectAnimator fade = ObjectAnimator.ofFloat(label, View.ALPHA, from2, 0.0f);
                fade.setDuration(90L);
                fade.setInterpolator(new AccelerateInterpolator());
                fade.addListener(new FadeOutListener(this, label, 0));
                pending.add(fade);
                fade.start();
            }
        } else {
            for (Object o : pending) {
                ((Animator) o).cancel();
            }
            pending.clear();
            for (Object o : getLabelViews()) {
                TextView tv = (TextView) o;
                // Labels become VISIBLE at alpha 0 so they don't flash before their staggered
                // reveal.
                tv.setAlpha(0.0f);
                tv.setVisibility(View.VISIBLE);
            }
            boolean nameBlank = StringsKt.isBlank(b.railProfileName.getText());
            if (!nameBlank) {
                profileDetails.setAlpha(0.0f);
                profileDetails.setVisibility(View.VISIBLE);
            } else {
                profileDetails.setVisibility(View.GONE);
            }
            int idx = 0;
            for (Object o : getLabelViews()) {
                TextView tv = (TextView) o;
                if (idx < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                ObjectAnimator reveal = ObjectAnimator.ofFloat(tv, View.ALPHA, 0.0f, 1.0f);
                // The delays are 60, 140, 220, 300 and 380ms for the five labels; the last one
                // ends at 380+140 = 520ms, when the expand width animation finishes.
                reveal.setStartDelay(60L + idx * 80L);
                reveal.setDuration(140L);
                reveal.setInterpolator(new DecelerateInterpolator());
                pending.add(reveal);
                reveal.start();
                idx++;
            }
            // The profile text block reveals together with the first label, and only when the name
            // is not blank.
            if (!nameBlank) {
                ObjectAnimator detailsReveal = ObjectAnimator.ofFloat(profileDetails, View.ALPHA,
                        0.0f, 1.0f);
                detailsReveal.setStartDelay(60L);
                detailsReveal.setDuration(140L);
                detailsReveal.setInterpolator(new DecelerateInterpolator());
                pending.add(detailsReveal);
                detailsReveal.start();
            }
        }
    }

    public final void selectSectionAt(int index) {
        // focused must be cleared first, because setExpanded(true) is ignored while focused.
        setFocused(false);
        setExpanded(true);
        LinearLayout layout = getSectionLayout(index);
        // Posting to the section view runs the task on the UI thread after the current pass, once
        // expansion has started.
        layout.post(new ScrollToPositionTask(index, 2, this));
    }

    public final void navigateToSection(int index) {
        if (!active) {
            return;
        }
        // Stays on this screen and only re-marks the selection when the target is the current
        // section and either the screen isn't finished on navigate or the index is 5. For example,
        // with finishOnNavigate true and selectedSection 2, navigateToSection(2) starts section
        // 2's activity and finishes this one.
        if (index == selectedSection && (!finishOnNavigate || index == 5)) {
            LinearLayout layout = getSectionLayout(index);
            List sectionLayouts = getSectionLayouts();
            for (Object itemObj : sectionLayouts) {
                View item = (View) itemObj;
                item.setSelected(Intrinsics.areEqual(item, layout));
            }
            return;
        }
        Class dest;
        // Uses the same index mapping as getSectionLayout; an unknown index throws AppException.
        switch (JsonUtils.sectionIndexOf(index)) {
            case 0: dest = HomeActivity.class; break;
            case 1: dest = TvActivity.class; break;
            case 2: dest = MoviesActivity.class; break;
            case 3: dest = SeriesActivity.class; break;
            case 4: dest = SettingsActivity.class; break;
            default: throw new AppException();
        }
        LatinChannelActivity act = activity;
        act.startActivity(new Intent(act, dest));
        // finish runs after startActivity, so this screen leaves the back stack once the next one
        // is launched.
        if (finishOnNavigate) {
            act.finish();
        }
    }

    public final void setup() {
        setupListeners();
    }

    /** Re-applies focusability and style after visible or logoHidden changed. */
    public final void refresh() {
        updateFocusability();
        applyBaseStyle();
    }

    /**
     * isExpanded and isOpen both report the expanded flag, which flips as soon as setExpanded
     * starts animating, not when the animation ends.
     */
    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean isOpen() {
        return expanded;
    }

    /** Opens the rail with the focus on the given section (1 Home ... 5 Settings). */
    public final void open(int section) {
        selectSectionAt(section);
    }

    public final void notifyWidthChanged(Integer width) {
        // A null width resolves to the root's current layout width if that is positive, or else to
        // the collapsed dimension; for example, a layout width of -1 reports the collapsed pixel
        // size.
        int collapsed = activity.getResources().getDimensionPixelSize(R.dimen.home_nav_rail_collapsed);
        int resolved = width != null ? width
                : (binding.rootView.getLayoutParams().width > 0
                        ? binding.rootView.getLayoutParams().width : collapsed);
        Function callback = onWidthChanged;
        // Without a callback, the resolved width is dropped.
        if (callback != null) {
            ((Function1) callback).invoke(resolved);
        }
    }

    public final boolean hasFocusWithin() {
        // True when any section or the avatar ring has focus, either on itself or on a descendant,
        // as View.hasFocus reports.
        List sectionLayouts = getSectionLayouts();
        boolean anySectionFocused = false;
        if (!sectionLayouts.isEmpty()) {
            Iterator it = sectionLayouts.iterator();
            while (it.hasNext()) {
                View section = (View) it.next();
                if (section.hasFocus()) {
                    anySectionFocused = true;
                    break;
                }
            }
        }
        if (anySectionFocused) return true;
        FrameLayout avatar = binding.railProfileAvatarRing;
        return avatar.hasFocus();
    }
}
