// Stand-in for the coroutine library's main-thread dispatcher; nothing is dispatched here.
package scopes;

import coroutines.CoroutineContext;

public class MainCoroutineDispatcher implements CoroutineContext.Element {
    /** With no dispatching, every dispatch is already immediate, so this is its own immediate form. */
    public MainCoroutineDispatcher getImmediate() {
        return this;
    }
}
