package com.solsatra.android;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GLDebugTest extends Variants {
    @Test
    public void eachTypeLogsAtItsLevelAndInfoAlwaysLogs() throws Exception {
        for (int type = 0; type <= 5; type++) {
            call("GLDebug", "debugMessage", type, "game", "type " + type);
        }
        call("GLDebug", "INFO", "game", "info");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
            logged.add(item.type + " " + item.msg);
        }
        assertEquals(Arrays.asList(Log.DEBUG + " type 0", Log.INFO + " type 1", Log.WARN + " type 2",
                Log.ERROR + " type 3", Log.VERBOSE + " type 4", Log.INFO + " info"), logged);
    }
}
