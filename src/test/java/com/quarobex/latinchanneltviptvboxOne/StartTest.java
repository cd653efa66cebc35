/*
 * Follows the app's start path as the launcher would: the launch intent must resolve to
 * SplashActivity, the splash must show its logo and hand over to LoginActivity within a fixed
 * window of looper time, and the login form must then be visible and usable. The intent the splash
 * started is reused to build the login screen, and each screen reached is printed to standard
 * output.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start, as README's start command runs it: the launcher the manifest names, then each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheSplashLogoThenTheLoginForm() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric instantiates the application class that the manifest names.
        assertTrue(app instanceof LatinChannelApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Intent next;
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup()) {
            SplashActivity splash = controller.get();
            ImageView logo = splash.findViewById(R.id.splashLogo);
            assertNotNull(logo.getDrawable());
            System.out.println("screen: SplashActivity, logo shown");

            // The two idles bracket the splash delay: nothing is started after 1400 ms, and
            // LoginActivity has been started by 1600 ms. The handoff must therefore be posted with
            // a delay above 1400 ms and at most 1600 ms.
            ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, next).setup()) {
            // Runs work queued on the main looper during setup before the form is inspected.
            ShadowLooper.idleMainLooper();
            LoginActivity login = controller.get();
            assertEquals(View.VISIBLE, login.getBinding().root.getVisibility());
            assertEquals(View.VISIBLE, login.getBinding().loginRemotePanel.getVisibility());
            // isShown() holds only when the view and all its ancestors are visible, which is
            // stronger than checking the view's own visibility.
            assertTrue(login.getBinding().usernameInput.isShown());
            assertTrue(login.getBinding().passwordInput.isShown());
            assertTrue(login.getBinding().signInButton.isEnabled());
            // Expects the version name "1.0" in the nav_app_version format.
            assertEquals(login.getString(R.string.nav_app_version, "1.0"), login.getBinding().loginVersion.getText().toString());
            System.out.println("screen: LoginActivity, form shown: " + login.getBinding().usernameInput.getHint()
                    + ", " + login.getBinding().passwordInput.getHint() + ", [" + login.getBinding().signInButton.getText() + "]");
        }
    }
}
