package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

/** Views of one item_tv_epg_chip, looked up once when the chip is inflated. */
public final class EpgChipHolder {
    public final LinearLayout root;
    public final TextView timeView;
    public final TextView titleView;
    public final View progressContainer;
    public final View progressBar;

    public EpgChipHolder(LinearLayout chipView) {
        this.root = chipView;
        this.timeView = chipView.findViewById(R.id.epgChipTime);
        this.titleView = chipView.findViewById(R.id.epgChipTitle);
        this.progressContainer = chipView.findViewById(R.id.epgChipProgress);
        this.progressBar = chipView.findViewById(R.id.epgChipProgressFill);
        // The fill is scaled from its left edge, so a scale of 0.45 covers 45% of the track.
        this.progressBar.setPivotX(0.0f);
    }
}
