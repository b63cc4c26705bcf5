/*
 * Starts CabalLauncherActivity from the package's launcher intent through AppHost and follows what
 * it does after the version check. Before each launch a test writes internal.xml and, where a
 * patch is wanted, registers one on the patch server. It then waits on the main looper for the
 * outcome: the popup, the status line, the start of CabalActivity or the launcher finishing. The
 * last test reads the banner dots, the image switcher and the private media player to follow the
 * banner timer and the video buttons.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.estgames.cm.th.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

/** The launcher from its launcher intent: the patch check and install, then the hand-over to the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CabalLauncherActivityTest {

    private AppHost host;
    private ActivityController<CabalLauncherActivity> controller;
    private CabalLauncherActivity launcher;

    @Before
    public void setUp() throws Exception {
        // A fresh AppHost per test starts the local servers and binds PatchService before any
        // launch needs them.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Every test calls launch, so controller is set by the time this runs.
        controller.pause().stop().destroy();
    }

    private void launch() {
        controller = host.launch();
        launcher = controller.get();
    }

    private String status() {
        return ((TextView) launcher.findViewById(R.id.progress_text)).getText().toString();
    }

    private View awaitPopup(int id) {
        assertTrue("popup", AppHost.await(() -> AppHost.popupView(launcher, id) != null));
        // Looks the view up again after the wait, because the lookup inside the lambda is not
        // kept.
        return AppHost.popupView(launcher, id);
    }

    /** The game activity the launcher asked Android to start, once it has finished itself. */
    private Intent awaitGameStart() {
        // The game's start is read only after the launcher is finishing, so the hand-over is
        // complete when the intent is checked.
        assertTrue("launcher finished", AppHost.await(launcher::isFinishing));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CabalActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withNothingNewTheGameStartsWithoutAsking() throws Exception {
        host.writeInternalXml(false);
        launch();
        awaitGameStart();
        // No update popup was shown, so the launcher went from checking to the game without
        // asking.
        assertNull(AppHost.popupView(launcher, R.id.button_popup_ok));
        assertEquals(launcher.getString(R.string.text_check_loading), status());
        // getPort holds the installed patch version here: 0 when nothing was installed, whereas
        // after version 4 is installed in the next test it holds 4.
        assertEquals(0, ServerConfig.getInstance().getPort());
    }

    @Test
    public void acceptedPatchIsDownloadedVerifiedAndInstalledThenTheGameStartsWithItsVersion() throws Exception {
        // Registers version 4 as full_4.7z holding one file, data/cabal.dat, which the install
        // must write under the app's files directory.
        host.patches.add(4, "full_4.7z", Collections.singletonMap("data/cabal.dat", "data of version 4"));
        host.writeInternalXml(false);
        launch();
        TextView size = (TextView) awaitPopup(R.id.text_popup_filesize);
        assertEquals("1MB", size.getText().toString());
        size.getRootView().findViewById(R.id.button_popup_ok).performClick();

        awaitGameStart();
        assertEquals("data of version 4", new String(Files.readAllBytes(
                new File(launcher.getFilesDir(), "data/cabal.dat").toPath()), StandardCharsets.UTF_8));
        // After the install the stored version is 4, and the total progress bar ends at 100.
        assertEquals(4, ServerConfig.getInstance().getPort());
        assertEquals(100, ((android.widget.ProgressBar) launcher.findViewById(R.id.progress_bar_total)).getProgress());
    }

    @Test
    public void cancellingThePopupClosesTheLauncherWithoutDownloading() throws Exception {
        host.patches.add(2, "full_2.7z", Collections.singletonMap("data/cabal.dat", "v2"));
        host.writeInternalXml(false);
        launch();
        awaitPopup(R.id.button_popup_cancel).performClick();

        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // fileRequests stays empty, so no patch file was requested after the cancel.
        assertTrue(host.patches.fileRequests.isEmpty());
        assertNull(AppHost.popupView(launcher, R.id.button_popup_ok));
    }

    @Test
    public void anUnreachableVersionFileIsReportedAndTheLauncherStays() throws Exception {
        // The version URL points at a path the stub server does not serve, so the check fails.
        host.writeInternalXml(StubServer.url("/cabal/missing/version.json"), false);
        launch();
        assertTrue(AppHost.await(() -> status().equals(launcher.getString(R.string.text_check_version_fail))));
        // The launcher stays open on the failure text; it neither finishes nor starts the game.
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theUpdatePassSkipsTheCheckAndStartsTheGame() throws Exception {
        host.patches.add(5, "full_5.7z", Collections.singletonMap("data/cabal.dat", "v5"));
        // A version 5 patch exists, yet with update_pass enabled no file is requested and the
        // stored version stays 0.
        host.writeInternalXml(true);
        launch();
        awaitGameStart();
        assertNull(AppHost.popupView(launcher, R.id.button_popup_ok));
        assertTrue(host.patches.fileRequests.isEmpty());
        assertEquals(0, ServerConfig.getInstance().getPort());
    }

    /** The banner page on screen: the selected dot, checked against the image the switcher was given. */
    private int page() {
        // The selected dot alone is not enough: one of the switcher's children must also show the
        // drawable that BannerImages gives for that page.
        int dot = selectedDot();
        ImageSwitcher switcher = launcher.findViewById(R.id.image_switcher);
        boolean shown = false;
        for (int i = 0; i < switcher.getChildCount(); i++) {
            android.graphics.drawable.Drawable d = ((ImageView) switcher.getChildAt(i)).getDrawable();
            shown |= d != null && shadowOf(d).getCreatedFromResId() == BannerImages.getImageResource(dot);
        }
        assertTrue("banner image of page " + dot, shown);
        return dot;
    }

    private int selectedDot() {
        LinearLayout dots = launcher.findViewById(R.id.banner_dot_dummy);
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A dot counts as selected when its drawable came from icon_banner_selected. A second
            // such dot fails the assertion, and if there is none the method returns -1.
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.icon_banner_selected) {
                assertEquals("one selected dot", -1, selected);
                selected = i;
            }
        }
        return selected;
    }

    private MediaPlayer music() throws Exception {
        // mediaPlayer is a private field of the launcher, read by reflection so the test can check
        // whether the music plays.
        Field f = CabalLauncherActivity.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(launcher);
    }

    @Test
    public void bannersStepByHandAndByTimerAndTheSwapButtonsSwitchToTheVideoAndBack() throws Exception {
        // The missing version file keeps the launcher on screen, so the banners can be stepped
        // without a hand-over to the game.
        host.writeInternalXml(StubServer.url("/cabal/missing/version.json"), false);
        launch();
        assertTrue(music().isPlaying());
        assertEquals(0, page());

        launcher.findViewById(R.id.button_right).performClick();
        assertEquals(1, page());
        launcher.findViewById(R.id.button_left).performClick();
        launcher.findViewById(R.id.button_left).performClick();
        // Stepping left from page 0 wraps to 9, the last page.
        assertEquals(9, page());

        // One timer only: after a step by hand the next page comes 4.5 s later, not sooner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        // Counting from the last click, 4400 ms in page 9 still shows; the 100 ms after that make
        // 4500 ms and move to page 0, with the video layout now visible.
        assertEquals(9, page());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, page());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.main_videoViewLayout).getVisibility());

        // The last page passed: the intro video plays and the banners go away; the music waits.
        VideoView video = launcher.findViewById(R.id.main_videoView);
        assertTrue(video.isPlaying());
        // The banners are hidden only after a delay, so the looper runs 200 ms before their layout
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, launcher.findViewById(R.id.image_switcherLayout).getVisibility());
        assertFalse(music().isPlaying());

        // "Banner" goes back to the banners and the music.
        launcher.findViewById(R.id.button_swap_video).performClick();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.image_switcherLayout).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.main_videoViewLayout).getVisibility());
        assertTrue(music().isPlaying());

        // "Video" plays the intro; when it ends the banners come back from the first page.
        launcher.findViewById(R.id.button_swap_image).performClick();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.main_videoViewLayout).getVisibility());
        // Calling the VideoView's completion listener ends the video as playback would.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, launcher.findViewById(R.id.main_videoViewLayout).getVisibility());
        assertEquals(0, page());
        assertTrue(music().isPlaying());
    }
}
