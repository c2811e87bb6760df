/*
 * Checks three helpers that need Android under Robolectric: finding the activity behind a context,
 * reading font height from metrics, and logging that depends on how loggable one tag is.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.util.Log;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {
    @Test
    public void findActivityUnwrapsContextWrappers() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The activity sits inside two nested wrappers, and the helper must still return that same
        // instance.
        assertSame(activity, AppHelpers.findActivity(new ContextWrapper(new ContextWrapper(activity))));
        // The application context is not an activity and wraps none, so the helper returns null.
        assertNull(AppHelpers.findActivity(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void getFontHeightIsDescentMinusAscent() {
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.ascent = -20;
        metrics.descent = 5;
        // Ascent is negative above the baseline, so the height is 5 - (-20) = 25.
        assertEquals(25, AppHelpers.getFontHeight(metrics));
    }

    @Test
    public void logsOnlyAtLoggableLevels() {
        AppHelpers.logWarn("warning");
        // Verbose is not loggable for this tag by default, so this message must be dropped.
        AppHelpers.logVerbose("hidden");
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        AppHelpers.logVerbose("shown");
        List<String> logged = ShadowLog.getLogsForTag("InstallReferrerClient").stream()
                .map(item -> item.type + " " + item.msg).collect(Collectors.toList());
        // Only the warning and the later verbose line appear, in the order they were logged.
        assertEquals(List.of(Log.WARN + " warning", Log.VERBOSE + " shown"), logged);
    }
}
