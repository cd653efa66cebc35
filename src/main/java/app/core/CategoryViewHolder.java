/*
 * Holds a category row's icon, name and count views. They are looked up by id once in the
 * constructor, so binding code can set them without repeated findViewById calls.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView countView;

    public CategoryViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.categoryName);
        this.countView = (TextView) view.findViewById(R.id.categoryCount);
        this.iconView = (ImageView) view.findViewById(R.id.categoryIcon);
    }
}
