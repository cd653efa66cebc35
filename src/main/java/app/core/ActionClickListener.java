package app.core;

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

/**
 * One listener for many click sites. action picks the branch, and the types of primary and
 * secondary depend on it; a mismatch throws ClassCastException only when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object primary;
    public final int action;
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
            // shows a short toast (0 is LENGTH_SHORT) and reloads the list.
            case 1: {
                EpgSettingsActivity activity = (EpgSettingsActivity) this.primary;
                SettingsStore settings = activity.settings;
                Iterable epgExtraSources = settings.getEpgExtraSources();
                ArrayList arrayList = new ArrayList();
                for (Object source : epgExtraSources) {
                    if (!Checks.isEqual((String) source, ((EpgSource) this.secondary).url)) {
                        arrayList.add(source);
                    }
                }
                settings.setEpgExtraSources(arrayList);
                Toast.makeText(activity, R.string.epg_source_removed, 0).show();
                activity.refreshSources();
                return;
            }
            case 2: {
                // Runs only when the button is checked after the click.
                if (((RadioButton) this.primary).isChecked()) {
                    ((CheckedAction) this.secondary).invoke();
                }
                return;
            }
            case 3: {
                ((ContentAction) ((ContentAdapter) this.primary).onItemClick).invoke((ContentItem) this.secondary);
                return;
            }
            case 4: {
                MovieDetailActivity activity = (MovieDetailActivity) this.primary;
                ConfirmDialog message = new ConfirmDialog(3, activity, (String) this.secondary);
                message.show();
                return;
            }
            case 5: {
                ((ChannelAction) ((ChannelAdapter) this.primary).onChannelClick).invoke((ChannelEntry) this.secondary);
                return;
            }
            case 6: {
                // The selection callback runs before the dialog is dismissed.
                ConfirmDialog dialog = (ConfirmDialog) this.primary;
                ((LayoutAction) dialog.onSelect).invoke((LayoutType) this.secondary);
                dialog.dismiss();
                return;
            }
            case 7: {
                int position = ((CategoryViewHolder) this.primary).getBindingAdapterPosition();
                // -1 is NO_POSITION: the holder is no longer bound, so the click is ignored.
                if (position == -1) {
                    return;
                }
                ParentalControlActivity activity = (ParentalControlActivity) this.secondary;
                CategoryAdapter categoryAdapter = activity.categoryAdapter;
                // A stale position past the end yields null and is ignored.
                UnlockCallback category = (UnlockCallback) ViewUtils.getOrNull(position, categoryAdapter.items);
                if (category == null) {
                    return;
                }
                String section = (String) categoryAdapter.section;
                Set blocked = ViewUtils.toSet(activity.session.getBlockedCategories(section));
                // The lock state is read before any change and passed on, together with the
                // blocked set.
                boolean locked = blocked.contains(category.id);
                String pin = activity.session.getParentalPin();
                if (pin != null && !StringUtils.isBlank(pin)) {
                    ParentalControlActivity.updateLockedCategories(position, activity, section, blocked, category, locked);
                } else {
                    // no PIN set yet: ask for one before changing the lock
                    activity.showPinDialog(false, new ParentalPinCallback(position, activity, section, blocked, category, locked));
                }
                return;
            }
            case 8: {
                ((ProfileAction) ((ProfileAdapter) this.primary).labels).invoke((UserProfile) this.secondary);
                return;
            }
            case 9: {
                ((SelectionAction) ((CategoryAdapter) this.primary).onItemClick).invoke((SelectionItem) this.secondary);
                return;
            }
            case 10: {
                SeriesDetailActivity activity = (SeriesDetailActivity) this.primary;
                ConfirmDialog listener = new ConfirmDialog(3, activity, (String) this.secondary);
                listener.show();
                return;
            }
            case 11: {
                ((FocusAdapter) this.primary).onFocusListener.invoke((FocusEntry) this.secondary);
                return;
            }
            // Any other action toggles the item in the adapter's selected set and then notifies
            // the adapter. selected must be a LinkedHashSet.
            default: {
                ToggleItem item = (ToggleItem) this.secondary;
                ToggleAdapter adapter = (ToggleAdapter) this.primary;
                Set selected = (LinkedHashSet) adapter.selected;
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    selected.add(item);
                }
                adapter.onToggled(item);
                return;
            }
        }
    }
}
