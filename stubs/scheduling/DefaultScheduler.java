// Stand-in for the coroutine library's default dispatcher; nothing is dispatched here.
package scheduling;

import coroutines.CoroutineContext;

public final class DefaultScheduler implements CoroutineContext.Element {
}
