/*
 * Checks that AppHelpers.getViewModelScope makes one CloseableCoroutineScope per ViewModel, keeps
 * it as a tag under the job key and returns that same scope on later calls. The scope's context
 * must pair a CompletableJob with the main dispatcher's immediate form. A second ViewModel must
 * get its own scope and job, and a scope already stored under the key must come back unchanged.
 */
package app.util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;
import coroutines.CombinedContext;
import coroutines.EmptyCoroutineContext;
import internal.MainDispatcherLoader;
import scopes.CompletableJob;
import scopes.CoroutineScope;

@RunWith(RobolectricTestRunner.class)
public class ViewModelScopeTest {
    /**
     * getTag and setTagIfAbsent below use this key, so it must equal the key getViewModelScope
     * stores under.
     */
    private static final String KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";

    @Test
    public void scopeIsMadeOnceAndStoredUnderTheKey() {
        ViewModel viewModel = new ViewModel() {
        };
        CoroutineScope scope = AppHelpers.getViewModelScope(viewModel);
        assertTrue(scope instanceof CloseableCoroutineScope);
        assertSame(scope, AppHelpers.getViewModelScope(viewModel));
        assertSame(scope, viewModel.getTag(KEY));
        CombinedContext context = (CombinedContext) scope.getCoroutineContext();
        assertTrue(context.element instanceof CompletableJob);
        // assertSame can pass because getImmediate returns the same dispatcher object on every
        // call.
        assertSame(MainDispatcherLoader.dispatcher.getImmediate(), context.rest);

        CoroutineScope other = AppHelpers.getViewModelScope(new ViewModel() {
        });
        assertNotSame(scope, other);
        assertNotSame(context.element, ((CombinedContext) other.getCoroutineContext()).element);

        ViewModel prepared = new ViewModel() {
        };
        CoroutineScope stored = new CloseableCoroutineScope(EmptyCoroutineContext.INSTANCE);
        prepared.setTagIfAbsent(KEY, stored);
        assertSame(stored, AppHelpers.getViewModelScope(prepared));
    }
}
