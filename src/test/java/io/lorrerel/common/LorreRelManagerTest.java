/*
 * Drives the LorreRelManager singleton through setup, guest login, version checks, sign-out,
 * coupons, push settings, local notifications, log upload, chat and refused purchases, with
 * GraphqlBackend, LicenseServer, LogCollector, a MockWebServer and ChatServer answering. setUp
 * installs these backends before calling setup(context), waits for isInitialized, then drains the
 * recorded requests so that each test's sent() sees only its own traffic. Callbacks land in small
 * recorder classes whose done() is polled by ScreenHarness.await, which idles the main looper
 * where the answers arrive. settle runs after each test and waits until requests stop coming in.
 */
package io.lorrerel.common;

import static io.lorrerel.common.ScreenHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import io.lorrerel.common.ScreenHarness.Heard;

import org.json.JSONObject;

import stubserver.ChatServer;

import stubserver.GraphqlBackend;
import stubserver.LicenseServer;
import stubserver.LogCollector;
import stubserver.StubServer;

/**
 * The SDK's core jobs as the app calls them on LorreRelManager, against the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorreRelManagerTest {

    /**
     * One singleton is shared by every test in this class; each setUp calls setup on it again
     * rather than creating a new manager, so whatever it keeps carries over between tests.
     */
    private final LorreRelManager sdk = LorreRelManager.getInstance();
    private Activity activity;
    private Context context;
    /**
     * Returned by StubServer.start; sent() drains its request queue and settle watches its request
     * count.
     */
    private MockWebServer server;

    /** What a VoidCallback heard. */
    static final class HeardVoid implements VoidCallback {
        boolean ok;
        LorreRelError error;

        @Override
        public void onSuccess() {
            ok = true;
        }

        @Override
        public void onError(LorreRelError e) {
            error = e;
        }

        /**
         * True once either callback has fired, which is the condition await polls; a failure
         * leaves ok false, so tests check ok or error afterwards.
         */
        boolean done() {
            return ok || error != null;
        }
    }

    /** What a status listener (requestVersionCheck) heard. */
    static final class HeardStatus implements SuccessListener {
        AppStatusResult opened;
        AppStatusResult closed;
        boolean ok;
        LorreRelError error;

        @Override
        public void onOpened(AppStatusResult status) {
            opened = status;
        }

        @Override
        public void onClosed(AppStatusResult status) {
            closed = status;
        }

        @Override
        public void onSuccess() {
            ok = true;
        }

        @Override
        public void onFailure(LorreRelError e) {
            error = e;
        }

        /**
         * Any of the four callbacks ends the wait, so the version-check test must afterwards check
         * which one arrived.
         */
        boolean done() {
            return opened != null || closed != null || ok || error != null;
        }
    }

    /** What a purchase listener heard. */
    static final class HeardPurchase implements ResultCallback2<PurchaseInfo> {
        final List<LorreRelError> errors = new ArrayList<>();

        @Override
        public void onSuccess2(PurchaseInfo info) {
            // Every purchase in the refusal test must fail, so a success stops the test at once.
            fail("no purchase may pass these checks");
        }

        @Override
        public void onFailure(LorreRelError e) {
            errors.add(e);
        }

        /**
         * Ignored: the refusal test counts only onFailure calls.
         */
        @Override
        public void onFinished() {
        }
    }

    @Before
    public void setUp() throws Exception {
        GraphqlBackend.install();
        LicenseServer.install();
        LogCollector.install();
        server = StubServer.start();
        ChatServer.start();
        // A fully created activity is needed because guestLogin and the local push builder take
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = activity.getApplicationContext();
        sdk.setup(context);
        // setup finishes asynchronously; await idles the main looper until the manager reports it
        // is initialized.
        await(sdk::isInitialized);
        // Called only for its side effect: it takes every request recorded during setup, so later
        // sent calls see only what the test itself sends; the returned list is thrown away.
        sent("");
    }

    /** Lets the requests a test started finish before the next test sets the SDK up again. */
    @After
    public void settle() throws InterruptedException {
        // Starts at -1 so that at least one round runs; the loop ends only when a whole round adds
        // no request, e.g. counts 5, then 7, then 7 again stop it after the third round.
        int count = -1;
        while (count != server.getRequestCount()) {
            count = server.getRequestCount();
            // Thirty idles with 10 ms sleeps give each round about 300 ms for requests that are
            // still in flight to arrive.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    /** The GraphQL requests of the given operation sent since the last call (all are drained). */
    private List<RecordedRequest> sent(String operation) throws InterruptedException {
        List<RecordedRequest> found = new ArrayList<>();
        RecordedRequest r;
        // takeRequest waits up to 300 ms and returns null once the queue stays empty, so the loop
        // ends only after a quiet spell; requests for other operations are taken and dropped as
        // well.
        while ((r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) {
            if (operation.equals(r.getHeader("X-APOLLO-OPERATION-NAME"))) {
                found.add(r);
            }
        }
        return found;
    }

    private static JSONObject variables(RecordedRequest request) throws Exception {
        // Reads a clone of the body buffer, because readUtf8 consumes what it reads and the push
        // test examines the same requests again on every poll.
        return new JSONObject(request.getBody().clone().readUtf8()).getJSONObject("variables");
    }

    /**
     * Returns the member id delivered to the callback, and fails the test if the login reported an
     * error.
     */
    private String guestLogin() {
        Heard<String> login = new Heard<>();
        sdk.guestLogin(activity, "guest", login);
        await(() -> login.done);
        assertNull(login.error);
        return login.value;
    }

    @Test
    public void setupInitializesFromTheProjectSettings() {
        assertEquals("cabal-project", sdk.getProjectId());
        assertEquals(Provider.GOOGLE, sdk.getStore());
        assertFalse(sdk.isDeveloperMode());
        // GDPR data can arrive after isInitialized is already true, so it is awaited separately.
        await(() -> sdk.getGdprData() != null);
        assertEquals(3, sdk.getGdprData().initializeGDPR().gdprStory.size());
    }

    @Test
    public void guestLoginCreatesAMemberOnceThenSignsItInAgain() throws Exception {
        String memberId = guestLogin();
        assertTrue(sdk.isLoggedIn());
        assertEquals(memberId, sdk.getMemberId());
        // The guest member id is kept in shared preferences under these names; that stored id is
        // what lets the next setup sign the same member in again.
        assertEquals(memberId, SharedPrefsUtils.getString2(context, "name_gamepotcommon", "key_guestmemberid", ""));

        // Waits for the requests this login started to finish before setup runs a second time.
        settle();
        sdk.setup(context); // the next app start
        await(sdk::isInitialized);
        // A fresh setup does not restore the session, yet guest login reuses the stored id and
        // returns the same member.
        assertFalse(sdk.isLoggedIn());
        assertEquals(memberId, guestLogin());
        assertTrue(sdk.isLoggedIn());
    }

    @Test
    public void versionCheckReportsMaintenanceThenAnUpdate() {
        try {
            // Arguments are the message, a page URL and start and end times; a maintenance answer
            // reaches the listener through onOpened.
            GraphqlBackend.setMaintenance("Back at noon", StubServer.url("/cs/maintenance"), "10:00", "12:00");
            HeardStatus maintenance = new HeardStatus();
            sdk.requestVersionCheck(maintenance);
            await(maintenance::done);
            assertEquals("Back at noon", maintenance.opened.getMessage());

            GraphqlBackend.setMaintenance(null, null, null, null);
            // Once maintenance is cleared, the update answer comes through onClosed and onOpened
            // is never called.
            GraphqlBackend.setUpdate("2.0.0", "2", true);
            HeardStatus update = new HeardStatus();
            sdk.requestVersionCheck(update);
            await(update::done);
            assertNotNull(update.closed);
            assertNull(update.opened);
        } finally {
            GraphqlBackend.setMaintenance(null, null, null, null);
            GraphqlBackend.setUpdate("1.0.0", "1", false);
        }
    }

    @Test
    public void signOutEndsTheSessionAndKeepsTheGuest() {
        String memberId = guestLogin();
        HeardVoid logout = new HeardVoid();
        sdk.logout("guest", logout);
        await(logout::done);
        assertTrue(logout.ok);
        assertFalse(sdk.isLoggedIn());
        // Logging out ends the session but leaves the stored guest id, so the next guest login
        // finds the same member.
        assertEquals(memberId, SharedPrefsUtils.getString2(context, "name_gamepotcommon", "key_guestmemberid", ""));
    }

    @Test
    public void couponIsAcceptedOnceThenRefused() {
        // A random suffix keeps the coupon unique, because the backend's state is shared between
        // tests.
        String coupon = "CORE-" + UUID.randomUUID();
        GraphqlBackend.addCoupon(coupon);
        guestLogin();
        Heard<String> first = new Heard<>();
        sdk.useCouponWithoutData(coupon, first);
        await(() -> first.done);
        // On success the callback receives the localized coupon_success string from resources.
        assertEquals(LorreRelUtils.getString3(context, ResourceIds.coupon_success), first.value);

        Heard<String> again = new Heard<>();
        sdk.useCouponWithoutData(coupon, again);
        await(() -> again.done);
        // The backend accepts a coupon only once, so the second use ends in an error.
        assertNotNull(again.error);
    }

    @Test
    public void pushSettingsGoToTheServerWithTheFcmToken() throws Exception {
        guestLogin();
        List<RecordedRequest> tokenSent = new ArrayList<>();
        // Each poll drains the newly sent setMember requests and adds them to the list, stopping
        // once any of them carried a token starting with "fcm-"; checked exceptions are rethrown
        // as AssertionError because the condition cannot throw them.
        await(() -> {
            try {
                tokenSent.addAll(sent("setMember"));
                for (RecordedRequest r : tokenSent) {
                    if (variables(r).optString("token").startsWith("fcm-")) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        HeardVoid off = new HeardVoid();
        sdk.setPushEnable(false, off);
        await(off::done);
        assertNull(off.error); // still signed in with the login token, not the push token
        assertFalse(sdk.getPushEnable());
        assertTrue(sdk.isLoggedIn());
    }

    @Test
    public void localPushIsScheduledShownAndCancelled() {
        // The date is one hour ahead (3 600 000 ms), written in the local time zone in the pattern
        // that setDateString is given.
        String inOneHour = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600_000));
        LocalPushBuilder push = new LocalPushBuilder(activity).setTitle("Cabal").setMessage("Your energy is full")
                .setDateString(inOneHour).build();
        // The returned code is kept and used later to cancel the scheduled push.
        int code = sdk.getReceiverResult(push);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);

        // Firing the alarm delivers its broadcast, and idling the looper lets the receiver post
        // the notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your energy is full", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Schedules the same push again and then cancels it with the code from the first call,
        // after which no alarm is left scheduled.
        sdk.getReceiverResult(push);
        sdk.startLocalReceiver(activity, code);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void loginLoadsUserDataAndAsksForCcu() throws Exception {
        guestLogin();
        // Only requests sent with the session token count as loaded after login.
        String auth = "Bearer " + sdk.getToken();
        List<RecordedRequest> asked = new ArrayList<>();
        await(() -> {
            try {
                while (true) {
                    // Drains with a 50 ms wait; a matching request replaces any earlier one for
                    // the same operation, so a size of 2 means both UserData and CCUEnable were
                    // seen with the token, and other requests are dropped.
                    RecordedRequest r = server.takeRequest(50, TimeUnit.MILLISECONDS);
                    if (r == null) {
                        break;
                    }
                    String operation = r.getHeader("X-APOLLO-OPERATION-NAME");
                    if (("UserData".equals(operation) || "CCUEnable".equals(operation)) && auth.equals(r.getHeader("Authorization"))) {
                        asked.removeIf(seen -> operation.equals(seen.getHeader("X-APOLLO-OPERATION-NAME")));
                        asked.add(r);
                    }
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return asked.size() == 2;
        });
    }

    @Test
    public void serverLogsAreUploadedInBatches() throws Exception {
        // The random suffix ties the uploaded record to this call; uploads go out in batches, so
        // LogCollector.next is given a long wait.
        PureeLogger.logCustom("core-test", "log line " + UUID.randomUUID());
        JSONObject record = LogCollector.next(15000);
        assertNotNull(record);
        // The record's apiKey is the project id that setup read from the project settings.
        assertEquals("cabal-project", record.getString("apiKey"));
        assertEquals("core-test", record.getString("type"));
        assertTrue(record.getString("msg").startsWith("log line "));
    }

    @Test
    public void chatConnectsAfterLoginWithTheSessionToken() throws Exception {
        // The socket URL is stored before login so that the chat client connects to ChatServer.
        SharedPrefsUtils.putString(context, "name_gamepotdevice", "key_socket", ChatServer.url());
        List<Message2> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
        ChatClient.getInstance().setMessageListener(messages::add);
        guestLogin();
        // A one-element array lets the lambdas store the value ChatServer reports, for the
        // assertions that follow.
        String[] client = new String[1];
        await(() -> (client[0] = ChatServer.nextConnected()) != null);
        // The value the server records for the connection is the session token.
        assertEquals(sdk.getToken(), client[0]);
        await(() -> !messages.isEmpty()); // the stand-in's greeting reaches the app
        // The listener is removed first so that nothing is delivered to the list during the
        // disconnect.
        ChatClient.getInstance().setMessageListener(null);
        await(() -> {
            ChatClient.getInstance().disconnect(); // as the game's onStop does; ignored until connected
            return (client[0] = ChatServer.nextDisconnected()) != null;
        });
        assertEquals(sdk.getToken(), client[0]);
    }

    @Test
    public void purchaseIsRefusedWithoutListenerLoginOrKnownProduct() {
        sdk.purchase("cabal.gem.100", "order-0"); // no listener: nothing to report to
        HeardPurchase heard = new HeardPurchase();
        sdk.setPurchaseListener(heard);
        sdk.purchase("cabal.gem.100", "order-1");
        guestLogin();
        sdk.purchase("", "order-2");
        sdk.purchase("cabal.gem.unknown", "order-3");
        // Four calls give three errors: the first call, made with no listener set, reports nothing
        // at all.
        assertEquals(3, heard.errors.size());
        // In call order: the call before login reports 4, the empty product id reports 5001 and
        // the unknown product reports 5002.
        assertEquals(4, heard.errors.get(0).getCode());
        assertEquals(5001, heard.errors.get(1).getCode());
        assertEquals(5002, heard.errors.get(2).getCode());
    }

    @Test
    public void signInNeedsAMemberId() {
        Heard<String> heard = new Heard<>();
        // The empty member id is refused before any request is sent, so the error is already there
        // without awaiting.
        sdk.signIn(activity, "", "", "guest", "password", "", heard);
        assertEquals(2, heard.error.getCode());
    }

    @Test
    public void unknownGuestIsCreatedAnew() {
        // Plants a guest id that the backend does not know.
        SharedPrefsUtils.putString(context, "name_gamepotcommon", "key_guestmemberid", "member-gone");
        String memberId = guestLogin(); // 406, then a new member
        assertFalse("member-gone".equals(memberId));
        // The new member's id replaces the unknown one in preferences.
        assertEquals(memberId, SharedPrefsUtils.getString2(context, "name_gamepotcommon", "key_guestmemberid", ""));
    }
}
