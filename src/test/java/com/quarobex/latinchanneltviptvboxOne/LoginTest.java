/*
 * Drives LoginActivity under Robolectric against the HTTP server from StandIn, covering form
 * sign-in, error messages, the saved-session check at launch and the television QR panel. Each
 * test builds the screen through startLogin, which replaces the update manager between create and
 * the rest of the lifecycle. Network work runs on IO threads while the main looper stays paused,
 * so waitFor alternates advancing the looper clock with short real sleeps until a view or intent
 * condition holds. Results are read back from the views, from the next started intent, from a
 * fresh AppPrefs(context, 3) for the stored session, and from the server's recorded request paths,
 * which show which calls were made.
 */
package com.quarobex.latinchanneltviptvboxOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import app.core.AppPrefs;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in against the Xtream stand-in, the saved session at start, QR activation on TV. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Robolectric's application context; tests write the settings and session shared preferences
     * through it and read the stored session back with AppPrefs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The login screen with Play's fake update manager (no update): the check ends at once and the login goes on. */
    static ActivityController<LoginActivity> startLogin() {
        // Only create has run at this point, so the fake manager below is in place before start,
        // postCreate, resume and visible run.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).create();
        controller.get().getUpdateChecker().updateManager = new FakeAppUpdateManager(controller.get());
        return controller.start().postCreate(null).resume().visible();
    }

    /** Runs the main looper (100 ms of its clock a turn) while IO threads work, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The 30 s limit is wall-clock time, not looper time: each turn advances the looper 100
        // ms, but only real elapsed time ends the loop, so a condition that never holds fails
        // after about 30 s of real time.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            // Idling runs the main-thread callbacks that IO threads have posted; the 20 ms real
            // sleep then gives those threads time to post more before the condition is checked
            // again.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Takes the next started activity off Robolectric's record, so each call uses it up; returns
     * its target class name, or null when nothing was started or the intent names no component.
     */
    private static String nextScreen(LoginActivity login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * Fills both fields and clicks the button, going through the same path as a user tap.
     */
    private static void signIn(LoginActivity login, String user, String password) {
        login.getBinding().usernameInput.setText(user);
        login.getBinding().passwordInput.setText(password);
        login.getBinding().signInButton.performClick();
    }

    /**
     * Waits until the error view is visible, checks the button has been enabled again after the
     * failed attempt, then returns the shown message text for comparison with a string resource.
     */
    private String shownError(LoginActivity login) throws InterruptedException {
        waitFor("an error", () -> login.getBinding().errorMessage.getVisibility() == View.VISIBLE);
        assertTrue("the form stays usable", login.getBinding().signInButton.isEnabled());
        return login.getBinding().errorMessage.getText().toString();
    }

    @Test
    public void goodAccountSignsInSavesSessionAndOpensProfilePicker() throws Exception {
        StandIn.useServer(context);
        try (ActivityController<LoginActivity> controller = startLogin()) {
            LoginActivity login = controller.get();
            ShadowLooper.idleMainLooper();
            // In the default configuration the mode toggle is hidden, leaving only the username
            // and password form; the television test below sees the QR panel instead.
            assertEquals("phone form set up", View.GONE, login.getBinding().loginModeToggle.getVisibility());

            login.getBinding().usernameInput.setText("demo");
            login.getBinding().passwordInput.setText("demo123");
            // The keyboard's "done" on the password field submits the form.
            int before = StandIn.server().requests().size();
            // The request count taken just before this call lets the final check look only at this
            // attempt's requests.
            login.getBinding().passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The button is disabled as soon as the attempt starts; that disabled state is what
            // the second "done" below runs into.
            assertFalse(login.getBinding().signInButton.isEnabled());
            // "Done" again while the attempt runs starts no second one.
            login.getBinding().passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

            // A one-element array lets the lambda keep the popped class name, since nextScreen
            // uses up the intent and a captured local cannot be assigned.
            String[] next = new String[1];
            waitFor("the next screen", () -> (next[0] = nextScreen(login)) != null);
            assertEquals(ProfileSelectActivity.class.getName(), next[0]);
            assertEquals(View.VISIBLE, login.getBinding().successMessage.getVisibility());
            assertTrue(login.isFinishing());

            // The session must hold the typed username and the StandIn base URL as its server.
            AppPrefs session = new AppPrefs(context, 3);
            assertTrue(session.isLoggedIn());
            assertEquals("demo", session.getUsername());
            assertEquals(StandIn.server().baseUrl(), session.getServerUrl());
            // Exactly one account request since the first "done" shows the repeated action started
            // no second network call.
            List<String> asked = StandIn.server().requests().subList(before, StandIn.server().requests().size());
            assertEquals(1, Collections.frequency(asked, "/player_api.php?username=demo&password=demo123"));
        }
    }

    @Test
    public void refusedAccountsAndMissingServerShowTheirMessages() throws Exception {
        StandIn.useServer(context);
        try (ActivityController<LoginActivity> controller = startLogin()) {
            LoginActivity login = controller.get();
            ShadowLooper.idleMainLooper();

            // An empty password gives the fields message rather than a server answer.
            signIn(login, "demo", "");
            assertEquals(login.getString(R.string.error_fields), shownError(login));

            // A wrong password reaches the server, which refuses the account; that refusal gives
            // the authentication message, not the generic failure.
            signIn(login, "demo", "wrong");
            assertEquals(login.getString(R.string.error_auth_failed), shownError(login));

            // Nothing listens on port 1: every attempt is refused.
            context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE).edit()
                    .putString("login_server_url", "http://127.0.0.1:1").commit();
            // With the login server preference pointing at a closed port, the connection failure
            // gives error_login_failed.
            signIn(login, "demo", "demo123");
            assertEquals(login.getString(R.string.error_login_failed), shownError(login));

            // No server set at all: nothing to try.
            context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE).edit()
                    .remove("login_server_url").commit();
            // With the preference removed, the attempt ends with the domain-verify message
            // instead.
            signIn(login, "demo", "demo123");
            assertEquals(login.getString(R.string.error_domain_verify_failed), shownError(login));

            // After four failed attempts no session was saved and no screen was started.
            assertFalse(new AppPrefs(context, 3).isLoggedIn());
            assertNull(nextScreen(login));
        }
    }

    @Test
    public void savedSessionIsCheckedAgainAndGoesOn() throws Exception {
        // A session for demo/demo123 is stored before the activity exists, so startLogin takes the
        // saved-session path instead of waiting for input.
        StandIn.login(context, "demo", "demo123");
        int before = StandIn.server().requests().size();
        try (ActivityController<LoginActivity> controller = startLogin()) {
            LoginActivity login = controller.get();
            // While the saved session is checked, the form root is invisible: it keeps its layout
            // but shows nothing.
            assertEquals(View.INVISIBLE, login.getBinding().root.getVisibility());
            String[] next = new String[1];
            waitFor("the next screen", () -> (next[0] = nextScreen(login)) != null);
            assertEquals(ProfileSelectActivity.class.getName(), next[0]);
            // The saved credentials are checked with a fresh account request, not accepted from
            // storage alone.
            assertTrue(StandIn.server().requests().subList(before, StandIn.server().requests().size())
                    .contains("/player_api.php?username=demo&password=demo123"));
            assertTrue(new AppPrefs(context, 3).isLoggedIn());
        }
    }

    @Test
    public void leavingWhileTheSavedSessionIsCheckedKeepsIt() throws Exception {
        // A real account reply is fetched from StandIn first, so the slow socket below can answer
        // with the same bytes.
        StandIn.login(context, "demo", "demo123");
        String path = "/player_api.php?username=demo&password=demo123";
        byte[] account;
        try (InputStream in = new URL(StandIn.server().baseUrl() + path).openStream()) {
            account = in.readAllBytes();
        }
        // The session's server answers only after the screen is gone.
        try (ServerSocket slow = new ServerSocket(0)) {
            // The saved session's server URL is pointed at a socket the test answers by hand; port
            // 0 let the system choose a free port.
            context.getSharedPreferences("latinchannel_session", Context.MODE_PRIVATE).edit()
                    .putString("server_url", "http://127.0.0.1:" + slow.getLocalPort()).commit();
            // accept blocks on a pool thread until the activity's check connects; the future
            // completing tells the test the request is in flight.
            CompletableFuture<Socket> call = CompletableFuture.supplyAsync(() -> {
                try {
                    return slow.accept();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            ActivityController<LoginActivity> controller = startLogin();
            waitFor("the check", call::isDone);
            // The screen is destroyed while its request still waits for an answer, so the reply
            // below arrives after the activity is gone.
            controller.pause().stop().destroy();
            try (Socket socket = call.get()) {
                // Only the request line is read before replying; the exact Content-Length and
                // Connection: close let the client finish reading once the account bytes are
                // written.
                new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + account.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                socket.getOutputStream().write(account);
            }
            // Twenty turns give any late callback about two seconds of looper time and some real
            // time to run before the session is checked.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        }
        // The late successful reply leaves the session stored: leaving mid-check does not sign the
        // user out.
        assertTrue(new AppPrefs(context, 3).isLoggedIn());
    }

    @Test
    public void refusedSavedSessionIsClearedAndShowsTheForm() throws Exception {
        // StandIn.login stores demo/demo123; the password overwrite below then makes the saved
        // credentials ones the server refuses.
        StandIn.login(context, "demo", "demo123");
        // The password was changed on the server since the last sign-in.
        context.getSharedPreferences("latinchannel_session", Context.MODE_PRIVATE).edit()
                .putString("iptv_password", "old-password").commit();
        try (ActivityController<LoginActivity> controller = startLogin()) {
            LoginActivity login = controller.get();
            // The root becomes visible only after the check has failed and the form is shown.
            waitFor("the form", () -> login.getBinding().root.getVisibility() == View.VISIBLE);
            // A refused session is removed from storage.
            assertFalse(new AppPrefs(context, 3).isLoggedIn());
            assertTrue(login.getBinding().usernameInput.isShown());
            assertTrue(login.getBinding().signInButton.isEnabled());
            assertNull(nextScreen(login));
        }
    }

    @Test
    @Config(qualifiers = "television")
    public void qrModeShowsACodeAndNeverApprovesByItself() throws Exception {
        // The television qualifier makes the screen open in QR mode with the remote form hidden.
        try (ActivityController<LoginActivity> controller = startLogin()) {
            LoginActivity login = controller.get();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, login.getBinding().loginQrPanel.getVisibility());
            assertEquals(View.GONE, login.getBinding().loginRemotePanel.getVisibility());
            // The shown code is four digits not starting with 0, a space, then four more digits,
            // e.g. "1234 5678".
            assertTrue(login.getBinding().loginQrCode.getText().toString().matches("[1-9]\\d{3} \\d{4}"));
            assertNotNull(login.getBinding().loginQrImage.getDrawable());

            String waiting = login.getString(R.string.login_qr_waiting);
            // The instruction switches to the waiting text once the poller is running, which is
            // the starting point for the long wait below.
            waitFor("the poller", () -> waiting.contentEquals(login.getBinding().loginQrInstruction.getText()));
            // Ten turns of 3 s move the looper clock about 30 s, while the 50 ms sleeps give
            // background replies real time to arrive.
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                Thread.sleep(50);
            }
            // After that time the text is unchanged, no session exists and no screen was started.
            assertEquals(waiting, login.getBinding().loginQrInstruction.getText().toString());
            assertFalse(new AppPrefs(context, 3).isLoggedIn());
            assertNull(nextScreen(login));

            // The remote button switches to the form and stops the poller.
            login.getBinding().loginModeRemoteButton.performClick();
            assertEquals(View.VISIBLE, login.getBinding().loginRemotePanel.getVisibility());
            assertEquals(View.GONE, login.getBinding().loginQrPanel.getVisibility());
            // A null job shows the polling job was dropped when leaving QR mode.
            assertNull(login.getQrJob());
        }
    }
}
