/*
 * Shows a full-screen notice: a swipeable row of notice images with a page indicator, plus a
 * footer holding a "don't show today" checkbox and a close button. createContentView builds that
 * view tree in code, sizes it to the display through adjustContentsSize and gives each view one of
 * the TAG_ ids. The constructor then calls setupViews, which finds those views by id, so the tree
 * has to exist by then. setupViews wires ImagePagerAdapter to the pager and keeps the pager and
 * indicator in step. Tapping an image opens its URL or hands its scheme to OnLandingListener, and
 * closing with the box ticked saves the current day.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class NoticeDialog extends BaseDialog {

    /**
     * These are the view ids given in createContentView and read back by findViewById and onClick.
     * TAG_CONTENT_FRAME also anchors the footer's layout rules.
     */
    private static final int TAG_CONTENT_FRAME = 100;
    private static final int TAG_PAGER = 101;
    private static final int TAG_INDICATOR = 102;
    private static final int TAG_CHECKBOX = 103;
    private static final int TAG_CLOSE_BUTTON = 104;
    private static final int TAG_FOOTER = 106;

    /**
     * Typed Object so the shared branches can hold either notice type, though this constructor
     * only accepts NoticeCountQuery.NoticeApp.
     */
    private Object noticeData;
    /**
     * Only decides whether the checkbox is shown; the saved preference comes from the checkbox
     * state in onClick.
     */
    private boolean dontShowAgain = true;
    private OnLandingListener landingListener;
    /**
     * Set when createContentView builds the pager, and set again in setupViews from findViewById.
     */
    private androidx.viewpager.widget.ViewPager viewPager;

    public NoticeDialog(final Activity activity, NoticeCountQuery.NoticeApp noticeApp, boolean dontShowAgain, OnLandingListener landingListener) {
        super(activity);
        // noticeApp is dereferenced here, so a null notice throws before any view is set up.
        LorrerelLog.logInfo("LorreRelNoticeDialog - " + dontShowAgain + ", " + noticeApp.toString());

        // set var
        this.noticeData = noticeApp;
        this.landingListener = landingListener;
        // The fields are assigned before setupViews runs because it reads noticeData and
        // dontShowAgain.
        this.dontShowAgain = dontShowAgain;
        // set ui
        setupViews();
    }

    /**
     * Fits the content frame to the screen by recursion. In portrait, width is the screen width
     * minus margin, capped at 700dp, and height is width / 0.6, a 3:5 frame; it retries with 10dp
     * more margin until at least 130dp of height is left. In landscape, it adds the 22dp footer to
     * the width, caps at 1100dp, uses width / 2 plus footer as height, and needs 50dp left.
     * Example, if dpToPx multiplies by 3 on a 1080x1920 screen: margin 50 gives 930x1550, leaving
     * 370 < 390. Margin 60 then gives 900x1500, leaving 420, and (900, 1500) is returned.
     */
    private Point adjustContentsSize(Point device, int margin) {
        LorrerelLog.logVerbose("adjustContentsSize - " + margin);

        // margin 적용 시 계산용 변수
        int _device_x = device.x - dpToPx(margin);

        boolean isLandscape = false;
        int contentWidth;
        float contentHeight;
        int footerHeight = dpToPx(25 - 3);

        if (device.x > device.y) { // 기기가 landscape - 가로길이가 더 길 때
            isLandscape = true;
        }

        if (!isLandscape) {
            contentWidth = _device_x; // landscape가 아니면 width를 device.x 길이에 맞춤
            int ratioWidth = 700;
            if (contentWidth > dpToPx(ratioWidth)) { // portrait에서 700dp보다 크면
                contentWidth = dpToPx(ratioWidth);
            }
            contentHeight = contentWidth / 0.6f;
            if (device.y - contentHeight < dpToPx(130)) {
                // margin을 10씩 늘려서 재계산
                LorrerelLog.logSystem("adjust again");
                return adjustContentsSize(device, margin + 10);
            }
        } else {
            contentWidth = _device_x + footerHeight;
            int ratioWidth = 1100;
            if (contentWidth > dpToPx(ratioWidth)) {
                contentWidth = dpToPx(ratioWidth);
            }
            contentHeight = (contentWidth / 2f) + footerHeight; // footer 높이까지 포함해서 계산
            if (device.y - contentHeight < dpToPx(50)) {
                // margin을 10씩 늘려서 재계산
                LorrerelLog.logSystem("adjust again");
                return adjustContentsSize(device, margin + 10);

            }
        }
        LorrerelLog.logInfo("end");
        return new Point(contentWidth, (int) contentHeight);
    }

    private void setupViews() {

        // The adapter gets the same noticeData object, so its page count and the indicator count
        // below come from the same edges.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, this.noticeData);
        pagerAdapter.setOnItemClickListener(new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // For the tapped page, a non-empty URL wins and opens an ACTION_VIEW intent while
                // the dialog stays open. Otherwise a non-empty scheme goes to landingListener and
                // the dialog is dismissed, but only when a listener is set. The scheme comes from
                // getScheme for NoticeCountQuery.NoticeApp and from getName for NoticeApp.
                String clickAction = "";
                String clickActionSchema = "";
                if (NoticeDialog.this.noticeData instanceof NoticeCountQuery.NoticeApp) {
                    clickAction = ((NoticeCountQuery.NoticeApp) NoticeDialog.this.noticeData).getEdges().get(position).getNode().getUrl();
                    clickActionSchema = ((NoticeCountQuery.NoticeApp) NoticeDialog.this.noticeData).getEdges().get(position).getNode().getScheme();
                } else if (NoticeDialog.this.noticeData instanceof NoticeApp) {
                    clickAction = ((NoticeApp) NoticeDialog.this.noticeData).getEdges().get(position).getNode().getUrl();
                    clickActionSchema = ((NoticeApp) NoticeDialog.this.noticeData).getEdges().get(position).getNode().getName();
                } else {
                    LorrerelLog.logDebug("[datasetting] noticeApp incompatible");
                }

                LorrerelLog.logVerbose("url : " + clickAction + ", scheme : " + clickActionSchema);

                try {
                    if (!TextUtils.isEmpty(clickAction)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickAction));
                        activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(clickActionSchema)) {
                        if (landingListener != null) {
                            landingListener.onScheme(clickActionSchema);
                            dismissDialog();
                        }
                    }
                } catch (Exception e) {
                    // Covers failures such as ActivityNotFoundException when no app handles the
                    // URL; the user sees a toast with both values instead of a crash.
                    LorrerelLog.logError("landing url was failed.", e);
                    LorreRelManager.getInstance().showToast("Data of Click Action was wrong. " + clickAction + ", " + clickActionSchema);
                }
            }
        });

        // These lookups expect the view tree from createContentView(Activity) to be in place
        // already, with the TAG_ ids set there. If it is not, the casts get null and the next call
        // throws.
        viewPager = (androidx.viewpager.widget.ViewPager) findViewById(TAG_PAGER);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//onpageselect
                // Each page change looks the indicator up again by id and moves its selection.
                com.rd.PageIndicatorView indicator = (com.rd.PageIndicatorView) findViewById(TAG_INDICATOR);
                indicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        com.rd.PageIndicatorView indicator = (com.rd.PageIndicatorView) findViewById(TAG_INDICATOR);
        int _size = 0;
        if (this.noticeData instanceof NoticeCountQuery.NoticeApp) {
            // Must give the same count as ImagePagerAdapter.getCount(), or the indicator and the pages
            // disagree.
            _size = ((NoticeCountQuery.NoticeApp) this.noticeData).getEdges().size();
        } else if (this.noticeData instanceof NoticeApp) {
            _size = ((NoticeApp) this.noticeData).getEdges().size();
        } else {
            LorrerelLog.logDebug("[indicatorSize] noticeApp incompatible");
        }
        indicator.setCount(_size);
        // Tapping a dot moves the pager to that page, the reverse of the page-change listener
        // above.
        indicator.setClickListener(new com.rd.draw.controller.DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) findViewById(TAG_PAGER);
                pager.setCurrentItem(position);
            }
        });

        CheckBox checkbox = (CheckBox) findViewById(TAG_CHECKBOX);
        // With dontShowAgain false the checkbox is gone, so it stays unchecked and closing never
        // saves the day.
        checkbox.setVisibility((dontShowAgain ? View.VISIBLE : View.GONE));
    }

    @Override
    public View createContentView(Activity activity) {
        // The full display size drives both the window size and the content fit below.
        Display display = NoticeDialog.this.activity.getWindowManager().getDefaultDisplay();
        Point device = new Point();
        display.getSize(device);
        Point content = adjustContentsSize(device, 50); // margin을 조절해가면서 계산
        LorrerelLog.logInfo("contentSize - " + content.x + ", " + content.y);
        getWindow().setLayout(device.x, device.y); // 전체화면 사이즈로 조절

        // contents rl
        LayoutParams rlParam = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        RelativeLayout rl = new RelativeLayout(NoticeDialog.this.activity);
        rl.setLayoutParams(rlParam);

        // contents view
        LayoutParams param = new LayoutParams(
            content.x,
            content.y
        );
        int dropHeightPx = dpToPx(25);
        // Centres the frame vertically, then lifts it by a third of 25dp. For example, with a
        // 1920px screen, a 1500px frame and dpToPx(25) = 75, the top margin is 960 - 750 - 25 =
        // 185.
        param.topMargin = (device.y / 2) - (content.y / 2) - (dropHeightPx / 3);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout contentsFrame = new RelativeLayout(NoticeDialog.this.activity);
        // The id must be set here because the footer's BELOW rule refers to TAG_CONTENT_FRAME.
        contentsFrame.setId(TAG_CONTENT_FRAME);
        contentsFrame.setLayoutParams(param);
        contentsFrame.setBackgroundResource(R.drawable.lorrerel_dialog_shadow);

        // pagerview
        viewPager = new androidx.viewpager.widget.ViewPager(NoticeDialog.this.activity);
        viewPager.setId(TAG_PAGER);
        contentsFrame.addView(viewPager);

        // indicator
        LayoutParams indicatorViewParam = new LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        indicatorViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorViewParam.setMargins(0, 0, 0, dpToPx(10));
        com.rd.PageIndicatorView indicatorView = new com.rd.PageIndicatorView(NoticeDialog.this.activity);
        indicatorView.setLayoutParams(indicatorViewParam);
        // The indicator is bound to the pager here, as well as being driven by the listeners in
        // setupViews.
        indicatorView.setViewPager(viewPager);
        indicatorView.setId(TAG_INDICATOR);
        indicatorView.setInteractiveAnimation(true);
        indicatorView.setAnimationType(com.rd.animation.type.AnimationType.WORM);
        indicatorView.setPadding(10);
        indicatorView.setRadius(5);
        contentsFrame.addView(indicatorView);
        rl.addView(contentsFrame);

        // footer
        LayoutParams footerParam = new LayoutParams(
            content.x - (dpToPx(24 * 2)), dpToPx(25)
        );
        // A -22dp offset plus 5dp pulls the footer up by a net 17dp, so it overlaps the frame's
        // bottom edge. 22dp is the footer height adjustContentsSize adds in landscape, and the
        // width leaves 24dp on each side.
        footerParam.topMargin = (dpToPx(22) * (-1)) + (dpToPx(5));
        footerParam.addRule(RelativeLayout.CENTER_HORIZONTAL, TAG_CONTENT_FRAME);
        footerParam.addRule(RelativeLayout.BELOW, TAG_CONTENT_FRAME);
        RelativeLayout footer = new RelativeLayout(NoticeDialog.this.activity);
        footer.setId(TAG_FOOTER);
        footer.setLayoutParams(footerParam);
        rl.addView(footer);

        // checkbox
        int checkBoxSizePx = dpToPx(20);
        LayoutParams checkBoxParam = new LayoutParams(LayoutParams.WRAP_CONTENT, checkBoxSizePx);
        checkBoxParam.addRule(RelativeLayout.CENTER_VERTICAL);
        CheckBox checkBox = new CheckBox(NoticeDialog.this.activity);
        checkBox.setId(TAG_CHECKBOX);
        checkBox.setLayoutParams(checkBoxParam);
        checkBox.setClickable(true);

        checkBox.setText(LorreRelUtils.getAppString(ResourceIds.noticeui_donotwatchtoday));
        checkBox.setTextColor(Color.WHITE);
        checkBox.setTextSize(15.0f);
        checkBox.setPadding(dpToPx(5), 0, 0, 0);
        // The checkbox shares this dialog's onClick, which acts only on TAG_CLOSE_BUTTON, so a tap
        // on the checkbox just toggles it.
        checkBox.setOnClickListener(this);
        // set checkbox drawable
        StateListDrawable checkDrawable = new StateListDrawable();
        // Both state bitmaps are scaled to the 20dp box. If decoding or scaling throws, the
        // StateListDrawable stays empty and is still set as the button below. The minus sign in
        // the first state set means not checked.
        try {
            Resources res = NoticeDialog.this.activity.getResources();
            Bitmap fBitmap = BitmapFactory.decodeResource(res, R.drawable.lorrerel_checkbox);
            fBitmap = Bitmap.createScaledBitmap(fBitmap, checkBoxSizePx, checkBoxSizePx, true);
            BitmapDrawable fDrawable = new BitmapDrawable(res, fBitmap);

            Bitmap tBitmap = BitmapFactory.decodeResource(res, R.drawable.lorrerel_checkbox_on);
            tBitmap = Bitmap.createScaledBitmap(tBitmap, checkBoxSizePx, checkBoxSizePx, true);
            BitmapDrawable tDrawable = new BitmapDrawable(res, tBitmap);

            checkDrawable.addState(new int[]{-android.R.attr.state_checked}, fDrawable);
            checkDrawable.addState(new int[]{android.R.attr.state_checked}, tDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkBox.setButtonDrawable(checkDrawable);
        footer.addView(checkBox);

        // close textview
        LayoutParams textViewParam = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );
        textViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView textView = new TextView(NoticeDialog.this.activity);
        textView.setPadding(dpToPx(10), dpToPx(2), dpToPx(10), dpToPx(2));
        textView.setId(TAG_CLOSE_BUTTON);
        textView.setLayoutParams(textViewParam);
        textView.setText(LorreRelUtils.getAppString(ResourceIds.noticeui_close));
        textView.setTextColor(Color.parseColor("#FF222222"));
        textView.setTextSize(15.0f);
        textView.setMaxWidth(dpToPx(100));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setOnClickListener(this);
        // set background shape
        GradientDrawable _shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.WHITE});
        _shape.setCornerRadius(dpToPx(4));
        setViewBackground(textView, _shape);
        footer.addView(textView);

        return rl;
    }

    public void dismissDialog() {
        // Posting to the UI thread lets callers on any thread dismiss the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = Integer.valueOf(v.getId());
        if (id == TAG_CLOSE_BUTTON) { // CLOSE
            CheckBox cButton = (CheckBox) findViewById(TAG_CHECKBOX);
            // Closing with the box ticked is the only path that saves the day; the back key in
            // onKeyDown closes without saving.
            if (cButton.isChecked()) { // checked dont show today
                long currTime = System.currentTimeMillis();
                // Integer division turns epoch milliseconds into whole days since the epoch in
                // UTC; for example, 172,800,000 ms gives 2. The stored day therefore changes at
                // UTC midnight, not local midnight.
                currTime = currTime / 1000 / 60 / 60 / 24;
                SharedPrefsUtils.putLong(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_intro_check_oneday", currTime);
            }
            dismissDialog();
        }
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses through dismissDialog and returns true to consume the key; all other keys
        // go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismissDialog();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // listener for the click action scheme
    public interface OnLandingListener {
        /**
         * Receives the non-empty scheme of a tapped page that has no URL, and the dialog dismisses
         * itself right after the call.
         */
        void onScheme(String scheme);
    }
}
