/*
 * Work item pairing an Intent with the start id of its JobIntentService. complete calls
 * stopSelf(startId), which stops the service only if no newer start has arrived since.
 */
package app.core;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public final class StopServiceCommand implements WorkItem {
    public final Intent intent;
    public final JobIntentService service;
    public final int startId;

    public StopServiceCommand(JobIntentService jobIntentService, Intent intent, int i) {
        this.service = jobIntentService;
        this.intent = intent;
        this.startId = i;
    }

    @Override
    public final void complete() {
        this.service.stopSelf(this.startId);
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }
}
