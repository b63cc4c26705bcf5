/*
 * Checks that once a guest has logged in through PurchaseFixture with Google as both store and
 * payment, the SDK's purchase detail list holds the three items that GraphqlBackend serves, each
 * with its product id, formatted price and currency code.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemListPurchaseTest {

    /** After login the store's items and prices come from the Items query, as CabalActivity reads them. */
    @Test
    public void itemPricesComeFromItemsQuery() throws Exception {
        PurchaseFixture f = new PurchaseFixture("google", "google").login();
        // The list is read straight after login() returns, which already idled the main looper
        // long enough for billing to connect and the item list to load.
        ChargeItemList items = f.sdk.getPurchaseDetailList();
        assertEquals(3, items.size());
        assertEquals("cabal.gem.100", items.get(0).getProductId());
        assertEquals("$1.99", items.get(0).getPrice());
        assertEquals("USD", items.get(0).getCurrencyCode());
    }
}
