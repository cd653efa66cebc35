/*
 * Builds typed references to the series browsing screen: category sidebar and list, series grid,
 * search overlay, loading overlay and empty message, plus nested bindings for the navigation rail
 * and section toolbar. bind checks thirteen ids in alphabetical order and binds the nav rail and
 * header sub-layouts with their own bind methods as it reaches them. It throws, naming the first
 * absent view, if any lookup comes back null. The inflate overloads create the layout and route
 * its root through bind, so both paths apply the same checks.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivitySeriesBinding {

    public final FrameLayout root;

    /**
     * Kept as a plain View because bind looks it up without a cast, so any view type works for
     * this id.
     */
    public final View categoriesDivider;

    public final RecyclerView categoryList;

    public final TextView emptyMessage;

    /**
     * Binding of the nav rail sub-layout, built from the view found at R.id.homeNavRail rather
     * than holding that view itself.
     */
    public final LayoutHomeNavRailBinding homeNavRail;

    public final FrameLayout loadingOverlay;

    public final EditText searchInput;

    public final FrameLayout searchOverlay;

    public final TextView searchTitle;

    public final RecyclerView seriesGrid;

    /**
     * Also a nested binding, built by LayoutSectionToolbarBinding.bind from the view at
     * R.id.seriesHeader.
     */
    public final LayoutSectionToolbarBinding seriesHeader;

    public final FrameLayout sidebarContainer;

    /**
     * The parameter order differs from the field order: categoriesDivider and searchInput come
     * before root. bind passes its arguments in this order, so positions must be matched whenever
     * the signature changes. Parameters of the same type, such as the three FrameLayouts, sit next
     * to each other, so a swap would still compile.
     */
    public ActivitySeriesBinding(View categoriesDivider, EditText searchInput, FrameLayout root,
            FrameLayout loadingOverlay, FrameLayout searchOverlay, FrameLayout sidebarContainer,
            TextView emptyMessage, TextView searchTitle, RecyclerView categoryList,
            RecyclerView seriesGrid, LayoutHomeNavRailBinding homeNavRail,
            LayoutSectionToolbarBinding seriesHeader) {
        this.root = root;
        this.categoriesDivider = categoriesDivider;
        this.categoryList = categoryList;
        this.emptyMessage = emptyMessage;
        this.homeNavRail = homeNavRail;
        this.loadingOverlay = loadingOverlay;
        this.searchInput = searchInput;
        this.searchOverlay = searchOverlay;
        this.searchTitle = searchTitle;
        this.seriesGrid = seriesGrid;
        this.seriesHeader = seriesHeader;
        this.sidebarContainer = sidebarContainer;
    }

    public static ActivitySeriesBinding bind(View rootView) {
        int id;
        // Each step records its id before the lookup, so any null result leaves the block and
        // reaches the throw with that id.
        missingId: {
            id = R.id.categoriesDivider;
            View categoriesDivider = ViewFinder.findRequiredView(rootView, R.id.categoriesDivider);
            if (categoriesDivider != null) {
                id = R.id.categoryList;
                RecyclerView categoryList = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.categoryList);
                if (categoryList != null) {
                    id = R.id.emptyMessage;
                    TextView emptyMessage = (TextView) ViewFinder.findRequiredView(rootView, R.id.emptyMessage);
                    if (emptyMessage != null) {
                        id = R.id.homeNavRail;
                        View homeNavRail = ViewFinder.findRequiredView(rootView, R.id.homeNavRail);
                        if (homeNavRail != null) {
                            // The nested binding is created as soon as its host view is found, so
                            // any exception from LayoutHomeNavRailBinding.bind propagates before
                            // later lookups run.
                            LayoutHomeNavRailBinding homeNavRailBinding = LayoutHomeNavRailBinding.bind(homeNavRail);
                            id = R.id.loadingOverlay;
                            FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findRequiredView(rootView, R.id.loadingOverlay);
                            if (loadingOverlay != null) {
                                id = R.id.searchInput;
                                EditText searchInput = (EditText) ViewFinder.findRequiredView(rootView, R.id.searchInput);
                                if (searchInput != null) {
                                    id = R.id.searchOverlay;
                                    FrameLayout searchOverlay = (FrameLayout) ViewFinder.findRequiredView(rootView, R.id.searchOverlay);
                                    if (searchOverlay != null) {
                                        id = R.id.searchTitle;
                                        TextView searchTitle = (TextView) ViewFinder.findRequiredView(rootView, R.id.searchTitle);
                                        if (searchTitle != null) {
                                            id = R.id.sectionBrandLogo;
                                            // sectionBrandLogo and seriesContentHost must both
                                            // exist for bind to succeed, but neither is passed to
                                            // the constructor.
                                            ImageView sectionBrandLogo = (ImageView) ViewFinder.findRequiredView(rootView, R.id.sectionBrandLogo);
                                            if (sectionBrandLogo != null) {
                                                id = R.id.seriesContentHost;
                                                FrameLayout seriesContentHost = (FrameLayout) ViewFinder.findRequiredView(rootView, R.id.seriesContentHost);
                                                if (seriesContentHost != null) {
                                                    id = R.id.seriesGrid;
                                                    RecyclerView seriesGrid = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.seriesGrid);
                                                    if (seriesGrid != null) {
                                                        id = R.id.seriesHeader;
                                                        View seriesHeader = ViewFinder.findRequiredView(rootView, R.id.seriesHeader);
                                                        if (seriesHeader != null) {
                                                            // Same pattern as the nav rail: the toolbar
                                                            // sub-binding is built at once from the found header
                                                            // view.
                                                            LayoutSectionToolbarBinding seriesHeaderBinding = LayoutSectionToolbarBinding.bind(seriesHeader);
                                                            id = R.id.sidebarContainer;
                                                            FrameLayout sidebarContainer = (FrameLayout) ViewFinder.findRequiredView(rootView, R.id.sidebarContainer);
                                                            if (sidebarContainer != null) {
                                                                // Reached only when all thirteen lookups succeed.
                                                                // rootView is cast to FrameLayout, so the layout's
                                                                // root must be one.
                                                                return new ActivitySeriesBinding(categoriesDivider, searchInput, (FrameLayout) rootView, loadingOverlay, searchOverlay, sidebarContainer, emptyMessage, searchTitle, categoryList, seriesGrid, homeNavRailBinding, seriesHeaderBinding);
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
        // For example, a missing searchOverlay yields the prefix followed by its full
        // package:type/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivitySeriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated layout, and parent only supplies layout
        // params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
