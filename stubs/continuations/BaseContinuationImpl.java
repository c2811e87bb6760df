// Stand-in for the coroutine library's base of compiled suspend blocks.
package continuations;

import coroutines.Continuation;

public abstract class BaseContinuationImpl implements Continuation {
    /** A compiled suspend block overrides this to start itself for receiver and completion. */
    public Continuation create(Object receiver, Continuation completion) {
        throw new UnsupportedOperationException("create(receiver, completion) has not been overridden");
    }
}
