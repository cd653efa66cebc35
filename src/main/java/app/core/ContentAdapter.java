/*
 * Binds a list of ContentItem to media cards in a RecyclerView. It asks isFavorite about each item
 * at bind time and routes card clicks through ActionClickListener.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Cards of a home row (item_media_card): poster, title, rating and a star for favourites. A click
 * runs onItemClick with the card's item (ActionClickListener action 3).
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 isFavorite;
    public final Function1 onItemClick;
    /**
     * Starts empty, so getItemCount returns 0 until the first submit.
     */
    public List<ContentItem> items = CollectionsKt.emptyList();

    public ContentAdapter(Function1 isFavorite, Function1 onItemClick) {
        this.isFavorite = isFavorite;
        this.onItemClick = onItemClick;
    }

    public final void submit(List<ContentItem> items) {
        this.items = items;
        // The list is stored by reference and every card is rebound, with no diffing.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, R.layout.item_media_card, parent, false);
        // An anonymous ViewHolder suffices because binding looks up each view on itemView every
        // time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentItem item = items.get(position);
        View view = holder.itemView;
        ImageUtils.setImageUrl((ImageView) view.findViewById(R.id.posterImage), item.imageUrl);
        ((TextView) view.findViewById(R.id.titleText)).setText(item.title);
        TextView rating = view.findViewById(R.id.ratingText);
        rating.setText(item.rating);
        // A blank rating, such as an empty string or only spaces, hides the view, and a non-blank
        // rating makes a recycled card's hidden view visible again.
        rating.setVisibility(StringsKt.isBlank(item.rating) ? View.GONE : View.VISIBLE);
        // Favourite state is read only here, so a change shows after the card is rebound, for
        // example by submit.
        boolean favorite = (Boolean) isFavorite.invoke(item);
        view.findViewById(R.id.favoriteMark).setVisibility(favorite ? View.VISIBLE : View.GONE);
        // A new listener replaces the one from the card's previous item, so a recycled card always
        // reports the item it now shows.
        view.setOnClickListener(new ActionClickListener(this, 3, item));
    }
}
