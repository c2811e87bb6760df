// Stand-in for the coroutine library's continuation with an intercepted form.
package continuations;

import coroutines.Continuation;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final Continuation intercepted;

    /** intercepted is the continuation that the context's interceptor wrapped this in, or null. */
    protected ContinuationImpl(Continuation intercepted) {
        this.intercepted = intercepted;
    }

    public Continuation intercepted() {
        return intercepted;
    }
}
