/*
 * Checks the notice dialog that showNotice opens on a ScreenHarness. One test pages through two
 * notices with a swipe that it dispatches itself. A tap on the first notice starts a browser
 * intent, while a tap on the second reports a scheme to the listener and closes the dialog. The
 * other test ticks the checkbox, closes the dialog and confirms that the stored day number hides
 * the notices for the rest of the day and lets them show again after the stored day is set back.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The notices (NoticeDialog with ImagePagerAdapter) as showNotice opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeDialogTest {
    private ScreenHarness app;

    @Before
    public void setUp() throws Exception {
        app = new ScreenHarness();
        // Resets the stored day to 0 so that no earlier test's "do not show today" keeps the
        // notices hidden.
        SharedPrefsUtils.putLong(app.activity, "name_gamepotdevice", "key_intro_check_oneday", 0L);
    }

    /**
     * Drags from 90% to 10% of the pager's width within 100 ms; the DOWN, MOVE and UP events are
     * what the ViewPager turns into a move to the next page.
     */
    private static void swipeLeft(androidx.viewpager.widget.ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        int w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, 10, 0));
    }

    @Test
    public void noticesPageWithTheirImagesAndATapReachesTheLinkOrTheLandingListener() {
        List<String> schemes = new ArrayList<>();
        app.sdk.showNotice(app.activity, true, schemes::add);
        NoticeDialog dialog = app.shown(NoticeDialog.class);
        androidx.viewpager.widget.ViewPager pager = dialog.findViewById(101);
        com.rd.PageIndicatorView indicator = dialog.findViewById(102);
        // Two notices are served, so the page indicator shows two dots.
        assertEquals(2, indicator.getCount());

        // Glide replaces the spinner with the notice image fetched from the stand-in.
        ImageView first = (ImageView) pager.getChildAt(0);
        // Waits until the loading spinner drawable has been replaced by a real image.
        ScreenHarness.await(() -> first.getDrawable() != null && !(first.getDrawable() instanceof androidx.swiperefreshlayout.widget.CircularProgressDrawable));

        ScreenHarness.tap(first);
        // A notice with a link starts a browser intent, and the landing listener is not called.
        Intent browser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("https://cabal.example/event", browser.getDataString());
        assertTrue(schemes.isEmpty());

        // After the swipe both the pager and the indicator are on the second notice.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, indicator.getSelection());
        ScreenHarness.tap(pager.getChildAt(1));
        // A tap on the second notice hands its scheme to the listener and closes the dialog.
        assertEquals(List.of("update"), schemes);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doNotShowTodayIsStoredAndKeepsTheNoticesClosedUntilTomorrow() {
        app.sdk.showNotice(app.activity, true, scheme -> { });
        NoticeDialog dialog = app.shown(NoticeDialog.class);
        ScreenHarness.tap(dialog.findViewById(103));
        assertTrue(((CheckBox) dialog.findViewById(103)).isChecked());
        ScreenHarness.tap(dialog.findViewById(104));
        assertFalse(dialog.isShowing());
        // Whole days since the epoch in UTC, which is the value stored when "do not show today" is
        // checked.
        long today = System.currentTimeMillis() / 86400000L;
        assertEquals(Long.valueOf(today), SharedPrefsUtils.getLong2(app.activity, "name_gamepotdevice", "key_intro_check_oneday", 0L));

        // The same day the call is skipped; a day later the notices show again (once).
        int shown = ShadowDialog.getShownDialogs().size();
        // With today's value stored, this call shows nothing.
        app.sdk.showNotice(app.activity, true, scheme -> { });
        // Setting the stored day back to yesterday lets the next call open a new dialog.
        SharedPrefsUtils.putLong(app.activity, "name_gamepotdevice", "key_intro_check_oneday", today - 1);
        app.sdk.showNotice(app.activity, true, scheme -> { });
        assertNotSame(dialog, app.shown(NoticeDialog.class));
        // Waits half a second so that any late dialog would have shown; exactly one more dialog
        // proves the same-day call showed none.
        long settled = System.currentTimeMillis() + 500;
        ScreenHarness.await(() -> System.currentTimeMillis() > settled);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
