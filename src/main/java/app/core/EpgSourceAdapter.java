/*
 * Fills a list of EPG source rows for EpgSettingsActivity. The adapter reports the size of items
 * and, on each bind, looks up the row's views by id and copies the item's texts into them. It also
 * shows or hides the URL line and the Remove button per item. Only removable rows get an
 * ActionClickListener of kind 1, carrying the activity and that item.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.EpgSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.ItemEpgSourceBinding;

import java.util.Collections;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * EPG sources of EpgSettingsActivity (item_epg_source): name, status, URL and last update; a
 * custom source has a Remove button (ActionClickListener kind 1).
 */
public final class EpgSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EpgSettingsActivity activity;
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned; the adapter itself never
     * changes the list.
     */
    public List<EpgSourceItem> items = Collections.emptyList();

    public EpgSourceAdapter(EpgSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding checks the row's views; they are looked up by id when bound.
        return new RecyclerView.ViewHolder(ItemEpgSourceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).rootView) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgSourceItem item = items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.sourceName)).setText(item.name);
        ((TextView) row.findViewById(R.id.sourceStatus)).setText(item.status);
        TextView url = row.findViewById(R.id.sourceUrl);
        url.setText(item.url);
        // A blank URL, such as the server guide's "", collapses the line instead of leaving an
        // empty gap.
        url.setVisibility(StringsKt.isBlank(item.url) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.sourceUpdated)).setText(item.updated);
        View remove = row.findViewById(R.id.sourceRemove);
        remove.setVisibility(item.removable ? View.VISIBLE : View.GONE);
        // The listener is set to null on non-removable rows because a recycled row can still hold
        // the listener of a removable item bound earlier.
        remove.setOnClickListener(item.removable ? new ActionClickListener(activity, 1, item) : null);
    }
}
