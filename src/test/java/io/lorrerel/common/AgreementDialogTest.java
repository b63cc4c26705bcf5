package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import stubserver.GraphqlBackend;
import stubserver.StubServer;

/** The agreement dialog (GdprDialog2) as showAgreeDialog opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementDialogTest {

    @After
    public void tearDown() {
        GraphqlBackend.setCountry("TH");
    }

    @Test
    public void underSixteenInTheEuNeedsAVerifiedParentMailThenTheConsentIsSavedAndSent() throws Exception {
        GraphqlBackend.setCountry("DE");
        ScreenHarness app = new ScreenHarness();
        String memberId = app.guestLogin();
        ScreenHarness.Heard<LorreRelAgreeInfo> result = new ScreenHarness.Heard<>();
        app.sdk.showAgreeDialog(app.activity, new LorreRelAgreeBuilder(), result);
        GdprDialog2 dialog = app.shown(GdprDialog2.class);

        ScreenHarness.tap(ScreenHarness.withText(dialog, "Under 16"));
        EditText mail = dialog.findViewById(112);
        assertFalse(dialog.findViewById(144).isEnabled());
        ScreenHarness.tap(dialog.findViewById(128));
        assertTrue(dialog.findViewById(144).isEnabled());

        mail.setText("parent@home");
        ScreenHarness.tap(dialog.findViewById(144));
        assertEquals("The e-mail address is not valid.", ShadowToast.getTextOfLatestToast());
        mail.setText("parent@example.com");
        ScreenHarness.tap(dialog.findViewById(144));
        ScreenHarness.await(() -> "The mail has been sent.".equals(ShadowToast.getTextOfLatestToast()));

        // The server's key is for that address only: verifying another address is refused.
        mail.setText("other@example.com");
        ScreenHarness.tap(ScreenHarness.withText(dialog, "Confirm"));
        ScreenHarness.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("verifyGDPRMail Failed")));
        assertNull(dialog.findViewById(512));
        mail.setText("parent@example.com");
        ScreenHarness.tap(ScreenHarness.withText(dialog, "Confirm"));
        ScreenHarness.await(() -> dialog.findViewById(512) != null);

        // Required rows gate the start button; "agree to all" ticks them.
        ScreenHarness.tap(dialog.findViewById(512));
        assertFalse(result.done);
        ScreenHarness.tap(dialog.findViewById(64));
        ScreenHarness.tap(dialog.findViewById(512));
        assertTrue(result.done);
        assertFalse(dialog.isShowing());
        LorreRelAgreeInfo info = result.value;
        assertTrue(info.getAgree());
        assertEquals(4, info.getAgreeGDPRStatus());
        assertEquals("parent@example.com", info.getEmailVerified());
        assertEquals(new HashSet<>(Arrays.asList("gdpr_term", "gdpr_privacy", "gdpr_gdpr", "gdpr_parents")), new HashSet<>(info.getAgreeGDPR()));

        assertTrue(SharedPrefsUtils.getBoolean2(app.activity, "name_gamepotdevice", "key_agree_checked", false));
        ScreenHarness.await(() -> GraphqlBackend.gdprConsent(memberId).size() == 4);
    }

    @Test
    public void outsideTheEuTheAgreementOpensAtOnceAndItsShowButtonsOpenTheDetailPages() throws Exception {
        ScreenHarness app = new ScreenHarness();
        ScreenHarness.Heard<LorreRelAgreeInfo> result = new ScreenHarness.Heard<>();
        app.sdk.showAgreeDialog(app.activity, new LorreRelAgreeBuilder(), result);
        GdprDialog2 dialog = app.shown(GdprDialog2.class);

        ScreenHarness.tap(dialog.findViewById(81));
        WebViewDialog terms = app.shown(WebViewDialog.class);
        assertEquals(StubServer.url("/cs/terms"), org.robolectric.Shadows.shadowOf((android.webkit.WebView) terms.findViewById(100)).getLastLoadedUrl());
        ScreenHarness.tap(terms.findViewById(102));

        ScreenHarness.tap(dialog.findViewById(65));
        ScreenHarness.tap(dialog.findViewById(512));
        assertFalse(result.done);
        assertFalse(((CheckBox) dialog.findViewById(64)).isChecked());
        ScreenHarness.tap(dialog.findViewById(66));
        assertTrue(((CheckBox) dialog.findViewById(64)).isChecked());
        ScreenHarness.tap(dialog.findViewById(512));
        assertTrue(result.done);
        assertNull(result.error);
        assertEquals(-1, result.value.getAgreeGDPRStatus());
        assertTrue(result.value.getAgree());
    }
}
