/*
 * Checks that with the store set to "one" and no payment setting, a purchase after guest login
 * ends with the listener reporting "cancel".
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OneStorePurchaseTest {

    @Test
    public void unpaidPurchaseEndsInCancel() throws Exception {
        PurchaseFixture f = new PurchaseFixture("one", "").login();
        f.sdk.purchase("cabal.gem.100", "uuid-1");
        // result() also asserts that this is the only answer the listener received.
        assertEquals("cancel", f.result());
    }
}
