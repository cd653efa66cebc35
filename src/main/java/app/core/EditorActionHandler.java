/*
 * One editor-action listener serves several screens, chosen by kind. Kinds 0 and 3 close the movie
 * or series search, 1 submits the parental PIN dialog, 2 advances the profile edit dialog, and any
 * other kind filters the TV channel list by the typed query. The target is cast to the type its
 * kind expects, so kind and target must match. Returning true consumes the action; false leaves it
 * to the system.
 */
package app.core;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.TvActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityTvBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;

    /**
     * kind picks the branch in onEditorAction, and target must be the object that branch casts to.
     */
    public EditorActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int kind = this.kind;
        ActivityTvBinding binding = null;
        Object target = this.target;
        switch (kind) {
            case 0: {
                int sectionIndex = MoviesActivity.defaultSectionIndex;
                // Any Enter action except ACTION_UP counts, so a hardware Enter is
                // taken on key down.
                boolean knownKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP;
                // Example: a keyboard Search key sends IME_ACTION_SEARCH and closes the search. A
                // hardware Enter arrives as IME_ACTION_UNSPECIFIED with a key-down event and also
                // closes it, while its key-up returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && knownKey)) {
                    ((MoviesActivity)target).closeSearch();
                    return true;
                }
                return false;
            }
            case 1: {
                // Unlike kinds 0 and 3, only an ACTION_DOWN Enter counts here. With a null event,
                // only IME_ACTION_DONE submits.
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((ParentalPinDialog)target).submit();
                    return true;
                }
                return false;
            }
            case 2: {
                // Next and Done both hide the keyboard and are consumed, whatever step the dialog
                // is on.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    ProfileEditDialog profileEditDialog = (ProfileEditDialog)target;
                    EditText editText = profileEditDialog.nameEditText;
                    profileEditDialog.hideKeyboard(editText);
                    // On step 1 with the chooser allowed, a blank name keeps the user on the name
                    // field. Otherwise the list scrolls to the selected avatar.
                    if (profileEditDialog.allowAvatarChooser && profileEditDialog.currentStep == 1) {
                        if (profileEditDialog.hasNonBlankName()) {
                            profileEditDialog.showAvatarChooser();
                        }
                    } else {
                        AvatarAdapter avatarAdapter = profileEditDialog.avatarAdapter;
                        profileEditDialog.scrollToAvatar(avatarAdapter.selectedPosition);
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                int mode = SeriesActivity.defaultMode;
                boolean knownKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP;
                // Same rule as kind 0, but it hides the series search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && knownKey)) {
                    ((SeriesActivity)target).hideSearch();
                    return true;
                }
                return false;
            }
        }
        // Every kind other than 0 to 3 lands here, so the target must be a TvActivity with its
        // binding set.
        TvActivity activity = (TvActivity)target;
        ActivityTvBinding activityTvBinding = activity.binding;
        String query = null;
        Editable editable = activityTvBinding.searchInput.getText();
        if (editable != null) {
            query = editable.toString();
        }
        // A null Editable counts as empty text and takes the empty-query path.
        if (query == null) {
            query = "";
        }
        TvContent tvContent = activity.playlist;
        // Without a playlist, filtering is skipped and only the overlay is hidden.
        if (tvContent != null) {
            String trimmed = StringsKt.trim(query).toString();
            // A blank query reapplies the selected category instead. If selectedIndex is out of
            // range, getOrNull yields null and nothing is reapplied.
            if (trimmed.length() == 0) {
                CategoryList categoryList = activity.channelListAdapter;
                List categories = categoryList.items;
                Channel channel = (Channel)CollectionsKt.getOrNull(categories, categoryList.selectedIndex);
                if (channel != null) {
                    activity.applyCategory(channel);
                }
            } else {
                // Matching is a case-insensitive substring test in the default locale: the query
                // "news" keeps "World News HD" but drops "Sports".
                String string = trimmed.toLowerCase(Locale.getDefault());
                ArrayList<ChannelEntry> arrayList = new ArrayList<ChannelEntry>();
                for (ChannelEntry channelEntry : tvContent.channels) {
                    String name = channelEntry.name.toLowerCase(Locale.getDefault());
                    if (!StringsKt.contains(name, string, false)) continue;
                    arrayList.add(channelEntry);
                }
                // The matches replace the activity's channel list and the position resets to the
                // first match. The adapter keeps the current channel id as its selection.
                activity.channels = arrayList;
                activity.channelIndex = 0;
                EpgChannelAdapter channelAdapter = activity.channelAdapter;
                String string2 = activity.currentChannelId;
                channelAdapter.channelList = arrayList;
                channelAdapter.selectedChannelId = string2;
                channelAdapter.notifyDataSetChanged();
                // When nothing matches, the no-channels message is shown instead of loading a
                // channel.
                if (arrayList.isEmpty()) {
                    activity.showEmptyMessage(activity.getString(R.string.tv_no_channels));
                } else {
                    activity.loadDefaultChannel();
                }
            }
        }
        ActivityTvBinding overlayBinding = activity.binding;
        if (overlayBinding == null) {
            overlayBinding = binding;
        }
        // The overlay hides and the action is consumed on every TV path.
        overlayBinding.searchOverlay.setVisibility(View.GONE);
        return true;
    }
}
