package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.GraphqlBackend;

/** Google Play purchases through LorreRelManager, and the busy check while one runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GooglePurchaseTest {

    @After
    public void unpaidAgain() {
        BillingClient.testOnlyPaid = false;
    }

    @Test
    public void unpaidPurchaseEndsInCancel() throws Exception {
        PurchaseFixture f = new PurchaseFixture("google", "google").login();
        f.sdk.purchase("cabal.gem.100", "uuid-1");
        assertEquals("cancel", f.result());
    }

    @Test
    public void paidPurchaseIsRecordedAndDelivered() throws Exception {
        PurchaseFixture f = new PurchaseFixture("google", "google").login();
        BillingClient.testOnlyPaid = true;
        int before = GraphqlBackend.purchases().size();
        // purchaseProduct: the backend records the unique id as the order id, and purchase() sends none.
        f.sdk.purchaseProduct("cabal.gem.500", "uuid-2", "server-1", "player-1", "");
        assertEquals("success cabal.gem.500", f.result());
        assertEquals("uuid-2", f.purchased.getUniqueId());
        assertEquals(before + 1, GraphqlBackend.purchases().size());
        assertTrue(GraphqlBackend.purchases().toString(), GraphqlBackend.purchases().get(before).contains(" cabal.gem.500 uuid-2 "));
    }

    @Test
    public void secondPurchaseWhileOneRunsIsIgnored() throws Exception {
        PurchaseFixture f = new PurchaseFixture("google", "google").login();
        f.sdk.purchase("cabal.gem.100", "uuid-5");
        f.sdk.purchase("cabal.gem.500", "uuid-6");
        assertEquals("cancel", f.result());
    }
}
