// Stand-in for the coroutine library's start of a plain suspend block: resuming runs it, on this thread.
package startup;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import functions.Function2;

public class ContextStartContinuation implements Continuation {
    private final Continuation completion;
    private final CoroutineContext context;
    private final Function2 block;
    private final Object receiver;

    public ContextStartContinuation(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        block.invoke(receiver, completion);
    }
}
