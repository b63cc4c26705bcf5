package com.dorvira.cabal.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.dorvira.spicedownloader.PatchService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.GraphqlBackend;
import stubserver.LicenseServer;
import stubserver.PatchServer;
import stubserver.StubServer;

/**
 * The host's part of running the app (what Android and the device do), shared by the start
 * harness and the tests: the servers on 127.0.0.1, internal.xml in the cabal directory, a media
 * player that can play the raw files, the PatchService created when the launcher binds it, and
 * the launcher started from its launcher intent.
 */
final class AppHost {
    static final String ENGINE_TAG = "CabalEngine";

    final Application app = RuntimeEnvironment.getApplication();
    final PatchServer patches;

    AppHost() throws IOException {
        GraphqlBackend.install();
        LicenseServer.install();
        patches = PatchServer.register();
        StubServer.start();
        // The device plays any media file: one second long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Android creates the service the launcher's SpiceManager binds to.
        PatchService service = Robolectric.buildService(PatchService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PatchService.class),
                service.onBind(new Intent(app, PatchService.class)));
    }

    /** Writes cabal/internal.xml: the update URL (its version file) on the patch stand-in. */
    File writeInternalXml(boolean updatePass) throws IOException {
        return writeInternalXml(StubServer.url("/cabal/version.json"), updatePass);
    }

    File writeInternalXml(String versionUrl, boolean updatePass) throws IOException {
        File dir = ServerConfig.getCabalDirectory();
        dir.mkdirs();
        File file = new File(dir, "internal.xml");
        String xml = "<internal>\n"
                + "  <update_url enable=\"true\">\n"
                + "    <version>" + versionUrl + "</version>\n"
                + "    <patch>" + StubServer.url("/cabal/files/") + "</patch>\n"
                + "  </update_url>\n"
                + "  <update_pass enable=\"" + updatePass + "\"/>\n"
                + "</internal>\n";
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Starts the activity that the launcher intent of the package names, as the home screen does. */
    ActivityController<CabalLauncherActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(CabalLauncherActivity.class, intent).setup();
    }

    /** Starts the activity that from asked for last, as Android does with startActivity. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + type.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The view with the given id in a popup window that activity shows now, or null. */
    static View popupView(Activity activity, int id) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(wm);
        for (View root : windows.getViews()) {
            View view = root == activity.getWindow().getDecorView() ? null : root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Runs the main looper until done holds (at most 30 s). */
    static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The calls the engine stand-in has logged, oldest first. */
    static List<String> engineCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ENGINE_TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }
}
