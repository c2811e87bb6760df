// Stand-in for the coroutine library's completable job.
package scopes;

public interface CompletableJob extends Job {
}
