/*
 * Caches sign-in strings in a SharedPreferences file shared by a process-wide instance.
 * getInstance creates that instance on first use from the application context under a static lock,
 * and reads and removals each hold the instance's own lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInCache {
    public static SignInCache instance;
    public final SharedPreferences prefs;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();

    public static SignInCache getInstance(Context signIn) {
        Preconditions.checkNotNull(signIn);
        ReentrantLock lock = instanceLock;
        lock.lock();
        try {
            // Created only once; later calls get the same instance whatever Context they pass,
            // because only the application context is kept.
            if (instance == null) {
                Context appContext = signIn.getApplicationContext();
                instance = new SignInCache(appContext);
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    public SignInCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
        this.prefs = sharedPreferences;
    }

    public static final String makeKey(String a, String b) {
        return JsonUtils.concat(a, ":", b);
    }

    public final String get(String key) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(key, null);
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void remove2(String key) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            // apply saves the removal in memory at once and writes it to disk in the background.
            editor.remove(key).apply();
        } finally {
            lock.unlock();
        }
    }
}
