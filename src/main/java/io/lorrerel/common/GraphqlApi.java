/*
 * Sends the app's GraphQL queries and mutations through one Apollo client built on an OkHttp
 * client, and reports each outcome to an ApiCallback on the main thread. Each public request
 * method fills one generated operation builder from its arguments and enqueues it. The caller's
 * callback is wrapped in ResponseCallback, which maps Apollo's success, HTTP, network, parse and
 * GraphQL-error outcomes to onSuccess or to onError with a LorreRelError code. Every request
 * passes, in order, through HeaderInterceptor, RetryInterceptor and a logging interceptor, and all
 * of them read shared settings from the LorreRelManager singleton at send time.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GraphqlApi {

  /**
   * Base url given to the constructor with "/graphql" appended; it is used only as Apollo's server
   * url.
   */
  private String url;
  private ApolloClient apolloClient;
  /**
   * Shared by every call made through apolloClient, so its interceptors apply to all requests.
   */
  private OkHttpClient okHttpClient;

  /**
   * Created with the main looper, so it can be built on any thread; ApolloCallback posts each
   * ResponseCallback method through it, which puts the ApiCallback calls on the main thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public GraphqlApi(String url) {
    // A url that lacks an http prefix is only logged, and construction goes on with it; a null url
    // skips the check and, by string concatenation, becomes "null/graphql".
    if (url != null && !url.startsWith("http")) {
      LorrerelLog.logDebug("url was wrong!");
    }

    // No slash handling is done, so a url ending in "/" yields "//graphql" in the path.
    this.url = url + "/graphql";
    LorrerelLog.logInfo("graphql url is " + this.url);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Application interceptors run in the order added. Headers are set first, so each retry made
    // by RetryInterceptor re-sends the headered request, and the logging interceptor, added last,
    // sees each attempt separately.
    builder.addInterceptor(new HeaderInterceptor());
    builder.addInterceptor(new RetryInterceptor());

    // Request logging interceptor; output goes to LorrerelLog only while the manager allows it
    com.ihsanbal.logging.LoggingInterceptor.Builder logBuilder = new com.ihsanbal.logging.LoggingInterceptor.Builder();
    // Logging is switched on here at BASIC level and INFO priority; whether a line reaches the log
    // is decided in the logger below.
    logBuilder.loggable(true);
    logBuilder.setLevel(com.ihsanbal.logging.Level.BASIC);
    logBuilder.log(Log.INFO);
    logBuilder.logger(new com.ihsanbal.logging.Logger() {
      @Override
      public void log(int level, String tag, String msg) {
        // Before the manager reports it is initialized, log lines from the interceptor are
        // dropped, not queued.
        if (LorreRelManager.getInstance().isInitialized()) {
          LorrerelLog.logAtLevel(level, msg);
        }
      }
    });
    builder.addInterceptor(logBuilder.build());
    okHttpClient = builder.build();

    ApolloClient.Builder clientBuilder = ApolloClient.builder();
    clientBuilder.serverUrl(this.url);
    // Apollo sends over okHttpClient, so the three interceptors wrap every operation below.
    clientBuilder.okHttpClient(okHttpClient);
    apolloClient = clientBuilder.build();
  }

  /**
   * Turns Apollo outcomes into exactly one Callback call. Either onSuccess receives the data, or
   * onError receives a LorreRelError.
   */
  private class ResponseCallback<T> extends ApolloCall.Callback<T> {
    /**
     * The caller's callback, which receives the mapped result of the one enqueued operation.
     */
    ApiCallback callback;

    public ResponseCallback(ApiCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onFailure(ApolloException e) {
      // Catch-all for Apollo exceptions not routed to the more specific methods below; code 4000
      // is also used for GraphQL errors in onResponse.
      callback.onError(new LorreRelError(4000, e.getMessage()));
      LorrerelLog.logDebug(e.toString());
    }

    /**
     * A non-2xx HTTP reply. The error message carries the response and its body so the
     * failing exchange can be read from the log.
     */
    @Override
    public void onHttpError(ApolloHttpException e) {
      String resBodyMsg = "did not work";

      // Without a raw response there is no body to read, so only the exception message is
      // reported, with the same 4001 code.
      if (e.rawResponse() == null) {
        callback.onError(new LorreRelError(4001, e.getMessage()));
        return;
      }

      try {
        // Reading the body consumes it; if the read fails, the placeholder "did not work" stays in
        // the message.
        resBodyMsg = e.rawResponse().body().string();
      } catch (IOException ex) {
      }

      // The message joins OkHttp's response summary, which holds the status line, with the body
      // text after "\nresBodyMsg - ".
      String  msg = e.rawResponse().toString() + "\nresBodyMsg - " + resBodyMsg;
      LorrerelLog.logDebug(msg);

      callback.onError(new LorreRelError(4001, msg));
      // Closing releases the underlying connection; it runs after onError, whose message already
      // holds the consumed body text.
      e.rawResponse().close();
    }

    @Override
    public void onNetworkError(ApolloNetworkException e) {
      // Code 4002 marks transport failures, which include the IOException thrown by
      // RetryInterceptor once every attempt has failed.
      callback.onError(new LorreRelError(4002, e.getMessage()));
      LorrerelLog.logDebug(e.toString());
    }

    @Override
    public void onParseError(ApolloParseException e) {
      // Code 4003 marks a reply whose body could not be parsed into the operation's data.
      callback.onError(new LorreRelError(4003, e.getMessage()));
      LorrerelLog.logDebug(e.toString());
    }

    @Override
    public void onResponse(com.apollographql.apollo.api.Response<T> response) {
      // A response that carries GraphQL errors goes only to onError, even if it also carries
      // partial data.
      if (response.hasErrors()) {
        // The message comes from the first error's "state" map, else from its code and message, else from the raw error list
        try {
          LorrerelLog.logDebug(response.errors().toString());
          // A missing "state" attribute gives a null map, whose keySet call throws and drops to
          // the second attempt; a value of another type fails the cast the same way.
          Map<String, Object> map = (Map<String, Object>) response.errors().get(0).customAttributes().get("state");
          String resultMsg = "";
          // Only the first key the map yields is used, so with several keys the choice follows the
          // map's iteration order. For example, state {"email": ["is taken"]} reports
          // LorreRelError(4000, "is taken"); an empty map leaves resultMsg empty and still reports
          // it.
          for (String key : map.keySet()) {
            ArrayList list = (ArrayList<String>) map.get(key);
            // An empty list throws here and falls through to the code-and-message attempt.
            resultMsg = (String) list.get(0);
            break;
          }
          callback.onError(new LorreRelError(4000, resultMsg));
        } catch (Exception e) {
          LorrerelLog.logDebug("Graphql response have been error 1");
          try {
            String msg = response.errors().get(0).message();
            // A missing "code" attribute becomes the string "null". Parsing that throws, which
            // falls through to the next attempt. For example, code 401 with message "expired"
            // yields LorreRelError(401, "expired").
            int code = Integer.parseInt(String.valueOf(response.errors().get(0).customAttributes().get("code")));
            callback.onError(new LorreRelError(code, msg));
          } catch (Exception e2) {
            LorrerelLog.logDebug("Graphql response have been error 2");
            try {
              // Third attempt: the whole error list in string form, with code 4000; the fixed
              // message below applies only if building even that throws.
              callback.onError(new LorreRelError(4000, response.errors().toString()));
            } catch (Exception e3) {
              LorrerelLog.logError("Graphql response have been error 3", e3);
              callback.onError(new LorreRelError(4000, "something wrong"));
            }
          }
        }
        return;
      }
      // Success path: the operation's data object is handed over as Apollo parsed it.
      callback.onSuccess(response.data());
    }
  }

  /**
   * Adds identity and device headers to every request. Values are read from LorreRelManager at send
   * time, so a token set after construction applies to the next request.
   */
  private class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request original = chain.request();
      Request.Builder builder = original.newBuilder();
      // The copy keeps the original method and body, so only the headers differ from what Apollo
      // built.
      builder.method(original.method(), original.body());

      // Optional headers are added only when the manager value is non-empty; header() replaces any
      // earlier value with the same name rather than adding a second one.
      if (!TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
        builder.header("Authorization", "Bearer " + LorreRelManager.getInstance().getToken());
      }
      if (!TextUtils.isEmpty(LorreRelManager.getInstance().getChannelToken())) {
        builder.header("channeltoken", LorreRelManager.getInstance().getChannelToken());
      }
      if (!TextUtils.isEmpty(LorreRelManager.getInstance().getChannelId())) {
        builder.header("channelid", LorreRelManager.getInstance().getChannelId());
      }
      if (!TextUtils.isEmpty(LorreRelManager.getInstance().getChannel())) {
        builder.header("loginchannel", LorreRelManager.getInstance().getChannel());
      }
      if (!TextUtils.isEmpty(LorreRelManager.getInstance().getAdid())) {
        builder.header("adid", LorreRelManager.getInstance().getAdid());
      }
      // These are sent on every request. They rely on LorreRelManager already holding a context,
      // store, device info and device id.
      builder.header("graphqlversion", "2");
      builder.header("language", LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));
      // The store enum constant is sent by its name in lower case, so a constant FOO_BAR is sent
      // as foo_bar.
      builder.header("storeid", LorreRelManager.getInstance().getStore().name().toLowerCase());
      // Read from a string resource through the context, so it reflects the resource bundled with
      // the app.
      builder.header("sdkversion", LorreRelManager.getInstance().getContext().getResources().getString(ResourceIds.lorrerel_common_version));
      builder.header("versionname", LorreRelManager.getInstance().getDeviceInfo().getVersionName());
      builder.header("versioncode", LorreRelManager.getInstance().getDeviceInfo().getVersionCode());
      builder.header("packageId", LorreRelManager.getInstance().getDeviceInfo().getPackageId());
      builder.header("deviceId", LorreRelManager.getInstance().getDeviceId());
      builder.header("platform", "android");

      return chain.proceed(builder.build());
    }
  }

  // Retries a request up to three more times while proceeding fails with an exception
  private class RetryInterceptor implements Interceptor {

    /**
     * A response of any HTTP status ends the loop; a retry happens only when executeSafely returns
     * null, meaning proceed threw. So a 500 reply is returned at once and reaches onHttpError.
     */
    @Override public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      Response response = executeSafely(chain, request);
      int tryCount = 0;
      // tryCount counts retries, not attempts, so a request is tried at most four times; for
      // example, tries 1 to 3 fail and try 4 succeeds with tryCount at 3.
      while (response == null && tryCount < 3) {
        // A fresh Request built from the original, with the same url, headers and body; no delay
        // is taken between attempts.
        Request copyReq = request.newBuilder().build();
        tryCount++;
        LorrerelLog.logSystem("Request retry count is " + tryCount);
        response = executeSafely(chain, copyReq);
      }

      Response realResponse = response;
      if (realResponse != null) {
        return realResponse;
      }

      // Reached after four failed attempts; the thrown IOException carries no message, so the
      // underlying cause appears only in the log written by executeSafely.
      throw new IOException();
    }

    /**
     * Turns any exception from proceed, checked or unchecked, into a null return after logging it;
     * that null is the only signal the retry loop reads.
     */
    private Response executeSafely(Chain chain, Request request) {
      Response response = null;
      try {
        response = chain.proceed(request);
      } catch (Exception e) {
        LorrerelLog.logError("doRequest was fail", e);
      }

      return response;
    }

  }

  /**
   * Builds an UpdateLinkingMutation from the five arguments and sends it; like every method below,
   * it returns at once and reports only through the callback.
   */
  public void requestSocialLogin(String projectId, String memberId, String username, String provider, String email, ApiCallback callback) {
    UpdateLinkingMutation.Builder builder = UpdateLinkingMutation.newBuilder();
    builder.setProjectId(projectId);
    builder.setMemberId(memberId);
    builder.setUsername(username);
    builder.setProvider(provider);
    builder.setEmail(email);
    UpdateLinkingMutation mutation = builder.build();

    // ApolloCallback posts each ResponseCallback method through mainHandler, so the caller's
    // ApiCallback runs on the main thread.
    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * Sends a UseCouponMutation; the arguments map one-to-one onto the builder's setters.
   */
  public void requestTokenExchange(String number, String projectId, String storeId, String userData, ApiCallback callback) {
    UseCouponMutation.Builder builder = UseCouponMutation.builder();
    builder.setNumber(number);
    builder.setProjectId(projectId);
    builder.setStoreId(storeId);
    builder.setUserData(userData);
    UseCouponMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestHomeData(ApiCallback callback) {
    // Takes no arguments, so the user is identified only by the headers that HeaderInterceptor
    // adds.
    UserDataQuery request = UserDataQuery.builder().build();

    apolloClient.query(request).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestUserMapping(String projectId, String email, String key, ApiCallback callback) {
    VerifyGdprMailMutation.VerifyGdprMailBuilder builder = VerifyGdprMailMutation.builder();
    builder.projectId(projectId);
    builder.email(email);
    builder.key(key);
    VerifyGdprMailMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestDeviceCheck(String id, ApiCallback callback) {
    CcuEnableQuery.Builder builder = CcuEnableQuery.builder();
    builder.id(id);
    CcuEnableQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestPhoneVerify(String projectId, String storeId, ApiCallback callback) {
    CheckAppStatusQuery.Builder builder = CheckAppStatusQuery.builder();
    builder.projectId(projectId);
    builder.storeId(storeId);
    CheckAppStatusQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestSignUp(String projectId, String storeId, String paymentId, String productId, String userdata, ApiCallback callback) {
    CheckPurchaseMutation.Builder builder = CheckPurchaseMutation.builder();
    builder.projectId(projectId);
    builder.storeId(storeId);
    builder.paymentId(paymentId);
    builder.productId(productId);
    builder.userdata(userdata);
    CheckPurchaseMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * Builds a CreateLinkingMutation that carries the password among the mutation's variables.
   */
  public void requestPurchase(String projectId, String memberId, String username, String password, String provider, String email, ApiCallback callback) {
    CreateLinkingMutation.CreateLinkingBuilder builder = CreateLinkingMutation.builder();
    builder.projectId(projectId);
    builder.memberId(memberId);
    builder.username(username);
    builder.password(password);
    builder.provider(provider);
    builder.email(email);
    CreateLinkingMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestPaymentSave(String projectId, String storeId, String username, String password, ApiCallback callback) {
    CreateMemberMutation.Builder builder = CreateMemberMutation.builder();
    builder.projectId(projectId);
    builder.storeId(storeId);
    builder.username(username);
    builder.password(password);
    CreateMemberMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestOrder(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, String country, String paymentId, String currency, double price, String userdata, ApiCallback callback) {
    CreatePurchaseMutation.Builder builder = CreatePurchaseMutation.builder();
    builder.projectId(projectId);
    builder.orderId(orderId);
    builder.receipt(receipt);
    builder.signature(signature);
    builder.itemId(itemId);
    builder.storeId(storeId);
    builder.country(country);
    builder.paymentId(paymentId);
    builder.currency(currency);
    builder.price(price);
    builder.userdata(userdata);
    CreatePurchaseMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * Same fields as requestOrder plus voidedId, sent as a CreatePurchaseVoidedMutation through
   * setter-style builder methods.
   */
  public void requestOrderWithItem(String projectId, String voidedId, String orderId, String receipt, String signature, String itemId, String storeId, String country, String paymentId, String currency, double price, String userdata, ApiCallback callback) {
    CreatePurchaseVoidedMutation.Builder builder = CreatePurchaseVoidedMutation.builder();
    builder.setProjectId(projectId);
    builder.setVoidedId(voidedId);
    builder.setOrderId(orderId);
    builder.setReceipt(receipt);
    builder.setSignature(signature);
    builder.setItemId(itemId);
    builder.setStoreId(storeId);
    builder.setCountry(country);
    builder.setPaymentId(paymentId);
    builder.setCurrency(currency);
    builder.setPrice(price);
    builder.setUserdata(userdata);
    CreatePurchaseVoidedMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestTransactionList(String projectId, String type, String search, String query, ApiCallback callback) {
    ItemsQuery.Builder builder = ItemsQuery.builder();
    // Offset 0 with per_page 10000 asks for one large page starting at the first item, and deleted
    // is fixed to false; the name query1 avoids a clash with the query parameter.
    builder.offset(0);
    builder.per_page(10000);
    builder.projectId(projectId);
    builder.type(type);
    builder.search(search);
    builder.query(query);
    builder.deleted(false);
    ItemsQuery query1 = builder.build();

    apolloClient.query(query1).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * The id argument fills the query's projectId, and url here is this method's parameter, which
   * shadows the url field.
   */
  public void requestCancelOrder(String id, String method, String url, ApiCallback callback) {
    GetNcpSignatureQuery.NcpSignatureBuilder builder = GetNcpSignatureQuery.builder();
    builder.projectId(id);
    builder.method(method);
    builder.url(url);
    GetNcpSignatureQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * Sends a NoticeCountQuery for the given project and store.
   */
  public void requestUnlinkAccount(String projectId, String storeId, ApiCallback callback) {
    NoticeCountQuery.Builder builder = NoticeCountQuery.builder();
    builder.setProjectId(projectId);
    builder.setStoreId(storeId);
    NoticeCountQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * The id argument is sent as the ProjectInfoQuery id.
   */
  public void requestDeleteAccount(String id, ApiCallback callback) {
    ProjectInfoQuery.Builder builder = ProjectInfoQuery.builder();
    builder.setId(id);
    ProjectInfoQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestChannelLink(String id, String storeId, ApiCallback callback) {
    CheckAppStatusUpdateUrlQuery.Builder builder = CheckAppStatusUpdateUrlQuery.builder();
    builder.setProjectId(id);
    builder.setStoreId(storeId);
    CheckAppStatusUpdateUrlQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestNickname(String projectId, String memberId, ApiCallback callback) {
    VoidedsQuery.Builder builder = VoidedsQuery.builder();
    builder.setProjectId(projectId);
    builder.setMemberId(memberId);
    VoidedsQuery query1 = builder.build();

    apolloClient.query(query1).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * The id argument fills InitializeGdprQuery's projectId.
   */
  public void requestWithdraw(String id, ApiCallback callback) {
    InitializeGdprQuery.Builder builder = InitializeGdprQuery.builder();
    builder.projectId(id);
    InitializeGdprQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestCoupon(String projectId, ApiCallback callback) {
    InitializeUrlsQuery.Builder builder = InitializeUrlsQuery.builder();
    builder.setProjectId(projectId);
    InitializeUrlsQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestProfileUpdate(String projectId, String storeId, ApiCallback callback) {
    InventoryConfig.Builder builder = InventoryConfig.builder();
    builder.projectId(projectId);
    builder.storeId(storeId);
    InventoryConfig query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestChangePassword(String projectId, String username, String provider, ApiCallback callback) {
    LinkingByUserQuery.Builder builder = LinkingByUserQuery.builder();
    // This builder names the field project_id, unlike the projectId used by the other builders.
    builder.project_id(projectId);
    builder.username(username);
    builder.provider(provider);
    LinkingByUserQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestTermsList(ApiCallback callback) {
    LinkingsQuery.Builder builder = LinkingsQuery.builder();
    builder.offset(0);
    // Fetches up to 1000 LinkingsQuery entries in one page from offset 0; no project id is passed,
    // so the headers are the only context sent.
    builder.per_page(1000);
    LinkingsQuery query = builder.build();

    apolloClient.query(query).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestSettingsUpdate(String projectId, String email, ApiCallback callback) {
    RequestGdprMailMutation.Builder builder = RequestGdprMailMutation.builder();
    builder.setProjectId(projectId);
    builder.setEmail(email);
    RequestGdprMailMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * SetMemberMutation is also used by the next three methods, and each fills a different subset of
   * its fields; here only adid is set besides the project id.
   */
  public void requestAgreementUpdate(String projectId, String adid, ApiCallback callback) {
    SetMemberMutation.Builder builder = SetMemberMutation.builder();
    builder.projectId(projectId);
    builder.adid(adid);
    SetMemberMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestAgreeState(String projectId, boolean agreeTermsofuse, boolean agreePrivacypolicy, ApiCallback callback) {
    // Without a token the mutation is not sent and the callback is never called, so the caller
    // gets no reply at all.
    if (TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
      LorrerelLog.logWarning("setAgree was ignored because of empty token.");
      return;
    }
    SetMemberMutation.Builder builder = SetMemberMutation.builder();
    builder.projectId(projectId);
    builder.agreeTermsofuse(agreeTermsofuse);
    builder.agreePrivacypolicy(agreePrivacypolicy);
    SetMemberMutation mutation = builder.build();
    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * Device, network, app version and model go into SetMemberMutation with no token check, unlike
   * requestAgreeState.
   */
  public void requestUserProfile(String projectId, String device, String network, String version, String model, ApiCallback callback) {
    SetMemberMutation.Builder builder = SetMemberMutation.builder();
    builder.projectId(projectId);
    builder.device(device);
    builder.network(network);
    builder.version(version);
    builder.model(model);
    SetMemberMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestSetGdpr(String projectId, int agreeGdprStatus, List<String> agreeGdpr, String userData, ApiCallback callback) {
    // Same token guard as requestAgreeState: without a token nothing is sent and the callback
    // never runs.
    if (TextUtils.isEmpty(LorreRelManager.getInstance().getToken())) {
      LorrerelLog.logWarning("setGDPR was ignored because of empty token.");
      return;
    }
    // The GDPR fields are wrapped in a GdprInput object, which is set as the mutation's gdpr field
    // next to the project id.
    ScalarTypes.GdprInput.Builder inputBuilder = ScalarTypes.GdprInput.builder();
    inputBuilder.setAgreeGdprStatus(agreeGdprStatus);
    inputBuilder.setAgreeGdpr(agreeGdpr);
    inputBuilder.setUserData(userData);
    ScalarTypes.GdprInput gdprStatus = inputBuilder.build();

    SetMemberMutation.Builder builder = SetMemberMutation.builder();
    builder.projectId(projectId);
    builder.gdpr(gdprStatus);
    SetMemberMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  /**
   * The token argument here is a mutation field, separate from the Authorization token sent in the
   * headers; push, night and ad are sent as given.
   */
  public void requestSetMarketing(String projectId, String token, boolean push, boolean night, boolean ad, ApiCallback callback) {
    SetMemberMutation.Builder builder = SetMemberMutation.builder();
    builder.projectId(projectId);
    builder.token(token);
    builder.push(push);
    builder.night(night);
    builder.ad(ad);
    SetMemberMutation mutation = builder.build();

    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestReport(String projectId, String memberId, String storeId, String username, String password, ApiCallback callback) {
    // Sends a SignInV2Mutation with the member, store and credentials.
    SignInV2Mutation.Builder builder = SignInV2Mutation.builder();
    builder.projectId(projectId);
    builder.memberId(memberId);
    builder.storeId(storeId);
    builder.username(username);
    builder.password(password);
    SignInV2Mutation mutation = builder.build();
    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }

  public void requestBanner(String projectId, String memberId, String storeId,ApiCallback callback) {
    // Sends a SignOutMutation for the given member and store.
    SignOutMutation.Builder builder = SignOutMutation.builder();
    builder.projectId(projectId);
    builder.memberId(memberId);
    builder.storeId(storeId);
    SignOutMutation mutation = builder.build();
    apolloClient.mutate(mutation).enqueue(new ApolloCallback<>(new ResponseCallback<>(callback), mainHandler));
  }
}
