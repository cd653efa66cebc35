/*
 * Binds the speed test screen layout: three result rows (ping, download, upload), each with a
 * ProgressBar and a TextView, plus a host info text, a needle image, a results container and a
 * start button. The inflate overloads inflate R.layout.activity_speed_test and delegate to bind.
 * bind looks up each id in a fixed order through ViewFinder.findChild and builds the binding from
 * a LinearLayout root. If any id is missing, including the logo that is checked but not stored, it
 * throws a NullPointerException naming that id.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

/**
 * Holds eleven final view references, the root and ten children, all set once by the constructor.
 */
public final class ActivitySpeedTestBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar speedDownBar;

    @NonNull
    public final TextView speedDownText;

    @NonNull
    public final TextView speedHostInfo;

    @NonNull
    public final ImageView speedNeedle;

    @NonNull
    public final ProgressBar speedPingBar;

    @NonNull
    public final TextView speedPingText;

    @NonNull
    public final LinearLayout speedResults;

    @NonNull
    public final Button speedTestButton;

    @NonNull
    public final ProgressBar speedUpBar;

    @NonNull
    public final TextView speedUpText;

    /**
     * The constructor performs no checks and stores the views as given; bind guarantees they are
     * non-null.
     */
    public ActivitySpeedTestBinding(@NonNull LinearLayout root, @NonNull ProgressBar speedDownBar,
            @NonNull TextView speedDownText, @NonNull TextView speedHostInfo, @NonNull ImageView speedNeedle,
            @NonNull ProgressBar speedPingBar, @NonNull TextView speedPingText,
            @NonNull LinearLayout speedResults, @NonNull Button speedTestButton,
            @NonNull ProgressBar speedUpBar, @NonNull TextView speedUpText) {
        this.root = root;
        this.speedDownBar = speedDownBar;
        this.speedDownText = speedDownText;
        this.speedHostInfo = speedHostInfo;
        this.speedNeedle = speedNeedle;
        this.speedPingBar = speedPingBar;
        this.speedPingText = speedPingText;
        this.speedResults = speedResults;
        this.speedTestButton = speedTestButton;
        this.speedUpBar = speedUpBar;
        this.speedUpText = speedUpText;
    }

    @NonNull
    public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach; attachment happens only through addView below,
        // and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in this order: speedDownBar, speedDownText, speedHostInfo, speedLogo,
     * speedNeedle, speedPingBar, speedPingText, speedResults, speedTestButton, speedUpBar,
     * speedUpText. The first one missing decides the error message.
     */
    @NonNull
    public static ActivitySpeedTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.speedDownBar;
            ProgressBar speedDownBar = (ProgressBar) ViewFinder.findChild(rootView, id);
            if (speedDownBar == null) {
                break missingId;
            }

            id = R.id.speedDownText;
            TextView speedDownText = (TextView) ViewFinder.findChild(rootView, id);
            if (speedDownText == null) {
                break missingId;
            }

            id = R.id.speedHostInfo;
            TextView speedHostInfo = (TextView) ViewFinder.findChild(rootView, id);
            if (speedHostInfo == null) {
                break missingId;
            }

            // The logo must be present in the layout but is not kept in the binding
            id = R.id.speedLogo;
            ImageView speedLogo = (ImageView) ViewFinder.findChild(rootView, id);
            // A missing logo aborts the whole bind with R.id.speedLogo in the message, even though
            // no field depends on it.
            if (speedLogo == null) {
                break missingId;
            }

            id = R.id.speedNeedle;
            ImageView speedNeedle = (ImageView) ViewFinder.findChild(rootView, id);
            if (speedNeedle == null) {
                break missingId;
            }

            id = R.id.speedPingBar;
            ProgressBar speedPingBar = (ProgressBar) ViewFinder.findChild(rootView, id);
            if (speedPingBar == null) {
                break missingId;
            }

            id = R.id.speedPingText;
            TextView speedPingText = (TextView) ViewFinder.findChild(rootView, id);
            if (speedPingText == null) {
                break missingId;
            }

            id = R.id.speedResults;
            LinearLayout speedResults = (LinearLayout) ViewFinder.findChild(rootView, id);
            if (speedResults == null) {
                break missingId;
            }

            id = R.id.speedTestButton;
            // The view under this id must be a Button or a subclass, otherwise the cast throws
            // ClassCastException before the null check runs.
            Button speedTestButton = (Button) ViewFinder.findChild(rootView, id);
            if (speedTestButton == null) {
                break missingId;
            }

            id = R.id.speedUpBar;
            ProgressBar speedUpBar = (ProgressBar) ViewFinder.findChild(rootView, id);
            if (speedUpBar == null) {
                break missingId;
            }

            id = R.id.speedUpText;
            TextView speedUpText = (TextView) ViewFinder.findChild(rootView, id);
            if (speedUpText == null) {
                break missingId;
            }

            // Several arguments share a type (three ProgressBars, four TextViews), so the order
            // must match the constructor exactly or values land in the wrong fields without a
            // compile error.
            return new ActivitySpeedTestBinding((LinearLayout) rootView, speedDownBar, speedDownText,
                    speedHostInfo, speedNeedle, speedPingBar, speedPingText,
                    speedResults, speedTestButton, speedUpBar, speedUpText);
        }
        // For example, if every view through speedResults is found but speedTestButton is not, id
        // is R.id.speedTestButton and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
