/*
 * Exercises BillingManager through connecting, product queries, purchase flows, consumption and
 * signature checks. Every callback appends one line to events, so each test asserts the exact
 * order of callbacks. BillingClient's static testOnlyPaid flag decides whether a launched flow
 * ends paid or cancelled. After each test everything owned is consumed and the flag reset, because
 * an owned product would make the next purchase of it fail.
 */
package billing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingManagerTest {
    /** Records each callback as a line, e.g. "processed [token-1-gem]" or "failed 1". */
    private final List<String> events = new ArrayList<>();
    /**
     * Purchases are kept so that a test can consume the one it bought.
     */
    private final List<Purchase> purchases = new ArrayList<>();

    private final BillingManager.PurchaseCallbacks callbacks = new BillingManager.PurchaseCallbacks() {
        @Override
        public void onSetupFinished() {
            events.add("setup");
        }

        @Override
        public void onPurchasesProcessed(List<Purchase> nullablePurchases) {
            List<String> tokens = new ArrayList<>();
            for (Purchase purchase : nullablePurchases) {
                tokens.add(purchase.getPurchaseToken());
                purchases.add(purchase);
            }
            events.add("processed " + tokens);
        }

        @Override
        public void onPurchaseFailed(BillingResult result) {
            events.add("failed " + result.getResponseCode());
        }

        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            events.add("consumed " + purchase.getPurchaseToken() + " " + result.getResponseCode());
        }
    };

    /**
     * A fresh manager queries what is owned and consumes each purchase; the idle lets those
     * consumes finish before the flag is reset for the next test.
     */
    @After
    public void consumeWhatIsOwnedAndAnswerUnpaid() {
        BillingManager manager = connect("");
        run(() -> manager.queryPurchasesAsync(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
                list.forEach(manager::consume);
            }
        }));
        ShadowLooper.idleMainLooper();
        BillingClient.testOnlyPaid = false;
    }

    private BillingManager connect(String publicKey) {
        // Each manager gets its own new activity; the idle lets onSetupFinished run, so events
        // begins with "setup".
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(activity, publicKey, callbacks);
        ShadowLooper.idleMainLooper();
        return manager;
    }

    private List<ProductDetails> details(BillingManager manager, String... productIds) {
        List<ProductDetails> found = new ArrayList<>();
        // Queried as "inapp" products; the callback records the response code, so a successful
        // query shows up as "details 0".
        manager.queryProductDetails(Arrays.asList(productIds), "inapp", new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
                events.add("details " + result.getResponseCode());
                found.addAll(list);
            }
        });
        ShadowLooper.idleMainLooper();
        return found;
    }

    private void buy(BillingManager manager, String productId) {
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.a()
                .b(details(manager, productId).get(0)).a();
        // The flow is launched with the first details returned for the id; the idle afterwards
        // lets the purchase result callback run before the caller goes on.
        manager.launchBillingFlow(BillingFlowParams.a().b(Collections.singletonList(params)).a());
        ShadowLooper.idleMainLooper();
    }

    private void run(Runnable call) {
        call.run();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connects() {
        BillingManager manager = connect("");
        assertEquals(Collections.singletonList("setup"), events);
        assertEquals(BillingClient.BillingResponseCode.OK, manager.getResponseCode());
    }

    @Test
    public void queriesProductDetails() {
        List<ProductDetails> found = details(connect(""), "gem_100", "gem_500");
        assertEquals("details 0", events.get(1));
        assertEquals("gem_100", found.get(0).c());
        assertEquals("gem_500", found.get(1).c());
    }

    @Test
    public void launchedPurchaseEndsAsUserCancellingAndNothingIsOwned() {
        BillingManager manager = connect("");
        buy(manager, "gem_100");
        run(manager::queryPurchases);
        // Without testOnlyPaid the launched flow fails with code 1, and the later query finds
        // nothing owned.
        assertEquals(Arrays.asList("setup", "details 0", "failed 1", "processed []"), events);
    }

    @Test
    public void queriesAndConsumesPurchases() {
        BillingClient.testOnlyPaid = true;
        BillingManager manager = connect("");
        buy(manager, "gem_100");
        run(manager::queryPurchases);
        Purchase bought = purchases.get(0);
        run(() -> manager.consume(bought));
        run(manager::queryPurchases);
        String token = bought.getPurchaseToken();
        // The buy yields the first processed line and the query a second with the same token; the
        // consume reports 0, and the final query returns nothing.
        assertEquals(Arrays.asList("setup", "details 0", "processed [" + token + "]", "processed [" + token + "]",
                "consumed " + token + " 0", "processed []"), events);
    }

    @Test
    public void buyingAnOwnedProductAgainFailsWithItsCode() {
        BillingClient.testOnlyPaid = true;
        BillingManager manager = connect("");
        buy(manager, "gem_500");
        buy(manager, "gem_500");
        // Index 4 follows setup, the first details, the first buy's processed line and the second
        // buy's details.
        assertEquals("failed " + BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, events.get(4));
    }

    @Test
    public void purchaseWithoutAValidSignatureIsSkipped() {
        BillingClient.testOnlyPaid = true;
        // With this key the paid purchase is dropped, and onPurchasesProcessed receives an empty
        // list at index 2, right after setup and details.
        BillingManager manager = connect("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA");
        buy(manager, "gem_1000");
        assertEquals("processed []", events.get(2));
    }
}
