// Stand-in for the coroutine library's job, a context element.
package scopes;

import coroutines.CoroutineContext;

public interface Job extends CoroutineContext.Element {
}
