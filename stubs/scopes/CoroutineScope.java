// Stand-in for the coroutine library's scope.
package scopes;

import coroutines.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
