/*
 * Runs a background loop that takes one work item per pass. Items come from the job's
 * JobParameters when the service's l1 is set, and otherwise from its I2 list. For each item the
 * loop calls the service's l0 and then completes the item. The loop ends on the first empty
 * result, and onPostExecute and onCancelled both call I0 afterwards.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

/** Drains the queued work items of a JobIntentService in the background. */
public final class JobWorkTask extends AsyncTask<Void, Void, Void> {
    public final JobIntentService service;

    public JobWorkTask(JobIntentService jobIntentService) {
        this.service = jobIntentService;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void... voidArr) {
        WorkItem workItem;
        while (true) {
            JobIntentService jobIntentService = this.service;
            GenericWorkEnqueuer genericWorkEnqueuer2 = jobIntentService.l1;
            if (genericWorkEnqueuer2 != null) {
                JobWorkItem dequeueWork = null;
                // Null parameters yield no item, which ends the loop the same way an empty queue
                // does.
                synchronized (genericWorkEnqueuer2.lock) {
                    JobParameters jobParameters = genericWorkEnqueuer2.parameters;
                    if (jobParameters != null) {
                        dequeueWork = jobParameters.dequeueWork();
                    }
                }
                workItem = null;
                if (dequeueWork != null) {
                    // The extras get the app's class loader so that app-defined Parcelable extras
                    // can be unparcelled.
                    dequeueWork.getIntent().setExtrasClassLoader(genericWorkEnqueuer2.context.getClassLoader());
                    workItem = new ParcelableWorkItem(genericWorkEnqueuer2, dequeueWork);
                }
            } else {
                synchronized (jobIntentService.I2) {
                    if (jobIntentService.I2.size() > 0) {
                        // Removing index 0 takes items in list order.
                        workItem = (WorkItem) jobIntentService.I2.remove(0);
                    } else {
                        workItem = null;
                    }
                }
            }
            if (workItem == null) {
                return null;
            }
            workItem.getIntent();
            this.service.l0();
            workItem.complete();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Void result) {
        this.service.I0();
    }

    @Override // android.os.AsyncTask
    public final void onCancelled(Void result) {
        this.service.I0();
    }
}
