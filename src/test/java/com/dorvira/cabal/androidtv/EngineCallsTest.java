/*
 * Plays the engine and the player against CabalActivity. Each test starts the activity with start,
 * calls one of its engine entry points, and waits with heard for the answer logged under the
 * engine tag. Sign-in screens that the game opens for a result are answered by screen, back,
 * signInGoogle and signInFacebook, which hand a result back to the game as Android would. setUp
 * marks the device as agreed and writes internal.xml. tearDown resets the static switches of
 * GraphqlBackend and BillingClient, logs out of Facebook, destroys the activity and stops the chat
 * server, in that order.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.estgames.cm.th.R;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.lorrerel.common.ChatClient;
import io.lorrerel.common.NoticeDialog;
import io.lorrerel.common.SharedPrefsUtils;
import io.lorrerel.common.WebViewDialog;
import stubserver.ChatServer;
import stubserver.GameLogServer;
import stubserver.GraphqlBackend;
import stubserver.StubServer;

/**
 * What the game asks of CabalActivity: each job from the engine's call on the started activity to
 * its answer as the engine stand-in logs it, against stubs/server. The test plays the engine and
 * the player (who signs in or backs out on the sign-in screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class EngineCallsTest {

    /**
     * Request codes the game uses when it opens the Google sign-in, Play Games and Facebook
     * screens; screen fails when the next screen carries a different code.
     */
    private static final int GOOGLE_CODE = 39721;
    private static final int GPG_CODE = 39722;
    private static final int FACEBOOK_CODE = 0xface;

    private AppHost host;
    private ActivityController<CabalActivity> controller;
    private CabalActivity game;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        ShadowLog.clear();
        // AppsFlyer keeps its events in its singleton, so they are cleared here for the tests that
        // read them by position.
        AppsFlyerLib.getInstance().getEvents().clear();
        // A device whose player has been through the first-run agreement.
        new AgreeDbHelper(host.app, "agree.db", null, 1).saveAgree(1);
        // agree.db holds 1, the value that agreeing stores, and the agreement flag is set, so
        // start does not stop at the agreement dialog.
        SharedPrefsUtils.putBoolean(host.app, "name_gamepotdevice", "key_agree_checked", true);
        host.writeInternalXml(false);
    }

    @After
    public void tearDown() {
        // These backend and billing settings are static, so each is set back to what the other
        // tests expect: no maintenance, update values 1.0.0, "1", false, and unpaid purchases.
        GraphqlBackend.setMaintenance(null, null, null, null);
        GraphqlBackend.setUpdate("1.0.0", "1", false);
        BillingClient.testOnlyPaid = false;
        LoginManager.getInstance().logOut();
        // The remote push test never calls start, so controller can still be null here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatServer.stop(); // so no later onStart reconnects this test's chat socket to it
    }

    /** Starts the game activity as the launcher does, and waits for the SDK. */
    private void start() {
        controller = Robolectric.buildActivity(CabalActivity.class, new Intent(host.app, CabalActivity.class)).setup();
        game = controller.get();
        assertTrue(AppHost.await(() -> io.lorrerel.common.LorreRelManager.getInstance().isInitialized()));
    }

    /** The first engine call since the last clear that starts with prefix, once it comes. */
    private static String heard(String prefix) {
        // The failure message lists every logged call, so a failure shows what the engine did
        // hear.
        assertTrue("engine heard " + prefix + " in " + AppHost.engineCalls(),
                AppHost.await(() -> AppHost.engineCalls().stream().anyMatch(c -> c.startsWith(prefix))));
        // Returns the first match in log order, which is why callers clear the log before waiting
        // for a call that has already come once.
        return AppHost.engineCalls().stream().filter(c -> c.startsWith(prefix)).findFirst().get();
    }

    /**
     * The token of the next client the chat stand-in saw (connect or leave, as next reads), once it
     * comes and the SDK's chat socket agrees that it is connected or not.
     */
    private static String chat(java.util.function.Supplier<String> next, boolean connected) throws Exception {
        // The one-slot array lets the lambda store what next returned, since a lambda cannot
        // assign a local variable.
        String[] token = new String[1];
        // Each poll takes one event from next, and the wait stops at the first non-null token.
        assertTrue("chat event", AppHost.await(() -> (token[0] = next.get()) != null));
        java.lang.reflect.Field field = ChatClient.class.getDeclaredField("socket");
        field.setAccessible(true);
        // The SDK keeps its socket in a private field of the ChatClient singleton, read here by
        // reflection; the second wait holds until the socket's own connected() state matches the
        // event.
        io.socket.client.Socket socket = (io.socket.client.Socket) field.get(ChatClient.getInstance());
        assertTrue("chat socket", AppHost.await(() -> socket.connected() == connected));
        return token[0];
    }

    /** Every activity start asked for since the last call, from the game or the application. */
    private List<Intent> started() {
        List<Intent> all = new java.util.ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loops drain both queues,
        // and a later call sees only newer starts.
        for (Intent i; (i = shadowOf(game).getNextStartedActivity()) != null; ) {
            all.add(i);
        }
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            all.add(i);
        }
        return all;
    }

    /** Clicks a button that ends the process with System.exit, as the popups' do; true if it tried. */
    private static boolean exits(View button) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, which lets the finally block put the old manager
        // back; only checkExit throws, turning System.exit into a SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            // If the click returns normally, nothing tried to exit.
            button.performClick();
            return false;
        } catch (SecurityException e) {
            // The exception from checkExit comes out of performClick, which shows the button asked
            // to exit.
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** The sign-in screen the game opened for a result (plain activity starts are passed over). */
    private IntentForResult screen(int requestCode) {
        assertTrue("sign-in screen", AppHost.await(() -> {
            // Entries with request code -1 are starts without a result and are dropped, so the
            // wait ends at the first real for-result screen.
            while (shadowOf(game).peekNextStartedActivityForResult() != null
                    && shadowOf(game).peekNextStartedActivityForResult().requestCode == -1) {
                shadowOf(game).getNextStartedActivityForResult();
            }
            return shadowOf(game).peekNextStartedActivityForResult() != null;
        }));
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The intent serves as the failure message, so a wrong screen names itself.
        assertEquals(started.intent.toString(), requestCode, started.requestCode);
        return started;
    }

    /** The player backs out of the sign-in screen; Android hands the result to the game. */
    private void back(int requestCode) {
        shadowOf(game).receiveResult(screen(requestCode).intent, Activity.RESULT_CANCELED, null);
    }

    private void signInGoogle(String id, String name) {
        IntentForResult started = screen(GOOGLE_CODE);
        // The sign-in activity is built from the intent the game asked for, so its result is the
        // one the game expects.
        SignInHubActivity screen = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
        screen.signIn(id, name, id + "@example.com", StubServer.url("/photo/" + id));
        // The screen's result code and intent go back to the game through receiveResult, as
        // Android would deliver them.
        shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void signInFacebook(String id, String name) {
        IntentForResult started = screen(FACEBOOK_CODE);
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        screen.signIn(id, name, id + "@example.com", StubServer.url("/picture/" + id));
        shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void loginGuest() {
        game.loginGuest();
        // After a guest login the game opens the Play Games screen, and backing out of it lets the
        // login reach the engine.
        back(GPG_CODE);
        heard("CallVoidFuncSSS(LoginEGMP, guest");
        // Clearing after the login leaves only later calls for the test's own heard checks.
        ShadowLog.clear();
    }

    @Test
    public void loginFromTheGameReachesTheEngineWithTheUser() {
        start();
        assertFalse(game.isGooglePlaySigned());
        game.loginGoogle();
        signInGoogle("g-7", "Kim");
        // A Play Games screen follows the Google sign-in; backing out of it still lets the Google
        // login through, with the name Kim and the photo URL.
        back(GPG_CODE);
        assertEquals("CallVoidFuncSSS(LoginEGMP, google, Kim, " + StubServer.url("/photo/g-7") + ")", heard("CallVoidFuncSSS"));

        ShadowLog.clear();
        game.logout();
        // The engine hears the logout as GooglePlaySyncResult with signout, and only then is
        // Facebook tried.
        heard("CallVoidFuncS(GooglePlaySyncResult, signout)");
        game.loginFacebook();
        signInFacebook("f-9", "Ana");
        back(GPG_CODE);
        assertEquals("CallVoidFuncSSS(LoginEGMP, facebook, Ana, " + StubServer.url("/picture/f-9") + ")", heard("CallVoidFuncSSS"));
    }

    @Test
    public void anAutoLoginThePlayerBacksOutOfSendsTheEngineToItsLoginScreen() {
        start();
        game.loginGoogle();
        signInGoogle("g-9", "Seo");
        back(GPG_CODE);
        heard("CallVoidFuncSSS(LoginEGMP, google");
        // The Google session ends outside the game; the next start remembers Google as last login.
        GoogleSignIn.getClient(game, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        controller.pause().stop().destroy();
        ShadowLog.clear();
        start();
        // On the second start the game opens Google sign-in by itself, with GOOGLE_CODE; backing
        // out makes it send LoginEGMPNew to the engine.
        back(GOOGLE_CODE);
        heard("CallVoidFunc(LoginEGMPNew)");
    }

    @Test
    public void maintenanceDuringLoginShowsItsPopupAndAnUpdateShowsTheUpdatePopup() {
        start();
        // Still on: the popup counts down the time left and offers the maintenance page.
        long end = System.currentTimeMillis() / 1000 + 2 * 3600 + 30 * 60 + 30;
        // end is now plus 2 h 30 min 30 s, in seconds (7200 + 1800 + 30); the extra 30 s keep the
        // time left at 2 h 30 min while the test runs.
        GraphqlBackend.setMaintenance("Back soon", StubServer.url("/cs/maintenance"), "1700000000", String.valueOf(end));
        game.loginGuest();
        assertTrue(AppHost.await(() -> AppHost.popupView(game, R.id.popup_maintenance_realtext) != null));
        TextView counting = (TextView) AppHost.popupView(game, R.id.popup_maintenance_realtext);
        assertEquals("2시간 30분 남았습니다.", counting.getText().toString());
        TextView page = counting.getRootView().findViewById(R.id.button_maintenance_popup);
        assertEquals(game.getString(R.string.text_maintenance_button), page.getText().toString());

        // Over: the message and the restart button.
        GraphqlBackend.setMaintenance("Back soon", StubServer.url("/cs/maintenance"), "1700000000", "1700003600");
        // Both times are in seconds, like end, and this end has already passed, so the popup shows
        // the message instead of a countdown.
        game.loginGuest();
        // The wait needs a text view other than the first popup's, so it ends only once the second
        // popup is on screen.
        assertTrue(AppHost.await(() -> counting != AppHost.popupView(game, R.id.popup_maintenance_realtext)
                && AppHost.popupView(game, R.id.popup_maintenance_realtext) != null));
        TextView text = (TextView) AppHost.popupView(game, R.id.popup_maintenance_realtext);
        assertEquals("Back soon", text.getText().toString());
        TextView restart = text.getRootView().findViewById(R.id.button_maintenance_popup);
        assertEquals(game.getString(R.string.text_maintenance_button_restart), restart.getText().toString());
        assertTrue(exits(restart));
        // Besides trying to exit, the restart button asks for the launcher with
        // FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue(started().stream().anyMatch(i -> i.getComponent() != null
                && CabalLauncherActivity.class.getName().equals(i.getComponent().getClassName())
                && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0));

        // Clearing maintenance lets the login reach the update check, where version 1.1.0 opens
        // the update popup.
        GraphqlBackend.setMaintenance(null, null, null, null);
        GraphqlBackend.setUpdate("1.1.0", "2", false);
        game.loginGuest();
        back(GPG_CODE);
        assertTrue(AppHost.await(() -> AppHost.popupView(game, R.id.button_apkupdate_popup_detail) != null));
        assertEquals(null, AppHost.popupView(game, R.id.popup_maintenance_realtext));
        assertTrue(exits(AppHost.popupView(game, R.id.button_apkupdate_popup_detail)));
        // The detail button asks for this package's store page through a market: URI and tries to
        // exit; no LoginEGMP call reaches the engine.
        assertTrue(started().stream().anyMatch(i -> ("market://details?id=" + game.getPackageName()).equals(i.getDataString())));
        assertFalse(AppHost.engineCalls().stream().anyMatch(c -> c.startsWith("CallVoidFuncSSS")));
    }

    @Test
    public void linkingListsAndLogoutAnswerTheEngine() {
        start();
        loginGuest();
        game.syncGoogle();
        signInGoogle("g-8", "Lee");
        // A Google sign-in during syncGoogle links the account, and the engine hears ok.
        assertEquals("CallVoidFuncS(AccountSyncResult, ok)", heard("CallVoidFuncS(AccountSyncResult"));
        ShadowLog.clear();
        game.syncFacebook();
        // Backing out of the Facebook screen, and below the Play Games screen, makes the link fail
        // with error.
        back(FACEBOOK_CODE);
        assertEquals("CallVoidFuncS(AccountSyncResult, error)", heard("CallVoidFuncS(AccountSyncResult"));
        ShadowLog.clear();
        game.syncGooglePlay();
        back(GPG_CODE);
        assertEquals("CallVoidFuncS(AccountSyncResult, error)", heard("CallVoidFuncS(AccountSyncResult"));

        game.requestLinkedSocialService();
        // Only the Google link succeeded, so the list names google alone.
        assertEquals("CallVoidFuncS(RequestLinkedSocialServiceResult, [{\"provider\":\"google\"}])",
                heard("CallVoidFuncS(RequestLinkedSocialServiceResult"));
        game.logout();
        heard("CallVoidFuncS(GooglePlaySyncResult, signout)");
    }

    @Test
    public void purchasesAndPricesReachTheEngine() {
        start();
        loginGuest();
        // Billing is built at login; its store connects on the main looper.
        long ready = System.currentTimeMillis() + 300;
        // The condition turns true only after 300 ms, so the main looper is idled that long while
        // the store connects.
        AppHost.await(() -> System.currentTimeMillis() > ready);

        // The store answers unpaid: the player's cancel reaches the listener and the engine hears nothing.
        game.paymentBuyItem("cabal.gem.100");
        // This wait reads the SDK's own LorreRel log, not the engine's.
        assertTrue(AppHost.await(() -> ShadowLog.getLogsForTag("LorreRel").stream().anyMatch(l -> l.msg.equals("Purchase onCancel"))));
        assertFalse(AppHost.engineCalls().stream().anyMatch(c -> c.contains("PaymentPurchaseResult")));

        // Paid (the test-only switch): the engine hears the product and AppsFlyer gets the purchase.
        BillingClient.testOnlyPaid = true;
        game.paymentBuyItem("cabal.gem.100");
        assertTrue(AppHost.await(() -> AppHost.engineCalls().stream().anyMatch(c -> c.startsWith("CallVoidFuncSS(PaymentPurchaseResultWithProductID") && c.endsWith("cabal.gem.100)"))));
        assertTrue(AppsFlyerLib.getInstance().getEvents().stream().anyMatch(e -> e.name.equals("af_purchase")));

        ShadowLog.clear();
        game.paymentGetCost(3, "cabal.gem.500");
        game.paymentGetCost(4, "cabal.nothing");
        // The exact list fixes the order: the currency first, then one SetItemCost per request,
        // with 7.99 for cabal.gem.500 and error for the unknown cabal.nothing.
        assertEquals(List.of("SetCurrency(USD)", "SetItemCost(3, 7.99)", "SetItemCost(4, error)"), AppHost.engineCalls());
    }

    @Test
    public void aCouponIsAcceptedOnceAndRefusedAfter() {
        // The coupon exists on the backend before the start; the log is cleared between the two
        // uses so heard finds the second answer, not the first.
        GraphqlBackend.addCoupon("CABAL-SPRING");
        start();
        loginGuest();
        game.resisterCoupon("CABAL-SPRING");
        heard("NotyCouponRequest(true)");
        ShadowLog.clear();
        game.resisterCoupon("CABAL-SPRING");
        heard("NotyCouponRequest(false)");
    }

    @Test
    public void noticesAndWebPagesOpenTheSdkScreens() {
        start();
        game.showWebViewReal(StubServer.url("/cs/faq"));
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof WebViewDialog));
        // The dialog's view with id 100 is the WebView, and its last loaded URL must be the one
        // passed in.
        WebView web = ShadowDialog.getLatestDialog().findViewById(100);
        assertEquals(StubServer.url("/cs/faq"), shadowOf(web).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();

        // key_intro_check_oneday is set to 0 first; with that value stored, showNotice opens the
        // NoticeDialog.
        SharedPrefsUtils.putLong(game, "name_gamepotdevice", "key_intro_check_oneday", 0L);
        game.showNotice("");
        assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void aLocalPushIsScheduledShownAndCancelled() {
        start();
        // The push time is written in the yyyy-MM-dd HH:mm:ss form, one hour from now in local
        // time.
        String inOneHour = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600_000));
        int code = game.setLocalPushNotification("{\"Time\":\"" + inOneHour + "\",\"Title\":\"Cabal\",\"Message\":\"Your energy is full\"}");
        assertTrue(code >= 0);
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        // Firing the next scheduled alarm at once skips the hour, and the idle lets the
        // notification be posted.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("Your energy is full", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        int again = game.setLocalPushNotification("{\"Time\":\"" + inOneHour + "\",\"Title\":\"Cabal\",\"Message\":\"Again\"}");
        // The code that setLocalPushNotification returned is passed back as a string to cancel
        // that push.
        game.delLocalPushNotification(String.valueOf(again));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Without a Time field the call returns -1.
        assertEquals(-1, game.setLocalPushNotification("{\"Title\":\"no time\"}"));
    }

    @Test
    public void aRemotePushPostsANotificationThatOpensTheLauncherAndTheTokenGoesToAppsFlyer() {
        Bundle data = new Bundle();
        data.putString("title", "Cabal");
        data.putString("content", "The siege starts now");
        data.putString("channel", "events");
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(data);
        // No activity is started here: the service gets the message through startCommand with the
        // messaging event intent.
        CabalFirebaseMessagingService service = Robolectric.buildService(CabalFirebaseMessagingService.class, message)
                .create().startCommand(0, 1).get();

        Notification shown = shadowOf(host.app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Cabal", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The siege starts now", shown.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent behind the notification's content intent opens the launcher, not the
        // game.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CabalLauncherActivity.class.getName(), opens.getComponent().getClassName());

        service.onNewToken("fcm-token-1");
        // The new token becomes AppsFlyer's uninstall token.
        assertEquals("fcm-token-1", AppsFlyerLib.getInstance().getUninstallToken());
    }

    @Test
    public void smallServicesForTheEngine() {
        start();
        game.trackAppsFlyerEvent("{\"TypeName\":\"level_up\",\"ParaName\":\"level\",\"TypeValue\":\"int\",\"Value\":\"12\"}");
        game.trackAppsFlyerEvent("{\"TypeName\":\"tutorial\",\"ParaName\":\"\",\"TypeValue\":\"String\",\"Value\":\"\"}");
        List<AppsFlyerLib.Event> events = AppsFlyerLib.getInstance().getEvents();
        assertEquals("level_up", events.get(0).name);
        // TypeValue int makes the value the Integer 12, not the string "12".
        assertEquals(12, events.get(0).values.get("level"));
        // With an empty ParaName and Value, the event is still logged under its name.
        assertEquals("tutorial", events.get(1).name);

        // At most three review prompts a year.
        int before = ReviewManager.launched.get();
        // Four calls in a row launch only three prompts; the fourth is refused.
        for (int i = 0; i < 4; i++) {
            game.ShowAppReview();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 3, ReviewManager.launched.get());

        game.makeToast("Saved");
        // The toast and the clipboard are set through the main looper, so it is idled before each
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        game.SetClipBoard("CABAL-CODE");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CABAL-CODE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(game.getFilesDir().getAbsolutePath(), game.getFilesDirPath());

        game.requestXignCodeCookie("user-1");
        String cookie = heard("CallVoidFuncS(XignCodeCookieResult");
        // The answer must be longer than its form with an empty cookie, so some cookie text was
        // sent.
        assertTrue(cookie, cookie.length() > "CallVoidFuncS(XignCodeCookieResult, )".length());
        game.OnHackDetected(26, "Speed");
        shadowOf(Looper.getMainLooper()).idle();
        // The code is shown as eight upper-case hex digits followed by the name: 26 becomes
        // 0000001A.
        assertEquals("[0000001A] Speed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendLogPostsTheGameLogAsAForm() throws Exception {
        GameLogServer.start();
        start();
        game.sendLog("{\"logType\":\"quest\",\"pos\":\"village\",\"context\":[\"q-12\",\"done\"],\"version\":3,"
                + "\"svrgroup\":1,\"channel\":2,\"charId\":77,\"worldId\":5,\"dungeonId\":0}");
        // next waits for the next form the game posts and gives null if none comes in time.
        Map<String, String> form = GameLogServer.next(10_000);
        assertNotNull(form);
        // JSON keys become lower-case form fields and numbers are sent as text. The context array
        // is spread over context1, context2 and so on, and the unused fields up to context8 are
        // empty.
        assertEquals("quest", form.get("logtype"));
        assertEquals("3", form.get("version"));
        assertEquals("77", form.get("charid"));
        assertEquals("village", form.get("pos"));
        assertEquals("q-12", form.get("context1"));
        assertEquals("done", form.get("context2"));
        assertEquals("", form.get("context8"));

        // A log without its type is still sent, with the fields that were read empty.
        game.sendLog("{\"pos\":\"village\",\"context\":[],\"version\":3}");
        form = GameLogServer.next(10_000);
        assertNotNull(form);
        // logtype and pos are both sent empty, although pos is in the JSON.
        assertEquals("", form.get("logtype"));
        assertEquals("", form.get("pos"));
    }

    @Test
    public void theLanguageScreensSaveTheChoiceTellTheEngineAndRestartTheLauncher() {
        start();
        LanguageSelectActivity select = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
        select.findViewById(R.id.button_portuguese).performClick();
        // The choice is saved under Language in AdjustFunnelPrefs as soon as the button is
        // clicked, before OK.
        assertEquals("Portuguese", select.getSharedPreferences("AdjustFunnelPrefs", 0).getString("Language", null));
        select.findViewById(R.id.language_button_ok).performClick();

        // OK asks Android for the confirm screen, and follow builds it from that intent.
        LanguageConfirmActivity confirm = AppHost.follow(select, LanguageConfirmActivity.class).get();
        confirm.findViewById(R.id.language_confirm_button_ok).performClick();
        assertEquals("CallVoidFuncS(LanguageSelectResult, Portuguese)", heard("CallVoidFuncS(LanguageSelectResult"));
        Intent launcher = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CabalLauncherActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void theLifecycleBackKeyAndSettingsReachTheEngine() throws Exception {
        java.io.File xml = host.writeInternalXml(false);
        java.nio.file.Files.write(xml.toPath(), ("<internal><external_data enable=\"true\"/><forwarding enable=\"true\">"
                + "<mapping src_ip=\"127.0.0.2\" src_port=\"38101\" dst_ip=\"127.0.0.1\" dst_port=\"1\"/></forwarding></internal>").getBytes("UTF-8"));
        // The launcher has loaded the file and stored the installed version before the game starts.
        ServerConfig.getInstance().load(xml);
        // The value set here is what the game reports to the engine as SetClientVersion(7).
        ServerConfig.getInstance().setPort(7);
        start();
        // The whole start sequence in order: the cabal directory, the forwarding entry, the
        // version and the input method, then the new-login request and the activity start.
        assertEquals(List.of("SetDebugCabalPath(" + ServerConfig.getCabalDirectory().getAbsolutePath() + ")",
                "AddForwardingInfo(127.0.0.2, 38101, 127.0.0.1, 1)", "SetClientVersion(7)", "SetExtraInputMethod(0)",
                "CallVoidFunc(LoginEGMPNew)", "CallVoidFunc(OnCabalActivityStart)"), AppHost.engineCalls());
        // After a login from the game the chat is connected; stopping the activity drops it, starting connects it.
        ChatServer.start();
        // key_socket points the SDK's chat client at the local chat server before the login.
        SharedPrefsUtils.putString(host.app, "name_gamepotdevice", "key_socket", ChatServer.url());
        loginGuest();
        String token = chat(ChatServer::nextConnected, true);
        // The chat server sees the client under the SDK's own token.
        assertEquals(io.lorrerel.common.LorreRelManager.getInstance().getToken(), token);

        ShadowLog.clear();
        game.onBackPressed();
        controller.pause().stop();
        assertEquals(token, chat(ChatServer::nextDisconnected, false));
        // This pause and stop log nothing for the engine; only the back key reached it.
        assertEquals(List.of("CallVoidFunc(BackButtonPressed)"), AppHost.engineCalls());
        game.OpenMPSDK();
        // After OpenMPSDK, the restart, pause and stop do reach the engine, as the list below
        // shows with start, pause and stop.
        controller.restart().resume();
        assertEquals(token, chat(ChatServer::nextConnected, true));
        controller.pause().stop();
        assertEquals(token, chat(ChatServer::nextDisconnected, false));
        assertEquals(List.of("CallVoidFunc(BackButtonPressed)", "CallVoidFunc(OnCabalActivityStart)",
                "CallVoidFunc(OnCabalActivityPause)", "CallVoidFunc(OnCabalActivityStop)"), AppHost.engineCalls());
        // The back key was passed to the engine and did not finish the activity.
        assertFalse(game.isFinishing());
    }
}
