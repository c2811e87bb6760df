// Stand-in for the coroutine library's continuation.
package coroutines;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
