package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.GraphqlBackend;
import stubserver.StubServer;

/**
 * Each operation class sent through the Apollo stand-in to the backend stand-in and read back into
 * its Data class; then the error paths GraphqlApi maps to its codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GraphqlOperationsTest {
    private static final String P = GraphqlBackend.PROJECT_ID;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String token;
    private OkHttpClient http;
    private ApolloClient client;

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

    @Before
    public void setUp() {
        http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        client = clientFor("/graphql");
    }

    private ApolloClient clientFor(String path) {
        return ApolloClient.builder().serverUrl(StubServer.url(path)).okHttpClient(http).build();
    }

    /** Enqueues the call as GraphqlApi does and idles the main looper until its one outcome. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object send(ApolloCall call) throws InterruptedException {
        final Object[] outcome = new Object[1];
        call.enqueue(new ApolloCallback<>(new ApolloCall.Callback() {
            @Override
            public void onResponse(Response response) {
                outcome[0] = response;
            }

            @Override
            public void onFailure(ApolloException e) {
                outcome[0] = e;
            }

            @Override
            public void onHttpError(ApolloHttpException e) {
                outcome[0] = e;
            }
        }, main));
        for (long end = System.currentTimeMillis() + 10000; outcome[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no outcome", outcome[0]);
        return outcome[0];
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T> T data(ApolloCall call) throws InterruptedException {
        Object outcome = send(call);
        assertTrue(String.valueOf(outcome), outcome instanceof Response);
        Response response = (Response) outcome;
        assertFalse(response.errors().toString(), response.hasErrors());
        return (T) response.data();
    }

    private com.apollographql.apollo.api.Error error(ApolloCall<?> call) throws InterruptedException {
        Response<?> response = (Response<?>) send(call);
        assertTrue(response.hasErrors());
        return response.errors().get(0);
    }

    /** Member IDs come as base64 of "Member:<id>"; the SDK sends the <id> part back. */
    private static String rawId(String globalId) {
        return new String(java.util.Base64.getDecoder().decode(globalId), java.nio.charset.StandardCharsets.UTF_8).split(":", 2)[1];
    }

    @Test
    public void appStatusAndConfigurationQueries() throws Exception {
        CcuEnableQuery.Data ccu = data(client.query(CcuEnableQuery.builder().id(P).build()));
        assertEquals(Boolean.TRUE, ccu.getProject().getCcuEnable());
        ProjectInfoQuery.Data info = data(client.query(ProjectInfoQuery.builder().setId(P).build()));
        assertEquals("ncp-" + P, info.getProject().getNcpProjectId());

        GraphqlBackend.setUpdate("2.0.0", "20", true);
        GraphqlBackend.setMaintenance("Back at noon", "https://cabal.example", "10:00", "12:00");
        CheckAppStatusQuery.Data status = data(client.query(CheckAppStatusQuery.builder().projectId(P).storeId("google").build()));
        assertEquals("Back at noon", status.maintenanceApp().messages().get(0).value());
        assertEquals("2.0.0", status.updateApp().version());
        assertEquals(Boolean.TRUE, status.updateApp().isForce());
        GraphqlBackend.setMaintenance(null, null, null, null);
        GraphqlBackend.setUpdate("1.0.0", "1", false);
        CheckAppStatusUpdateUrlQuery.Data url = data(client.query(CheckAppStatusUpdateUrlQuery.builder().setProjectId(P).setStoreId("one").build()));
        assertTrue(url.getUpdateApp().getUrl().startsWith("onestore://"));

        InventoryConfig.Data init = data(client.query(InventoryConfig.builder().projectId(P).storeId("google").build()));
        assertNull(init.toString(), init.initializeV2().maintenance());
        assertEquals("cabal.gem.100", init.initializeV2().itemlist().google().get(0).storeItemId());
        assertEquals("chat_enable", init.initializeV2().config().get(0).key());
        InitializeGdprQuery.Data gdpr = data(client.query(InitializeGdprQuery.builder().projectId(P).build()));
        assertEquals(Boolean.TRUE, gdpr.initializeGDPR().gdprStory.get(0).required());
        InitializeUrlsQuery.Data urls = data(client.query(InitializeUrlsQuery.builder().setProjectId(P).build()));
        assertEquals(StubServer.url("/cs/terms"), urls.getInitializeUrls().getCsTerm());

        NoticeCountQuery.Data notices = data(client.query(NoticeCountQuery.builder().setProjectId(P).setStoreId("google").build()));
        NoticeCountQuery.NoticeApp app = notices.getNoticeApp();
        assertEquals(2, app.getTotalCount());
        String image = app.getBaseUrl() + app.getEdges().get(0).getNode().getImage().get(0).getValue();
        try (okhttp3.Response png = http.newCall(new Request.Builder().url(image).build()).execute()) {
            assertEquals("image/png", png.header("Content-Type"));
        }

        GetNcpSignatureQuery.NcpSignatureData ncp = data(client.query(GetNcpSignatureQuery.builder().projectId(P).method("GET").url("/photos").build()));
        assertEquals(44, ncp.getNcpSignature2().getSignature().length());
        ItemsQuery.Data items = data(client.query(ItemsQuery.builder().offset(1).per_page(1).projectId(P).type("inapp").search("store_id").query("google").deleted(false).build()));
        assertEquals(3, items.getItems().totalCount);
        assertEquals("cabal.gem.500", items.getItems().getEdges().get(0).getNode().getStoreItemId());
        assertEquals("$7.99", items.getItems().getEdges().get(0).getNode().getPrices().get(0).getPrintPrice());
    }

    @Test
    public void memberSignInSettingsLinkingsAndSignOut() throws Exception {
        CreateMemberMutation.Data created = data(client.mutate(CreateMemberMutation.builder().projectId(P).storeId("google").username("dev-1").password("pw").build()));
        String memberGid = created.createMember().member().id();
        String memberId = rawId(memberGid);
        SignInV2Mutation.Data signIn = data(client.mutate(SignInV2Mutation.builder().projectId(P).memberId(memberId).storeId("google").password("pw").build()));
        token = signIn.getSignInV2().getToken();

        ScalarTypes.GdprInput gdpr = ScalarTypes.GdprInput.builder().setAgreeGdprStatus(3).setAgreeGdpr(Arrays.asList("terms", "night_push")).setUserData("{}").build();
        SetMemberMutation.Data set = data(client.mutate(SetMemberMutation.builder().projectId(P).push(false).agreeTermsofuse(true).gdpr(gdpr).build()));
        assertEquals(Boolean.FALSE, set.setMember().member().push());
        assertEquals("true", set.setMember().member().agree.termsofuse);
        signIn = data(client.mutate(SignInV2Mutation.builder().memberId(memberId).storeId("google").password("pw").build()));
        assertEquals(Arrays.asList("terms", "night_push"), signIn.getSignInV2().getMember().getGdpr().checked_story_category_ids);
        token = signIn.getSignInV2().getToken();
        UserDataQuery.Data user = data(client.query(UserDataQuery.builder().build()));
        assertNull(user.member.userdata);

        data(client.mutate(CreateLinkingMutation.builder().projectId(P).memberId(memberId).username("g-42").provider("google").build()));
        data(client.mutate(UpdateLinkingMutation.newBuilder().setProjectId(P).setMemberId(memberId).setUsername("g-43").setProvider("google").build()));
        LinkingByUserQuery.Data byUser = data(client.query(LinkingByUserQuery.builder().project_id(P).username("g-43").provider("google").build()));
        assertEquals(memberGid, byUser.linkingByUser().memberId().id());
        LinkingsQuery.Data linkings = data(client.query(LinkingsQuery.builder().offset(0).per_page(10).build()));
        assertEquals("google", linkings.getLinkings().getEdges().get(0).getNode().getProvider());

        data(client.mutate(SignOutMutation.builder().projectId(P).memberId(memberId).storeId("google").build()));
        assertEquals(401, error(client.query(UserDataQuery.builder().build())).customAttributes().get("code"));
    }

    @Test
    public void couponPurchasesAndVoidedRecovery() throws Exception {
        CreateMemberMutation.Data created = data(client.mutate(CreateMemberMutation.builder().projectId(P).storeId("google").password("pw").build()));
        String memberId = rawId(created.createMember().member().id());
        token = ((SignInV2Mutation.Data) data(client.mutate(SignInV2Mutation.builder().memberId(memberId).storeId("google").password("pw").build()))).getSignInV2().getToken();

        GraphqlBackend.addCoupon("ONCE-1");
        data(client.mutate(UseCouponMutation.builder().setNumber("ONCE-1").setProjectId(P).setUserData("server=1").build()));
        assertEquals("coupon already used", ((ArrayList<?>) ((Map<?, ?>) error(client.mutate(UseCouponMutation.builder().setNumber("ONCE-1").setProjectId(P).build()))
                .customAttributes().get("state")).get("number")).get(0));

        CheckPurchaseMutation.Data check = data(client.mutate(CheckPurchaseMutation.builder().projectId(P).productId("cabal.gem.100").storeId("google").build()));
        assertEquals(Integer.valueOf(1), check.getCheckPurchase().status());
        CreatePurchaseMutation.Data bought = data(client.mutate(CreatePurchaseMutation.builder().projectId(P).orderId("GPA.1").receipt("r").signature("s")
                .itemId("cabal.gem.100").storeId("google").paymentId("google").currency("USD").price(1.99).build()));
        String purchaseId = bought.createPurchase.purchase.id;

        GraphqlBackend.voidPurchase(purchaseId);
        VoidedsQuery.Data voideds = data(client.query(VoidedsQuery.builder().setProjectId(P).setMemberId(memberId).build()));
        assertEquals(1, voideds.getVoideds().getTotalCount());
        VoidedsQuery.PurchaseId voided = voideds.getVoideds().getEdges().get(0).getNode().getPurchaseId();
        assertEquals(1.99, voided.getPrice(), 0);
        assertEquals("100 Gems", voided.getItemId().getName());
        data(client.mutate(CreatePurchaseVoidedMutation.builder().setProjectId(P).setVoidedId(purchaseId).setOrderId("GPA.2").setReceipt("r").setSignature("s")
                .setItemId("cabal.gem.100").setStoreId("google").setPaymentId("google").setCurrency("USD").setPrice(1.99).build()));
        voideds = data(client.query(VoidedsQuery.builder().setProjectId(P).setMemberId(memberId).build()));
        assertEquals(0, voideds.getVoideds().getTotalCount());
        assertEquals(2, GraphqlBackend.purchases().stream().filter(p -> p.contains(" " + memberId + " ")).count());
    }

    @Test
    public void gdprMailKeyIsAcceptedOnce() throws Exception {
        RequestGdprMailMutation.Data mail = data(client.mutate(RequestGdprMailMutation.builder().setProjectId(P).setEmail("parent@example.com").build()));
        assertEquals(GraphqlBackend.lastGdprMailKey(), mail.getRequestGDPRMail().key);
        VerifyGdprMailMutation.VerifyGdprMailData verified = data(client.mutate(VerifyGdprMailMutation.builder().projectId(P).email("parent@example.com").key(mail.getRequestGDPRMail().key).build()));
        assertEquals(Integer.valueOf(1), verified.verifyGDPRMail.status);
        assertNotNull(error(client.mutate(VerifyGdprMailMutation.builder().projectId(P).email("parent@example.com").key(mail.getRequestGDPRMail().key).build())).customAttributes().get("state"));
    }

    @Test
    public void wrongInputHttpFailureAndUnreadableRepliesTakeTheirPaths() throws Exception {
        com.apollographql.apollo.api.Error wrongProject = error(client.query(InitializeUrlsQuery.builder().setProjectId("other").build()));
        assertEquals("project not found", ((ArrayList<?>) ((Map<?, ?>) wrongProject.customAttributes().get("state")).get("projectId")).get(0));

        Object http500 = send(clientFor("/broken").query(InitializeUrlsQuery.builder().setProjectId(P).build()));
        okhttp3.Response raw = ((ApolloHttpException) http500).rawResponse();
        assertEquals(500, raw.code());
        assertEquals("backend down", raw.body().string());
        assertTrue(raw.request().body().contentLength() > 0);

        Object garbage = send(clientFor("/garbage").query(InitializeUrlsQuery.builder().setProjectId(P).build()));
        assertTrue(String.valueOf(garbage), garbage instanceof ApolloParseException);
    }
}
