package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashShowsLogoThenOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LatinChannelApp);
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity splash = controller.get();
            ImageView logo = splash.findViewById(R.id.splashLogo);
            assertNotNull(logo.getDrawable());

            ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void loginShowsItsForm() {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            ShadowLooper.idleMainLooper();
            LoginActivity login = controller.get();
            assertEquals(View.VISIBLE, login.getBinding().root.getVisibility());
            assertEquals(View.VISIBLE, login.getBinding().loginRemotePanel.getVisibility());
            assertTrue(login.getBinding().usernameInput.isShown());
            assertTrue(login.getBinding().passwordInput.isShown());
            assertTrue(login.getBinding().signInButton.isEnabled());
        }
    }
}
