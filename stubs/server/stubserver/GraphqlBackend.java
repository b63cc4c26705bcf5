/*
 * Stand-in for the platform backend's GraphQL API (<lorrerel_api_url>/graphql) and the notice images
 * and support pages its replies point at. Answers the 26 operations of io.lorrerel.common by
 * operationName, in the reply shapes the operations read, computed from the
 * variables, the Authorization token and a small in-memory state. Wrong input gets a GraphQL error
 * with a "state" map ({field: [message]}); a missing or unknown token or a wrong password gets one
 * with "code" 401.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class GraphqlBackend extends Dispatcher {

    /** The project the app's settings name (lorrerel_project_id); any other is unknown. */
    public static final String PROJECT_ID = "cabal-project";
    public static final String PACKAGE = "com.estgames.cm.th";

    private static final String NCP_ACCESS_KEY = "stub-ncp-access-key";
    private static final byte[] NCP_SECRET = "stub-ncp-secret".getBytes(StandardCharsets.UTF_8);
    private static final long GDPR_KEY_MILLIS = 10 * 60 * 1000L;
    /** Billing public key whose private half nobody keeps: no purchase signature verifies. */
    private static final String PUBLIC_KEY = newPublicKey();

    // In-memory state, guarded by the class lock.
    private static final Map<String, Member> members = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new LinkedHashMap<>();
    private static final List<Linking> linkings = new ArrayList<>();
    private static final Map<String, Boolean> coupons = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final Map<String, String[]> gdprMailKeys = new LinkedHashMap<>();
    private static final List<Item> items = new ArrayList<>();
    private static int nextId = 1;
    private static String lastGdprMailKey;
    private static String[] maintenance;
    private static String[] update = {"1.0.0", "1", "false"};
    private static String country = "TH";
    private static boolean webConsent;
    private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES",
            "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK");

    static {
        items.add(new Item("gem_100", "100 Gems", "cabal.gem.100", "1.99"));
        items.add(new Item("gem_500", "500 Gems", "cabal.gem.500", "7.99"));
        items.add(new Item("starter_pack", "Starter Pack", "cabal.pack.starter", "4.99"));
        coupons.put("WELCOME-CABAL", false);
    }

    private GraphqlBackend() {
    }

    /** Routes /graphql, the notice images (/notice/) and the support pages (/cs/) to the backend. */
    public static void install() {
        GraphqlBackend backend = new GraphqlBackend();
        StubServer.route("/graphql", backend);
        StubServer.route("/notice/", backend);
        StubServer.route("/cs/", backend);
        StubServer.route("/dashapi/gdpr/", backend);
    }

    /** The player's country (ISO code; "TH" at start), which decides the GDPR consent stories. */
    public static synchronized void setCountry(String code) {
        country = code;
    }

    /** Turns on the project's web GDPR consent: sign-in then needs the member's consent first. */
    public static synchronized void setWebConsent(boolean on) {
        webConsent = on;
    }

    /** The GDPR story keys the member has consented to. */
    public static synchronized List<String> gdprConsent(String memberId) {
        return new ArrayList<>(members.get(memberId).gdprIds);
    }

    /** The key of the last GDPR mail requested (the one VerifyGDPRMail then accepts). */
    public static synchronized String lastGdprMailKey() {
        return lastGdprMailKey;
    }

    /** Adds a coupon number that useCoupon accepts once. */
    public static synchronized void addCoupon(String number) {
        coupons.put(number, false);
    }

    /** Puts the app under maintenance (message null ends it). */
    public static synchronized void setMaintenance(String message, String url, String startedAt, String endedAt) {
        maintenance = message == null ? null : new String[] {message, url, startedAt, endedAt};
    }

    /** The version updateApp reports, and whether updating to it is forced. */
    public static synchronized void setUpdate(String version, String versionCode, boolean force) {
        update = new String[] {version, versionCode, String.valueOf(force)};
    }

    /** Marks a recorded purchase voided (refunded), as the store would report it. */
    public static synchronized void voidPurchase(String purchaseId) {
        for (Purchase p : purchases) {
            if (p.id.equals(purchaseId)) {
                p.voided = true;
            }
        }
    }

    /** Records a purchase of the item by the member that the store then refunded; returns its id. */
    public static synchronized String refundedPurchase(String memberId, String storeItemId) {
        for (Item item : items) {
            if (item.storeItemId.equals(storeItemId)) {
                Purchase p = new Purchase("purchase-" + nextId++, memberId, item, "order-" + nextId++, Double.parseDouble(item.price), "USD");
                p.voided = true;
                purchases.add(p);
                return p.id;
            }
        }
        throw new IllegalArgumentException("unknown item " + storeItemId);
    }

    /** The purchases recorded so far, as "id memberId itemId orderId price currency" lines. */
    public static synchronized List<String> purchases() {
        List<String> list = new ArrayList<>();
        for (Purchase p : purchases) {
            list.add(p.id + " " + p.memberId + " " + p.itemId + " " + p.orderId + " " + p.price + " " + p.currency);
        }
        return list;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/notice/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(path)));
        }
        if (path.startsWith("/cs/")) {
            String page = path.substring(4);
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + page + "</h1><p>Stand-in page " + page + ".</p></body></html>");
        }
        if (path.startsWith("/dashapi/gdpr/")) {
            return consentPage(request);
        }
        if (!"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        JSONObject body;
        try {
            body = new JSONObject(request.getBody().clone().readUtf8());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400).setBody("request body is not JSON: " + e.getMessage());
        }
        String operation = body.optString("operationName");
        JSONObject vars = body.optJSONObject("variables");
        Call call = new Call(vars != null ? vars : new JSONObject(), request.getHeader("Authorization"));
        call.channel = new String[] {request.getHeader("loginchannel"), request.getHeader("channelid"), request.getHeader("channeltoken")};
        String reply;
        synchronized (GraphqlBackend.class) {
            try {
                reply = json(map("data", answer(operation, call)));
            } catch (GraphqlError e) {
                reply = json(map("data", null, "errors", Arrays.asList(e.error)));
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply);
    }

    private static Map<String, Object> answer(String operation, Call c) {
        switch (operation) {
            case "CCUEnable":
                c.project(c.str("id"), "id");
                return map("project", obj("Project", "ccu_enable", true));
            case "ProjectInfo":
                c.project(c.str("id"), "id");
                return map("project", obj("Project", "ncp_project_id", "ncp-" + PROJECT_ID, "extra_permission", "none"));
            case "CheckAppStatus":
                c.project(c.req("projectId"), "projectId");
                return map("maintenanceApp", maintenanceApp(c.str("storeId")), "updateApp", updateApp(c.str("storeId")));
            case "CheckAppStatusUpdateUrl":
                c.project(c.req("projectId"), "projectId");
                return map("updateApp", obj("UpdateApp", "url", storeUrl(c.str("storeId"))));
            case "InitializeV2":
                return map("initializeV2", initializeV2(c));
            case "InitializeGDPR":
                c.project(c.req("projectId"), "projectId");
                return map("initializeGDPR", initializeGdpr(c));
            case "InitializeUrls":
                c.project(c.req("projectId"), "projectId");
                return map("initializeUrls", obj("InitializeUrls", "cs_term", StubServer.url("/cs/terms"),
                        "cs_privacy", StubServer.url("/cs/privacy"), "cs_refund", StubServer.url("/cs/refund")));
            case "NoticeCount":
                return map("noticeApp", noticeApp(c));
            case "getNcpSignature":
                return map("getNcpSignature", ncpSignature(c));
            case "Items":
                return map("items", items(c));
            case "CreateMember":
                return map("createMember", createMember(c));
            case "signInV2":
                return map("signInV2", signIn(c));
            case "signOut":
                return map("signOut", signOut(c));
            case "setMember":
                return map("setMember", setMember(c));
            case "UserData":
                return map("member", obj("Member", "userdata", c.member().userdata));
            case "CreateLinking":
                return map("createLinking", createLinking(c));
            case "UpdateLinking":
                return map("updateLinking", updateLinking(c));
            case "LinkingByUser":
                return map("linkingByUser", linkingByUser(c));
            case "Linkings":
                return map("linkings", linkingsOf(c));
            case "useCoupon":
                return map("useCoupon", useCoupon(c));
            case "CheckPurchase":
                return map("checkPurchase", checkPurchase(c));
            case "createPurchase":
                return map("createPurchase", createPurchase(c, null));
            case "createPurchaseVoided":
                return map("createPurchaseVoided", createPurchase(c, c.req("voidedId")));
            case "Voideds":
                return map("voideds", voideds(c));
            case "RequestGDPRMail":
                return map("requestGDPRMail", requestGdprMail(c));
            case "VerifyGDPRMail":
                return map("verifyGDPRMail", verifyGdprMail(c));
            default:
                throw new GraphqlError(map("message", "Unknown operation \"" + operation + "\""));
        }
    }

    // ---- app status and configuration ----

    private static Map<String, Object> maintenanceApp(String storeId) {
        if (maintenance == null) {
            return null;
        }
        return obj("MaintenanceApp", "store", obj("Store", "google", "1", "one", "1", "galaxy", "1"),
                "store_id", storeId, "message", Arrays.asList(
                        obj("Message", "default", true, "lang", "en", "value", maintenance[0])),
                "url", maintenance[1], "startedAt", maintenance[2], "endedAt", maintenance[3]);
    }

    private static Map<String, Object> updateApp(String storeId) {
        return obj("UpdateApp", "store_id", storeId == null ? "google" : storeId, "version", update[0],
                "version_code", update[1], "is_force", Boolean.valueOf(update[2]),
                "project_id", obj("Project", "app_id", appIds()));
    }

    private static Map<String, Object> appIds() {
        return obj("AppId", "google", PACKAGE, "one", PACKAGE, "galaxy", PACKAGE);
    }

    private static String storeUrl(String storeId) {
        if ("one".equals(storeId)) {
            return "onestore://common/product/" + PACKAGE;
        }
        if ("galaxy".equals(storeId)) {
            return "samsungapps://ProductDetail/" + PACKAGE;
        }
        return "market://details?id=" + PACKAGE;
    }

    private static Map<String, Object> initializeV2(Call c) {
        c.project(c.req("projectId"), "projectId");
        String storeId = c.req("storeId");
        List<Object> storeItems = new ArrayList<>();
        for (Item item : items) {
            storeItems.add(obj("Item", "store_item_id", item.storeItemId));
        }
        return obj("InitializeV2", "platform", "android", "country", country, "language", "en", "remote_ip", c.remoteIp,
                "sendbox", false,
                "project", obj("Project", "app_id", appIds(),
                        "public_key", obj("PublicKey", "google", PUBLIC_KEY, "one", PUBLIC_KEY),
                        "ncp", obj("Ncp", "objectstorage_access_key", NCP_ACCESS_KEY, "sens_push_service_id", "ncp:sms:th:cabal"),
                        "hash_key", "stub-hash-key",
                        "plugin", obj("Plugin", "url", StubServer.url("/cs/plugin"), "member_migration", false)),
                "maintenance", maintenanceApp(storeId),
                "update", updateApp(storeId),
                "itemlist", obj("ItemList", "google", storeItems, "one", storeItems, "galaxy", storeItems),
                "config", Arrays.asList(obj("Config", "key", "chat_enable", "value", "true"),
                        obj("Config", "key", "review_enable", "value", "true")));
    }

    /**
     * The consent stories under the keys the agreement dialog (GdprDialog2) reads. In an EU country
     * the GDPR and parental-consent stories are added and eu is "1", which gives the dialog its age
     * step.
     */
    private static Map<String, Object> initializeGdpr(Call c) {
        boolean eu = EU_COUNTRIES.contains(country);
        List<Object> stories = new ArrayList<>(Arrays.asList(story(true, "Terms of service", "terms", "gdpr_term"),
                story(true, "Privacy policy", "privacy", "gdpr_privacy"), story(false, "Night push", "night", "gdpr_push_night")));
        if (eu) {
            stories.add(story(true, "GDPR consent", "gdpr", "gdpr_gdpr"));
            stories.add(story(true, "Parental consent", "parents", "gdpr_parents"));
        }
        return obj("InitializeGDPR", "enable", true, "isAdApp", false, "eu", eu ? "1" : "0", "country", country,
                "remoteIp", c.remoteIp, "gdprStory", stories);
    }

    /**
     * The web GDPR consent page a 420 sign-in points at. GET shows the stories as a form; its POST
     * (memberid and each checked story key as "checked") records the consent and answers
     * with the script that hands the choice to the app (LorreRelInterface.Success).
     */
    private static synchronized MockResponse consentPage(RecordedRequest request) {
        StringBuilder html = new StringBuilder("<html><body>");
        if ("POST".equals(request.getMethod())) {
            Map<String, List<String>> form = new LinkedHashMap<>();
            for (String pair : request.getBody().readUtf8().split("&")) {
                String[] kv = pair.split("=", 2);
                form.computeIfAbsent(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Member m = members.get(form.getOrDefault("memberid", Arrays.asList("")).get(0));
            if (m == null) {
                return new MockResponse().setResponseCode(404).setBody("member not found");
            }
            m.gdprIds = new ArrayList<>(form.getOrDefault("checked", new ArrayList<>()));
            html.append("<script>LorreRelInterface.Success('").append(json(map("checkedCategoryIds", m.gdprIds)))
                    .append("');</script>");
        } else {
            html.append("<form method=\"post\"><input type=\"hidden\" name=\"memberid\" value=\"")
                    .append(request.getRequestUrl().queryParameter("memberid")).append("\">");
            for (Object story : (List<?>) initializeGdpr(new Call(new JSONObject(), null)).get("gdprStory")) {
                Map<?, ?> st = (Map<?, ?>) story;
                html.append("<label><input type=\"checkbox\" name=\"checked\" value=\"").append(st.get("key")).append("\">")
                        .append(st.get("title")).append("</label>");
            }
            html.append("<input type=\"submit\"></form>");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.append("</body></html>").toString());
    }

    private static Map<String, Object> story(boolean required, String title, String page, String key) {
        return obj("GdprStory", "required", required, "title", title, "detailUrl", StubServer.url("/cs/" + page), "key", key);
    }

    private static Map<String, Object> noticeApp(Call c) {
        c.project(c.req("projectId"), "projectId");
        c.req("storeId");
        List<Object> edges = new ArrayList<>();
        // The first notice links to a web page; the second has only an in-game landing scheme.
        String[][] notices = {{"event", "https://cabal.example/event"}, {"update", null}};
        for (int i = 0; i < notices.length; i++) {
            String id = "notice-" + (i + 1);
            edges.add(obj("NoticeEdge", "node", obj("Notice", "id", id,
                    "image", Arrays.asList(obj("Image", "lang", "en", "value", id + "-en.png", "default", true),
                            obj("Image", "lang", "th", "value", id + "-th.png", "default", false)),
                    "url", notices[i][1], "scheme", notices[i][0])));
        }
        return obj("NoticeApp", "totalCount", edges.size(), "baseUrl", StubServer.url("/notice/"), "edges", edges);
    }

    /** NCP API signature: base64 HMAC-SHA256 of "METHOD URL\nTIMESTAMP\nACCESSKEY". */
    private static Map<String, Object> ncpSignature(Call c) {
        c.project(c.req("projectId"), "projectId");
        String method = c.req("method");
        String url = c.req("url");
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(NCP_SECRET, "HmacSHA256"));
            byte[] signature = mac.doFinal((method + " " + url + "\n" + timestamp + "\n" + NCP_ACCESS_KEY)
                    .getBytes(StandardCharsets.UTF_8));
            return obj("NcpSignature", "signature", Base64.getEncoder().encodeToString(signature),
                    "accesskey", NCP_ACCESS_KEY, "timestamp", timestamp);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The catalog, filtered by type and by search/query ("store_id" + a store: items sold there). */
    private static Map<String, Object> items(Call c) {
        c.project(c.req("projectId"), "projectId");
        String type = c.req("type");
        String search = c.str("search");
        String query = c.str("query");
        if (search != null && !search.equals("store_id") && !search.equals("name")) {
            throw c.invalid("search", "unknown search field " + search);
        }
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            boolean match = item.type.equals(type);
            if (match && "name".equals(search) && query != null) {
                match = item.name.toLowerCase(java.util.Locale.ROOT).contains(query.toLowerCase(java.util.Locale.ROOT));
            }
            if (match && "store_id".equals(search) && query != null) {
                match = Arrays.asList("google", "one", "galaxy").contains(query);
            }
            if (match) {
                found.add(item);
            }
        }
        int offset = Math.max(0, c.vars.optInt("offset", 0));
        int perPage = Math.max(0, c.vars.optInt("per_page", 10));
        List<Object> edges = new ArrayList<>();
        for (int i = offset; i < found.size() && i < offset + perPage; i++) {
            Item item = found.get(i);
            edges.add(obj("ItemEdge", "node", obj("Item", "type", item.type, "name", item.name,
                    "store_item_id", item.storeItemId, "prices", Arrays.asList(obj("Price", "currency", "USD",
                            "price", item.price, "printPrice", "$" + item.price)))));
        }
        return obj("Items", "totalCount", found.size(), "edges", edges);
    }

    // ---- members and linkings ----

    private static Map<String, Object> createMember(Call c) {
        c.project(c.req("projectId"), "projectId");
        Member m = new Member("member-" + nextId++, c.req("storeId"), c.str("username"), c.str("password"));
        members.put(m.id, m);
        return obj("CreateMemberPayload", "member", obj("Member", "id", globalId(m.id)));
    }

    private static Map<String, Object> signIn(Call c) {
        String projectId = c.str("projectId");
        if (projectId != null) {
            c.project(projectId, "projectId");
        }
        c.req("storeId");
        if (maintenance != null) {
            // Under maintenance sign-in is refused with code 411, the details as JSON in the message.
            throw new GraphqlError(map("message", json(map("localeMessage", maintenance[0], "url", maintenance[1],
                    "startedAt", maintenance[2], "endedAt", maintenance[3])), "code", 411));
        }
        Member m = members.get(c.req("memberId"));
        if (m == null) {
            throw new GraphqlError(map("message", "member not found", "code", 406));
        }
        // A returning social member signs in without its password: the channel headers name the
        // provider and user id of one of its linkings, with that provider's token.
        Linking social = c.channel == null ? null : findLinking(c.channel[0], c.channel[1]);
        boolean byChannel = social != null && social.memberId.equals(m.id) && c.channel[2] != null && !c.channel[2].isEmpty();
        if (!byChannel && !java.util.Objects.equals(m.password, c.req("password"))) {
            throw unauthorized("wrong password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, m.id);
        for (Purchase p : purchases) {
            if (p.voided && p.memberId.equals(m.id)) {
                // Refunded purchases must be bought back first (code 408); the message is a token
                // good for that.
                throw new GraphqlError(map("message", token, "code", 408));
            }
        }
        if (webConsent && m.gdprIds.isEmpty()) {
            // With web consent on, a member without GDPR consent is sent to the consent page (420).
            throw new GraphqlError(map("message", json(map("url", "/agree", "eu", true, "country", country,
                    "remoteip", c.remoteIp, "memberid", m.id, "token", token)), "code", 420));
        }
        return obj("SignInPayload", "token", token, "member", obj("Member", "push", m.push, "night", m.night, "ad", m.ad,
                "gdpr", obj("Gdpr", "checked_story_category_ids", m.gdprIds)));
    }

    private static Map<String, Object> signOut(Call c) {
        c.req("storeId");
        Member m = members.get(c.req("memberId"));
        if (m == null) {
            throw c.invalid("memberId", "member not found");
        }
        tokens.values().removeIf(m.id::equals);
        return obj("SignOutPayload", "member", obj("Member", "id", m.id));
    }

    private static Map<String, Object> setMember(Call c) {
        Member m = c.member();
        String projectId = c.str("projectId");
        if (projectId != null) {
            c.project(projectId, "projectId");
        }
        long now = System.currentTimeMillis() / 1000L;
        for (String key : new String[] {"adid", "device", "network", "version", "model", "token"}) {
            if (c.vars.has(key)) {
                m.profile.put(key, c.str(key));
            }
        }
        if (c.vars.has("push")) {
            m.push = c.bool("push");
        }
        if (c.vars.has("night")) {
            m.night = c.bool("night");
        }
        if (c.vars.has("ad")) {
            m.ad = c.bool("ad");
        }
        if (c.vars.has("agree_termsofuse")) {
            m.termsofuse = String.valueOf(c.bool("agree_termsofuse"));
            m.termsofuseAt = (int) now;
        }
        if (c.vars.has("agree_privacypolicy")) {
            m.privacypolicy = String.valueOf(c.bool("agree_privacypolicy"));
            m.privacypolicyAt = (int) now;
        }
        JSONObject gdpr = c.vars.optJSONObject("gdpr");
        if (gdpr != null) {
            JSONArray ids = gdpr.optJSONArray("agree_gdpr");
            if (gdpr.optInt("agree_gdpr_status", -1) < 0 || ids == null) {
                throw c.invalid("gdpr", "agree_gdpr_status and agree_gdpr are required");
            }
            m.gdprIds = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                m.gdprIds.add(ids.optString(i));
            }
        }
        return obj("SetMemberPayload", "member", obj("Member", "id", m.id, "push", m.push, "night", m.night, "ad", m.ad,
                "agree", obj("Agree", "termsofuse", m.termsofuse, "privacypolicy", m.privacypolicy,
                        "termsofuseAt", m.termsofuseAt, "privacypolicyAt", m.privacypolicyAt)));
    }

    private static Map<String, Object> createLinking(Call c) {
        c.project(c.req("projectId"), "projectId");
        String memberId = c.req("memberId");
        if (!members.containsKey(memberId)) {
            throw c.invalid("memberId", "member not found");
        }
        String provider = c.req("provider");
        String username = c.req("username");
        if (findLinking(provider, username) != null) {
            throw c.invalid("username", "already linked to a member");
        }
        Linking l = new Linking("linking-" + nextId++, memberId, username, provider, c.str("email"));
        linkings.add(l);
        return obj("CreateLinkingPayload", "linking", obj("Linking", "id", l.id));
    }

    private static Map<String, Object> updateLinking(Call c) {
        c.project(c.req("projectId"), "projectId");
        String memberId = c.req("memberId");
        String provider = c.req("provider");
        for (Linking l : linkings) {
            if (l.memberId.equals(memberId) && l.provider.equals(provider)) {
                l.username = c.req("username");
                l.email = c.str("email");
                return obj("UpdateLinkingPayload", "linking", obj("Linking", "id", l.id));
            }
        }
        throw c.invalid("provider", "member has no " + provider + " linking");
    }

    /** A member's GraphQL ID as the SDK reads it (LorreRelUtils.parseIdFromString): base64 of "Member:<id>". */
    private static String globalId(String memberId) {
        return Base64.getEncoder().encodeToString(("Member:" + memberId).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> linkingByUser(Call c) {
        c.project(c.req("project_id"), "project_id");
        Linking l = findLinking(c.req("provider"), c.req("username"));
        return l == null ? null : obj("Linking", "id", l.id, "username", l.username, "member_id", obj("Member", "id", globalId(l.memberId)));
    }

    private static Map<String, Object> linkingsOf(Call c) {
        Member m = c.member();
        List<Linking> own = new ArrayList<>();
        for (Linking l : linkings) {
            if (l.memberId.equals(m.id)) {
                own.add(l);
            }
        }
        int offset = Math.max(0, c.vars.optInt("offset", 0));
        int perPage = Math.max(0, c.vars.optInt("per_page", 10));
        List<Object> edges = new ArrayList<>();
        for (int i = offset; i < own.size() && i < offset + perPage; i++) {
            Linking l = own.get(i);
            edges.add(obj("LinkingEdge", "node", obj("Linking", "id", l.id, "username", l.username, "provider", l.provider)));
        }
        return obj("LinkingConnection", "edges", edges);
    }

    private static Linking findLinking(String provider, String username) {
        for (Linking l : linkings) {
            if (l.provider.equals(provider) && l.username.equals(username)) {
                return l;
            }
        }
        return null;
    }

    // ---- coupons and purchases ----

    private static Map<String, Object> useCoupon(Call c) {
        Member m = c.member();
        c.project(c.req("projectId"), "projectId");
        String number = c.req("number");
        Boolean used = coupons.get(number);
        if (used == null) {
            throw c.invalid("number", "coupon not found");
        }
        if (used) {
            throw c.invalid("number", "coupon already used");
        }
        coupons.put(number, true);
        if (c.str("userData") != null) {
            m.userdata = c.str("userData");
        }
        return obj("UseCouponPayload", "couponlog", obj("Couponlog", "id", "couponlog-" + nextId++));
    }

    private static Item item(Call c, String field) {
        String id = c.req(field);
        for (Item item : items) {
            if (item.storeItemId.equals(id) || item.id.equals(id)) {
                return item;
            }
        }
        throw c.invalid(field, "unknown item " + id);
    }

    /** Checks a purchase may start and hands out the order code the store purchase carries. */
    private static Map<String, Object> checkPurchase(Call c) {
        Member m = c.member();
        c.project(c.req("projectId"), "projectId");
        c.req("storeId");
        Item item = item(c, "productId");
        if (c.str("userdata") != null) {
            m.userdata = c.str("userdata");
        }
        String code = "order-" + nextId++;
        return obj("CheckPurchasePayload", "status", 1, "code", code);
    }

    private static Map<String, Object> createPurchase(Call c, String voidedId) {
        Member m = c.member();
        c.project(c.req("projectId"), "projectId");
        Item item = item(c, "itemId");
        // The game's order id is String! but may be empty: a buy-back of a voided purchase, and a
        // purchase started by purchase(productId, etc), carry none.
        String orderId = c.present("orderId");
        c.req("receipt");
        // signature and currency are String! (present, may be empty): a store without prices or keys sends "".
        c.present("signature");
        c.req("storeId");
        c.req("paymentId");
        String currency = c.present("currency");
        if (!c.vars.has("price") || c.vars.optDouble("price", -1) < 0) {
            throw c.invalid("price", "is required");
        }
        Purchase voided = null;
        if (voidedId != null) {
            for (Purchase p : purchases) {
                if (p.id.equals(voidedId) && p.voided && p.memberId.equals(m.id)) {
                    voided = p;
                }
            }
            if (voided == null) {
                throw c.invalid("voidedId", "no voided purchase " + voidedId);
            }
        }
        for (Purchase p : purchases) {
            if (!orderId.isEmpty() && p.orderId.equals(orderId)) {
                throw c.invalid("orderId", "order already recorded");
            }
        }
        if (voided != null) {
            voided.voided = false;
        }
        Purchase p = new Purchase("purchase-" + nextId++, m.id, item, orderId, c.vars.optDouble("price"), currency);
        purchases.add(p);
        if (c.str("userdata") != null) {
            m.userdata = c.str("userdata");
        }
        return obj("CreatePurchasePayload", "purchase", obj("Purchase", "id", p.id));
    }

    private static Map<String, Object> voideds(Call c) {
        c.project(c.req("projectId"), "projectId");
        String memberId = c.req("memberId");
        List<Object> edges = new ArrayList<>();
        for (Purchase p : purchases) {
            if (p.voided && p.memberId.equals(memberId)) {
                // The node id is a global id ("Voided:<purchase id>" in base64), which the app decodes.
                edges.add(obj("VoidedEdge", "node", obj("Voided", "id",
                        Base64.getEncoder().encodeToString(("Voided:" + p.id).getBytes(StandardCharsets.UTF_8)), "purchase_id", obj("Purchase",
                        "item_id", obj("Item", "store_item_id", p.item.storeItemId, "name", p.item.name),
                        "currency", p.currency, "price", p.price))));
            }
        }
        return obj("VoidedConnection", "totalCount", edges.size(), "edges", edges);
    }

    // ---- GDPR mail ----

    private static Map<String, Object> requestGdprMail(Call c) {
        c.project(c.req("projectId"), "projectId");
        String email = c.req("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw c.invalid("email", "invalid email address");
        }
        String key = UUID.randomUUID().toString();
        long expires = System.currentTimeMillis() + GDPR_KEY_MILLIS;
        gdprMailKeys.put(email, new String[] {key, String.valueOf(expires)});
        lastGdprMailKey = key;
        return obj("GDPRMail", "key", key,
                "expiredAt", java.time.Instant.ofEpochMilli(expires).toString());
    }

    private static Map<String, Object> verifyGdprMail(Call c) {
        c.project(c.req("projectId"), "projectId");
        String[] issued = gdprMailKeys.get(c.req("email"));
        String key = c.req("key");
        if (issued == null || !issued[0].equals(key) || Long.parseLong(issued[1]) < System.currentTimeMillis()) {
            throw c.invalid("key", "invalid or expired key");
        }
        gdprMailKeys.remove(c.str("email"));
        return obj("GDPRMailVerification", "status", 1);
    }

    // ---- request reading and reply building ----

    /** One request: its variables, bearer token and the caller's address. */
    private static final class Call {
        final JSONObject vars;
        final String token;
        final String remoteIp;
        /** The loginchannel, channelid and channeltoken headers, when the request came over HTTP. */
        String[] channel;

        Call(JSONObject vars, String authorization) {
            this.vars = vars;
            this.token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
            // The stand-in listens on the loopback address only, so every caller is this machine.
            this.remoteIp = "127.0.0.1";
        }

        String str(String name) {
            return vars.isNull(name) ? null : vars.optString(name);
        }

        Boolean bool(String name) {
            return vars.isNull(name) ? null : vars.optBoolean(name);
        }

        String present(String name) {
            String value = str(name);
            if (value == null) {
                throw invalid(name, name + " is required");
            }
            return value;
        }

        String req(String name) {
            String value = str(name);
            if (value == null || value.isEmpty()) {
                throw invalid(name, name + " is required");
            }
            return value;
        }

        void project(String projectId, String field) {
            if (!PROJECT_ID.equals(projectId)) {
                throw invalid(field, "project not found");
            }
        }

        Member member() {
            String memberId = token == null ? null : tokens.get(token);
            if (memberId == null) {
                throw unauthorized(token == null ? "login required" : "invalid or expired token");
            }
            return members.get(memberId);
        }

        GraphqlError invalid(String field, String message) {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put(field, new ArrayList<>(Arrays.asList(message)));
            return new GraphqlError(map("message", "Invalid input", "locations", Arrays.asList(map("line", 2, "column", 3)),
                    "state", state));
        }
    }

    private static GraphqlError unauthorized(String message) {
        return new GraphqlError(map("message", message, "code", 401));
    }

    private static final class GraphqlError extends RuntimeException {
        final Map<String, Object> error;

        GraphqlError(Map<String, Object> error) {
            super(String.valueOf(error.get("message")));
            this.error = error;
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A reply object: __typename first, then the given fields. */
    private static Map<String, Object> obj(String typename, Object... keyValues) {
        Map<String, Object> m = map("__typename", typename);
        m.putAll(map(keyValues));
        return m;
    }

    private static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<?, ?> e = it.next();
                sb.append(JSONObject.quote(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
                sb.append(it.hasNext() ? "," : "");
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext(); ) {
                sb.append(json(it.next())).append(it.hasNext() ? "," : "");
            }
            return sb.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return JSONObject.quote(String.valueOf(value));
    }

    /** A solid placeholder image per notice, its colour taken from the path. */
    private static byte[] png(String path) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String newPublicKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Member {
        final String id;
        final String storeId;
        final String username;
        final String password;
        final Map<String, String> profile = new LinkedHashMap<>();
        Boolean push = true;
        Boolean night = false;
        Boolean ad = true;
        String termsofuse;
        String privacypolicy;
        Integer termsofuseAt;
        Integer privacypolicyAt;
        List<String> gdprIds = new ArrayList<>();
        String userdata;

        Member(String id, String storeId, String username, String password) {
            this.id = id;
            this.storeId = storeId;
            this.username = username;
            this.password = password;
        }
    }

    private static final class Linking {
        final String id;
        final String memberId;
        final String provider;
        String username;
        String email;

        Linking(String id, String memberId, String username, String provider, String email) {
            this.id = id;
            this.memberId = memberId;
            this.username = username;
            this.provider = provider;
            this.email = email;
        }
    }

    private static final class Item {
        final String id;
        final String name;
        final String storeItemId;
        final String price;
        final String type = "inapp";

        Item(String id, String name, String storeItemId, String price) {
            this.id = id;
            this.name = name;
            this.storeItemId = storeItemId;
            this.price = price;
        }
    }

    private static final class Purchase {
        final String id;
        final String memberId;
        final Item item;
        final String itemId;
        final String orderId;
        final double price;
        final String currency;
        boolean voided;

        Purchase(String id, String memberId, Item item, String orderId, double price, String currency) {
            this.id = id;
            this.memberId = memberId;
            this.item = item;
            this.itemId = item.storeItemId;
            this.orderId = orderId;
            this.price = price;
            this.currency = currency;
        }
    }
}
