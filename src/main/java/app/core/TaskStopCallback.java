/*
 * Lifecycle callback attached to an activity's LifecycleFragment under the tag
 * "TaskOnStopCallback", holding weak references to kq1 listeners. get reuses the instance already
 * registered on the fragment or creates and registers one. When the activity stops, each listener
 * still reachable gets O0, and then the list is emptied, so a registration fires at most once.
 */
package app.core;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.quarobex.latinchanneltviptvboxOne.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.kq1;

public final class TaskStopCallback extends LifecycleCallback {
    /**
     * Weak references keep registration from holding listeners alive; collected ones are skipped
     * in onStop.
     */
    public final ArrayList callbacks = new ArrayList<>();

    public TaskStopCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        // Registering in the constructor lets the next get find this instance.
        this.mLifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    public static TaskStopCallback get(LoginActivity loginActivity) {
        LifecycleFragment fragment = LifecycleCallback.getFragment(loginActivity);
        // Locking the fragment makes lookup and creation one step, so two concurrent calls cannot
        // both create an instance.
        synchronized (fragment) {
            TaskStopCallback taskStopCallback = fragment.getCallbackOrNull("TaskOnStopCallback", TaskStopCallback.class);
            if (taskStopCallback != null) {
                return taskStopCallback;
            }
            return new TaskStopCallback(fragment);
        }
    }

    public final void addListener(kq1 listener) {
        synchronized (this.callbacks) {
            this.callbacks.add(new WeakReference(listener));
        }
    }

    @Override
    public final void onStop() {
        synchronized (this.callbacks) {
            for (WeakReference reference : (ArrayList<WeakReference>) this.callbacks) {
                kq1 listener = (kq1) reference.get();
                if (listener != null) {
                    listener.O0();
                }
            }
            // Listeners must register again to hear about the next stop.
            this.callbacks.clear();
        }
    }
}
