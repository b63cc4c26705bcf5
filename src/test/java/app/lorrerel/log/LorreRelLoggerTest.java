/*
 * Checks that LorreRelLogger.init configures the Nelo sender from the app's resources: after a log
 * call, the collector receives an event that carries that body along with the project name and
 * version.
 */
package app.lorrerel.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NeloCollector;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorreRelLoggerTest {

    @Test
    public void initStartsNeloFromTheAppResourcesAndLogsGoToTheCollector() throws Exception {
        NeloCollector.start();
        LorreRelLogger.init(RuntimeEnvironment.getApplication());
        LorreRelLogger.log("hello from the logger");

        JSONObject event;
        // Other events may reach the collector first, so they are skipped until the body matches;
        // a null from takeEvent ends the loop, and the next line then fails.
        do {
            event = NeloCollector.takeEvent(20);
        } while (event != null && !"hello from the logger".equals(event.optString("body")));
        assertEquals("cabal-androidtv", event.getString("projectName"));
        assertEquals("1.0.0", event.getString("projectVersion"));
    }
}
