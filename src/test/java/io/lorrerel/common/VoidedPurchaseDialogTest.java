/*
 * Checks the dialog a guest login opens when the backend holds a refunded purchase for that
 * member. Each refund is listed as a row, and a click buys it back through BillingClient, with the
 * static testOnlyPaid flag deciding whether the store answers paid. An unpaid answer leaves the
 * dialog open and the login pending. Paid answers remove rows, and only when none are left does
 * the dialog close and the login complete.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.GraphqlBackend;

/** The voided-purchase recovery (VoidedPurchaseDialog) that a sign-in refused with 408 opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoidedPurchaseDialogTest {

    @After
    public void tearDown() {
        // testOnlyPaid is static, so it is reset after each test to stop a paid answer leaking
        // into other tests.
        BillingClient.testOnlyPaid = false;
    }

    @Test
    public void loginErrorFourOhEightListsTheRefundsAndOnlyABuyBackClosesItAndRetriesTheSignIn() throws Exception {
        ScreenHarness app = new ScreenHarness();
        ScreenHarness.Heard<PurchaseInfo> purchases = new ScreenHarness.Heard<>();
        app.sdk.setPurchaseListener(purchases);
        String memberId = app.guestLogin();
        // Records a refund on the backend for this member and returns its id, which is used to
        // tell it apart from the new purchase.
        String refunded = GraphqlBackend.refundedPurchase(memberId, "cabal.gem.100");
        ScreenHarness.Heard<String> login = new ScreenHarness.Heard<>();
        // This second login is refused because of the refund, which opens the dialog instead of
        // calling back.
        app.sdk.guestLogin(app.activity, "guest", login);
        VoidedPurchaseDialog dialog = app.shown(VoidedPurchaseDialog.class);
        ListView list = dialog.findViewById(18);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the product title, then the currency and the price.
        assertEquals("100 Gems - USD 1.99", ((TextView) row.findViewById(R.id.voideditem)).getText().toString());

        // The store stand-in answers unpaid: nothing is bought and the dialog stays.
        shadowOf(list).performItemClick(0);
        // The test waits for view 20 to turn INVISIBLE, which happens when the click's handling
        // has ended.
        ScreenHarness.await(() -> dialog.findViewById(20).getVisibility() == View.INVISIBLE);
        assertTrue(dialog.isShowing());
        // The unpaid answer leaves the login callback uncalled.
        assertFalse(login.done);

        BillingClient.testOnlyPaid = true;
        shadowOf(list).performItemClick(0);
        ScreenHarness.await(() -> login.done);
        assertNull(login.error);
        assertFalse(dialog.isShowing());
        // The backend must now hold a new purchase for this member and product, recorded with a
        // "purchase-" prefix and distinct from the refunded one.
        assertTrue(GraphqlBackend.purchases().toString(), GraphqlBackend.purchases().stream()
                .anyMatch(p -> !p.startsWith(refunded + " ") && p.startsWith("purchase-") && p.contains(" " + memberId + " cabal.gem.100 ")));
    }

    @Test
    public void withTwoRefundsTheDialogStaysUntilBothAreBoughtBack() throws Exception {
        ScreenHarness app = new ScreenHarness();
        String memberId = app.guestLogin();
        GraphqlBackend.refundedPurchase(memberId, "cabal.gem.500");
        GraphqlBackend.refundedPurchase(memberId, "cabal.pack.starter");
        // Paid is set before the login, so every buy-back in this test succeeds.
        BillingClient.testOnlyPaid = true;
        ScreenHarness.Heard<String> login = new ScreenHarness.Heard<>();
        app.sdk.guestLogin(app.activity, "guest", login);
        VoidedPurchaseDialog dialog = app.shown(VoidedPurchaseDialog.class);
        ListView list = dialog.findViewById(18);
        assertEquals(2, list.getAdapter().getCount());

        // The bought-back refund leaves the list; the other stays for the player to buy back.
        shadowOf(list).performItemClick(0);
        // After the first buy-back one row remains and the dialog stays open, with the login still
        // pending.
        ScreenHarness.await(() -> list.getAdapter().getCount() == 1 && dialog.findViewById(20).getVisibility() == View.INVISIBLE);
        assertTrue(dialog.isShowing());
        assertFalse(login.done);

        shadowOf(list).performItemClick(0);
        // Buying back the last row closes the dialog and lets the login complete without an error.
        ScreenHarness.await(() -> login.done);
        assertNull(login.error);
        assertFalse(dialog.isShowing());
    }
}
