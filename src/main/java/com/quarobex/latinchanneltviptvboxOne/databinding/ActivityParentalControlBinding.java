/*
 * Wraps the parental control screen layout in a holder of typed view references: the PIN change
 * inputs and button, the category list and status text, two panels and four tabs. inflate creates
 * the layout and passes its root to bind. bind looks up each required view in turn and either
 * builds the holder or throws, naming the first view it could not find. The root must be a
 * LinearLayout, because bind casts it to one when building the holder.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityParentalControlBinding {

    public final LinearLayout root;
    /**
     * Bound from R.id.btnUpdatePin. Field names differ from the layout ids, so a rename must be
     * made both in the field and in the matching bind lookup.
     */
    public final TextView updatePinButton;

    public final RecyclerView categoriesList;

    public final TextView categoriesStatus;

    /**
     * Bound from R.id.inputConfirmPin. newPinInput and oldPinInput below come from
     * R.id.inputNewPin and R.id.inputOldPin.
     */
    public final EditText confirmPinInput;

    public final EditText newPinInput;

    public final EditText oldPinInput;

    /**
     * The two panels come from R.id.panelCategories and R.id.panelSecurity, and the tabs below
     * come from the matching R.id.tab ids.
     */
    public final LinearLayout categoriesPanel;

    public final ScrollView securityPanel;

    public final TextView liveTab;

    public final TextView moviesTab;

    public final TextView securityTab;

    public final TextView seriesTab;

    /**
     * Parameters follow field declaration order, and bind passes its lookups in that same order.
     * Adding a view means adding it as a field, here, and in bind's argument list.
     */
    public ActivityParentalControlBinding(LinearLayout root, TextView updatePinButton, RecyclerView categoriesList,
            TextView categoriesStatus, EditText confirmPinInput, EditText newPinInput,
            EditText oldPinInput, LinearLayout categoriesPanel, ScrollView securityPanel,
            TextView liveTab, TextView moviesTab, TextView securityTab,
            TextView seriesTab) {
        this.root = root;
        this.updatePinButton = updatePinButton;
        this.categoriesList = categoriesList;
        this.categoriesStatus = categoriesStatus;
        this.confirmPinInput = confirmPinInput;
        this.newPinInput = newPinInput;
        this.oldPinInput = oldPinInput;
        this.categoriesPanel = categoriesPanel;
        this.securityPanel = securityPanel;
        this.liveTab = liveTab;
        this.moviesTab = moviesTab;
        this.securityTab = securityTab;
        this.seriesTab = seriesTab;
    }

    public static ActivityParentalControlBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so that when a lookup comes back null the throw
        // reports exactly that view.
        int id;
        // Lookups run in alphabetical order of the layout ids. A null result skips every remaining
        // lookup and falls out of this block to the throw. For example, if both tabLive and
        // inputNewPin are absent, inputNewPin is reported because it is checked first.
        missingId: {
            id = R.id.btnUpdatePin;
            // Each cast throws ClassCastException if the layout declares this id on a view of
            // another type, before the null check runs.
            TextView updatePinButton = (TextView) ViewFinder.findRequiredView(rootView, R.id.btnUpdatePin);
            if (updatePinButton != null) {
                id = R.id.categoriesList;
                RecyclerView categoriesList = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.categoriesList);
                if (categoriesList != null) {
                    id = R.id.categoriesStatus;
                    TextView categoriesStatus = (TextView) ViewFinder.findRequiredView(rootView, R.id.categoriesStatus);
                    if (categoriesStatus != null) {
                        id = R.id.inputConfirmPin;
                        EditText confirmPinInput = (EditText) ViewFinder.findRequiredView(rootView, R.id.inputConfirmPin);
                        if (confirmPinInput != null) {
                            id = R.id.inputNewPin;
                            EditText newPinInput = (EditText) ViewFinder.findRequiredView(rootView, R.id.inputNewPin);
                            if (newPinInput != null) {
                                id = R.id.inputOldPin;
                                EditText oldPinInput = (EditText) ViewFinder.findRequiredView(rootView, R.id.inputOldPin);
                                if (oldPinInput != null) {
                                    id = R.id.panelCategories;
                                    LinearLayout categoriesPanel = (LinearLayout) ViewFinder.findRequiredView(rootView, R.id.panelCategories);
                                    if (categoriesPanel != null) {
                                        id = R.id.panelSecurity;
                                        ScrollView securityPanel = (ScrollView) ViewFinder.findRequiredView(rootView, R.id.panelSecurity);
                                        if (securityPanel != null) {
                                            id = R.id.tabLive;
                                            TextView liveTab = (TextView) ViewFinder.findRequiredView(rootView, R.id.tabLive);
                                            if (liveTab != null) {
                                                id = R.id.tabMovies;
                                                TextView moviesTab = (TextView) ViewFinder.findRequiredView(rootView, R.id.tabMovies);
                                                if (moviesTab != null) {
                                                    id = R.id.tabSecurity;
                                                    TextView securityTab = (TextView) ViewFinder.findRequiredView(rootView, R.id.tabSecurity);
                                                    if (securityTab != null) {
                                                        id = R.id.tabSeries;
                                                        TextView seriesTab = (TextView) ViewFinder.findRequiredView(rootView, R.id.tabSeries);
                                                        if (seriesTab != null) {
                                                            // Reached only when all twelve lookups return
                                                            // non-null. The root itself is cast to LinearLayout
                                                            // here.
                                                            return new ActivityParentalControlBinding((LinearLayout) rootView, updatePinButton, categoriesList, categoriesStatus, confirmPinInput, newPinInput, oldPinInput, categoriesPanel, securityPanel, liveTab, moviesTab, securityTab, seriesTab);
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
        // getResourceName gives the full package:type/entry name of the failing id, which is
        // appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityParentalControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityParentalControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. attachToRoot false
        // keeps the returned view as the layout root instead of parent.
        View root = inflater.inflate(R.layout.activity_parental_control, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
