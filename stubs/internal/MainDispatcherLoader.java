// Stand-in for the coroutine library's loader of the main dispatcher.
package internal;

import scopes.MainCoroutineDispatcher;

public final class MainDispatcherLoader {
    public static final MainCoroutineDispatcher dispatcher = new MainCoroutineDispatcher();

    private MainDispatcherLoader() {
    }
}
