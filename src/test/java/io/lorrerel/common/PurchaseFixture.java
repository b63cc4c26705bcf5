package io.lorrerel.common;

import static io.lorrerel.common.ScreenHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;


import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.GraphqlBackend;
import stubserver.StubServer;
import stubserver.WebPayPage;

/**
 * Test helper: starts the SDK as the game does (setup, purchase listener, guest login) against
 * stubs/server, with the lorrerel_store and lorrerel_payment settings a test picks, and records
 * what reaches the purchase listener ("success productId", "failure code", "cancel").
 */
final class PurchaseFixture {
    final List<String> results = new ArrayList<>();
    final LorreRelManager sdk = LorreRelManager.getInstance();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PurchaseInfo purchased;

    /** The SDK set up and initialised for the given settings, with the listener set, not logged in. */
    PurchaseFixture(String store, String payment) throws Exception {
        StubServer.start();
        GraphqlBackend.install();
        WebPayPage.install();
        // Lets the SDK calls that an earlier test left in flight answer before setup starts anew.
        idle(500);
        sdk.setup(settings(RuntimeEnvironment.getApplication(), store, payment));
        await(sdk::isInitialized);
        sdk.setPurchaseListener(new ResultCallback2<PurchaseInfo>() {
            @Override
            public void onSuccess2(PurchaseInfo info) {
                purchased = info;
                results.add("success " + info.getProductId());
            }

            @Override
            public void onFailure(LorreRelError error) {
                results.add("failure " + error.getCode());
            }

            @Override
            public void onFinished() {
                results.add("cancel");
            }
        });
    }

    PurchaseFixture login() {
        final List<String> member = new ArrayList<>();
        sdk.guestLogin(activity, "guest", new ResultCallback<String>() {
            @Override
            public void onSuccess2(String memberId) {
                member.add(memberId);
            }

            @Override
            public void onFailure(LorreRelError error) {
                member.add("failed " + error.getCode() + " " + error.getMessage());
            }
        });
        await(() -> !member.isEmpty());
        assertTrue(member.toString(), sdk.isLoggedIn());
        // Billing is built at login; its store connects and the item list loads.
        idle(300);
        return this;
    }

    /** Waits for the listener's one answer and returns it. */
    String result() {
        await(() -> !results.isEmpty());
        idle(100);
        assertEquals(results.toString(), 1, results.size());
        return results.get(0);
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The app's context with the two store settings replaced, as a build flavour would set them. */
    private static Context settings(Context app, final String store, final String payment) {
        Resources base = app.getResources();
        @SuppressWarnings("deprecation")
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == ResourceIds.lorrerel_store) return store;
                if (id == ResourceIds.lorrerel_payment) return payment;
                return super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
