package app.core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class JobUtils {

    public static void cancel(Job job) {
        job.cancel((CancellationException) null);
    }
}
