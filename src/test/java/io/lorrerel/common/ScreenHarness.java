package io.lorrerel.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubserver.GraphqlBackend;
import stubserver.LicenseServer;
import stubserver.StubServer;

/** Opens the SDK on an activity against the platform stand-in, and acts on its screens as a user. */
final class ScreenHarness {
    final LorreRelManager sdk = LorreRelManager.getInstance();
    final Activity activity;

    /** What a ResultCallback heard. */
    static final class Heard<T> implements ResultCallback2<T> {
        T value;
        LorreRelError error;
        boolean done;

        @Override
        public void onSuccess2(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(LorreRelError e) {
            error = e;
            done = true;
        }

        @Override
        public void onFinished() {
        }
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive on it). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    ScreenHarness() throws Exception {
        GraphqlBackend.install();
        LicenseServer.install();
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setup(activity.getApplicationContext());
        await(sdk::isInitialized);
        await(() -> sdk.getGdprData() != null);
    }

    /** Signs in as a new guest; returns the member id. */
    String guestLogin() {
        Heard<String> login = new Heard<>();
        sdk.guestLogin(activity, "guest", login);
        await(() -> login.done);
        assertNull(login.error);
        return sdk.getMemberId();
    }

    /** The dialog shown last, once it is on screen. */
    @SuppressWarnings("unchecked")
    <T extends Dialog> T shown(Class<T> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The view in the dialog that shows this text (the clickable one around it, if any). */
    static View withText(Dialog dialog, String text) {
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
