/*
 * Drives CabalActivity the way the launcher hands over to it, and reads what it tells the engine
 * from the log under AppHost.ENGINE_TAG. Each test builds the activity with startGame, which waits
 * for the LorreRel SDK to finish initializing, then steps through the agreement dialog and a guest
 * login. The agreement lives in agree.db and the last login outlives the activity. The second test
 * checks both by destroying the game and starting it again.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import io.lorrerel.common.GdprDialog2;
import io.lorrerel.common.LorreRelManager;

/** The game activity's start as the launcher hands over to it, the engine being the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class CabalActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Clears the log after AppHost's setup, so engineCalls lists only what this test's
        // activity sends.
        ShadowLog.clear();
    }

    /** Starts CabalActivity as LaunchCallback does and waits for the SDK to set up. */
    private ActivityController<CabalActivity> startGame() {
        ActivityController<CabalActivity> game = Robolectric.buildActivity(CabalActivity.class,
                new Intent(host.app, CabalActivity.class)).setup();
        // The later helpers need the SDK, so the game is returned only once its manager reports
        // itself initialized.
        assertTrue("SDK set up", AppHost.await(() -> LorreRelManager.getInstance().isInitialized()));
        return game;
    }

    private static GdprDialog2 agreement() {
        // The wait goes on while the newest dialog is of another type or is not showing yet.
        assertTrue("agreement shown", AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof GdprDialog2
                && ShadowDialog.getLatestDialog().isShowing()));
        return (GdprDialog2) ShadowDialog.getLatestDialog();
    }

    /** The player ticks "agree to all" and starts. */
    private static void agree(GdprDialog2 dialog) {
        assertTrue(AppHost.await(() -> dialog.findViewById(512) != null));
        // View 512 must exist before any click. View 64 is clicked first, and the await with an
        // always-true condition idles the main looper once, so that click is handled before 512 is
        // clicked.
        dialog.findViewById(64).performClick();
        AppHost.await(() -> true);
        dialog.findViewById(512).performClick();
        assertTrue(AppHost.await(() -> !dialog.isShowing()));
    }

    /** Waits for the engine to hear call; a Play Games sign-in screen that opens meanwhile is backed out of. */
    private static boolean engineHeard(CabalActivity game, String call) {
        return AppHost.await(() -> {
            ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
            if (screen != null) {
                // Answering RESULT_CANCELED hands the back-out to the game as Android would, so
                // login goes on without a sign-in.
                shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
            }
            return AppHost.engineCalls().stream().anyMatch(c -> c.startsWith(call));
        });
    }

    @Test
    public void firstRunTellsTheEngineOfANewPlayerAndSavesTheAgreement() {
        ActivityController<CabalActivity> game = startGame();
        List<String> calls = AppHost.engineCalls();
        // Only the last two calls are compared, because the start logs other calls before them.
        assertEquals(List.of("CallVoidFunc(LoginEGMPNew)", "CallVoidFunc(OnCabalActivityStart)"),
                calls.subList(calls.size() - 2, calls.size()));
        agree(agreement());
        // A fresh AgreeDbHelper on the same agree.db reads back 1, the value saved once the player
        // agreed.
        assertEquals(1, new AgreeDbHelper(host.app, "agree.db", null, 1).loadAgree());
        game.pause().stop().destroy();
    }

    @Test
    public void aReturningPlayerIsLoggedInAgainWithTheLastLoginTypeAndNotAskedToAgree() {
        ActivityController<CabalActivity> game = startGame();
        agree(agreement());
        game.get().loginGuest();
        assertTrue(engineHeard(game.get(), "CallVoidFuncSSS(LoginEGMP, guest, "));
        // Keeps the whole guest login line, whose trailing part the second start must repeat
        // exactly.
        String login = AppHost.engineCalls().stream().filter(c -> c.startsWith("CallVoidFuncSSS")).findFirst().get();
        game.pause().stop().destroy();

        ShadowLog.clear();
        // The latest dialog from before the restart is kept, so the test can show that no new
        // agreement dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        game = startGame();
        assertTrue(engineHeard(game.get(), "CallVoidFuncSSS(LoginEGMP, guest, "));
        assertEquals(login, AppHost.engineCalls().stream().filter(c -> c.startsWith("CallVoidFuncSSS")).findFirst().get());
        // The log was cleared before the restart, so a LoginEGMPNew here could only come from the
        // second start.
        assertFalse(AppHost.engineCalls().contains("CallVoidFunc(LoginEGMPNew)"));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        game.pause().stop().destroy();
    }
}
