package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.estgames.cm.th.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.lorrerel.common.LorreRelManager;

/**
 * Starts the app as Android would from its launcher icon, with stubs/server standing in for the
 * version file, the patches and the platform, and prints what the screen shows as it goes:
 * <pre>mvn -B -ntp test -Dtest=StartApp</pre>
 * It does the host's part only (servers, internal.xml, starting what the app asks to start, a user
 * who accepts the download), and ends when the game activity has started, the SDK has set up and
 * the engine stand-in has logged its first calls. The launcher screen is saved as
 * target/cabal-launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private String lastScreen = "";

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        Map<String, String> files = new LinkedHashMap<>();
        files.put("lib/libmain.so", "engine build 1");
        files.put("data/cabal.dat", "game data version 1");
        host.patches.add(1, "cabal_full_1.7z", files);
        File xml = host.writeInternalXml(false);
        say("stubs/server on http://127.0.0.1:18080 (version file /cabal/version.json, one patch)");
        say("wrote " + xml);
        say("Application (from the manifest): " + host.app.getClass().getName());

        ActivityController<CabalLauncherActivity> launcher = host.launch();
        CabalLauncherActivity screen = launcher.get();
        say("started " + screen.getClass().getSimpleName() + " from " + screen.getIntent());
        watch(screen, R.id.progress_text);
        watch(screen, R.id.progress_bar_text);

        assertTrue("download popup", AppHost.await(() -> {
            show(screen);
            return AppHost.popupView(screen, R.id.button_popup_ok) != null;
        }));
        show(screen);
        View ok = AppHost.popupView(screen, R.id.button_popup_ok);
        File png = screenshot(screen, ok.getRootView());
        say("screenshot of the launcher: " + png);
        say("user taps OK on the download popup");
        ok.performClick();

        assertTrue("game activity asked for", AppHost.await(() -> {
            show(screen);
            return screen.isFinishing();
        }));
        ActivityController<CabalActivity> game = AppHost.follow(screen, CabalActivity.class);
        say("started " + game.get().getClass().getSimpleName());

        assertTrue("SDK set up and engine called", AppHost.await(() ->
                LorreRelManager.getInstance().isInitialized() && !AppHost.engineCalls().isEmpty()));
        say("SDK set up against " + host.app.getString(R.string.lorrerel_api_url));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            say("on screen: " + dialog.getClass().getSimpleName());
        }
        for (String call : AppHost.engineCalls()) {
            say("engine: " + call);
        }
        say("installed: " + String.join(", ", host.app.getFilesDir().list()));
    }

    /** Prints the screen whenever the text view changes, once the change is complete. */
    private void watch(CabalLauncherActivity a, int id) {
        Handler main = new Handler(Looper.getMainLooper());
        ((TextView) a.findViewById(id)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                main.postAtFrontOfQueue(() -> show(a));
            }
        });
    }

    /** Prints the launcher's status line, progress and the download popup when they change. */
    private void show(CabalLauncherActivity a) {
        StringBuilder sb = new StringBuilder();
        sb.append("status \"").append(text(a.findViewById(R.id.progress_text))).append("\"");
        sb.append(" | progress ").append(((ProgressBar) a.findViewById(R.id.progress_bar_part)).getProgress())
                .append("% file, ").append(((ProgressBar) a.findViewById(R.id.progress_bar_total)).getProgress())
                .append("% total");
        View popup = AppHost.popupView(a, R.id.text_popup_filesize);
        if (popup != null) {
            View root = popup.getRootView();
            sb.append(" | popup: \"").append(text(root.findViewById(R.id.popup_text_noti))).append("\" ")
                    .append(text(root.findViewById(R.id.text_resource))).append(" ")
                    .append(text(popup)).append(" [").append(text(root.findViewById(R.id.button_popup_ok)))
                    .append("] [").append(text(root.findViewById(R.id.button_popup_cancel))).append("]");
        }
        String screen = sb.toString();
        if (!screen.equals(lastScreen)) {
            lastScreen = screen;
            say("screen: " + screen);
        }
    }

    private static String text(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Draws the activity's window and the popup over it into a PNG under target/. */
    private static File screenshot(CabalLauncherActivity a, View popup) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        canvas.save();
        canvas.translate((decor.getWidth() - popup.getWidth()) / 2f, (decor.getHeight() - popup.getHeight()) / 2f);
        popup.draw(canvas);
        canvas.restore();
        File file = new File("target", "cabal-launcher.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
