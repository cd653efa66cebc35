/*
 * Holds the views of one list row in SliderDialog: the main text, the sub text and the icon. The
 * holder wires the row's click to an IndexedClickListener that is given this holder.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final SliderDialog parent;
    public final TextView mainText, subText;
    public final ImageView icon;

    public TextViewHolder(SliderDialog parent, View view) {
        super(view);
        this.parent = parent;
        // The row is made focusable here only on SDK levels below 26; newer levels keep the
        // layout's own focus setting.
        if (Util2.SDK_INT < 26) {
            view.setFocusable(true);
        }
        mainText = view.findViewById(R.id.exo_main_text);
        subText = view.findViewById(R.id.exo_sub_text);
        icon = view.findViewById(R.id.exo_icon);
        // Clicks pass this holder and the fixed code 8 to IndexedClickListener.
        view.setOnClickListener(new IndexedClickListener(8, this));
    }
}
