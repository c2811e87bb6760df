// Stand-in for the coroutine library's start of a plain suspend block in the empty context.
package startup;

import coroutines.Continuation;
import coroutines.EmptyCoroutineContext;
import functions.Function2;

public class RestrictedStartContinuation extends ContextStartContinuation {
    public RestrictedStartContinuation(Continuation completion, Function2 block, Object receiver) {
        super(completion, EmptyCoroutineContext.INSTANCE, block, receiver);
    }
}
