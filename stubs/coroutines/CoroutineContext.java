// Stand-in for the coroutine library's context: elements and contexts built of them, with no threads.
package coroutines;

public interface CoroutineContext {
    interface Element extends CoroutineContext {
        final class DefaultImpls {
            private DefaultImpls() {
            }

            /** A context holding the element and the context. */
            public static CoroutineContext plus(Element element, CoroutineContext context) {
                return new CombinedContext(element, context);
            }
        }
    }
}
