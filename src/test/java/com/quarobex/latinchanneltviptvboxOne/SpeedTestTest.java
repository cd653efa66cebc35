/*
 * Drives the speed-test screen end to end under Robolectric against one local SpeedTestServer that
 * is shared by both tests and whose request log and upload count are never reset. Each test stores
 * the server URL in the settings preferences, logs in through StandIn, clicks the speed-test card
 * on the settings hub and builds SpeedTestActivity from the intent that click recorded. The run
 * starts with the screen and works off the main thread, so waitForEnd alternates looper idling
 * with real sleeps until the button is enabled again. The first test checks the chosen host, the
 * logged requests and that each shown rate is at least the bits moved divided by the whole elapsed
 * time. The second checks the toast and zeroed readouts when no server list can be had.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    /** Bytes of the four downloads: /random4000x4000.jpg, /random3000x3000.jpg, /download?size=25000000, /random2000x2000.jpg. */
    static final long DOWNLOAD_BYTES = 2L * 4000 * 4000 + 2L * 3000 * 3000 + 25_000_000L + 2L * 2000 * 2000;
    /**
     * Static so that the one server started before the class serves both tests.
     */
    private static SpeedTestServer speedServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() reads back the port that was
        // actually bound.
        speedServer = SpeedTestServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        speedServer.stop();
    }

    /** Opens the speed test from the settings hub's card, as a logged-in user does; the run starts with the screen. */
    private static ActivityController<SpeedTestActivity> openSpeedTest(String serverUrl) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the saved session and active profile that the settings hub expects of a logged-in
        // user before it is built.
        StandIn.loginWithProfile(context);
        // commit() writes synchronously, so the URL is stored before the hub and the speed-test
        // screen read it.
        context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE).edit()
                .putString("speed_test_server_url", serverUrl).commit();
        ActivityController<SettingsActivity> hub = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Under Robolectric the click only records the started intent on the shadow, and the next
        // line fetches it.
        hub.get().binding.speedTestCard.getRoot().performClick();
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(SpeedTestActivity.class.getName(), next.getComponent().getClassName());
        // Builds the screen from the recorded intent so that whatever the hub put in it arrives.
        // setup() runs the lifecycle up to resume, and that is where the run starts.
        return Robolectric.buildActivity(SpeedTestActivity.class, next).setup();
    }

    /** Polls until the run has ended (the button comes back enabled). */
    private static void waitForEnd(SpeedTestActivity activity) throws InterruptedException {
        // Caps the wait at 60 s. Past that, the assertion fails with "speed test still running".
        long deadline = System.currentTimeMillis() + 60000;
        // A first idle runs work already posted, so a run that has already ended leaves without
        // sleeping.
        ShadowLooper.idleMainLooper();
        while (!activity.binding.speedTestButton.isEnabled()) {
            assertTrue("speed test still running", System.currentTimeMillis() < deadline);
            // Idling advances the looper clock by 50 ms but does not wait for background threads.
            // The real sleep gives them time to post their results.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static double mbps(CharSequence text) {
        // Accepts either decimal mark: "12,5 Mbps" becomes "12.5" and parses to 12.5.
        return Double.parseDouble(text.toString().replace(" Mbps", "").replace(',', '.'));
    }

    @Test
    public void runsAgainstTheNearestServerAndShowsRatesOfTheTransfer() throws Exception {
        // Taken before the screen opens, so the elapsed time covers more than the transfers. This
        // makes each derived rate a lower bound.
        long started = System.nanoTime();
        ActivityController<SpeedTestActivity> controller = openSpeedTest(speedServer.baseUrl());
        SpeedTestActivity activity = controller.get();
        // A disabled button right after setup shows that the run began with the screen.
        assertTrue(!activity.binding.speedTestButton.isEnabled());
        waitForEnd(activity);
        double seconds = (System.nanoTime() - started) / 1e9;

        Context context = activity;
        assertEquals(context.getString(R.string.speed_test_restart), activity.binding.speedTestButton.getText().toString());
        // The nearest listed server (Lima, 2500 m).
        assertEquals(context.getString(R.string.speed_test_host_location, "Lima", "2.5"), activity.binding.speedHostInfo.getText().toString());
        List<String> requests = speedServer.requests();
        assertTrue(requests.contains("/api/servers?limit=10"));
        // Matched by prefix, so any value of x passes.
        String[] downloads = {"/random4000x4000.jpg?x=", "/random3000x3000.jpg?x=", "/download?size=25000000&x=", "/random2000x2000.jpg?x="};
        for (String path : downloads) assertTrue(path, requests.stream().anyMatch(r -> r.startsWith(path)));
        assertTrue(requests.contains("/upload"));
        // Ping: a time, or 0 where the system ping cannot run.
        assertTrue(activity.binding.speedPingText.getText().toString().endsWith(" ms"));

        // Rates in Mbit/s: every byte served (or received) over a time no longer than the whole run.
        double down = mbps(activity.binding.speedDownText.getText());
        // DOWNLOAD_BYTES is 32,000,000 + 18,000,000 + 25,000,000 + 8,000,000 = 83,000,000 bytes,
        // or 664 Mbit. A 10 s run therefore needs a shown download rate of at least 66.4 Mbps.
        assertTrue("download " + down, down >= DOWNLOAD_BYTES * 8 / 1e6 / seconds);
        // The bar holds the integer part capped at 100: 37.9 Mbps gives 37, and 245.7 Mbps gives
        // 100.
        assertEquals(Math.min((int) down, 100), activity.binding.speedDownBar.getProgress());
        double up = mbps(activity.binding.speedUpText.getText());
        assertTrue("uploaded " + speedServer.uploadedBytes(), speedServer.uploadedBytes() >= 25_000_000L);
        // Uses the bytes the server really counted. For example, 25,000,000 bytes is 200 Mbit, so
        // over 4 s the shown upload rate must be at least 50.
        assertTrue("upload " + up, up >= speedServer.uploadedBytes() * 8 / 1e6 / seconds);
        assertEquals(Math.min((int) up, 100), activity.binding.speedUpBar.getProgress());
        // Runs the rest of the lifecycle before the next test builds its own activities.
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutAReachableServerItShowsNoConnection() throws Exception {
        // No service set (the default), then a service that refuses the list.
        for (String url : new String[] {"", speedServer.baseUrl() + "/missing"}) {
            ActivityController<SpeedTestActivity> controller = openSpeedTest(url);
            SpeedTestActivity activity = controller.get();
            waitForEnd(activity);
            // The toast is read through Robolectric's record of the latest toast shown.
            assertEquals(activity.getString(R.string.speed_test_no_connection), ShadowToast.getTextOfLatestToast());
            assertEquals(activity.getString(R.string.speed_test_restart), activity.binding.speedTestButton.getText().toString());
            assertEquals("0 Mbps", activity.binding.speedUpText.getText().toString());
            assertEquals("0 ms", activity.binding.speedPingText.getText().toString());
            controller.pause().stop().destroy();
        }
    }
}
