/*
 * Checks how coroutines are started and how the intercepted continuation is chosen. A plain
 * Function2 lambda must run only when the returned continuation is resumed, and it then receives
 * the receiver and the caller's completion. The returned continuation reports the completion's
 * context. A ContinuationImpl block is instead started through its create method, which here
 * returns the completion unchanged.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import functions.Function2;

public class CoroutinesTest {
    /**
     * Builds a completion that only reports the given context and ignores any result it is resumed
     * with.
     */
    private static Continuation completion(CoroutineContext context) {
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
    }

    /** A compiled suspend block, as the compiler makes one: it creates its own continuation. */
    private static final class CompiledBlock extends ContinuationImpl implements Function2 {
        private final List<Object> created = new ArrayList<>();

        CompiledBlock(Continuation intercepted) {
            super(intercepted);
        }

        @Override
        public Continuation create(Object receiver, Continuation completion) {
            // Records each receiver so the test can confirm that createCoroutine went through
            // create.
            created.add(receiver);
            return completion;
        }

        @Override
        public Object invoke(Object receiver, Object completion) {
            // Fails the test if the helper calls invoke directly on a ContinuationImpl block.
            throw new AssertionError("a compiled block starts through create");
        }

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    }

    @Test
    public void createCoroutineRunsTheBlockOnceResumed() {
        List<Object[]> runs = new ArrayList<>();
        Function2 block = (receiver, completion) -> runs.add(new Object[] {receiver, completion});
        Continuation empty = completion(EmptyCoroutineContext.INSTANCE);
        Continuation started = AppHelpers.createCoroutine(block, "first", empty);
        assertSame(EmptyCoroutineContext.INSTANCE, started.getContext());
        // Creating the coroutine must not run the block; it runs on the first resume.
        assertTrue(runs.isEmpty());
        started.resumeWith(null);
        assertArrayEquals(new Object[] {"first", empty}, runs.get(0));

        CoroutineContext context = new CoroutineContext() {
        };
        Continuation other = completion(context);
        // A second, custom context shows that the context comes from the completion passed in and
        // is not always the empty one.
        started = AppHelpers.createCoroutine(block, "second", other);
        assertSame(context, started.getContext());
        started.resumeWith(null);
        assertEquals(2, runs.size());
        assertArrayEquals(new Object[] {"second", other}, runs.get(1));

        CompiledBlock compiled = new CompiledBlock(null);
        // For a ContinuationImpl, createCoroutine returns whatever create returns, which here is
        // the completion itself.
        assertSame(other, AppHelpers.createCoroutine(compiled, "third", other));
        assertEquals(List.of("third"), compiled.created);
    }

    @Test
    public void getInterceptedPrefersTheInterceptedContinuation() {
        Continuation intercepted = completion(EmptyCoroutineContext.INSTANCE);
        // A block built with an intercepted continuation returns that continuation.
        assertSame(intercepted, AppHelpers.getIntercepted(new CompiledBlock(intercepted)));
        CompiledBlock notIntercepted = new CompiledBlock(null);
        // When no intercepted continuation is stored, the block itself is returned.
        assertSame(notIntercepted, AppHelpers.getIntercepted(notIntercepted));
        // A continuation that is not a ContinuationImpl is returned as it is.
        assertSame(intercepted, AppHelpers.getIntercepted(intercepted));
    }
}
