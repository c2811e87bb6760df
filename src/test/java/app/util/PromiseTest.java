/*
 * Checks that the helpers settle promises and that a second settle is logged instead of thrown.
 * The proxy promise records the arguments of its first call and throws
 * ObjectAlreadyConsumedException on any later call. This shows whether the safe helpers catch the
 * exception and log it under the tag IapPromises.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.facebook.react.bridge.ObjectAlreadyConsumedException;
import com.facebook.react.bridge.Promise;

@RunWith(RobolectricTestRunner.class)
public class PromiseTest {
    /** A promise that can be settled once, as the bridge's own is: later settles throw. */
    private static Promise promise(List<Object[]> settles) {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[] {Promise.class},
                (proxy, method, args) -> {
                    // Every call after the first throws, whichever method it is.
                    if (!settles.isEmpty()) {
                        throw new ObjectAlreadyConsumedException(method.getName() + " after settling");
                    }
                    settles.add(args);
                    return null;
                });
    }

    @Test
    public void settlesOnceAndLogsASecondSettle() {
        List<Object[]> resolved = new ArrayList<>();
        AppHelpers.resolvePromiseSafely(promise(resolved), "value");
        assertArrayEquals(new Object[] {"value"}, resolved.get(0));

        List<Object[]> rejected = new ArrayList<>();
        Promise promise = promise(rejected);
        AppHelpers.rejectPromise(promise, "E_CODE", "message");
        // rejectPromise passes the code and message and a null third argument.
        assertArrayEquals(new Object[] {"E_CODE", "message", null}, rejected.get(0));

        // Both late calls reach the consumed promise, and neither may throw out of the helper.
        AppHelpers.resolvePromiseSafely(promise, "late");
        AppHelpers.rejectPromiseSafely(promise, "E_LATE", "late");
        // Only the first reject was recorded.
        assertEquals(1, rejected.size());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IapPromises");
        // Each log line names the method that failed, followed by the exception message.
        assertEquals("Already consumed resolve after settling", logs.get(0).msg);
        assertEquals("Already consumed reject after settling", logs.get(1).msg);
    }
}
