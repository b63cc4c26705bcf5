package com.navercorp.nelo2.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Parcel;

import com.navercorp.nelo2.android.x.BrokenInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.NeloCollector;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Nelo2Test {

    static final String COLLECTOR = "https://elsa-col.ncloud.com/_store";

    /** The next event the collector took for the project (others' leftovers are skipped). */
    static JSONObject eventFor(String project) throws InterruptedException {
        for (JSONObject e; (e = NeloCollector.takeEvent(20)) != null; ) {
            if (project.equals(e.optString("projectName"))) {
                return e;
            }
        }
        throw new AssertionError("the collector got no event for " + project);
    }

    @Test
    public void queuedLogIsSentToTheCollectorOverHttps() throws Exception {
        NeloCollector.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Nelo2Manager.init(app, "send", COLLECTOR, new HttpsConnectorProvider(), "send-project", "2.1"));

        assertTrue(Nelo2Manager.log("send", NeloLogLevel.INFO, "E7", "hello nelo"));

        JSONObject event = eventFor("send-project");
        assertEquals("hello nelo", event.getString("body"));
        assertEquals("2.1", event.getString("projectVersion"));
        assertEquals("INFO", event.getString("logLevel"));
        assertEquals("E7", event.getString("errorCode"));
    }

    @Test
    public void failedSendIsKeptInTheFileStoreAndSentWhenAnActivityResumes() throws Exception {
        NeloCollector.stop();
        Application app = RuntimeEnvironment.getApplication();
        Nelo2Manager.init(app, "keep", COLLECTOR, new HttpsConnectorProvider(), "keep-project", "1.0");

        Nelo2Manager.log("keep", NeloLogLevel.INFO, "", "kept for later");
        File kept = new File(app.getFilesDir(), "nelolog/keep_1.0/1_0.0");
        for (int i = 0; i < 200 && !kept.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(kept.exists());

        NeloCollector.start();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals("kept for later", eventFor("keep-project").getString("body"));
    }

    @Test
    public void crashIsKeptAndReportedWithItsActivityOnTheNextResume() throws Exception {
        NeloCollector.start();
        Nelo2Manager.init(RuntimeEnvironment.getApplication(), "crash", COLLECTOR, new HttpsConnectorProvider(), "crash-project", "1.0");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom", new ArithmeticException("root"));
        });
        crashing.start();
        crashing.join();
        activity.pause().resume();

        JSONObject event = eventFor("crash-project");
        assertEquals("FATAL", event.getString("logLevel"));
        assertTrue(event.getString("Exception").contains("boom"));
        assertEquals("java.lang.ArithmeticException: root", event.getString("Cause"));
        assertEquals(Activity.class.getName(), event.getString("Location"));
    }

    @Test
    public void fileStoreGivesBackKeptLogsInOrderAndRefusesOversizedOnes() throws Exception {
        Nelo2Manager.init(RuntimeEnvironment.getApplication(), "store", COLLECTOR, new HttpsConnectorProvider(), "store-project", "1.0");
        LogFileStore store = new LogFileStore("store", false);
        store.setMaxFileSize(400);
        for (String body : new String[] {"one", new String(new char[400]).replace('\0', 'x'), "two"}) {
            store.saveLog(new NeloEvent("store", "store-project", "1.0", 1, body, null, null, null, new HashMap<String, String>(), null));
        }

        List<NeloEvent> kept = store.readExistingLogs();
        assertEquals(2, kept.size());
        assertEquals("one", kept.get(0).getBody());
        assertEquals("two", kept.get(1).getBody());
    }

    @Test
    public void fullQueueDropsItsOldestLog() {
        LogQueue queue = new LogQueue();
        NeloEvent first = new NeloEvent("q", "p", "1", 0, "first", null, null, null, null, null);
        queue.put(first);
        for (int i = 1; i <= 2000; i++) {
            queue.put(new NeloEvent("q", "p", "1", i, "log " + i, null, null, null, null, null));
        }
        assertEquals(2000, queue.size());
        assertEquals("log 1", queue.take().getBody());
    }

    @Test
    public void brokenInfoArrayKeepsEveryCrashRecordThroughAParcel() {
        BrokenInfo crash = new BrokenInfo();
        crash.setThrowable(new IllegalStateException("boom"));
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedArray(new BrokenInfo[] {crash, new BrokenInfo()}, 0);
        parcel.setDataPosition(0);

        BrokenInfo[] read = parcel.createTypedArray(BrokenInfo.CREATOR);
        assertEquals(2, read.length);
        assertEquals("boom", read[0].getThrowable().getMessage());
    }
}
