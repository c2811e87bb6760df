// Stand-in for the lifecycle library's ViewModel scope: a scope over the context it is given.
package androidx.lifecycle;

import coroutines.CoroutineContext;
import scopes.CoroutineScope;

public final class CloseableCoroutineScope implements CoroutineScope {
    private final CoroutineContext coroutineContext;

    public CloseableCoroutineScope(CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
