/*
 * Fills a RecyclerView of profile tiles from the List in source. Each row is either a user
 * profile, shown with its avatar and name, or the add-profile entry, shown as a filled oval with a
 * caption. Views are inflated from item_profile and made focusable. Binding attaches click and
 * long-click listeners that hold this adapter, so taps lead back to it. The constructor stores its
 * three callbacks in the labels, subtitles and icons fields.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The mode is fixed by the constructor and never changes. Mode 1 shows profile items from source.
 * Mode 0 (rows of the media3 player settings window) is library code and stands in
 * MultiModeAdapter.lib.java. The fields hold different types per mode, so every access must cast
 * according to mode.
 */
public final class MultiModeAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * In mode 1 these three fields hold the primary select callback, the secondary select callback
     * and the create callback, in that order.
     */
    public final Serializable labels;
    public final Serializable subtitles;
    public final Serializable icons;
    /**
     * List of ProfileItem rows, read by position in getItemCount and onBindViewHolder; it starts
     * as an empty list.
     */
    public Object source;

    /**
     * Sizes the avatar as a square of 112 dp when z is true and 90 dp otherwise, converted to
     * pixels and cut down to an int. At density 2.0 that gives 224 or 180 px.
     */
    public static void setIconSize(ImageView imageView, boolean z) {
        int dimension = (int) ((z ? 112.0f : 90.0f) * imageView.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Layout params are reassigned only when the size differs, which avoids a needless layout
        // request.
        if (layoutParams.width != dimension || layoutParams.height != dimension) {
            layoutParams.width = dimension;
            layoutParams.height = dimension;
            // Centering keeps the smaller 90 dp icon in the middle of its frame.
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only this constructor is shown, and it always sets mode 1.
     */
    public MultiModeAdapter(ProfileSelectCallback primaryCallback, ProfileSelectCallback secondaryCallback, ProfileActionCallback createCallback) {
        this.mode = 1;
        this.labels = primaryCallback;
        this.subtitles = secondaryCallback;
        this.icons = createCallback;
        this.source = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        // Only the default branch exists, so every mode counts the rows of source as a List.
        switch (this.mode) {
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.mode) {
            default:
                // Returns RecyclerView's default id, which is NO_ID unless stable ids are set up.
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.mode) {
            default:
                List list = (List) this.source;
                ProfileHolder profileHolder = (ProfileHolder) holder;
                ViewUtils.prepareView(profileHolder.badgeView);
                // On API 26 and up the focus highlight is also turned off on each bind, not only
                // when the view is created.
                if (Build.VERSION.SDK_INT >= 26) {
                    PlatformHelpers.disableFocusHighlight(profileHolder.itemView);
                }
                // An item that is neither a ProfileEntry nor the AddProfileItem singleton leaves
                // the holder as it was, listeners from an earlier bind included.
                ProfileItem item = (ProfileItem) list.get(i);
                if (item instanceof ProfileEntry) {
                    UserProfile userProfile = ((ProfileEntry) item).profile;
                    profileHolder.placeholderView.setVisibility(View.GONE);
                    profileHolder.imageView.setVisibility(View.VISIBLE);
                    // A non-negative avatarIndex gets the large 112 dp size; a negative one such
                    // as -1 gets 90 dp.
                    setIconSize(profileHolder.imageView, !(userProfile.avatarIndex < 0));
                    ViewFinder.loadAvatar(profileHolder.imageView, userProfile.avatarIndex, 224);
                    profileHolder.nameView.setText(userProfile.name);
                    // Both listeners hold this adapter and the profile itself, so an action
                    // applies to this row's profile rather than to its position.
                    profileHolder.itemView.setOnClickListener(new ActionClickListener(this, 8, userProfile));
                    profileHolder.itemView.setOnLongClickListener(new LongClickDispatcher(this, userProfile, 1));
                } else if (Intrinsics.areEqual(item, AddProfileItem.INSTANCE)) {
                    profileHolder.placeholderView.setVisibility(View.VISIBLE);
                    setIconSize(profileHolder.imageView, false);
                    // Image, tint, padding and background are reset because a recycled holder may
                    // have shown a profile before.
                    profileHolder.imageView.setImageDrawable((Drawable) null);
                    profileHolder.imageView.clearColorFilter();
                    profileHolder.imageView.setPadding(0, 0, 0, 0);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    // The oval fill colour is given as a packed ARGB int.
                    gradientDrawable.setColor(-13418155);
                    profileHolder.imageView.setBackground(gradientDrawable);
                    profileHolder.nameView.setText(profileHolder.itemView.getContext().getString(R.string.profiles_add));
                    profileHolder.itemView.setOnClickListener(new IndexedClickListener(11, this));
                    // A null long-click listener clears the one left by a profile row, so the add
                    // tile ignores long presses.
                    profileHolder.itemView.setOnLongClickListener((View.OnLongClickListener) null);
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            default:
                View view = JsonUtils.inflate(viewGroup, R.layout.item_profile, viewGroup, false);
                if (Build.VERSION.SDK_INT >= 26) {
                    PlatformHelpers.disableFocusHighlight(view);
                }
                view.setFocusable(true);
                // Views can always take focus for key navigation, but take it on touch only when
                // ViewFinder.isTelevision is false.
                view.setFocusableInTouchMode(!ViewFinder.isTelevision(viewGroup.getContext()));
                return new ProfileHolder(view);
        }
    }
}
