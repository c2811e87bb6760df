// Stand-in for the coroutine library's job factory; a job here has no children and no threads.
package jobs;

import scopes.CompletableJob;

public final class Jobs {
    private Jobs() {
    }

    public static CompletableJob newSupervisorJob() {
        return new CompletableJob() {
        };
    }
}
