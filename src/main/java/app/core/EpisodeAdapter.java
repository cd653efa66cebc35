/*
 * Binds a series' episodes into RecyclerView rows that show a season/episode label, title, plot,
 * duration, poster and a watch-progress bar. onCreateViewHolder inflates each row with rounded
 * outlines, choosing sizes and line counts from CommonUtils.isNightMode. onBindViewHolder fills
 * the row from the episodes list and looks up saved progress in AppPrefs by season, episode number
 * and seriesId. The poster loads through a Coil request enqueued on the loader. Focus and click
 * listeners are given this adapter, and the click listener also gets the episode.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.List;

import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Adapter for the episode list of a series.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter {

    public final String seriesId;
    public final SeriesDetailCallback onClickListener;
    public final SeriesDetailCallback onFocusListener;
    public final AppPrefs repository;
    /**
     * This starts as an empty list, so getItemCount returns 0 until another list is assigned.
     * Every bind reads it by position.
     */
    public List episodes;

    public EpisodeAdapter(String seriesId, AppPrefs repository,
                          SeriesDetailCallback onFocusListener,
                          SeriesDetailCallback onClickListener) {
        this.seriesId = seriesId;
        this.repository = repository;
        this.onFocusListener = onFocusListener;
        this.onClickListener = onClickListener;
        this.episodes = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder holder = (EpisodeViewHolder) viewHolder;

        Episode episode = (Episode) this.episodes.get(position);

        // When there is no saved entry, progress is treated as 0%, which hides the bar further
        // down.
        EpisodeProgress progress = this.repository.findEntry(
                episode.season,
                episode.episodeNum,
                this.seriesId
        );

        int progressPercentage = progress != null ? progress.percent : 0;

        TextView episodeIndicator = holder.indicatorView;
        // Format: T1 E1
        String indicatorText = "T" + episode.season + " E" + episode.episodeNum;
        episodeIndicator.setText(indicatorText);

        holder.titleView.setText(episode.title);
        holder.plotView.setText(episode.plot);

        TextView episodeDuration = holder.durationView;
        int durationSeconds = episode.durationSecs;
        // Minutes come from integer division, so 2,700 s shows "45m" and 89 s shows "1m". A zero
        // or negative duration hides the view.
        if (durationSeconds > 0) {
            int durationMinutes = durationSeconds / 60;
            String durationText = durationMinutes + "m";
            episodeDuration.setText(durationText);
            episodeDuration.setVisibility(View.VISIBLE);
        } else {
            episodeDuration.setVisibility(View.GONE);
        }

        ImageView episodeImage = holder.imageView;

        final float baseWidth = 200.0f;
        final float baseHeight = 115.0f;

        // The width and height are derived from the view and a 200 × 115 base, then passed to the
        // request through MediaUtils.applyImageSize.
        Pair resolveViewSize = MediaUtils.resolveViewSize(episodeImage, baseWidth, baseHeight);
        int viewWidth = ((Number) resolveViewSize.getFirst()).intValue();
        int viewHeight = ((Number) resolveViewSize.getSecond()).intValue();

        Context episodeImageContext = episodeImage.getContext();
        ImageLoader imageLoader = IptvApi.getDatabase(episodeImageContext);

        ImageRequest.Builder builder = new ImageRequest.Builder(episodeImage.getContext());
        builder.data(episode.poster);
        builder.target(episodeImage);
        MediaUtils.applyImageSize(builder, viewWidth, viewHeight);
        builder.allowHardware(true);
        // This color is shown while the poster loads.
        builder.placeholder(R.color.home_icon_bg);

        imageLoader.enqueue(builder.build());

        View progressBar = holder.progressView;
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();

        ViewParent parent = progressBar.getParent();

        // The code assumes the bar's parent is a View. The parent's width is 0 before its first
        // layout pass.
        final int parentWidth = ((View) parent).getWidth();

        if (parentWidth > 0) {
            // The parent width is scaled by the percentage: a 400 px parent at 37% gives 400 × 37
            // / 100 = 148 px.
            int newWidth = (int) (parentWidth * progressPercentage / (float) 100.0f);
            params.width = newWidth;
            progressBar.setLayoutParams(params);
        } else {
            // The parent is not measured yet, so the percentage and params are handed to a
            // runnable posted on the item view, which runs later on the UI thread.
            Runnable runnable = new ViewActionRunnable(holder, progressPercentage, params, 8);
            holder.itemView.post(runnable);
        }

        // At 90% or more the bar switches to the completed background.
        progressBar.setBackgroundResource(
                progressPercentage >= 90
                        ? R.drawable.bg_episode_progress_complete
                        : R.drawable.bg_episode_progress
        );

        progressBar.setVisibility(progressPercentage > 0 ? View.VISIBLE : View.GONE);

        View view = holder.itemView;
        // The listeners are replaced on every bind, so a recycled row never keeps a previous
        // episode's click target.
        view.setOnFocusChangeListener(new FocusListener(5, this));
        View view2 = holder.itemView;
        view2.setOnClickListener(new ActionClickListener(this, 11, episode));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Resources resources = context.getResources();

        // Inflate the item layout
        View root = JsonUtils.inflate(parent, R.layout.item_series_episode, parent, false);

        boolean isNightMode = CommonUtils.isNightMode(resources);

        // Episode Image Container
        View episodeImageContainer = root.findViewById(R.id.episodeImageContainer);
        // Each view lookup is null-checked, so a layout without that id simply skips its styling.
        if (episodeImageContainer != null) {
            ViewGroup.LayoutParams threadLocal = episodeImageContainer.getLayoutParams();

            boolean cacheDir = CommonUtils.isNightMode(resources);
            threadLocal.height = CommonUtils.scaleForScreen(resources, cacheDir ? 190 : 115);

            episodeImageContainer.setLayoutParams(threadLocal);
        }

        // Corner radius in dp, converted to pixels
        float cornerRadiusDP = 10.0f;
        // 10 dp is converted using the display density, for example 20 px at density 2.0.
        float resolvedRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDP, resources.getDisplayMetrics());

        // Clipping to the outline is what makes the rounded outline provider trim the row's
        // corners.
        root.setClipToOutline(true);
        root.setOutlineProvider(new RoundedOutlineProvider(resolvedRadius, 3));

        if (episodeImageContainer != null) {
            episodeImageContainer.setClipToOutline(true);
            episodeImageContainer.setOutlineProvider(new RoundedOutlineProvider(resolvedRadius, 4));
        }

        View episodeImageView = root.findViewById(R.id.episodeImage);
        if (episodeImageView != null) {
            episodeImageView.setClipToOutline(true);
            episodeImageView.setOutlineProvider(new RoundedOutlineProvider(resolvedRadius, 4));
        }

        // Episode Title
        TextView episodeTitle = (TextView) root.findViewById(R.id.episodeTitle);
        if (episodeTitle != null) {
            int cacheDir = isNightMode ? 20 : 17;
            CommonUtils.applyScaledTextSize(episodeTitle, resources, cacheDir);
        }

        // Episode Plot
        TextView episodePlot = (TextView) root.findViewById(R.id.episodePlot);
        if (episodePlot != null) {
            int cacheDir = isNightMode ? 16 : 13;
            CommonUtils.applyScaledTextSize(episodePlot, resources, cacheDir);

            int cacheDir2 = isNightMode ? 3 : 2;
            episodePlot.setMaxLines(cacheDir2);
        }

        // Episode Indicator (T1 E1)
        TextView episodeIndicator = (TextView) root.findViewById(R.id.episodeIndicator);
        if (episodeIndicator != null) {
            CommonUtils.applyScaledTextSize(episodeIndicator, resources, 13);
        }

        // Episode Duration
        TextView episodeDuration = (TextView) root.findViewById(R.id.episodeDuration);
        if (episodeDuration != null) {
            CommonUtils.applyScaledTextSize(episodeDuration, resources, 13);
        }

        return new EpisodeViewHolder(root);
    }
}
