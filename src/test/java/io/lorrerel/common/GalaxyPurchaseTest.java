package io.lorrerel.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalaxyPurchaseTest {

    /** Nothing ever makes the Galaxy store ready, so a purchase fails with 5005. */
    @Test
    public void purchaseFailsAsStoreNeverReady() throws Exception {
        PurchaseFixture f = new PurchaseFixture("galaxy", "").login();
        f.sdk.purchase("cabal.gem.100", "uuid-1");
        assertEquals("failure 5005", f.result());
    }
}
