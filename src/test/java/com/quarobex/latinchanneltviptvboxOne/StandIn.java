package com.quarobex.latinchanneltviptvboxOne;

import android.content.Context;
import stubs.XtreamServer;
import app.core.AppPrefs;
import app.core.ProfileStore;
import app.core.IptvApi;
import java.nio.file.Path;

/** The Xtream stand-in (stubs/) for tests: one server per test JVM, and a session saved as the real login saves it. */
final class StandIn {
    private static XtreamServer server;

    static synchronized XtreamServer server() throws java.io.IOException {
        if (server == null) server = XtreamServer.start(0, Path.of("stubs/xtream-data.txt"));
        return server;
    }

    /** Points the app's login server setting at the stand-in. */
    static void useServer(Context context) throws java.io.IOException {
        context.getSharedPreferences("latinchannel_settings", Context.MODE_PRIVATE).edit()
                .putString("login_server_url", server().baseUrl()).commit();
    }

    /** What a successful login stores (ServerLoginContinuation's account fetch, then LoginAttempt's saveSession). */
    static void login(Context context, String username, String password) throws Exception {
        useServer(context);
        String base = server().baseUrl();
        new AppPrefs(context, 3).saveSession(IptvApi.fetchAccountInfo(base, username, password), base, password);
    }

    /** Runs the main looper until the condition holds; work on other threads really runs meanwhile. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < deadline);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Waits until the stand-in has been asked for the path (with its query, if any). */
    static void waitForRequest(String path) throws InterruptedException {
        waitFor(() -> {
            try {
                return server().requests().contains(path);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Logged in as demo with an active profile, as after the profile picker. */
    static void loginWithProfile(Context context) throws Exception {
        login(context, "demo", "demo123");
        ProfileStore profiles = new ProfileStore(context, 16);
        profiles.setActiveProfile(profiles.createProfile("Ana", 0).id);
    }
}
