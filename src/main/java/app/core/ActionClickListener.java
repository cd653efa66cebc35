/*
 * Routes a click to one of thirteen behaviours chosen by the integer action, with primary and
 * secondary cast to whatever types that branch expects. Most branches hand the secondary value to
 * a callback held by the primary adapter or dialog. Others open a confirm dialog, drop an EPG
 * source, toggle a parental category lock, or toggle a row in a selection set. A pairing of action
 * and objects that does not match the branch's casts fails with ClassCastException only when the
 * view is clicked.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.MovieDetailActivity;
import com.quarobex.latinchanneltviptvboxOne.ParentalControlActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the action works on, such as an adapter, activity, dialog, view holder or radio
     * button; its real type depends on action.
     */
    public final Object primary;
    /**
     * Selects the branch in onClick; any value other than 0 to 11 falls through to the default
     * branch.
     */
    public final int action;
    /**
     * Argument for the branch, such as the clicked entry, a URL string, a callback or the
     * activity; cast per branch.
     */
    public final Object secondary;

    public ActionClickListener(Object primary, int action, Object secondary) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ((GuideAdapter) this.primary).onProgramClick.invoke((ProgramEntry) this.secondary);
                return;
            }
            // Removes every stored source equal to this URL, duplicates included, then saves,
            // shows a short toast and reloads the list.
            case 1: {
                EpgSettingsActivity activity = (EpgSettingsActivity) this.primary;
                AppPrefs settings = activity.settings;
                Iterable epgExtraSources = settings.getEpgExtraSources();
                ArrayList arrayList = new ArrayList();
                for (Object source : epgExtraSources) {
                    // Intrinsics.areEqual compares null-safely, so a null stored source is kept
                    // unless the item's url is also null.
                    if (!Intrinsics.areEqual((String) source, ((EpgSourceItem) this.secondary).url)) {
                        arrayList.add(source);
                    }
                }
                // Saves the filtered copy even when nothing matched, in which case the stored list
                // keeps the same contents.
                settings.setEpgExtraSources(arrayList);
                Toast.makeText(activity, R.string.epg_source_removed, Toast.LENGTH_SHORT).show();
                // Runs after saving, so the reloaded list reads the updated sources.
                activity.refreshSources();
                return;
            }
            case 2: {
                // The callback runs only if the button reports checked at the moment the click is
                // handled.
                if (((RadioButton) this.primary).isChecked()) {
                    ((Function0) this.secondary).invoke();
                }
                return;
            }
            case 3: {
                ((ContentAdapter) this.primary).onItemClick.invoke((ContentItem) this.secondary);
                return;
            }
            case 4: {
                MovieDetailActivity activity = (MovieDetailActivity) this.primary;
                // Builds the dialog with mode 3, the activity and the secondary string; case 10
                // does the same for series.
                ConfirmDialog message = new ConfirmDialog(3, activity, (String) this.secondary);
                message.show();
                return;
            }
            case 5: {
                ((ChannelAdapter) this.primary).onChannelClick.invoke((ChannelEntry) this.secondary);
                return;
            }
            case 6: {
                ConfirmDialog dialog = (ConfirmDialog) this.primary;
                // The callback runs before dismiss, so it sees the dialog still showing.
                dialog.onSelect.invoke((LayoutType) this.secondary);
                dialog.dismiss();
                return;
            }
            case 7: {
                int position = ((CategoryViewHolder) this.primary).getBindingAdapterPosition();
                // The holder is no longer bound, so the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ParentalControlActivity activity = (ParentalControlActivity) this.secondary;
                CategoryAdapter categoryAdapter = activity.categoryAdapter;
                // getOrNull yields null when the position is past the end of the current items,
                // and the click is then dropped.
                CategoryItem category = (CategoryItem) CollectionsKt.getOrNull(categoryAdapter.items, position);
                if (category == null) {
                    return;
                }
                String section = (String) categoryAdapter.selectedType;
                // A fresh mutable copy, so the later update can add or remove the id without
                // changing the set the session returned.
                Set blocked = CollectionsKt.toMutableSet(activity.session.getBlockedCategories(section));
                // The lock state before the click is passed on so the update can flip it.
                boolean locked = blocked.contains(category.id);
                String pin = activity.session.getParentalPin();
                // A PIN made only of whitespace counts as unset, the same as null.
                if (pin != null && !StringsKt.isBlank(pin)) {
                    // The callback in the else branch receives the same six values, so both paths
                    // end in the same update.
                    ParentalControlActivity.updateLockedCategories(position, activity, section, blocked, category, locked);
                } else {
                    // no PIN set yet: ask for one before changing the lock
                    activity.showPinDialog(false, new ParentalPinCallback(position, activity, section, blocked, category, locked));
                }
                return;
            }
            case 8: {
                ((Function1) ((MultiModeAdapter) this.primary).labels).invoke((UserProfile) this.secondary);
                return;
            }
            case 9: {
                ((Function1) ((CategoryAdapter) this.primary).onItemClick).invoke(this.secondary);
                return;
            }
            case 10: {
                SeriesDetailActivity activity = (SeriesDetailActivity) this.primary;
                ConfirmDialog listener = new ConfirmDialog(3, activity, (String) this.secondary);
                listener.show();
                return;
            }
            case 11: {
                ((EpisodeAdapter) this.primary).onFocusListener.invoke((Episode) this.secondary);
                return;
            }
            // Any other action (12, a watching-history row) toggles the item in the dialog's
            // selected set and then redraws the row. selected must be a LinkedHashSet.
            default: {
                HistoryType item = (HistoryType) this.secondary;
                ChannelDialog adapter = (ChannelDialog) this.primary;
                Set selected = (LinkedHashSet) adapter.secondary;
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    selected.add(item);
                }
                // Called after the set changes, so the redrawn row reflects the new membership.
                adapter.updateRowSelection(item);
                return;
            }
        }
    }
}
