/*
 * Checks the MyCard payment path. After a guest login with Google as the store and MyCard as the
 * payment setting, a purchase opens the MyCardSDK activity for a result. Running that activity
 * from the intent gives a result that the test passes back through onActivityResult, just as the
 * game activity would. The listener then reports "cancel". A second purchase opens the page again,
 * which shows the first purchase no longer blocks new ones.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import tw.com.mycard.paymentsdk.MyCardSDK;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MycardPurchaseTest {

    /** The MyCard page closes unpaid: the purchase ends in cancel, and the next one opens the page again. */
    @Test
    public void unpaidPurchaseEndsInCancelAndFreesTheNext() throws Exception {
        PurchaseFixture f = new PurchaseFixture("google", "mycard").login();
        f.sdk.purchase("cabal.gem.100", "uuid-1");
        // The page is started asynchronously, so the test waits until a started-for-result intent
        // is queued.
        ScreenHarness.await(() -> shadowOf(f.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(f.activity).getNextStartedActivityForResult();
        assertEquals(MyCardSDK.class.getName(), page.intent.getComponent().getClassName());
        // Building the page from the captured intent runs it without any payment, so whatever
        // result it ends with stands for an unpaid close.
        Activity sdkPage = Robolectric.buildActivity(MyCardSDK.class, page.intent).setup().get();
        // The game activity hands its results to the SDK.
        f.sdk.onActivityResult(page.requestCode, shadowOf(sdkPage).getResultCode(), shadowOf(sdkPage).getResultIntent());
        // Exactly one listener answer is expected, and it is "cancel" rather than a failure code.
        assertEquals("cancel", f.result());

        f.sdk.purchase("cabal.gem.100", "uuid-2");
        ScreenHarness.await(() -> shadowOf(f.activity).peekNextStartedActivityForResult() != null);
        // A second started intent shows that the earlier unpaid purchase was cleared.
        assertNotNull(shadowOf(f.activity).getNextStartedActivityForResult());
    }
}
