/*
 * Checks the app logger against Robolectric's captured log. Messages go under the app tag with a
 * prefix naming the calling class, method and line.
 */
package com.sylabex.app.berpacudalammelodi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    /**
     * A plain object whose two fields give a known JSON text.
     */
    static class Score {
        String name = "Sari";
        int points = 15;
    }

    @Test
    public void warnPrefixesTheCallersClassMethodAndLine() {
        // The line number is taken from a Throwable created one line above the call, plus 1, so
        // the expected prefix stays right when lines move.
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        AppLog.warn("lagu tidak ada");

        ShadowLog.LogItem item = ShadowLog.getLogsForTag(AppInfo.getTag()).get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("[AppLogTest.warnPrefixesTheCallersClassMethodAndLine():" + line + "] lagu tidak ada",
                item.msg);
    }

    @Test
    public void logWtfLogsTheObjectAsJson() {
        // logWtf logs at ASSERT level and ends with the object's fields as JSON after the prefix.
        AppLog.logWtf(new Score());

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AppInfo.getTag());
        assertEquals(Log.ASSERT, logs.get(0).type);
        assertTrue(logs.get(0).msg.endsWith("] {\"name\":\"Sari\",\"points\":15}"));
    }
}
