// Stand-in for the coroutine library's context of two parts.
package coroutines;

public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext.Element element;
    public final CoroutineContext rest;

    public CombinedContext(CoroutineContext.Element element, CoroutineContext rest) {
        this.element = element;
        this.rest = rest;
    }
}
