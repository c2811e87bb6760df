// Stand-in for the coroutine library's dispatchers.
package scopes;

import scheduling.DefaultScheduler;

public final class Dispatchers {
    public static final DefaultScheduler Default = new DefaultScheduler();

    private Dispatchers() {
    }
}
