/*
 * Holds typed references to the views of the settings screen layout so callers need not look them
 * up by id themselves. Both inflate overloads inflate R.layout.activity_settings and hand the
 * result to bind. bind looks up each required child by id through ViewFinder.findChild, wrapping
 * the card views and the navigation rail in their own binding classes. It returns a fully
 * populated instance, or throws a NullPointerException naming the first id it could not find.
 * Construction has no other side effects, and one instance shares the same view objects with the
 * hierarchy it was bound from.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

/**
 * Immutable holder: every field is final and is set once in the constructor, so a changed layout
 * needs a new bind call rather than field updates.
 */
public final class ActivitySettingsBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Each card field holds an ItemSettingsCardBinding built over the child view rather than the
     * raw view. Field names and ids differ in word order, for example appUpdateCard is bound from
     * R.id.cardAppUpdate and vpnCard from R.id.cardVpn.
     */
    @NonNull
    public final ItemSettingsCardBinding appUpdateCard;

    @NonNull
    public final ItemSettingsCardBinding automationCard;

    @NonNull
    public final ItemSettingsCardBinding backupRestoreCard;

    @NonNull
    public final ItemSettingsCardBinding deviceTypeCard;

    @NonNull
    public final ItemSettingsCardBinding epgCard;

    @NonNull
    public final ItemSettingsCardBinding externalPlayersCard;

    @NonNull
    public final ItemSettingsCardBinding generalCard;

    @NonNull
    public final ItemSettingsCardBinding multiscreenCard;

    @NonNull
    public final ItemSettingsCardBinding parentalCard;

    @NonNull
    public final ItemSettingsCardBinding playerSelectionCard;

    @NonNull
    public final ItemSettingsCardBinding playerSettingsCard;

    @NonNull
    public final ItemSettingsCardBinding rateUsCard;

    @NonNull
    public final ItemSettingsCardBinding speedTestCard;

    @NonNull
    public final ItemSettingsCardBinding streamFormatCard;

    @NonNull
    public final ItemSettingsCardBinding timeFormatCard;

    @NonNull
    public final ItemSettingsCardBinding vpnCard;

    /**
     * Bound from the child with id R.id.homeNavRail and wrapped in LayoutHomeNavRailBinding, so
     * its inner views are reached through that binding.
     */
    @NonNull
    public final LayoutHomeNavRailBinding homeNavRail;

    @NonNull
    public final NestedScrollView settingsScroll;

    @NonNull
    public final TextView settingsVersion;

    /**
     * Stores the references exactly as passed, with no null or type checks; bind is the path that
     * checks every view first, so direct callers must supply non-null views themselves.
     */
    public ActivitySettingsBinding(@NonNull FrameLayout root, @NonNull ItemSettingsCardBinding appUpdateCard,
            @NonNull ItemSettingsCardBinding automationCard, @NonNull ItemSettingsCardBinding backupRestoreCard,
            @NonNull ItemSettingsCardBinding deviceTypeCard, @NonNull ItemSettingsCardBinding epgCard,
            @NonNull ItemSettingsCardBinding externalPlayersCard, @NonNull ItemSettingsCardBinding generalCard,
            @NonNull ItemSettingsCardBinding multiscreenCard, @NonNull ItemSettingsCardBinding parentalCard,
            @NonNull ItemSettingsCardBinding playerSelectionCard, @NonNull ItemSettingsCardBinding playerSettingsCard,
            @NonNull ItemSettingsCardBinding rateUsCard, @NonNull ItemSettingsCardBinding speedTestCard,
            @NonNull ItemSettingsCardBinding streamFormatCard, @NonNull ItemSettingsCardBinding timeFormatCard,
            @NonNull ItemSettingsCardBinding vpnCard, @NonNull LayoutHomeNavRailBinding homeNavRail,
            @NonNull NestedScrollView settingsScroll, @NonNull TextView settingsVersion) {
        this.root = root;
        this.appUpdateCard = appUpdateCard;
        this.automationCard = automationCard;
        this.backupRestoreCard = backupRestoreCard;
        this.deviceTypeCard = deviceTypeCard;
        this.epgCard = epgCard;
        this.externalPlayersCard = externalPlayersCard;
        this.generalCard = generalCard;
        this.multiscreenCard = multiscreenCard;
        this.parentalCard = parentalCard;
        this.playerSelectionCard = playerSelectionCard;
        this.playerSettingsCard = playerSettingsCard;
        this.rateUsCard = rateUsCard;
        this.speedTestCard = speedTestCard;
        this.streamFormatCard = streamFormatCard;
        this.timeFormatCard = timeFormatCard;
        this.vpnCard = vpnCard;
        this.homeNavRail = homeNavRail;
        this.settingsScroll = settingsScroll;
        this.settingsVersion = settingsVersion;
    }

    /**
     * Inflates with no parent and without attaching, so the new root is not added to any hierarchy
     * and the caller must place it, for example as an activity's content view.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. Attaching is done separately below, so the
        // parent still guides the root's layout params but the view joins the parent only when
        // asked.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in a fixed order: the sixteen cards, then homeNavRail,
     * settingsScroll and settingsVersion. It stops at the first one that is absent.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block because the code after the block reads it to name the
        // id that failed.
        int id;
        // Every failed lookup leaves this block with break, skipping the return, so control falls
        // through to the throw below with id still holding the failing id.
        missingId: {
            id = R.id.cardAppUpdate;
            View appUpdateCard = ViewFinder.findChild(rootView, id);
            if (appUpdateCard == null) {
                break missingId;
            }
            // Each card is wrapped as soon as it is found, so a card that is present is bound
            // before the next id is checked.
            ItemSettingsCardBinding binding_appUpdateCard = ItemSettingsCardBinding.bind(appUpdateCard);

            id = R.id.cardAutomation;
            View automationCard = ViewFinder.findChild(rootView, id);
            if (automationCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_automationCard = ItemSettingsCardBinding.bind(automationCard);

            id = R.id.cardBackupRestore;
            View backupRestoreCard = ViewFinder.findChild(rootView, id);
            if (backupRestoreCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_backupRestoreCard = ItemSettingsCardBinding.bind(backupRestoreCard);

            id = R.id.cardDeviceType;
            View deviceTypeCard = ViewFinder.findChild(rootView, id);
            if (deviceTypeCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_deviceTypeCard = ItemSettingsCardBinding.bind(deviceTypeCard);

            id = R.id.cardEpg;
            View epgCard = ViewFinder.findChild(rootView, id);
            if (epgCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_epgCard = ItemSettingsCardBinding.bind(epgCard);

            id = R.id.cardExternalPlayers;
            View externalPlayersCard = ViewFinder.findChild(rootView, id);
            if (externalPlayersCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_externalPlayersCard = ItemSettingsCardBinding.bind(externalPlayersCard);

            id = R.id.cardGeneral;
            View generalCard = ViewFinder.findChild(rootView, id);
            if (generalCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_generalCard = ItemSettingsCardBinding.bind(generalCard);

            id = R.id.cardMultiscreen;
            View multiscreenCard = ViewFinder.findChild(rootView, id);
            if (multiscreenCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_multiscreenCard = ItemSettingsCardBinding.bind(multiscreenCard);

            id = R.id.cardParental;
            View parentalCard = ViewFinder.findChild(rootView, id);
            if (parentalCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_parentalCard = ItemSettingsCardBinding.bind(parentalCard);

            id = R.id.cardPlayerSelection;
            View playerSelectionCard = ViewFinder.findChild(rootView, id);
            if (playerSelectionCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_playerSelectionCard = ItemSettingsCardBinding.bind(playerSelectionCard);

            id = R.id.cardPlayerSettings;
            View playerSettingsCard = ViewFinder.findChild(rootView, id);
            if (playerSettingsCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_playerSettingsCard = ItemSettingsCardBinding.bind(playerSettingsCard);

            id = R.id.cardRateUs;
            View rateUsCard = ViewFinder.findChild(rootView, id);
            if (rateUsCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_rateUsCard = ItemSettingsCardBinding.bind(rateUsCard);

            id = R.id.cardSpeedTest;
            View speedTestCard = ViewFinder.findChild(rootView, id);
            if (speedTestCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_speedTestCard = ItemSettingsCardBinding.bind(speedTestCard);

            id = R.id.cardStreamFormat;
            View streamFormatCard = ViewFinder.findChild(rootView, id);
            if (streamFormatCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_streamFormatCard = ItemSettingsCardBinding.bind(streamFormatCard);

            id = R.id.cardTimeFormat;
            View timeFormatCard = ViewFinder.findChild(rootView, id);
            if (timeFormatCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_timeFormatCard = ItemSettingsCardBinding.bind(timeFormatCard);

            id = R.id.cardVpn;
            View vpnCard = ViewFinder.findChild(rootView, id);
            if (vpnCard == null) {
                break missingId;
            }
            ItemSettingsCardBinding binding_vpnCard = ItemSettingsCardBinding.bind(vpnCard);

            id = R.id.homeNavRail;
            View homeNavRail = ViewFinder.findChild(rootView, id);
            if (homeNavRail == null) {
                break missingId;
            }
            // The navigation rail gets its own nested binding, built the same way as the cards.
            LayoutHomeNavRailBinding binding_homeNavRail = LayoutHomeNavRailBinding.bind(homeNavRail);

            id = R.id.settingsScroll;
            // The cast comes before the null check: a null result passes the cast and triggers the
            // break, while a view of another type throws ClassCastException instead of the
            // missing-id error.
            NestedScrollView settingsScroll = (NestedScrollView) ViewFinder.findChild(rootView, id);
            if (settingsScroll == null) {
                break missingId;
            }

            id = R.id.settingsVersion;
            TextView settingsVersion = (TextView) ViewFinder.findChild(rootView, id);
            if (settingsVersion == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order; many share the type
            // ItemSettingsCardBinding, so swapping two would still compile but would bind the
            // wrong cards.
            return new ActivitySettingsBinding((FrameLayout) rootView, binding_appUpdateCard, binding_automationCard,
                    binding_backupRestoreCard, binding_deviceTypeCard, binding_epgCard, binding_externalPlayersCard,
                    binding_generalCard, binding_multiscreenCard, binding_parentalCard, binding_playerSelectionCard,
                    binding_playerSettingsCard, binding_rateUsCard, binding_speedTestCard, binding_streamFormatCard,
                    binding_timeFormatCard, binding_vpnCard, binding_homeNavRail, settingsScroll, settingsVersion);
        }
        // Reached only through a break. For example, if cardAppUpdate is found but cardAutomation
        // is not, id equals R.id.cardAutomation and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
