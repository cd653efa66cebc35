/*
 * Binds the splash screen layout: inflate R.layout.activity_splash, then bind finds the single
 * required logo ImageView under a FrameLayout root. It returns the binding, or throws a
 * NullPointerException naming the splash logo id if it is absent.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivitySplashBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView splashLogo;

    public ActivitySplashBinding(@NonNull FrameLayout root, @NonNull ImageView splashLogo) {
        this.root = root;
        this.splashLogo = splashLogo;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent; the inflater itself never attaches.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so a failure here always reports R.id.splashLogo.
            id = R.id.splashLogo;
            ImageView splashLogo = (ImageView) ViewFinder.findChild(rootView, id);
            if (splashLogo == null) {
                break missingId;
            }

            return new ActivitySplashBinding((FrameLayout) rootView, splashLogo);
        }
        // Reached only when splashLogo was not found; the resource name of that id is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
