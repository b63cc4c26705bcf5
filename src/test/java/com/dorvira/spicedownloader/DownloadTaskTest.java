package com.dorvira.spicedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.PatchServer;
import stubserver.StubServer;

/**
 * The patch job as the launcher runs it: SpiceManager.execute of a DownloadTask under the key
 * "patch", carried out by PatchService against the patch server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {

    private Application app;
    private PatchServer server;
    /**
     * Created in setUp and destroyed in tearDown, after the SpiceManager has been told to stop.
     */
    private ServiceController<PatchService> service;
    private SpiceManager spiceManager;

    /** What the request listener saw, like the launcher's PatchCallback. */
    static final class Outcome implements RequestListener<String>, RequestProgressListener {
        /**
         * Keeps only DownloadProgress updates, in arrival order; other RequestProgress types are
         * dropped.
         */
        final List<DownloadProgress> progress = new ArrayList<>();
        /**
         * Stays null when the request succeeds, so tests use it to tell success from failure.
         */
        SpiceException failure;
        /**
         * Set by either outcome callback; run polls it after each pass over the main looper.
         */
        boolean done;

        @Override
        public void onRequestFailure(SpiceException e) {
            failure = e;
            done = true;
        }

        @Override
        public void onRequestSuccess(String result) {
            done = true;
        }

        @Override
        public void onRequestProgressUpdate(RequestProgress p) {
            if (p instanceof DownloadProgress) {
                progress.add((DownloadProgress) p);
            }
        }

        /**
         * Assumes at least one update arrived; with an empty list this calls get(-1) and throws.
         */
        DownloadProgress last() {
            return progress.get(progress.size() - 1);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = PatchServer.register();
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The host's part: Android creates the service the SpiceManager binds to.
        service = Robolectric.buildService(PatchService.class).create();
        // Robolectric hands this binder to any bindService for the PatchService component, so the
        // SpiceManager below connects to the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PatchService.class),
                service.get().onBind(new Intent(app, PatchService.class)));
        spiceManager = new SpiceManager(PatchService.class);
        spiceManager.start(app);
    }

    @After
    public void tearDown() {
        // Idling the main looper runs whatever stopping posted there before the service is
        // destroyed.
        spiceManager.shouldStop();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    /**
     * The archive is cached under the patch's own file name and installed into the files
     * directory, with the patch's byte length as its expected size. The signature is a separate
     * argument so a test can pass another patch's signature.
     */
    private PatchEntry entry(PatchServer.Patch patch, String signature) {
        return new PatchEntry(patch.version, patch.url(), new File(app.getCacheDir(), patch.fileName),
                app.getFilesDir(), patch.data.length, signature, "NoExist");
    }

    /**
     * Entries are copied into a new ArrayList in the order given, so tests can pass them out of
     * version order.
     */
    private Outcome run(PatchEntry... entries) throws InterruptedException {
        Outcome outcome = new Outcome();
        spiceManager.execute(new DownloadTask(new ArrayList<>(Arrays.asList(entries))), "patch", -1L, outcome);
        // The loop gives up after 30 seconds. Each round drains the main looper, then sleeps 10 ms
        // so the service's worker can progress; a timeout fails the assertion below.
        long end = System.currentTimeMillis() + 30000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("request finished", outcome.done);
        return outcome;
    }

    /**
     * Reads the arguments as name, text pairs: files("a", "x", "b", "y") gives {a=x, b=y} in that
     * order. An odd count throws on the last name.
     */
    private static Map<String, String> files(String... nameAndText) {
        Map<String, String> files = new LinkedHashMap<>();
        for (int i = 0; i < nameAndText.length; i += 2) {
            files.put(nameAndText[i], nameAndText[i + 1]);
        }
        return files;
    }

    /**
     * Reads an installed file as UTF-8 and throws if it does not exist.
     */
    private String installed(String name) throws Exception {
        return new String(Files.readAllBytes(new File(app.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes only the first length bytes, which fakes an interrupted download.
     */
    private static void write(File file, byte[] data, int length) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data, 0, length);
        }
    }

    @Test
    public void downloadsVerifiesAndInstallsPatchesInVersionOrder() throws Exception {
        // Both archives hold "Data/Map.TXT", while the assertions read "data/map.txt", so
        // installed names are expected in lower case.
        PatchServer.Patch p1 = server.add(1, "cabal_1.7z", files("Data/Map.TXT", "map one", "lib/libmain.so", "engine"));
        PatchServer.Patch p2 = server.add(2, "cabal_2.7z", files("Data/Map.TXT", "map two"));

        // Patches are passed newest first. "map two" winning shows version 1 was installed before
        // version 2.
        Outcome outcome = run(entry(p2, p2.signature), entry(p1, p1.signature));

        assertNull(outcome.failure);
        assertEquals("map two", installed("data/map.txt"));
        assertEquals("engine", installed("lib/libmain.so"));
        assertEquals(2, PatchService.getVersionDb().getVersion());
        assertFalse(new File(app.getCacheDir(), "cabal_1.7z").exists());
        assertFalse(new File(app.getCacheDir(), "cabal_2.7z").exists());

        // Overall progress only moves forward through every stage and ends complete.
        List<DownloadProgress.DownloadState> states = new ArrayList<>();
        // Each update's total percent must be at least the one before. states records each stage
        // once, at its first appearance.
        int lastTotal = 0;
        for (DownloadProgress p : outcome.progress) {
            if (!states.contains(p.state)) {
                states.add(p.state);
            }
            assertTrue(p.getTotalPercent() >= lastTotal);
            lastTotal = p.getTotalPercent();
        }
        assertEquals(Arrays.asList(DownloadProgress.DownloadState.DOWNLOADING, DownloadProgress.DownloadState.VERIFING,
                DownloadProgress.DownloadState.UNCOMPRESSING), states);
        assertEquals(100, outcome.last().getTotalPercent());
        // totalFiles counts the two patch archives.
        assertEquals(2, outcome.last().totalFiles);
    }

    @Test
    public void badSignatureEndsInNotVerifySpiceException() throws Exception {
        PatchServer.Patch p1 = server.add(1, "cabal_1.7z", files("data/a.txt", "a"));
        PatchServer.Patch other = server.add(2, "other.7z", files("data/b.txt", "b"));

        // The other patch's signature cannot match this archive, so verification fails. The
        // asserts require the cached archive deleted, nothing installed and the version left at 0.
        Outcome outcome = run(entry(p1, other.signature));

        assertNotNull(outcome.failure);
        assertTrue(ExceptionUtils.getRootCause(outcome.failure) instanceof NotVerifySpiceException);
        assertFalse(new File(app.getCacheDir(), "cabal_1.7z").exists());
        assertFalse(new File(app.getFilesDir(), "data/a.txt").exists());
        assertEquals(0, PatchService.getVersionDb().getVersion());
    }

    @Test
    public void resumesWithRangeAndStoredEtag() throws Exception {
        PatchServer.Patch p1 = server.add(1, "cabal_1.7z", files("data/a.txt", "resumed content"));
        File part = new File(app.getCacheDir(), "cabal_1.7z");
        // For example, a 301-byte archive gives half = 150, so the resumed request must send
        // "bytes=150-" with the stored ETag as If-Range.
        int half = p1.data.length / 2;
        write(part, p1.data, half);
        PatchService.getHistoryDb().saveRecord(part, new DownloadRecord(p1.etag, p1.data.length));

        Outcome outcome = run(entry(p1, p1.signature));

        assertNull(outcome.failure);
        assertEquals("bytes=" + half + "-", server.fileRequests.get(0).getHeader("Range"));
        assertEquals(p1.etag, server.fileRequests.get(0).getHeader("If-Range"));
        assertEquals("resumed content", installed("data/a.txt"));
        assertEquals(outcome.last().totalSize, outcome.last().totalDownloaded);
    }

    @Test
    public void changedEtagDownloadsTheWholeFileAgain() throws Exception {
        PatchServer.Patch p1 = server.add(1, "cabal_1.7z", files("data/a.txt", "new content"));
        File part = new File(app.getCacheDir(), "cabal_1.7z");
        // Twenty stale bytes, recorded under an ETag the server does not send, must be discarded
        // rather than resumed.
        write(part, "stale bytes of an older file".getBytes(StandardCharsets.UTF_8), 20);
        PatchService.getHistoryDb().saveRecord(part, new DownloadRecord("\"older\"", p1.data.length));

        Outcome outcome = run(entry(p1, p1.signature));

        assertNull(outcome.failure);
        assertEquals("new content", installed("data/a.txt"));
        // The stale bytes thrown away no longer count: progress ends at exactly 100%.
        assertEquals(outcome.last().totalSize, outcome.last().totalDownloaded);
    }

    @Test
    public void skipsVersionsAlreadyInstalled() throws Exception {
        PatchServer.Patch p2 = server.add(2, "cabal_2.7z", files("data/a.txt", "two"));
        PatchServer.Patch p3 = server.add(3, "cabal_3.7z", files("data/b.txt", "three"));
        // With version 2 already recorded, only version 3 may be fetched. The 10-byte leftover of
        // version 2 must be removed and its content never installed.
        PatchService.getVersionDb().setVersion(2);
        File leftover = new File(app.getCacheDir(), "cabal_2.7z");
        write(leftover, p2.data, 10);

        Outcome outcome = run(entry(p2, p2.signature), entry(p3, p3.signature));

        assertNull(outcome.failure);
        assertEquals(1, server.fileRequests.size());
        assertEquals("/cabal/files/cabal_3.7z", server.fileRequests.get(0).getPath());
        assertFalse(leftover.exists());
        assertFalse(new File(app.getFilesDir(), "data/a.txt").exists());
        assertEquals("three", installed("data/b.txt"));
        assertEquals(3, PatchService.getVersionDb().getVersion());
    }

    @Test
    public void anEntryThatCannotBeWrittenFailsTheInstallAndStoresNoVersion() throws Exception {
        PatchServer.Patch p1 = server.add(1, "cabal_1.7z", files("data/a.txt", "a"));
        // A directory now sits where the archive's file must be written, so extraction of that
        // entry fails.
        assertTrue(new File(app.getFilesDir(), "data/a.txt").mkdirs());

        Outcome outcome = run(entry(p1, p1.signature));

        assertNotNull(outcome.failure);
        assertEquals(0, PatchService.getVersionDb().getVersion());
    }

    @Test
    public void installsAnArchiveOfEmptyFiles() throws Exception {
        // A zero-length entry must still be created and counted as installed.
        PatchServer.Patch p1 = server.add(1, "cabal_1.7z", files("data/empty.dat", ""));

        Outcome outcome = run(entry(p1, p1.signature));

        assertNull(outcome.failure);
        assertEquals("", installed("data/empty.dat"));
        assertEquals(1, PatchService.getVersionDb().getVersion());
    }
}
