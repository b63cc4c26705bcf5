/*
 * Drives login, linking and logout end to end. setUp brings up the GraphQL backend and the stub
 * server, initialises LorreRelManager, and registers Google, Facebook and Play Games channels on a
 * Robolectric activity. Each test starts a login through ChannelManager, takes the sign-in screen
 * the activity started for result, completes or cancels it, and hands the result back so that Game
 * forwards it to ChannelManager. The await helper pumps the main looper until a Heard or LoggedOut
 * records an outcome. Screens are taken in the order they open, and in these tests a Google or
 * Facebook sign-in is followed by a Play Games screen that the test must answer.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.android.gms.games.Games;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.function.BooleanSupplier;

import app.auth.googlesignin.GoogleSignInProvider;
import app.login.facebook.FacebookLoginProvider;
import googleplay.auth.GooglePlayGameAuth;
import io.lorrerel.common.AppStatusResult;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.SharedPrefsUtils;
import io.lorrerel.common.VoidCallback;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.GraphqlBackend;
import stubserver.StubServer;

/**
 * The login jobs as the game activity runs them through ChannelManager, against the platform
 * stand-in: the sign-in screens are the stand-ins' activities, and their results come back to the
 * activity as Android delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelManagerTest {

    /**
     * Request codes the sign-in screens are started with; screen() asserts each one, so a screen
     * opened under another code fails the test.
     */
    private static final int GOOGLE_CODE = 39721;
    /**
     * The Play Games screen opens under this code after a guest login and after a Google or
     * Facebook sign-in.
     */
    private static final int GPG_CODE = 39722;
    private static final int FACEBOOK_CODE = 0xface;

    /** The game activity's part: every activity result goes to ChannelManager (CabalActivity.onActivityResult). */
    public static class Game extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Without this forwarding no sign-in result would reach ChannelManager, and every
            // login waiting on a screen would run until await times out.
            ChannelManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /** What a login callback heard, like CabalActivity's MaintenanceListener. */
    static final class Heard implements MaintenanceListener<UserInfo> {
        UserInfo user;
        LorreRelError error;
        boolean cancelled;
        AppStatusResult maintenance;
        AppStatusResult detail;

        @Override
        public void onSuccess2(UserInfo userInfo) {
            user = userInfo;
        }

        @Override
        public void onFailure(LorreRelError e) {
            error = e;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void onMaintenance(AppStatusResult status) {
            maintenance = status;
        }

        @Override
        public void onMaintenanceDetail(AppStatusResult status) {
            detail = status;
        }

        /**
         * Any of the five outcomes counts, so await(heard::done) also ends on a failure, a cancel
         * or maintenance, and the test then asserts which one occurred.
         */
        boolean done() {
            return user != null || error != null || cancelled || maintenance != null || detail != null;
        }
    }

    static final class LoggedOut implements VoidCallback {
        /**
         * done is set on both paths so that logout() stops waiting on an error as well; it then
         * asserts that error is null.
         */
        boolean done;
        LorreRelError error;

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onError(LorreRelError e) {
            error = e;
            done = true;
        }
    }

    private Context app;
    /**
     * restartGame replaces this controller, so the helpers always read the current activity
     * through game.get().
     */
    private ActivityController<Game> game;
    private ChannelManager channels;

    @Before
    public void setUp() throws Exception {
        GraphqlBackend.install();
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // A device that has been through the first-run agreement.
        SharedPrefsUtils.putBoolean(app, "name_gamepotdevice", "key_agree_checked", true);
        LorreRelManager.getInstance().setup(app);
        // Initialisation finishes asynchronously; the wait lets it complete before any login,
        // since a test below shows a login failing with code 1 when initialisation has not
        // succeeded.
        await(() -> LorreRelManager.getInstance().isInitialized());
        channels = ChannelManager.getInstance();
        // Nothing is left over from an earlier game in this process.
        channels.onDestroy();
        // Facebook's login state is kept by LoginManager rather than by ChannelManager, so it is
        // logged out separately.
        LoginManager.getInstance().logOut();
        startGame();
    }

    @After
    public void tearDown() {
        // Tests that set maintenance or a newer version are undone here so that the next test's
        // logins are not refused.
        GraphqlBackend.setMaintenance(null, null, null, null);
        GraphqlBackend.setUpdate("1.0.0", "1", false);
        // ChannelManager is torn down before the activity is destroyed, the same order restartGame
        // uses.
        channels.onDestroy();
        game.pause().stop().destroy();
    }

    /** CabalActivity.onCreate's channel setup. */
    private void startGame() {
        game = Robolectric.buildActivity(Game.class).setup();
        // Channels are registered against the current activity, so they must be added again after
        // restartGame, which calls onDestroy first.
        channels.addChannel(game.get(), LoginType.GOOGLE, new GoogleSignInProvider());
        channels.addChannel(game.get(), LoginType.FACEBOOK, new FacebookLoginProvider());
        channels.addChannel(game.get(), LoginType.GOOGLEPLAY, new GooglePlayGameAuth());
        // Turns on the Play Games side login that opens the GPG_CODE screen after the other
        // logins.
        channels.setGpgEnabled(true);
    }

    /**
     * Acts as a relaunch: the new activity has no pending screens, and tests read the last login
     * type back after it.
     */
    private void restartGame() {
        channels.onDestroy();
        game.pause().stop().destroy();
        startGame();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds in total; once they pass, the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper runs callbacks posted from network threads, and the short
            // sleep lets those threads make progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Returns at once and the outcome arrives later in heard, except when the network is down:
     * there the error is already set on return.
     */
    private Heard login(LoginType type) {
        Heard heard = new Heard();
        channels.login(game.get(), type, heard);
        return heard;
    }

    /** The sign-in screen the game opened last, once it is open. */
    private IntentForResult screen(int requestCode) throws InterruptedException {
        // peek only waits without removing the screen; getNext then removes it, so the next
        // screen() call sees the screen that follows.
        await(() -> shadowOf(game.get()).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** The user signs in on the Google (or Play Games) screen; its result goes back to the game. */
    private void signInGoogle(int requestCode, String id, String name) throws InterruptedException {
        IntentForResult started = screen(requestCode);
        // The sign-in activity is built from the game's own intent so that it answers that
        // request; its result is then delivered through Game.onActivityResult by receiveResult.
        SignInHubActivity screen = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
        screen.signIn(id, name, id + "@example.com", "http://127.0.0.1:18080/photo/" + id);
        shadowOf(game.get()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void signInFacebook(String id, String name) throws InterruptedException {
        IntentForResult started = screen(FACEBOOK_CODE);
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        // The profile URL given here is read back through getProfileUrl in the Facebook test.
        screen.signIn(id, name, id + "@example.com", "http://127.0.0.1:18080/picture/" + id);
        shadowOf(game.get()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The user backs out of the screen. */
    private void back(int requestCode) throws InterruptedException {
        // A cancelled result that carries no data intent, as when the user backs out.
        shadowOf(game.get()).receiveResult(screen(requestCode).intent, Activity.RESULT_CANCELED, null);
    }

    private void logout() throws InterruptedException {
        LoggedOut out = new LoggedOut();
        // The logout outcome also arrives asynchronously, so the helper waits for it before
        // asserting that there was no error.
        channels.logout(game.get(), out);
        await(() -> out.done);
        assertNull(out.error);
    }

    @Test
    public void channelsRegisteredAtStartOpenTheirSignInScreensAndBackingOutCancels() throws Exception {
        Heard google = login(LoginType.GOOGLE);
        IntentForResult googleScreen = screen(GOOGLE_CODE);
        assertEquals(SignInHubActivity.class.getName(), googleScreen.intent.getComponent().getClassName());
        shadowOf(game.get()).receiveResult(googleScreen.intent, Activity.RESULT_CANCELED, null);
        assertTrue(google.cancelled);

        Heard facebook = login(LoginType.FACEBOOK);
        IntentForResult facebookScreen = screen(FACEBOOK_CODE);
        assertEquals(FacebookActivity.class.getName(), facebookScreen.intent.getComponent().getClassName());
        shadowOf(game.get()).receiveResult(facebookScreen.intent, Activity.RESULT_CANCELED, null);
        assertTrue(facebook.cancelled);

        Heard gpg = login(LoginType.GOOGLEPLAY);
        back(GPG_CODE);
        assertTrue(gpg.cancelled);
        // Cancelling all three screens leaves no session behind.
        assertFalse(LorreRelManager.getInstance().isLoggedIn());
    }

    @Test
    public void googleLoginCreatesAndLinksAMemberAndTheSameAccountFindsItNextTime() throws Exception {
        Heard first = login(LoginType.GOOGLE);
        signInGoogle(GOOGLE_CODE, "g-100", "Kim");
        // The Play Games screen follows the Google sign-in, and backing out of it still lets the
        // Google login finish.
        back(GPG_CODE);
        await(first::done);
        assertEquals("g-100", first.user.getUserId());
        assertEquals("Kim", first.user.getName());
        assertFalse(first.user.getMemberId().isEmpty());
        // The user's token is the same as LorreRelManager's session token.
        assertEquals(LorreRelManager.getInstance().getToken(), first.user.getToken());
        assertEquals(LoginType.GOOGLE, channels.getLastLoginType());

        logout();
        // Logout also signs the Google account out.
        assertNull(GoogleSignIn.getLastSignedInAccount(app));

        Heard second = login(LoginType.GOOGLE);
        signInGoogle(GOOGLE_CODE, "g-100", "Kim");
        back(GPG_CODE);
        await(second::done);
        // Signing in again with the same Google id returns the same member id, so the existing
        // member is found rather than a new one created.
        assertEquals(first.user.getMemberId(), second.user.getMemberId());
    }

    @Test
    public void facebookLoginLinksTheGraphProfileAndLogoutEndsBothSessions() throws Exception {
        Heard heard = login(LoginType.FACEBOOK);
        signInFacebook("fb-200", "Lee");
        back(GPG_CODE);
        await(heard::done);
        assertEquals("fb-200", heard.user.getUserId());
        assertEquals("Lee", heard.user.getName());
        assertEquals("fb-200@example.com", heard.user.getEmail());
        assertEquals("http://127.0.0.1:18080/picture/fb-200", heard.user.getProfileUrl());
        // After this login, facebook is the only linked provider.
        assertEquals("[{\"provider\":\"facebook\"}]", channels.getLinkedProviders().toString());

        logout();
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(LorreRelManager.getInstance().isLoggedIn());
    }

    @Test
    public void playGamesLoginSignsInWithTheGamesScopeAndNeedsNoSecondScreen() throws Exception {
        Heard heard = login(LoginType.GOOGLEPLAY);
        signInGoogle(GPG_CODE, "g-300", "Park");
        await(heard::done);
        assertEquals("g-300", heard.user.getUserId());
        assertFalse(heard.user.getMemberId().isEmpty());
        assertTrue(GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(app), Games.SCOPE_GAMES));
        // No further screen opens after the Play Games sign-in, unlike a Google login.
        assertNull(shadowOf(game.get()).peekNextStartedActivityForResult());
    }

    @Test
    public void autoLoginWithTheLastLoginTypeOpensNoScreen() throws Exception {
        Heard first = login(LoginType.GOOGLE);
        signInGoogle(GOOGLE_CODE, "g-400", "Choi");
        // Here the Play Games screen is completed with the same account instead of being backed
        // out of.
        signInGoogle(GPG_CODE, "g-400", "Choi");
        await(first::done);

        restartGame();
        // The last login type survives restartGame's onDestroy, and a login with it finishes
        // without opening any screen.
        Heard auto = login(channels.getLastLoginType());
        await(auto::done);
        assertEquals(first.user.getMemberId(), auto.user.getMemberId());
        assertNull(shadowOf(game.get()).peekNextStartedActivityForResult());
    }

    @Test
    public void guestLoginFinishesAfterThePlayGamesSideLogin() throws Exception {
        Heard heard = login(LoginType.GUEST);
        IntentForResult gpg = screen(GPG_CODE);
        // The guest login stays pending while the Play Games screen is open; only that screen's
        // result, even a cancel, lets it finish.
        assertFalse(heard.done());
        shadowOf(game.get()).receiveResult(gpg.intent, Activity.RESULT_CANCELED, null);
        await(heard::done);
        assertFalse(heard.user.getMemberId().isEmpty());
        assertEquals(LorreRelManager.getInstance().getMemberId(), heard.user.getMemberId());
        assertEquals(LoginType.GUEST, channels.getLastLoginType());
    }

    @Test
    public void linkingGoogleToAGuestMakesItTheLastLoginTypeAndListsIt() throws Exception {
        Heard guest = login(LoginType.GUEST);
        back(GPG_CODE);
        await(guest::done);
        // A fresh guest has an empty array of linked providers.
        assertEquals(new JSONArray().toString(), channels.getLinkedProviders().toString());

        Heard linked = new Heard();
        channels.createLinking(game.get(), LoginType.GOOGLE, linked);
        signInGoogle(GOOGLE_CODE, "g-500", "Jung");
        await(linked::done);
        // Linking keeps the guest's member id rather than creating a new member.
        assertEquals(guest.user.getMemberId(), linked.user.getMemberId());
        assertEquals("[{\"provider\":\"google\"}]", channels.getLinkedProviders().toString());
        assertEquals(LoginType.GOOGLE, channels.getLastLoginType());
        // No guest member id remains stored once the guest has been linked.
        assertEquals("", SharedPrefsUtils.getString2(app, "name_gamepotcommon", "key_guestmemberid", ""));
    }

    @Test
    public void maintenanceDuringLoginAndAnUpdateAfterItReachTheMaintenanceListener() throws Exception {
        // The login ends at onMaintenance without the test answering any screen.
        GraphqlBackend.setMaintenance("Back soon", "http://127.0.0.1:18080/cs/maintenance", "1700000000", "1700003600");
        Heard refused = login(LoginType.GUEST);
        await(refused::done);
        assertNull(refused.user);
        assertEquals("Back soon", refused.maintenance.getMessage());

        GraphqlBackend.setMaintenance(null, null, null, null);
        // With maintenance lifted and a newer version set, the login passes the Play Games screen
        // and then ends at onMaintenanceDetail rather than onSuccess2.
        GraphqlBackend.setUpdate("1.1.0", "2", false);
        Heard updated = login(LoginType.GUEST);
        back(GPG_CODE);
        await(updated::done);
        assertNull(updated.user);
        assertNotNull(updated.detail);
    }

    @Test
    public void withoutNetworkLoginAndLogoutFailWith3001() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes both calls below fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Heard heard = login(LoginType.GOOGLE);
        // There is no await here: the error is already set when login() returns, and no screen has
        // opened.
        assertEquals(3001, heard.error.getCode());
        assertNull(shadowOf(game.get()).peekNextStartedActivityForResult());

        LoggedOut out = new LoggedOut();
        channels.logout(game.get(), out);
        assertEquals(3001, out.error.getCode());
    }

    @Test
    public void loginBeforeTheSdkIsInitialisedFailsWithCode1() throws Exception {
        // Every /graphql request is answered with 503, so running setup again cannot initialise.
        StubServer.route("/graphql", new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(503);
            }
        });
        try {
            LorreRelManager.getInstance().setup(app);
            Heard heard = login(LoginType.GOOGLE);
            await(heard::done);
            assertEquals(1, heard.error.getCode());
            assertNull(shadowOf(game.get()).peekNextStartedActivityForResult());
        } finally {
            // The backend is installed again so that tearDown and later tests reach a working
            // server.
            GraphqlBackend.install();
        }
    }

    @Test
    public void aLinkingTheServerRefusesFailsAndLogsTheChannelOut() throws Exception {
        Heard owner = login(LoginType.GOOGLE);
        signInGoogle(GOOGLE_CODE, "g-600", "Han");
        back(GPG_CODE);
        await(owner::done);
        logout();

        Heard guest = login(LoginType.GUEST);
        back(GPG_CODE);
        await(guest::done);
        // The Google account g-600 now owns a member of its own, different from the new guest's.
        assertNotEquals(owner.user.getMemberId(), guest.user.getMemberId());

        Heard linked = new Heard();
        channels.createLinking(game.get(), LoginType.GOOGLE, linked);
        signInGoogle(GOOGLE_CODE, "g-600", "Han");
        await(linked::done);
        // The link the server refuses reports an error, signs the Google account out again, and
        // keeps GUEST as the last login type.
        assertNotNull(linked.error);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(LoginType.GUEST, channels.getLastLoginType());
    }
}
