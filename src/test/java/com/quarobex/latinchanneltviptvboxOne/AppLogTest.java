/*
 * Checks the diagnostic report that AppLogActivity fills in, both with a logged-in session and
 * without one. The report is filled in asynchronously, so loadedReport polls the text view until
 * it no longer shows the loading string and returns the finished text. The first test reaches the
 * screen through the settings hub and checks the session, account, profile and empty-cache lines.
 * The second test opens the screen directly with no login and checks that no user line appears.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    /**
     * The main looper is idled in 50 ms steps and the thread sleeps 20 ms between them, so
     * background work can post its result. The test fails once 20 s have passed with the text
     * still equal to the loading string. try-with-resources closes the controller before the text
     * is returned.
     */
    private static String loadedReport(Intent intent) throws InterruptedException {
        try (ActivityController<AppLogActivity> controller = Robolectric.buildActivity(AppLogActivity.class, intent).setup()) {
            AppLogActivity log = controller.get();
            String loading = log.getString(R.string.settings_app_log_loading);
            long deadline = System.currentTimeMillis() + 20000;
            while (log.viewBinding.logText.getText().toString().equals(loading)) {
                assertTrue("log still loading", System.currentTimeMillis() < deadline);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            return log.viewBinding.logText.getText().toString();
        }
    }

    @Test
    public void logCardShowsTheReportOfTheSavedSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandIn.loginWithProfile(context);
        ActivityController<SettingsActivity> hub = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The hub's backupRestoreCard is the card that starts AppLogActivity, as the next
        // assertion checks.
        hub.get().binding.backupRestoreCard.getRoot().performClick();
        // Robolectric records the intent instead of launching it, so the test fetches it and
        // builds the activity from it itself.
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(AppLogActivity.class.getName(), next.getComponent().getClassName());

        String report = loadedReport(next);
        assertTrue(report, report.startsWith("Acme TV — registro del dispositivo\n"));
        assertTrue(report, report.contains("\nApp: 1.0 (1)\n"));
        assertTrue(report, report.contains("Estado: sesión activa\nUsuario: demo\nServidor: " + StandIn.server().baseUrl() + "\nEstado cuenta: Active\n"));
        // The profile list shows a count, then one indented line per profile; the single profile
        // here is shown as "★ Ana".
        assertTrue(report, report.contains("Conexiones: 0 / 2\nPerfil activo: Ana\nPerfiles (1):\n  ★ Ana\n"));
        // Nothing cached or watched yet.
        assertTrue(report, report.contains("Caché: vacía"));
        assertTrue(report, report.contains("Catálogo en caché: no disponible"));
        assertTrue(report, report.contains("Progreso de reproducción (0):\n  (ninguno)"));
        assertTrue(report, report.endsWith("(ninguno)"));
    }

    @Test
    public void withoutASessionTheReportSaysSo() throws Exception {
        // No login happens in this test, so AppLogActivity starts from a plain intent with no
        // session stored.
        String report = loadedReport(new Intent(RuntimeEnvironment.getApplication(), AppLogActivity.class));
        assertTrue(report, report.contains("Estado: no hay sesión\n"));
        assertTrue(report, !report.contains("Usuario:"));
    }
}
