package io.lorrerel.common;

import static io.lorrerel.common.ScreenHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.GraphqlBackend;
import stubserver.StubServer;

/**
 * Each operation sent through GraphqlApi's request methods, as LorreRelManager builds and calls it,
 * to the backend stand-in and read back into its Data class by the ApiCallback; then the error
 * paths as they reach the ApiCallback's onError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphqlOperationsTest {
    private static final String P = GraphqlBackend.PROJECT_ID;

    private final LorreRelManager sdk = LorreRelManager.getInstance();
    private Context context;
    private GraphqlApi api;

    /** What an ApiCallback heard. */
    static final class Heard<T> implements ApiCallback<T> {
        T result;
        LorreRelError error;
        boolean done;

        @Override
        public void onSuccess(T t) {
            result = t;
            done = true;
        }

        @Override
        public void onError(LorreRelError e) {
            error = e;
            done = true;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        GraphqlBackend.install();
        StubServer.route("/broken", new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500).setBody("backend down");
            }
        });
        StubServer.route("/garbage", new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("<html>not json</html>");
            }
        });
        StubServer.start();
    }

    /** The SDK set up (its headers come from the manager), and the client built as setup builds it. */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sdk.setup(context);
        await(sdk::isInitialized);
        api = new GraphqlApi(context.getResources().getString(ResourceIds.lorrerel_api_url));
    }

    private static <T> Heard<T> send(Consumer<ApiCallback<T>> request) {
        Heard<T> heard = new Heard<>();
        request.accept(heard);
        await(() -> heard.done);
        return heard;
    }

    private static <T> T ok(Consumer<ApiCallback<T>> request) {
        Heard<T> heard = send(request);
        assertNull(heard.error == null ? null : heard.error.toJson(), heard.error);
        return heard.result;
    }

    private static LorreRelError fails(Consumer<ApiCallback<Object>> request) {
        Heard<Object> heard = send(request);
        assertNotNull("succeeded", heard.error);
        return heard.error;
    }

    /** Member IDs come as base64 of "Member:<id>"; the SDK sends the <id> part back. */
    private static String rawId(String globalId) {
        return new String(java.util.Base64.getDecoder().decode(globalId), java.nio.charset.StandardCharsets.UTF_8).split(":", 2)[1];
    }

    /** Creates a member and signs it in; the token goes where LoginCallback puts it. */
    private String signedInMember(String username) {
        CreateMemberMutation.Data created = ok(cb -> api.requestPaymentSave(P, "google", username, "pw", cb));
        String memberId = rawId(created.createMember().member().id());
        SignInV2Mutation.Data signIn = ok(cb -> api.requestReport(P, memberId, "google", null, "pw", cb));
        sdk.member.setCode(signIn.getSignInV2().getToken());
        return memberId;
    }

    @Test
    public void appStatusAndConfigurationQueries() {
        CcuEnableQuery.Data ccu = ok(cb -> api.requestDeviceCheck(P, cb));
        assertEquals(Boolean.TRUE, ccu.getProject().getCcuEnable());
        ProjectInfoQuery.Data info = ok(cb -> api.requestDeleteAccount(P, cb));
        assertEquals("ncp-" + P, info.getProject().getNcpProjectId());

        try {
            GraphqlBackend.setUpdate("2.0.0", "20", true);
            GraphqlBackend.setMaintenance("Back at noon", "https://cabal.example", "10:00", "12:00");
            CheckAppStatusQuery.Data status = ok(cb -> api.requestPhoneVerify(P, "google", cb));
            assertEquals("Back at noon", status.maintenanceApp().messages().get(0).value());
            assertEquals("2.0.0", status.updateApp().version());
            assertEquals(Boolean.TRUE, status.updateApp().isForce());
        } finally {
            GraphqlBackend.setMaintenance(null, null, null, null);
            GraphqlBackend.setUpdate("1.0.0", "1", false);
        }
        CheckAppStatusUpdateUrlQuery.Data url = ok(cb -> api.requestChannelLink(P, "one", cb));
        assertTrue(url.getUpdateApp().getUrl().startsWith("onestore://"));

        InventoryConfig.Data init = ok(cb -> api.requestProfileUpdate(P, "google", cb));
        assertNull(init.toString(), init.initializeV2().maintenance());
        assertEquals("cabal.gem.100", init.initializeV2().itemlist().google().get(0).storeItemId());
        assertEquals("chat_enable", init.initializeV2().config().get(0).key());
        InitializeGdprQuery.Data gdpr = ok(cb -> api.requestWithdraw(P, cb));
        assertEquals(Boolean.TRUE, gdpr.initializeGDPR().gdprStory.get(0).required());
        InitializeUrlsQuery.Data urls = ok(cb -> api.requestCoupon(P, cb));
        assertEquals(StubServer.url("/cs/terms"), urls.getInitializeUrls().getCsTerm());

        NoticeCountQuery.Data notices = ok(cb -> api.requestUnlinkAccount(P, "google", cb));
        assertEquals(2, notices.getNoticeApp().getTotalCount());
        GetNcpSignatureQuery.NcpSignatureData ncp = ok(cb -> api.requestCancelOrder(P, "GET", "/photos", cb));
        assertEquals(44, ncp.getNcpSignature2().getSignature().length());
        ItemsQuery.Data items = ok(cb -> api.requestTransactionList(P, "inapp", "store_id", "google", cb));
        assertEquals(3, items.getItems().totalCount);
        assertEquals(3, items.getItems().getEdges().size());
        assertEquals("$1.99", items.getItems().getEdges().get(0).getNode().getPrices().get(0).getPrintPrice());
    }

    @Test
    public void memberSettingsLinkingsAndSignOut() {
        String memberId = signedInMember("dev-1");
        SetMemberMutation.Data agreed = ok(cb -> api.requestAgreeState(P, true, false, cb));
        assertEquals("true", agreed.setMember().member().agree.termsofuse);
        ok(cb -> api.requestSetGdpr(P, 3, Arrays.asList("terms", "night_push"), "{}", cb));
        SignInV2Mutation.Data signIn = ok(cb -> api.requestReport(P, memberId, "google", null, "pw", cb));
        assertEquals(Arrays.asList("terms", "night_push"), signIn.getSignInV2().getMember().getGdpr().checked_story_category_ids);
        sdk.member.setCode(signIn.getSignInV2().getToken());
        UserDataQuery.Data user = ok(api::requestHomeData);
        assertNull(user.member.userdata);

        ok(cb -> api.requestPurchase(P, memberId, "g-42", null, "google", null, cb));
        ok(cb -> api.requestSocialLogin(P, memberId, "g-43", "google", null, cb));
        LinkingByUserQuery.Data byUser = ok(cb -> api.requestChangePassword(P, "g-43", "google", cb));
        assertEquals(memberId, rawId(byUser.linkingByUser().memberId().id()));
        LinkingsQuery.Data linkings = ok(api::requestTermsList);
        assertEquals("google", linkings.getLinkings().getEdges().get(0).getNode().getProvider());

        ok(cb -> api.requestBanner(P, memberId, "google", cb));
        LorreRelError expired = fails(api::requestHomeData);
        assertEquals(401, expired.getCode());
        assertEquals("invalid or expired token", expired.getMessage());
    }

    @Test
    public void couponPurchasesAndVoidedRecovery() {
        String memberId = signedInMember(null);
        String coupon = "ONCE-" + UUID.randomUUID();
        GraphqlBackend.addCoupon(coupon);
        ok(cb -> api.requestTokenExchange(coupon, P, "google", "server=1", cb));
        LorreRelError used = fails(cb -> api.requestTokenExchange(coupon, P, "google", null, cb));
        assertEquals(4000, used.getCode());
        assertEquals("coupon already used", used.getMessage());

        CheckPurchaseMutation.Data check = ok(cb -> api.requestSignUp(P, "google", "google", "cabal.gem.100", null, cb));
        assertEquals(Integer.valueOf(1), check.getCheckPurchase().status());
        CreatePurchaseMutation.Data bought = ok(cb -> api.requestOrder(P, "GPA.1", "r", "s", "cabal.gem.100", "google", "US", "google", "USD", 1.99, null, cb));
        String purchaseId = bought.createPurchase.purchase.id;

        GraphqlBackend.voidPurchase(purchaseId);
        VoidedsQuery.Data voideds = ok(cb -> api.requestNickname(P, memberId, cb));
        assertEquals(1, voideds.getVoideds().getTotalCount());
        VoidedsQuery.PurchaseId voided = voideds.getVoideds().getEdges().get(0).getNode().getPurchaseId();
        assertEquals(1.99, voided.getPrice(), 0);
        assertEquals("100 Gems", voided.getItemId().getName());
        ok(cb -> api.requestOrderWithItem(P, purchaseId, "GPA.2", "r", "s", "cabal.gem.100", "google", "US", "google", "USD", 1.99, null, cb));
        voideds = ok(cb -> api.requestNickname(P, memberId, cb));
        assertEquals(0, voideds.getVoideds().getTotalCount());
        assertEquals(2, GraphqlBackend.purchases().stream().filter(p -> p.contains(" " + memberId + " ")).count());
    }

    @Test
    public void gdprMailKeyIsAcceptedOnce() {
        RequestGdprMailMutation.Data mail = ok(cb -> api.requestSettingsUpdate(P, "parent@example.com", cb));
        String key = mail.getRequestGDPRMail().key;
        assertEquals(GraphqlBackend.lastGdprMailKey(), key);
        VerifyGdprMailMutation.VerifyGdprMailData verified = ok(cb -> api.requestUserMapping(P, "parent@example.com", key, cb));
        assertEquals(Integer.valueOf(1), verified.verifyGDPRMail.status);
        assertEquals(4000, fails(cb -> api.requestUserMapping(P, "parent@example.com", key, cb)).getCode());
    }

    @Test
    public void wrongInputHttpFailureAndUnreadableRepliesReachOnError() {
        LorreRelError wrongProject = fails(cb -> api.requestCoupon("other", cb));
        assertEquals(4000, wrongProject.getCode());
        assertEquals("project not found", wrongProject.getMessage());

        String memberId = signedInMember(null);
        LorreRelError wrongPassword = fails(cb -> api.requestReport(P, memberId, "google", null, "nope", cb));
        assertEquals(401, wrongPassword.getCode());
        assertEquals("wrong password", wrongPassword.getMessage());

        LorreRelError http500 = fails(cb -> new GraphqlApi(StubServer.url("/broken")).requestCoupon(P, cb));
        assertEquals(4001, http500.getCode());
        assertFalse(http500.getMessage(), http500.getMessage().contains("\"operationName\":\"InitializeUrls\""));
        assertTrue(http500.getMessage(), http500.getMessage().contains("code=500"));
        assertTrue(http500.getMessage(), http500.getMessage().endsWith("resBodyMsg - backend down"));

        assertEquals(4003, fails(cb -> new GraphqlApi(StubServer.url("/garbage")).requestCoupon(P, cb)).getCode());
    }
}
