/*
 * Binds ProgramEntry rows for the channel guide. Each bind formats the start and end through
 * formatTime and hides a null or blank description. MediaUtils.isAiringNow, called with the same
 * hour shift, decides whether the row shows the live badge and accent. A row click hands the
 * programme to an ActionClickListener of kind 0 built with this adapter, and the stored
 * onProgramClick is available to that listener.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Rows of the channel guide dialog: start and end time (12 or 24 hour, shifted by the EPG time
 * shift), title and description; the programme airing now gets the live badge and accent.
 */
public final class GuideAdapter extends RecyclerView.Adapter {
    public List items;
    /**
     * Whole hours added to every timestamp before it is formatted. For example, a shift of 2 adds
     * 7,200,000 ms, so a programme starting at 20:00 device time shows as 22:00.
     */
    public final int shiftHours;
    public final boolean use12Hour;
    public final Function1 onProgramClick;

    public GuideAdapter(List items, int shiftHours, boolean use12Hour, Function1 onProgramClick) {
        this.items = items;
        this.shiftHours = shiftHours;
        this.use12Hour = use12Hour;
        this.onProgramClick = onProgramClick;
    }

    public final String formatTime(long millis) {
        String pattern = use12Hour ? "hh:mm a" : "HH:mm";
        // The multiplication is done in long because of the 3600000L literal. Times are formatted
        // in the device's default time zone and locale, so "hh:mm a" gives something like "08:30
        // PM" and "HH:mm" gives "20:30".
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis + shiftHours * 3600000L));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_epg_row, parent, false);
        return new EpgRowViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpgRowViewHolder row = (EpgRowViewHolder) holder;
        ProgramEntry program = (ProgramEntry) items.get(position);
        row.startView.setText(formatTime(program.startTime));
        row.endView.setText(formatTime(program.endTime));
        row.titleView.setText(program.title);
        String description = program.description;
        row.descriptionView.setText(description);
        row.descriptionView.setVisibility(description == null || StringsKt.isBlank(description) ? View.GONE : View.VISIBLE);
        // Uses the same shift as the displayed times, so the badge marks the programme whose shown
        // times span the current moment.
        boolean live = MediaUtils.isAiringNow(program, shiftHours);
        row.liveBadgeView.setVisibility(live ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the accent's width, so live and other rows stay aligned.
        row.liveAccentView.setVisibility(live ? View.VISIBLE : View.INVISIBLE);
        row.itemView.setOnClickListener(new ActionClickListener(this, 0, program));
    }
}
