/*
 * Gathers single-call wrappers for audio attributes, TLS sockets, window bar contrast, typed asset
 * files and executor-based service binding, each forwarding its arguments to the matching platform
 * method.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.view.Window;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

/** Wrappers for platform calls from newer API levels. */
public abstract class PlatformCompat {

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) { builder.setAllowedCapturePolicy(policy); }

    /**
     * Session tickets are switched on unconditionally for the given socket.
     */
    public static void enableSessionTickets(SSLSocket s) { SSLSockets.setUseSessionTickets(s, true); }

    /**
     * The navigation bar gets contrast enforcement, while disableStatusBarContrast below turns it
     * off for the status bar.
     */
    public static void enforceNavigationBarContrast(Window w) {
        w.setNavigationBarContrastEnforced(true);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver resolver, Uri uri, Bundle opts) throws FileNotFoundException {
        // Asks the provider for any image type and passes no cancellation signal, so the call
        // cannot be cancelled once started.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static void disableStatusBarContrast(Window w) {
        w.setStatusBarContrastEnforced(false);
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        // The platform method takes flags and the executor before the connection, so the arguments
        // are reordered here.
        return context.bindService(intent, flags, executor, connection);
    }

}
