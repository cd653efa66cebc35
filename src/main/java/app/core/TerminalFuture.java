/*
 * Job that reports completing-on-cancel as true and fixes its error handling once, at
 * construction, by walking its parent chain. After attaching with a null parent, it follows
 * ChildLink handles upward. If any ancestor handles errors it does too; otherwise it does not.
 */
package app.core;

public class TerminalFuture extends JobBase {
    public final boolean ancestorCancelled;

    public TerminalFuture() {
        super(true);
        boolean result;
        attachParent(null);
        ParentLink handle = (ParentLink) JobBase.parentHandleUpdater.get(this);
        JobLink link = null;
        // Only ChildLink handles lead upward; any other handle type, or a null job, ends the walk.
        if (handle instanceof ChildLink) {
            link = (ChildLink) handle;
        }
        if (link != null) {
            JobBase parentJob = link.job;
            parentJob = parentJob == null ? null : parentJob;
            if (parentJob != null) {
                do {
                    if (parentJob.handlesErrors()) {
                        // The final field is set exactly once on each path: here at the first
                        // error-handling ancestor, or after the loop once the walk ends.
                        this.ancestorCancelled = true;
                        return;
                    }
                    ParentLink parentHandle = (ParentLink) JobBase.parentHandleUpdater.get(parentJob);
                    JobLink parentLink = null;
                    if (parentHandle instanceof ChildLink) {
                        parentLink = (ChildLink) parentHandle;
                    }
                    if (parentLink == null) {
                        break;
                    }
                    parentJob = parentLink.job;
                    parentJob = parentJob == null ? null : parentJob;
                } while (parentJob != null);
            }
        }
        result = false;
        this.ancestorCancelled = result;
    }

    @Override
    public final boolean isCompletingOnCancel() {
        return true;
    }

    @Override
    public final boolean handlesErrors() {
        return this.ancestorCancelled;
    }
}
