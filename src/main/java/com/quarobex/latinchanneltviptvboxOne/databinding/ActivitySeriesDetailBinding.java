/*
 * Collects typed references to the series detail screen: backdrop and poster images, title, logo,
 * rating, release, genre, director, cast and plot texts, four action buttons, the episodes grid
 * with its title and empty text, layout containers, a loading overlay and a nested nav rail
 * binding. bind looks up twenty-four ids one after another in alphabetical order. It either
 * constructs the holder or throws, naming the first id whose lookup returned null. inflate creates
 * the layout and sends its root through bind, so views obtained either way face the same checks.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivitySeriesDetailBinding {

    /**
     * Layout root, cast from the bound view to FrameLayout in bind.
     */
    public final FrameLayout root;

    public final LinearLayout actionButtons;

    public final ImageView backdropImage;

    /**
     * Bound from R.id.btnFavorite. The four buttons use ids with a btn prefix, so btnPlay,
     * btnSeason and btnTrailer map to playButton, seasonButton and trailerButton. Each must be a
     * MaterialButton or a subclass in the layout, or the cast in bind throws ClassCastException.
     */
    public final MaterialButton favoriteButton;

    public final MaterialButton playButton;

    public final MaterialButton seasonButton;

    public final MaterialButton trailerButton;

    public final TextView castText;

    /**
     * detailContent, detailHeaderRow and infoColumn are all held as LinearLayout, so the casts in
     * bind require that type or a subclass.
     */
    public final LinearLayout detailContent;

    public final LinearLayout detailHeaderRow;

    public final TextView directorText;

    /**
     * Comes from R.id.episodesGrid. episodesSectionTitle and noEpisodesText are separate required
     * views, so all three must exist whatever content is shown.
     */
    public final RecyclerView episodesGrid;

    public final TextView episodesSectionTitle;

    public final TextView genreText;

    /**
     * Nested binding produced by LayoutHomeNavRailBinding.bind on the view at R.id.homeNavRail,
     * not the raw view.
     */
    public final LayoutHomeNavRailBinding homeNavRail;

    public final LinearLayout infoColumn;

    public final FrameLayout loadingOverlay;

    public final TextView noEpisodesText;

    public final TextView plotText;

    public final FrameLayout posterContainer;

    public final ImageView posterImage;

    public final TextView ratingStars;

    public final TextView releaseText;

    public final ImageView seriesLogo;

    public final TextView seriesTitle;

    /**
     * Takes the root first, then the twenty-four views in the alphabetical-by-id order that bind
     * uses, which also matches field declaration order. bind's call must keep every argument in
     * position, since several neighbouring parameters share a type.
     */
    public ActivitySeriesDetailBinding(FrameLayout root, LinearLayout actionButtons, ImageView backdropImage,
            MaterialButton favoriteButton, MaterialButton playButton, MaterialButton seasonButton,
            MaterialButton trailerButton, TextView castText, LinearLayout detailContent,
            LinearLayout detailHeaderRow, TextView directorText, RecyclerView episodesGrid,
            TextView episodesSectionTitle, TextView genreText, LayoutHomeNavRailBinding homeNavRail,
            LinearLayout infoColumn, FrameLayout loadingOverlay, TextView noEpisodesText,
            TextView plotText, FrameLayout posterContainer, ImageView posterImage,
            TextView ratingStars, TextView releaseText, ImageView seriesLogo,
            TextView seriesTitle) {
        this.root = root;
        this.actionButtons = actionButtons;
        this.backdropImage = backdropImage;
        this.favoriteButton = favoriteButton;
        this.playButton = playButton;
        this.seasonButton = seasonButton;
        this.trailerButton = trailerButton;
        this.castText = castText;
        this.detailContent = detailContent;
        this.detailHeaderRow = detailHeaderRow;
        this.directorText = directorText;
        this.episodesGrid = episodesGrid;
        this.episodesSectionTitle = episodesSectionTitle;
        this.genreText = genreText;
        this.homeNavRail = homeNavRail;
        this.infoColumn = infoColumn;
        this.loadingOverlay = loadingOverlay;
        this.noEpisodesText = noEpisodesText;
        this.plotText = plotText;
        this.posterContainer = posterContainer;
        this.posterImage = posterImage;
        this.ratingStars = ratingStars;
        this.releaseText = releaseText;
        this.seriesLogo = seriesLogo;
        this.seriesTitle = seriesTitle;
    }

    public static ActivitySeriesDetailBinding bind(View rootView) {
        // Tracks the id being looked up; its value at the first null result is the one reported by
        // the throw.
        int id;
        // Nothing breaks out of the labelled block explicitly. A null result skips the rest of the
        // nested ifs, and control falls to the throw after the block. For example, if ratingStars
        // and seriesTitle are both absent, ratingStars is reported because it comes first
        // alphabetically and is checked first.
        missingId: {
            id = R.id.actionButtons;
            // The cast happens before the null check, so a view of the wrong type under this id
            // throws ClassCastException instead of the missing-view exception.
            LinearLayout actionButtons = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.actionButtons);
            if (actionButtons != null) {
                id = R.id.backdropImage;
                ImageView backdropImage = (ImageView) ViewFinder.findRequiredView(rootView, R.id.backdropImage);
                if (backdropImage != null) {
                    id = R.id.btnFavorite;
                    // The four button lookups run one after another. If btnPlay is missing,
                    // btnSeason and btnTrailer are never looked up, and the exception names only
                    // btnPlay.
                    MaterialButton favoriteButton = (MaterialButton) ViewFinder.findRequiredView(rootView, R.id.btnFavorite);
                    if (favoriteButton != null) {
                        id = R.id.btnPlay;
                        MaterialButton playButton = (MaterialButton) ViewFinder.findRequiredView(rootView, R.id.btnPlay);
                        if (playButton != null) {
                            id = R.id.btnSeason;
                            MaterialButton seasonButton = (MaterialButton) ViewFinder.findRequiredView(rootView, R.id.btnSeason);
                            if (seasonButton != null) {
                                id = R.id.btnTrailer;
                                MaterialButton trailerButton = (MaterialButton) ViewFinder.findRequiredView(rootView, R.id.btnTrailer);
                                if (trailerButton != null) {
                                    id = R.id.castText;
                                    TextView castText = (TextView) ViewFinder.findRequiredView(rootView, R.id.castText);
                                    if (castText != null) {
                                        id = R.id.detailContent;
                                        LinearLayout detailContent = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.detailContent);
                                        if (detailContent != null) {
                                            id = R.id.detailHeaderRow;
                                            LinearLayout detailHeaderRow = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.detailHeaderRow);
                                            if (detailHeaderRow != null) {
                                                id = R.id.directorText;
                                                TextView directorText = (TextView) ViewFinder.findRequiredView(rootView, R.id.directorText);
                                                if (directorText != null) {
                                                    id = R.id.episodesGrid;
                                                    RecyclerView episodesGrid = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.episodesGrid);
                                                    if (episodesGrid != null) {
                                                        id = R.id.episodesSectionTitle;
                                                        TextView episodesSectionTitle = (TextView) ViewFinder.findRequiredView(rootView, R.id.episodesSectionTitle);
                                                        if (episodesSectionTitle != null) {
                                                            id = R.id.genreText;
                                                            TextView genreText = (TextView) ViewFinder.findRequiredView(rootView, R.id.genreText);
                                                            if (genreText != null) {
                                                                id = R.id.homeNavRail;
                                                                // Looked up as a plain View with no cast, since only
                                                                // its sub-binding is stored.
                                                                View homeNavRail = ViewFinder.findRequiredView(rootView, R.id.homeNavRail);
                                                                if (homeNavRail != null) {
                                                                    // The sub-binding is built at once, so an exception
                                                                    // from LayoutHomeNavRailBinding.bind escapes before
                                                                    // infoColumn and later views are looked up.
                                                                    LayoutHomeNavRailBinding homeNavRailBinding = LayoutHomeNavRailBinding.bind(homeNavRail);
                                                                    id = R.id.infoColumn;
                                                                    LinearLayout infoColumn = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.infoColumn);
                                                                    if (infoColumn != null) {
                                                                        id = R.id.loadingOverlay;
                                                                        FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findRequiredView(rootView, R.id.loadingOverlay);
                                                                        if (loadingOverlay != null) {
                                                                            // noEpisodesText is required by bind whether or not
                                                                            // any episodes exist.
                                                                            id = R.id.noEpisodesText;
                                                                            TextView noEpisodesText = (TextView) ViewFinder.findRequiredView(rootView, R.id.noEpisodesText);
                                                                            if (noEpisodesText != null) {
                                                                                id = R.id.plotText;
                                                                                TextView plotText = (TextView) ViewFinder.findRequiredView(rootView, R.id.plotText);
                                                                                if (plotText != null) {
                                                                                    id = R.id.posterContainer;
                                                                                    FrameLayout posterContainer = (FrameLayout) ViewFinder.findRequiredView(rootView, R.id.posterContainer);
                                                                                    if (posterContainer != null) {
                                                                                        id = R.id.posterImage;
                                                                                        ImageView posterImage = (ImageView) ViewFinder.findRequiredView(rootView, R.id.posterImage);
                                                                                        if (posterImage != null) {
                                                                                            id = R.id.ratingStars;
                                                                                            TextView ratingStars = (TextView) ViewFinder.findRequiredView(rootView, R.id.ratingStars);
                                                                                            if (ratingStars != null) {
                                                                                                id = R.id.releaseText;
                                                                                                TextView releaseText = (TextView) ViewFinder.findRequiredView(rootView, R.id.releaseText);
                                                                                                if (releaseText != null) {
                                                                                                    id = R.id.seriesLogo;
                                                                                                    ImageView seriesLogo = (ImageView) ViewFinder.findRequiredView(rootView, R.id.seriesLogo);
                                                                                                    if (seriesLogo != null) {
                                                                                                        id = R.id.seriesTitle;
                                                                                                        TextView seriesTitle = (TextView) ViewFinder.findRequiredView(rootView, R.id.seriesTitle);
                                                                                                        if (seriesTitle != null) {
                                                                                                            // Reached only when all twenty-four lookups returned
                                                                                                            // non-null. rootView is cast to FrameLayout here, so
                                                                                                            // a different root type throws ClassCastException at
                                                                                                            // this point, after all lookups.
                                                                                                            return new ActivitySeriesDetailBinding((FrameLayout) rootView, actionButtons, backdropImage, favoriteButton, playButton, seasonButton, trailerButton, castText, detailContent, detailHeaderRow, directorText, episodesGrid, episodesSectionTitle, genreText, homeNavRailBinding, infoColumn, loadingOverlay, noEpisodesText, plotText, posterContainer, posterImage, ratingStars, releaseText, seriesLogo, seriesTitle);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from a fixed prefix plus getResourceName, the package:type/entry form
        // of the failing id. For example, it ends in id/seriesLogo when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivitySeriesDetailBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with no attachment, so the inflater has no parent from which to
        // build layout params for the root.
        return inflate(inflater, null, false);
    }

    public static ActivitySeriesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand makes root the
        // inflated layout, because LayoutInflater returns the parent instead when asked to attach.
        View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // bind applies the same checks here as for a view supplied from outside, so a layout edit
        // that drops any required id fails at this call.
        return bind(root);
    }
}
