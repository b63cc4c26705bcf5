/*
 * Builds a consent dialog entirely in code and switches one content area between three steps: an
 * age question, an email check and the agreement checklist. The constructor reads the server's
 * consent settings and indexes its stories by key and by title. It fills any empty detail URLs on
 * the builder, then opens the age step or the agreement step. Each step clears the root found by
 * CONTENT_VIEW_ID and rebuilds every view, taking text and colours from the builder held in
 * payload. Fields such as clickedButton, email and parentsAgreed carry choices across steps into
 * the LorreRelAgreeInfo that is passed to resultCallback before the dialog dismisses.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uses payload, activity, dpToPx, setViewBackground and getScreenSize from BaseDialog. Every build
 * method casts payload to LorreRelAgreeBuilder, so the dialog must be built with that builder.
 */
public class GdprDialog2 extends BaseDialog {
    // View ids
    private static final int HEADER_LAYOUT_ID = 1;
    private static final int HEADER_ICON_ID = 2;
    private static final int HEADER_TEXT_VIEW_ID = 3;
    private static final int HEADER_BOTTOM_LINE_ID = 4;
    /**
     * Views get ids through setId so that listeners can find them later with findViewById. Some of
     * these are bases to which a row index is added rather than ids used directly.
     */
    private static final int CONTENT_CHECK_LAYOUT_ID = 16;
    private static final int CONTENT_CHECK_IMAGE_ID = 32;
    private static final int CONTENT_CHECK_LINEAR_LAYOUT_ID = 48;
    /**
     * Row ids are the base plus the row index: checkbox n gets SUB_CHECKBOX_ID + n and its detail
     * button SUB_ROOT_ID + n. The all-checkbox in row 0 is therefore 64.
     */
    private static final int SUB_CHECKBOX_ID = 64;
    private static final int SUB_ROOT_ID = 80;
    /**
     * These equal SUB_ROOT_ID + 1 and SUB_ROOT_ID + 2, which are the detail buttons of the first
     * two rows after the all-checkbox. The detail click handler in addCheckRow tests a button's id
     * against them.
     */
    private static final int TERMS_BUTTON_ID = 81;
    private static final int PRIVACY_BUTTON_ID = 82;
    private static final int CONTENT_BOTTOM_LINE_ID = 96;
    /**
     * Ids for the email step. Click listeners read the input and the send button by id, and the
     * parents checkbox id is also the base for its detail button, which gets PARENTS_CONFIRM_BOX +
     * 1.
     */
    private static final int EMAIL_VALUE_INPUT = 112;
    private static final int PARENTS_CONFIRM_BOX = 128;
    private static final int EMAIL_SEND_BTN = 144;
    private static final int FOOTER_LAYOUT_ID = 256;
    private static final int START_BUTTON_ID = 512;
    /**
     * Id of the root returned by createContentView; each step builder finds this root and replaces
     * its children.
     */
    private static final int CONTENT_VIEW_ID = 4096;

    /**
     * The age answer, passed on by submitConsent as the GDPR status: 3 after the age-over button
     * and 4 after the under-age button. The constructor sets -1 only when GDPR data exists;
     * otherwise it keeps the int default of 0. buildAgreeView shows the submit-and-back footer
     * only when the value is 3.
     */
    private int clickedButton;
    /**
     * Set when verification on the email step succeeds, from the state of the parents checkbox at
     * that moment. submitConsent then appends gdpr_parents to the list of agreed keys.
     */
    private boolean parentsAgreed;
    private ResultCallback<LorreRelAgreeInfo> resultCallback;
    /**
     * Window width in pixels. createContentView replaces the starting value of 250, and the row
     * and button widths are derived from the window width it sets.
     */
    private int dialogWidth = 250;
    /**
     * Maps each checkbox's label text to its view id for every row except the all-checkbox. A
     * later row with the same text replaces the earlier entry. The map is cleared and refilled
     * each time the agreement step is built.
     */
    private Map<String, Integer> checkboxIds;
    /**
     * Counts the rows added since the agreement step was last built. It serves as the index of the
     * next row and as the offset added to the id bases.
     */
    private int checkboxCount = 0;
    private GraphqlApi apiClient;
    /**
     * termsByKey indexes the server stories by key to decide which rows exist. termsByName indexes
     * the same stories by title, so submitConsent can map a checkbox label back to its story. When
     * a key or title repeats, the last story wins.
     */
    private Map<String, InitializeGdprQuery.GdprStory> termsByKey;
    private Map<String, InitializeGdprQuery.GdprStory> termsByName;
    /**
     * Null when the manager holds no GDPR data. Every use checks it: null, or enable set to false,
     * selects the fallback rows built from builder messages and the start-button logic that goes
     * with them.
     */
    private InitializeGdprQuery.InitializeGdpr gdprConfig;
    /**
     * Guards against re-entry. A click while a verify or send request is pending returns at once,
     * and each callback path clears its own flag.
     */
    private boolean verifying;
    private boolean sendingMail;
    /**
     * The verified email. It stays empty until verification succeeds and is copied into every
     * LorreRelAgreeInfo this dialog produces.
     */
    private String email;
    /**
     * The response to the mail request. Its key must be non-empty before the verify button will
     * send a verification request.
     */
    private RequestGdprMailMutation.GdprMailResult mailInfo;

    public GdprDialog2(GraphqlApi apiClient, Activity activity,
                       String country,
                       Provider locationProvider, LorreRelAgreeBuilder builder, final ResultCallback<LorreRelAgreeInfo> resultCallback) {
        // The builder passed to super becomes payload. This runs before the null checks, so a null
        // builder still reaches BaseDialog.
        super(activity, builder);
        // Back presses and outside touches do not close the dialog. In this code dismiss is called
        // only after a successful submission.
        setCancelable(false);
        // Without both a builder and a callback, the dialog reports a failure when it can, shows a
        // toast and returns before any step is built, so no content is added.
        if (builder == null || resultCallback == null) {
            if (resultCallback != null) {
                resultCallback.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            }
            LorreRelManager.getInstance().showToast("builder or listener was not set.");
            return;
        }

        this.apiClient = apiClient;
        this.resultCallback = resultCallback;
        checkboxIds = new HashMap<>();
        termsByKey = new HashMap<>();
        termsByName = new HashMap<>();
        verifying = false;
        sendingMail = false;
        email = "";
        // The server settings are read once here, and the stories are indexed only when those
        // settings are enabled.
        if (LorreRelManager.getInstance().getGdprData() != null) {
            gdprConfig = LorreRelManager.getInstance().getGdprData().initializeGDPR();
            clickedButton = -1;
            if (gdprConfig.enable) {
                for (InitializeGdprQuery.GdprStory story : gdprConfig.gdprStory) {
                    termsByKey.put(story.key, story);
                    termsByName.put(story.title, story);
                }
                // EU status comes from the server's eu string, and only the exact value "1" sets
                // it. Any other value, or null, means non-EU.
                builder.setEuCountry(TextUtils.equals(gdprConfig.eu, "1"));
                //기존 item들의 상세 동의를 위한 url 값들....
                if (termsByKey.containsKey("gdpr_term")) {
                    // Each known story key fills the matching builder detail URL only when the
                    // builder's own value is empty, so URLs set by the caller win. For example, a
                    // term URL left unset takes gdpr_term's detailUrl, while one already set is
                    // kept.
                    InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_term");
                    if (TextUtils.isEmpty(builder.getTermDetailUrl())) {
                        builder.setTermDetailUrl(gdprStory.detailUrl);
                    }
                }
                if (termsByKey.containsKey("gdpr_privacy")) {
                    InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_privacy");
                    if (TextUtils.isEmpty(builder.getPrivacyDetailUrl())) {
                        builder.setPrivacyDetailUrl(gdprStory.detailUrl);
                    }
                }
                if (termsByKey.containsKey("gdpr_gdpr")) {
                    InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_gdpr");
                    if (TextUtils.isEmpty(builder.getGdprDetailUrl())) {
                        builder.setGdprDetailUrl(gdprStory.detailUrl);
                    }
                }
                // The ad URLs are copied only for ad apps. buildAgreeView likewise shows these
                // rows only when the app is an ad app and the country is in the EU.
                if (gdprConfig.isAdApp) {
                    if (termsByKey.containsKey("gdpr_adapp_custom")) {
                        InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_adapp_custom");
                        if (TextUtils.isEmpty(builder.getAdCustomDetailUrl())) {
                            builder.setAdCustomDetailUrl(gdprStory.detailUrl);
                        }
                    }
                    if (termsByKey.containsKey("gdpr_adapp_nocustom")) {
                        InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_adapp_nocustom");
                        if (TextUtils.isEmpty(builder.getAdNoCustomDetailUrl())) {
                            builder.setAdNoCustomDetailUrl(gdprStory.detailUrl);
                        }
                    }
                }
                if (termsByKey.containsKey("gdpr_push_normal")) {
                    InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_push_normal");
                    if (TextUtils.isEmpty(builder.getPushDetailUrl())) {
                        builder.setPushDetailUrl(gdprStory.detailUrl);
                    }
                }
                if (termsByKey.containsKey("gdpr_push_night")) {
                    InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_push_night");
                    if (TextUtils.isEmpty(builder.getNightPushDetailUrl())) {
                        builder.setNightPushDetailUrl(gdprStory.detailUrl);
                    }
                }
                // The gdpr_parents URL feeds the detail button of the parents checkbox on the
                // email step.
                if (termsByKey.containsKey("gdpr_parents")) {
                    InitializeGdprQuery.GdprStory gdprStory = termsByKey.get("gdpr_parents");
                    if (TextUtils.isEmpty(builder.getEmailDetailUrl())) {
                        builder.setEmailDetailUrl(gdprStory.detailUrl);
                    }
                }
                // A country already on the builder wins; the server's country is used only when
                // none was set.
                if (TextUtils.isEmpty(builder.getCurrentCountry())) {
                    builder.setCurrentCountry(gdprConfig.country);
                }
                // Night push is shown only for Korea, compared without regard to case. This
                // overwrites any earlier setShowNightPush value whenever the settings are enabled.
                builder.setShowNightPush("KR".equalsIgnoreCase(builder.getCurrentCountry()));
            }
        }
        // Age certification decides the first step. Otherwise the checklist opens directly and
        // clickedButton keeps the value set above.
        if (builder.isAgeCertificationShow()) {
            showStep(ConsentStep.AGE);
        } else {
            showStep(ConsentStep.AGREE);
        }
    }

    /**
     * The three screens; showStep sends each one to the method that rebuilds the content area.
     */
    private enum ConsentStep {
        AGREE, AGE, EMAIL
    }

    /**
     * Each builder starts by clearing the content root, so switching steps discards every view
     * along with its state, such as checkbox selections, and creates them again.
     */
    private void showStep(ConsentStep step) {
        switch (step) {
            case AGE:
                buildAgeView();
                break;
            case AGREE:
                buildAgreeView();
                break;
            case EMAIL:
                buildEmailView();
                break;
        }
    }

    /**
     * Builds the email step: a header, a scrollable description holding the email input and send
     * button, an optional parents checkbox, and a footer with verify and back buttons. A send must
     * succeed and store mailInfo before verify is enabled. A verify that returns status 1 moves on
     * to the agreement step.
     */
    private void buildEmailView() {
        RelativeLayout container = (RelativeLayout) findViewById(CONTENT_VIEW_ID);
        container.removeAllViews();
        final LorreRelAgreeBuilder builder = ((LorreRelAgreeBuilder) payload);
        RelativeLayout.LayoutParams baseLp = null;
        LinearLayout rootLayout = null;
        RelativeLayout headerLayout = null;
        View tempLine = null;
        TextView headerTextView = null;
        View bottomLine = null;
        LinearLayout footerLayout = null;


        // root main layout
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout = new LinearLayout(activity);
        rootLayout.setLayoutParams(rootLp);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        container.addView(rootLayout);


        /* 메인 헤더 영역*/

        // 메인 헤더 윗부분
        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(42));
        headerLayout = new RelativeLayout(activity);
        headerLayout.setLayoutParams(baseLp);
        // The gradient colours come from the builder. The radii array gives the top-left and
        // top-right corners dpToPx(4) and the bottom corners 0, so only the top edge is rounded.
        GradientDrawable headerGD =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        builder.getHeaderBackGradient());
        headerGD.setCornerRadii(new float[]{dpToPx(4), dpToPx(4),
                dpToPx(4), dpToPx(4), 0, 0, 0, 0});
        setViewBackground(headerLayout, headerGD);
        rootLayout.addView(headerLayout);

        // 메인 헤더 구분선(하단)
        tempLine = new View(activity);
        // A zero colour means no separator. The line is still added but hidden, so the order of
        // children stays the same.
        if (builder.getHeaderBottomColor() != 0) {
            tempLine.setBackgroundColor(builder.getHeaderBottomColor());
        } else {
            tempLine.setVisibility(View.GONE);
        }
        rootLayout.addView(tempLine,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(3)));


        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, dpToPx(42));
        baseLp.setMargins(dpToPx(20), 0, 0, 0);
        headerTextView = new TextView(activity);
        headerTextView.setLayoutParams(baseLp);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(18);
        headerTextView.setTypeface(null, Typeface.BOLD);
        // An empty title hides the header text instead of leaving an empty bold line; the header
        // bar itself stays.
        if (TextUtils.isEmpty(builder.getEmailTitle())) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(builder.getEmailTitle());
        }

        headerTextView.setTextColor(builder.getHeaderTitleColor());
        headerLayout.addView(headerTextView);

        /* 메인 중간 영역 */

        // 메인 중간 팝업 콘텐츠 레이아웃
        LinearLayout.LayoutParams checkLayoutLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(177));
        // The middle area has a fixed height of dpToPx(177). Longer text scrolls inside the
        // ScrollView added below.
        LinearLayout checkLayout = new LinearLayout(activity);
        checkLayout.setLayoutParams(checkLayoutLp);

        GradientDrawable contentGD = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                builder.getContentBackGradient());

        setViewBackground(checkLayout, contentGD);

        rootLayout.addView(checkLayout);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        checkLayout.addView(scrollView);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout scrollContainer = new LinearLayout(activity);
        scrollContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollContainer, descParams);

        TextView descTextView = new TextView(activity);
        descParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.setMargins(dpToPx(20), dpToPx(10), dpToPx(20), 0);
        descTextView.setTextSize(15);
        descTextView.setTypeface(null, Typeface.BOLD);
        descTextView.setText(builder.getEmailDescription());
        descTextView.setTextColor(builder.getContentTitleColor());
        descTextView.setLineSpacing(dpToPx(15), 1);
        scrollContainer.addView(descTextView, descParams);

        LinearLayout sendContainer = new LinearLayout(activity);
        descParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(28));
        descParams.setMargins(dpToPx(20), dpToPx(10), dpToPx(20), 0);
        sendContainer.setLayoutParams(descParams);
        // Right-to-left direction puts the first child, the send button, at the right edge. The
        // input, added afterwards with MATCH_PARENT, fills the space to its left.
        sendContainer.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
        sendContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollContainer.addView(sendContainer);

        // Created here but styled and added to the footer later, because the send callback has to
        // enable it after a successful request.
        final LinearLayout verifyButton = new LinearLayout(activity);
        final Button emailButton = new Button(activity);
        emailButton.setId(EMAIL_SEND_BTN);
        emailButton.setPadding(dpToPx(15), 0, dpToPx(15), 0);
        descParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        descParams.setMargins(dpToPx(5), 0, 0, 0);
        emailButton.setTypeface(null, Typeface.BOLD);

        // When the parents story is required, sending starts disabled and half transparent, and
        // the parents checkbox listener enables it once the box is checked. Without that story, or
        // with required false, sending is available at once.
        final InitializeGdprQuery.GdprStory emailStory = termsByKey.get("gdpr_parents");
        if (emailStory != null && emailStory.required() != null && emailStory.required()) {
            emailButton.setEnabled(false);
            emailButton.setAlpha(0.5f);
        }

        //이메일 전송
        final Button finalEmailButton = emailButton;
        emailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The email is read from the input by id when the button is clicked, then trimmed.
                // A badly formed address shows the builder's format error and nothing is sent.
                String email = ((EditText) findViewById(EMAIL_VALUE_INPUT)).getText().toString().trim();
                if (LorreRelUtils.isValidEmail(email) == false) {
                    LorreRelManager.getInstance().showToast(builder.getEmailValidateFormatError());
                    return;
                }
                // The guard is checked after validation, so an invalid address still shows its
                // toast while a send is pending.
                if (sendingMail == true) {return;}
                sendingMail = true;

                try {
                    // The parents checkbox is locked before the request and stays disabled for the
                    // rest of this email screen, so its checked state cannot change after a send
                    // has started.
                    if (findViewById(PARENTS_CONFIRM_BOX) != null) {
                        findViewById(PARENTS_CONFIRM_BOX).setEnabled(false);
                        findViewById(PARENTS_CONFIRM_BOX).setAlpha(0.5f);
                    }
                    finalEmailButton.setEnabled(false);
                    finalEmailButton.setAlpha(0.5f);

                    // Sends the project id and the email. On success the callback enables verify,
                    // keeps the send button locked and schedules its unlock. Any exception thrown
                    // while starting the request is caught below, and the send button is restored.
                    apiClient.requestSettingsUpdate(LorreRelManager.getInstance().getProjectId(), email, new ApiCallback<RequestGdprMailMutation.Data>() {
                        @Override
                        public void onSuccess(RequestGdprMailMutation.Data data) {
                            LorrerelLog.logInfo("[LORREREL] requestGDPRMail Success : " + data);
                            sendingMail = false;
                            // mailInfo keeps its previous value when the response carries no mail
                            // result, so a key from an earlier send can still be used for
                            // verification.
                            if (data != null && data.getRequestGDPRMail() != null) {
                                mailInfo = data.getRequestGDPRMail();
                            }
                            verifyButton.setEnabled(true);
                            verifyButton.setAlpha(1.0f);
                            LorreRelManager.getInstance().showToast(builder.getEmailSendSuccess());
                            // TimerTask runs on the timer's own thread, so re-enabling the button
                            // is posted back to the UI thread. The send button stays locked for 5
                            // seconds after a successful send.
                            // A non-daemon timer, one per successful send, cancelled once its task
                            // runs.
                            final Timer timer = new Timer(false);
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    GdprDialog2.this.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalEmailButton.setAlpha(1.0f);
                                            finalEmailButton.setEnabled(true);
                                        }
                                    });
                                }
                            };
                            timer.schedule(task, 5000l);
                        }

                        @Override
                        public void onError(LorreRelError error) {
                            LorrerelLog.logDebug("[LORREREL] requestGDPRMail Failed : " + error.toString());
                            sendingMail = false;
                            finalEmailButton.setAlpha(1.0f);
                            finalEmailButton.setEnabled(true);
                            LorreRelManager.getInstance().showToast(builder.getEmailSendFail());
                        }
                    });
                } catch (Exception ex) {
                    LorrerelLog.logDebug("[LORREREL] requestGDPRMail Failed : " + ex.toString());
                    sendingMail = false;
                    finalEmailButton.setAlpha(1.0f);
                    finalEmailButton.setEnabled(true);
                }
            }
        });
        emailButton.setText(builder.getEmailSend());
        emailButton.setTextColor(builder.getFooterOtherTitleColor());
        // setStateListAnimator exists from API 21, but this check is strictly greater than 21, so
        // it is skipped on 21 and on older versions.
        if (Build.VERSION.SDK_INT > 21) {
            emailButton.setStateListAnimator(null);//Mute default button animation
        }
        GradientDrawable emailButtonGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        emailButtonGradientDrawable.setCornerRadius(dpToPx(4));
        emailButtonGradientDrawable.setStroke(dpToPx(1), builder.getFooterOtherButtonOutlineColor());
        setViewBackground(emailButton, emailButtonGradientDrawable);
        sendContainer.addView(emailButton, descParams);

        // The input carries EMAIL_VALUE_INPUT, so both click listeners read its current text
        // rather than a captured value.
        final EditText emailInput = new EditText(activity);
        emailInput.setTextSize(15);
        emailInput.setPadding(dpToPx(10), 0, 0, 0);
        emailInput.setHint(builder.getEmailPlaceHolder());
        emailInput.setId(EMAIL_VALUE_INPUT);
        GradientDrawable emailInputGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
        emailInputGradientDrawable.setCornerRadius(dpToPx(4));
        emailInputGradientDrawable.setStroke(dpToPx(1), Color.parseColor("#FFe2e2e2"));
        setViewBackground(emailInput, emailInputGradientDrawable);
        sendContainer.addView(emailInput, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The parents row appears only when the server sent a gdpr_parents story. Its detail
        // button appears only when the builder's email detail URL is non-empty.
        if (termsByKey.containsKey("gdpr_parents")) {
            String boxDetailUrl = builder.getEmailDetailUrl();
            String boxTitle = termsByKey.get("gdpr_parents").title;
            addParentCheckRow(scrollContainer, boxTitle, !TextUtils.isEmpty(boxDetailUrl), !TextUtils.isEmpty(boxDetailUrl) ? boxDetailUrl : null, PARENTS_CONFIRM_BOX, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox controls the send button only when the story is required;
                    // otherwise clicking it changes nothing else here. Checking it enables send at
                    // full opacity, and unchecking it disables send at half opacity.
                    InitializeGdprQuery.GdprStory story = termsByKey.get("gdpr_parents");
                    if (story == null || story.required() == null || story.required() == false) return;
                    CheckBox checkBox = (CheckBox) view;
                    Button childAuthBtn = (Button) findViewById(EMAIL_SEND_BTN);
                    if (checkBox != null && childAuthBtn != null) {
                        childAuthBtn.setEnabled(checkBox.isChecked());
                        childAuthBtn.setAlpha(checkBox.isChecked() ? 1f : 0.5f);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LorreRelManager.getInstance().openUrl(
                            activity,
                            builder.getEmailDetailUrl());
                }
            });
        }

        descParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.setMargins(dpToPx(20), dpToPx(10), dpToPx(20), 0);
        descTextView = new TextView(activity);
        descTextView.setLayoutParams(descParams);
        descTextView.setTextSize(14);
        descTextView.setText(builder.getEmailSubDescription());
        descTextView.setTextColor(builder.getContentTitleColor());
        descTextView.setLineSpacing(dpToPx(10), 1);
        scrollContainer.addView(descTextView);


        /* 메인 하단 구분선(버튼 위) */
        bottomLine = new View(activity);
        bottomLine.setId(CONTENT_BOTTOM_LINE_ID);
        if (builder.getContentBottomColor() != 0) {
            bottomLine.setBackgroundColor(builder.getContentBottomColor());
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        rootLayout.addView(bottomLine,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));


        /* 메인 버튼 배경영역 */

        footerLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(58));
        footerLayout.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        footerLayout.setLayoutParams(footerLp);
        footerLayout.setHorizontalGravity(Gravity.RIGHT);
        footerLayout.setVerticalGravity(Gravity.CENTER);
        // Right-to-left direction puts the first added child, verify, at the right and back to its
        // left. Each button sets its own direction back to left-to-right so that its icon and
        // label read in normal order.
        footerLayout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
        GradientDrawable footerGD = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                builder.getFooterBackGradient());
        footerGD.setCornerRadii(new float[]{0, 0, 0, 0,
                dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
        setViewBackground(footerLayout, footerGD);
        rootLayout.addView(footerLayout);

        footerLp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, dpToPx(32));
        footerLp.setMargins(0, 0, dpToPx(10), 0);

        verifyButton.setLayoutParams(footerLp);
        verifyButton.setGravity(Gravity.CENTER);
        verifyButton.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        // Verify starts disabled and is enabled only by a successful send.
        verifyButton.setEnabled(false);
        verifyButton.setAlpha(0.5f);

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is read again at verify time. The current input text is sent with the
                // stored key and saved when verification succeeds.
                String email = ((EditText) findViewById(EMAIL_VALUE_INPUT)).getText().toString().trim();

                // Without a key from a successful send, the click only shows the builder's
                // validation-failure toast.
                if (mailInfo == null || TextUtils.isEmpty(mailInfo.key)) {
                    LorreRelManager.getInstance().showToast(builder.getEmailValidateFail());
                    return;
                }

                if (verifying == true) {return;}
                verifying = true;

                try {
                    apiClient.requestUserMapping(LorreRelManager.getInstance().getProjectId(), email, mailInfo.key, new ApiCallback<VerifyGdprMailMutation.VerifyGdprMailData>() {
                        @Override
                        public void onSuccess(VerifyGdprMailMutation.VerifyGdprMailData data) {
                            LorrerelLog.logInfo("[LORREREL] verifyGDPRMail Success : " + data);
                            verifying = false;
                            // Any successful response stores the email and the parents choice,
                            // even when the status is not 1. Only status 1 moves on to the
                            // agreement step; any other status shows the auth-failure toast and
                            // stays on this screen.
                            GdprDialog2.this.email = email;
                            parentsAgreed = false;
                            if (findViewById(PARENTS_CONFIRM_BOX) != null) {
                                parentsAgreed = ((CheckBox) findViewById(PARENTS_CONFIRM_BOX)).isChecked();
                            }
                            if (data != null && data.getVerifyGdprMailPayload() != null &&
                                    data.verifyGDPRMail.status == 1) {
                                LorreRelManager.getInstance().showToast(builder.getEmailConfirm());
                                showStep(ConsentStep.AGREE);
                            } else {
                                LorreRelManager.getInstance().showToast(builder.getEmailAuthFail());
                            }
                        }

                        @Override
                        public void onError(LorreRelError error) {
                            LorrerelLog.logDebug("[LORREREL] verifyGDPRMail Failed : " + error.toString());
                            verifying = false;
                        }
                    });
                } catch (Exception ex) {
                    LorrerelLog.logDebug("[LORREREL] verifyGDPRMail Failed : " + ex.toString());
                    verifying = false;
                }
            }
        });
        if (Build.VERSION.SDK_INT > 21) {
            verifyButton.setStateListAnimator(null);//Mute default button animation
        }


        GradientDrawable verifyButtonGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
        verifyButtonGradientDrawable.setCornerRadius(dpToPx(4));
        verifyButtonGradientDrawable.setStroke(dpToPx(1), builder.getFooterButtonOutlineColor());
        setViewBackground(verifyButton, verifyButtonGradientDrawable);
        footerLayout.addView(verifyButton);


        ImageView checkImageView = new ImageView(activity);
        footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        footerLp.setMargins(dpToPx(15), 0, 0, 0);
        checkImageView.setLayoutParams(footerLp);
        checkImageView.setClickable(false);
        checkImageView.setImageResource(builder.getEmailConfirmIconDrawableId());
        // The multiplier's colour channels are zero, so the filter replaces every pixel's colour
        // with the icon colour while keeping its alpha, which tints the icon to a solid shape. The
        // tint applies only when builder defaults are not applied.
        LightingColorFilter filter = new LightingColorFilter(0xFF000000, builder.getCheckIconColor());
        if (!builder.isDefaultsApplied()) {
            checkImageView.setColorFilter(filter);
        } //이미지 색변경

        verifyButton.addView(checkImageView);

        descTextView = new TextView(activity);
        footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        footerLp.setMargins(dpToPx(10), dpToPx(0), dpToPx(15), dpToPx(0));
        descTextView.setLayoutParams(footerLp);
        descTextView.setText(builder.getEmailConfirm());
        descTextView.setTextColor(builder.getFooterTitleColor());
        verifyButton.addView(descTextView);


        final LinearLayout backButton = new LinearLayout(activity);
        footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(32));
        footerLp.setMargins(0, 0, dpToPx(5), 0);
        backButton.setLayoutParams(footerLp);
        backButton.setGravity(Gravity.CENTER);
        backButton.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the age question. Because the age view rebuilds the content
                // area, everything typed on this step is discarded.
                showStep(ConsentStep.AGE);
            }
        });
        if (Build.VERSION.SDK_INT > 21) {
            backButton.setStateListAnimator(null);//Mute default button animation
        }


        GradientDrawable backButtonGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        backButtonGradientDrawable.setCornerRadius(dpToPx(4));
        backButtonGradientDrawable.setStroke(dpToPx(1), builder.getFooterOtherButtonOutlineColor());
        setViewBackground(backButton, backButtonGradientDrawable);
        footerLayout.addView(backButton);

        checkImageView = new ImageView(activity);
        footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        footerLp.setMargins(dpToPx(15), 0, 0, 0);
        checkImageView.setLayoutParams(footerLp);
        checkImageView.setClickable(false);
        checkImageView.setImageResource(builder.getEmailCancelIconDrawableId());
        filter = new LightingColorFilter(0xFF000000, builder.getBackIconColor());
        if (!builder.isDefaultsApplied()) {
            checkImageView.setColorFilter(filter);
        } //이미지 색변경
        backButton.addView(checkImageView);

        descTextView = new TextView(activity);
        footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        footerLp.setMargins(dpToPx(10), 0, dpToPx(15), 0);
        descTextView.setLayoutParams(footerLp);
        descTextView.setText(builder.getEmailBack());
        descTextView.setTextColor(builder.getFooterOtherTitleColor());
        backButton.addView(descTextView);
    }

    /**
     * Builds the age question: a header, a scrollable description and two equal-width footer
     * buttons. Age-over sets clickedButton to 3 and opens the agreement step; under-age sets it to
     * 4 and opens the email step.
     */
    private void buildAgeView() {
        RelativeLayout container = (RelativeLayout) findViewById(CONTENT_VIEW_ID);
        container.removeAllViews();
        // 텍스트 항목, 배경색, GradientType
        final LorreRelAgreeBuilder builder = ((LorreRelAgreeBuilder) payload);
        RelativeLayout.LayoutParams baseLp = null;
        LinearLayout rootLayout = null;
        RelativeLayout headerLayout = null;
        View tempLine = null;
        TextView headerTextView = null;
        View bottomLine = null;
        LinearLayout footerLayout = null;


        // root main layout
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout = new LinearLayout(activity);
        rootLayout.setLayoutParams(rootLp);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        container.addView(rootLayout);


        /* 메인 헤더 영역*/

        // 메인 헤더 윗부분
        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(42));
        headerLayout = new RelativeLayout(activity);
        headerLayout.setLayoutParams(baseLp);
        GradientDrawable headerGD =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        builder.getHeaderBackGradient());
        headerGD.setCornerRadii(new float[]{dpToPx(4), dpToPx(4),
                dpToPx(4), dpToPx(4), 0, 0, 0, 0});
        setViewBackground(headerLayout, headerGD);
        rootLayout.addView(headerLayout);

        // 메인 헤더 구분선(하단)
        tempLine = new View(activity);
        if (builder.getHeaderBottomColor() != 0) {
            tempLine.setBackgroundColor(builder.getHeaderBottomColor());
        } else {
            tempLine.setVisibility(View.GONE);
        }
        rootLayout.addView(tempLine,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(3)));


        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, dpToPx(42));
        baseLp.setMargins(dpToPx(20), 0, 0, 0);
        headerTextView = new TextView(activity);
        headerTextView.setLayoutParams(baseLp);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(18);
        headerTextView.setTypeface(null, Typeface.BOLD);
        if (TextUtils.isEmpty(builder.getAgeTitle())) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(builder.getAgeTitle());
        }

        headerTextView.setTextColor(builder.getHeaderTitleColor());

        headerLayout.addView(headerTextView);


        /* 메인 중간 영역 */

        // 메인 중간 팝업 콘텐츠 레이아웃
        LinearLayout.LayoutParams checkLayoutLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(177));
        LinearLayout checkLayout = new LinearLayout(activity);
        checkLayout.setPadding(dpToPx(20), dpToPx(11), dpToPx(20),
                dpToPx(11));
        checkLayout.setLayoutParams(checkLayoutLp);

        GradientDrawable contentGD = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                builder.getContentBackGradient());

        setViewBackground(checkLayout, contentGD);

        rootLayout.addView(checkLayout);

        ScrollView scrollView = new ScrollView(activity);
        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(baseLp);
        checkLayout.addView(scrollView);


        TextView childTextView = new TextView(activity);
        childTextView.setGravity(Gravity.TOP);
        childTextView.setTextSize(15);
        childTextView.setTypeface(null, Typeface.NORMAL);

        childTextView.setLineSpacing(dpToPx(8), 1);
        childTextView.setText(builder.getAgeDescription());
        childTextView.setTextColor(builder.getContentTitleColor());
        scrollView.addView(childTextView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        /* 메인 하단 구분선(버튼 위) */
        bottomLine = new View(activity);
        bottomLine.setId(CONTENT_BOTTOM_LINE_ID);
        if (builder.getContentBottomColor() != 0) {
            bottomLine.setBackgroundColor(builder.getContentBottomColor());
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        rootLayout.addView(bottomLine,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));


        /* 메인 버튼 배경영역 */

        footerLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(58));
        footerLayout.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        footerLayout.setLayoutParams(footerLp);
        GradientDrawable footerGD = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                builder.getFooterBackGradient());
        footerGD.setCornerRadii(new float[]{0, 0, 0, 0,
                dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
        setViewBackground(footerLayout, footerGD);
        rootLayout.addView(footerLayout);

        // two buttons side by side in the dialog width
        int buttonWidth = (getWindow().getAttributes().width - dpToPx(45)) / 2;


        // under-age button
        Button ageUnderbtn = new Button(activity);
        ageUnderbtn.setTextSize(15);
        ageUnderbtn.setPadding(0, 0, 0, 0);
        ageUnderbtn.setTypeface(null, Typeface.BOLD);

        ageUnderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4 marks an under-age answer. The email step follows, and after verification the
                // agreement step shows the single start button because clickedButton is not 3.
                clickedButton = 4;
                showStep(ConsentStep.EMAIL);
            }
        });

        ageUnderbtn.setText(builder.getAgeUnderMessage());
        ageUnderbtn.setTextColor(builder.getFooterOtherTitleColor());
        if (Build.VERSION.SDK_INT > 21) {
            ageUnderbtn.setStateListAnimator(null);//Mute default button animation
        }
        GradientDrawable ageUnderbtnGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        ageUnderbtnGradientDrawable.setCornerRadius(dpToPx(4));
        ageUnderbtnGradientDrawable.setStroke(dpToPx(1), builder.getFooterOtherButtonOutlineColor());
        setViewBackground(ageUnderbtn, ageUnderbtnGradientDrawable);

        // age-over button
        Button ageOverButton = new Button(activity);
        // Width example: with a 900 px window and a dpToPx(45) of 135, buttonWidth is (900 - 135)
        // / 2 = 382. The 45 units cover this button's left margin of 20, its right margin of 5 and
        // 20 left empty at the right edge.
        LinearLayout.LayoutParams ageOverBtnLp = new LinearLayout.LayoutParams(
                buttonWidth, dpToPx(32));
        ageOverBtnLp.setMargins(dpToPx(20), dpToPx(13), dpToPx(5), dpToPx(0));
        ageOverButton.setLayoutParams(ageOverBtnLp);
        ageOverButton.setPadding(0, 0, 0, 0);
        ageOverButton.setTextSize(15);
        ageOverButton.setTypeface(null, Typeface.BOLD);

        ageOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3 marks an age-over answer. buildAgreeView checks for this value to show submit
                // and back buttons instead of the single start button.
                clickedButton = 3;
                showStep(ConsentStep.AGREE);
            }
        });

        ageOverButton.setText(builder.getAgeOverMessage());
        ageOverButton.setTextColor(builder.getFooterOtherTitleColor());
        if (Build.VERSION.SDK_INT > 21) {
            ageOverButton.setStateListAnimator(null);//Mute default button animation
        }
        GradientDrawable ageOverButtonGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
        ageOverButtonGradientDrawable.setCornerRadius(dpToPx(4));
        ageOverButtonGradientDrawable.setStroke(dpToPx(1), builder.getFooterOtherButtonOutlineColor());
        setViewBackground(ageOverButton, ageOverButtonGradientDrawable);
        footerLayout.addView(ageOverButton);

        // under-age button LayoutParams
        LinearLayout.LayoutParams ageUnderBtnLp = new LinearLayout.LayoutParams(
                buttonWidth, dpToPx(32));
        ageUnderBtnLp.setMargins(0, dpToPx(13), 0, 0);
        // The age-over button was added first, so it sits on the left and under-age on the right.
        // The under-age button gets its layout params only here, when it is added.
        footerLayout.addView(ageUnderbtn, ageUnderBtnLp);
    }

    /**
     * Builds the agreement checklist. When the settings are enabled the rows come from server
     * stories, otherwise from builder messages, and in both cases they sit under a leading
     * all-checkbox. The footer is either submit-and-back after an age-over answer or a single
     * start button.
     */
    private void buildAgreeView() {
        RelativeLayout container = (RelativeLayout) findViewById(CONTENT_VIEW_ID);
        container.removeAllViews();
        // Resetting the count makes row ids start again at SUB_CHECKBOX_ID. The all-checkbox
        // listener depends on this when it walks the ids SUB_CHECKBOX_ID + i.
        checkboxCount = 0;
        // 텍스트 항목, 배경색, GradientType
        final LorreRelAgreeBuilder builder = ((LorreRelAgreeBuilder) payload);
        RelativeLayout.LayoutParams baseLp = null;
        LinearLayout rootLayout = null;
        RelativeLayout headerLayout = null;
        View tempLine = null;
        ImageView headerIcon = null;
        TextView headerTextView = null;
        View bottomLine = null;
        LinearLayout footerLayout = null;


        // root main layout
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout = new LinearLayout(activity);
        rootLayout.setLayoutParams(rootLp);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        container.addView(rootLayout);


        /* 메인 헤더 영역*/

        // 메인 헤더 윗부분
        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(42));
        headerLayout = new RelativeLayout(activity);
        headerLayout.setId(HEADER_LAYOUT_ID);
        headerLayout.setLayoutParams(baseLp);
        GradientDrawable headerGD =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        builder.getHeaderBackGradient());
        headerGD.setCornerRadii(new float[]{dpToPx(4), dpToPx(4),
                dpToPx(4), dpToPx(4), 0, 0, 0, 0});
        setViewBackground(headerLayout, headerGD);
        rootLayout.addView(headerLayout);

        // 메인 헤더 구분선(하단)
        tempLine = new View(activity);
        tempLine.setId(HEADER_BOTTOM_LINE_ID);
        if (builder.getHeaderBottomColor() != 0) {
            tempLine.setBackgroundColor(builder.getHeaderBottomColor());
        } else {
            tempLine.setVisibility(View.GONE);
        }
        rootLayout.addView(tempLine,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(3)));

        // 메인 헤더 아이콘 이미지

        baseLp = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20));
        baseLp.addRule(RelativeLayout.CENTER_VERTICAL);
        baseLp.setMargins(dpToPx(17), 0, 0, 0);
        headerIcon = new ImageView(activity);
        headerIcon.setId(HEADER_ICON_ID);
        headerIcon.setClickable(false);

        // A zero drawable id hides the icon. The title to its right keeps its RIGHT_OF rule
        // against the hidden icon.
        if (builder.getHeaderIconDrawable() != 0) {
            headerIcon.setImageResource(builder.getHeaderIconDrawable());
            try {
                // The width is scaled so the icon keeps its aspect ratio at a height of
                // dpToPx(25), while the layout height stays dpToPx(20). Example: an intrinsic 40
                // by 20 drawable with dpToPx(25) equal to 75 gives a rate of 3.75 and a width of
                // 150. If the drawable is missing, the exception is logged and the default width
                // is kept.
                float rate = (float) dpToPx(25) / headerIcon.getDrawable().getIntrinsicHeight();
                int width = Math.round(headerIcon.getDrawable().getIntrinsicWidth() * rate);
                baseLp.width = width;
            } catch (Exception e) {
                LorrerelLog.logError("resize of header icon was failed.", e);
            }
        } else {
            headerIcon.setVisibility(View.GONE);
        }

        headerLayout.addView(headerIcon, baseLp);

        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        baseLp.setMargins(dpToPx(5), 0, 0, 0);
        baseLp.addRule(RelativeLayout.RIGHT_OF, HEADER_ICON_ID);
        headerTextView = new TextView(activity);
        headerTextView.setId(HEADER_TEXT_VIEW_ID);
        headerTextView.setLayoutParams(baseLp);
        headerTextView.setGravity(Gravity.CENTER_VERTICAL);
        headerTextView.setTextSize(18);
        headerTextView.setTypeface(null, Typeface.BOLD);
        if (TextUtils.isEmpty(builder.getHeaderTitle())) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(builder.getHeaderTitle());
        }

        headerTextView.setTextColor(builder.getHeaderTitleColor());

        headerLayout.addView(headerTextView);


        /* 메인 중간 영역 */

        // 메인 중간 팝업 콘텐츠 레이아웃
        ScrollView scrollView = new ScrollView(activity);
        rootLayout.addView(scrollView);
        baseLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout checkLayout = new RelativeLayout(activity);
        checkLayout.setId(CONTENT_CHECK_LAYOUT_ID);
        checkLayout.setLayoutParams(baseLp);

        GradientDrawable contentGD = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                builder.getContentBackGradient());

        setViewBackground(checkLayout, contentGD);

        scrollView.addView(checkLayout);

        ImageView img = new ImageView(activity);//이미지
        img.setId(CONTENT_CHECK_IMAGE_ID);
        img.setClickable(false);

        RelativeLayout.LayoutParams imgBase = new RelativeLayout.LayoutParams(dpToPx(120), dpToPx(120));
        img.setLayoutParams(imgBase);

        // Only a customised builder shows the content image, tinted with the content icon colour.
        // When night push is shown, the image grows from 120 to 160 units.
        if (!builder.isDefaultsApplied()) {
            img.setImageResource(builder.getContentIconDrawable());//이미지 넣기
            LightingColorFilter filter = new LightingColorFilter(0xFF000000, builder.getContentIconColor());
            img.setColorFilter(filter);
            if (builder.isShowNightPush()) {
                ViewGroup.LayoutParams prams = img.getLayoutParams();
                prams.width = dpToPx(160);
                prams.height = dpToPx(160);
            }
        }

        // The image is added before the row list, so in the RelativeLayout it is drawn behind the
        // rows, anchored to the right with a 10-unit margin.
        imgBase.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgBase.setMargins(0, 0, dpToPx(10), 0);
        checkLayout.addView(img);//레이아웃에 추가
        LinearLayout checkLinearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        checkLinearLayout.setId(CONTENT_CHECK_LINEAR_LAYOUT_ID);
        checkLinearLayout.setLayoutParams(layoutParams);
        checkLinearLayout.setOrientation(LinearLayout.VERTICAL);
        checkLinearLayout.setPadding(dpToPx(20), dpToPx(14), dpToPx(18), dpToPx(15));
        checkLayout.addView(checkLinearLayout);

        // Row 0 is the all-checkbox, added first after the map is cleared. Because checkboxCount
        // is 0 for this row it is never stored in checkboxIds, so submitConsent never treats it as
        // a term.
        checkboxIds.clear();
        addCheckRow(checkLinearLayout, 0, builder.getAllMessage(), false, null);

        //보여지는 checkbox 갯수가 스크롤이 필요한지 체크하기 위해 위에서 로직사용
        if (gdprConfig != null && gdprConfig.enable) {
            // Rows follow a fixed order, and each appears only if its story key exists: term,
            // privacy, gdpr for the EU, normal push, the two ad rows for EU ad apps, and night
            // push for Korea. A row gets a detail button only when its builder URL is non-empty.
            if (termsByKey.containsKey("gdpr_term")) {
                String detailUrl = builder.getTermDetailUrl();
                String title = termsByKey.get("gdpr_term").title;
                addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
            }
            if (termsByKey.containsKey("gdpr_privacy")) {
                String detailUrl = builder.getPrivacyDetailUrl();
                String title = termsByKey.get("gdpr_privacy").title;
                addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
            }
            if (builder.isEuCountry()) {
                if (termsByKey.containsKey("gdpr_gdpr")) {
                    String detailUrl = builder.getGdprDetailUrl();
                    String title = termsByKey.get("gdpr_gdpr").title;
                    addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
                }
            }
            if (termsByKey.containsKey("gdpr_push_normal")) {
                String detailUrl = builder.getPushDetailUrl();
                String title = termsByKey.get("gdpr_push_normal").title;
                addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
            }
            if (builder.isEuCountry() && gdprConfig.isAdApp) {
                if (termsByKey.containsKey("gdpr_adapp_custom")) {
                    String detailUrl = builder.getAdCustomDetailUrl();
                    String title = termsByKey.get("gdpr_adapp_custom").title;
                    addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
                }
                if (termsByKey.containsKey("gdpr_adapp_nocustom")) {
                    String detailUrl = builder.getAdNoCustomDetailUrl();
                    String title = termsByKey.get("gdpr_adapp_nocustom").title;
                    addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
                }
            }
            if (termsByKey.containsKey("gdpr_push_night") && "kr".equalsIgnoreCase(builder.getCurrentCountry())) {
                String detailUrl = builder.getNightPushDetailUrl();
                String title = termsByKey.get("gdpr_push_night").title;
                addCheckRow(checkLinearLayout, 1, title, !TextUtils.isEmpty(detailUrl), !TextUtils.isEmpty(detailUrl) ? detailUrl : null);
            }
        } else {
            // Fallback rows use builder messages. Term and privacy always get a detail button with
            // a null URL. As rows 1 and 2 their buttons carry ids 81 and 82, so clicks open the
            // manager's built-in terms and privacy screens.
            addCheckRow(checkLinearLayout, 1, builder.getTermMessage(), true, null);
            addCheckRow(checkLinearLayout, 1, builder.getPrivacyMessage(), true, null);
            if (builder.isShowPush()) {
                if (!TextUtils.isEmpty(builder.getPushDetailUrl())) {
                    addCheckRow(checkLinearLayout, 1, builder.getPushMessage(), true, builder.getPushDetailUrl());
                } else {
                    addCheckRow(checkLinearLayout, 1, builder.getPushMessage(), false, null);
                }
            }
            if (builder.isShowNightPush()) {
                if (!TextUtils.isEmpty(builder.getNightPushDetailUrl())) {
                    addCheckRow(checkLinearLayout, 1, builder.getNightPushMessage(), true, builder.getNightPushDetailUrl());
                } else {
                    addCheckRow(checkLinearLayout, 1, builder.getNightPushMessage(), false, null);
                }
            }
        }

        // The height available for rows is the screen height minus the header and its separator,
        // the footer and its line, and the vertical padding of the row list.
        int maxHeightPixel = 0;
        try {
            maxHeightPixel = getScreenSize(activity).y;
            maxHeightPixel = maxHeightPixel - (dpToPx(42) + dpToPx(3));//header layout
            maxHeightPixel = maxHeightPixel - (dpToPx(58) + dpToPx(1));//footer layout(button layout)
            maxHeightPixel = maxHeightPixel - (dpToPx(14) + dpToPx(15));//linear layout(margin)
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each row is estimated at 28 plus 5 units. Example: if dpToPx(33) is 99, ten rows need
        // 990 px. With maxHeightPixel at 1000 that exceeds 900, so the scroll view is fixed at
        // 1000 px and scrolls, while eight rows (792 px) just wrap their content.
        int contentItemHeight = (dpToPx(28) + dpToPx(5)) * checkboxCount;//항목들 높이
        LinearLayout.LayoutParams scrollParam = null;
        if (contentItemHeight > maxHeightPixel * 0.9f) {
            scrollParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, maxHeightPixel);
        } else {
            scrollParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        scrollView.setLayoutParams(scrollParam);


        /* 메인 하단 구분선(버튼 위) */
        bottomLine = new View(activity);
        bottomLine.setId(CONTENT_BOTTOM_LINE_ID);
        if (builder.getContentBottomColor() != 0) {
            bottomLine.setBackgroundColor(builder.getContentBottomColor());
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        rootLayout.addView(bottomLine,
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(1)));


        /* 메인 버튼 배경영역 */
        if (gdprConfig != null && gdprConfig.enable && builder.isAgeCertificationShow() && clickedButton == 3) {
            LinearLayout age13Layout = new LinearLayout(activity);
            LinearLayout.LayoutParams age13Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(58));
            age13Layout.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            age13Layout.setLayoutParams(age13Param);
            age13Layout.setHorizontalGravity(Gravity.RIGHT);
            age13Layout.setVerticalGravity(Gravity.CENTER);
            age13Layout.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);

            GradientDrawable footerGD = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    builder.getFooterBackGradient());
            footerGD.setCornerRadii(new float[]{0, 0, 0, 0,
                    dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            setViewBackground(age13Layout, footerGD);
            rootLayout.addView(age13Layout);


            LinearLayout createButton = new LinearLayout(activity);
            LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, dpToPx(32));
            footerLp.setMargins(0, 0, dpToPx(10), 0);
            createButton.setLayoutParams(footerLp);
            createButton.setGravity(Gravity.CENTER);
            createButton.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submits using the GDPR rules in submitConsent; the dialog stays open if a
                    // required box is unchecked.
                    submitConsent();
                }
            });
            if (Build.VERSION.SDK_INT > 21) {
                createButton.setStateListAnimator(null);//Mute default button animation
            }


            GradientDrawable createButtonGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
            createButtonGradientDrawable.setCornerRadius(dpToPx(4));
            createButtonGradientDrawable.setStroke(dpToPx(1), builder.getFooterButtonOutlineColor());
            setViewBackground(createButton, createButtonGradientDrawable);
            age13Layout.addView(createButton);
            ImageView countImgView = new ImageView(activity);
            footerLp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            footerLp.setMargins(dpToPx(15), 0, 0, 0);
            countImgView.setLayoutParams(footerLp);
            countImgView.setClickable(false);

            countImgView.setImageResource(builder.getEmailConfirmIconDrawableId());
            LightingColorFilter filter1 = new LightingColorFilter(0xFF000000, builder.getCheckIconColor());
            if (!builder.isDefaultsApplied()) {
                countImgView.setColorFilter(filter1);
            } //이미지 색변경
            createButton.addView(countImgView);

            TextView createtTxt = new TextView(activity);
            footerLp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            footerLp.setMargins(dpToPx(10), dpToPx(0), dpToPx(15), dpToPx(0));
            createtTxt.setLayoutParams(footerLp);

            createtTxt.setText(builder.getFooterTitle());
            createtTxt.setTextColor(builder.getFooterTitleColor());
            createButton.addView(createtTxt);

            final LinearLayout backButton = new LinearLayout(activity);
            LinearLayout.LayoutParams backLayoutParms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(32));
            backLayoutParms.setMargins(0, 0, dpToPx(5), 0);
            backButton.setLayoutParams(backLayoutParms);
            backButton.setGravity(Gravity.CENTER);
            backButton.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back reopens the age question, which rebuilds the view and drops the current
                    // checkbox states.
                    showStep(ConsentStep.AGE);
                }
            });
            if (Build.VERSION.SDK_INT > 21) {
                backButton.setStateListAnimator(null);//Mute default button animation
            }


            GradientDrawable backButtonGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterOtherButtonGradient());
            backButtonGradientDrawable.setCornerRadius(dpToPx(4));
            backButtonGradientDrawable.setStroke(dpToPx(1), builder.getFooterOtherButtonOutlineColor());
            setViewBackground(backButton, backButtonGradientDrawable);
            age13Layout.addView(backButton);

            countImgView = new ImageView(activity);
            footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            footerLp.setMargins(dpToPx(15), 0, 0, 0);
            countImgView.setLayoutParams(footerLp);
            countImgView.setClickable(false);
            countImgView.setImageResource(builder.getEmailCancelIconDrawableId());
            filter1 = new LightingColorFilter(0xFF000000, builder.getBackIconColor());
            if (!builder.isDefaultsApplied()) {
                countImgView.setColorFilter(filter1);
            } //이미지 색변경
            backButton.addView(countImgView);

            createtTxt = new TextView(activity);
            footerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            footerLp.setMargins(dpToPx(10), dpToPx(0), dpToPx(15), dpToPx(0));
            createtTxt.setLayoutParams(footerLp);
            createtTxt.setText(builder.getEmailBack());
            createtTxt.setTextColor(builder.getFooterOtherTitleColor());
            backButton.addView(createtTxt);

        } else {
            footerLayout = new LinearLayout(activity);
            footerLayout.setId(FOOTER_LAYOUT_ID);
            LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(58));
            footerLayout.setPadding(dpToPx(20), dpToPx(13), dpToPx(20), dpToPx(13));
            footerLayout.setLayoutParams(footerLp);
            GradientDrawable footerGD = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    builder.getFooterBackGradient());
            footerGD.setCornerRadii(new float[]{0, 0, 0, 0,
                    dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4)});
            setViewBackground(footerLayout, footerGD);
            rootLayout.addView(footerLayout);

            LinearLayout.LayoutParams startButtonLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    dpToPx(32));
            Button startButton = new Button(activity);
            startButton.setLayoutParams(startButtonLp);
            startButton.setPadding(0, 0, 0, 0);
            startButton.setId(START_BUTTON_ID);
            startButton.setTextSize(15);
            startButton.setTypeface(null, Typeface.BOLD);
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With enabled settings, the start button uses the same story-based submission
                    // as the two-button footer.
                    if (gdprConfig != null && gdprConfig.enable) {
                        submitConsent();
                    } else {

                        // Fallback boxes are found through their label text. The builder's term
                        // and privacy messages therefore have to match the texts given to
                        // addCheckRow for these lookups to find the boxes.
                        CheckBox termBox = (CheckBox) findViewById(checkboxIds.get(builder.getTermMessage()));
                        CheckBox privacyBox = (CheckBox) findViewById(checkboxIds.get(builder.getPrivacyMessage()));
                        boolean term = false;
                        boolean privacy = false;
                        boolean push = false;
                        boolean night = false;
                        if (termBox != null) {
                            term = termBox.isChecked();
                        }
                        if (privacyBox != null) {
                            privacy = privacyBox.isChecked();
                        }

                        // Term and privacy are both required. When both push rows are shown, each
                        // flag is read from its own box. With only push shown, push is read and
                        // night stays false. With only night shown, night is read and push is
                        // reported as true. With neither shown, push is true and night false.
                        if (term && privacy) {
                            if (resultCallback != null) {
                                if (builder.isShowPush() && builder.isShowNightPush()) {
                                    CheckBox pushBox = (CheckBox) findViewById(checkboxIds.get(builder.getPushMessage()));
                                    push = false;
                                    if (pushBox != null) {
                                        push = pushBox.isChecked();
                                    }
                                    CheckBox pushNightBox = (CheckBox) findViewById(checkboxIds.get(builder.getNightPushMessage()));
                                    if (pushNightBox != null) {
                                        night = pushNightBox.isChecked();
                                    }
                                } else {
                                    if (builder.isShowPush()) {
                                        CheckBox pushBox = (CheckBox) findViewById(checkboxIds.get(builder.getPushMessage()));
                                        push = false;
                                        if (pushBox != null) {
                                            push = pushBox.isChecked();
                                        }
                                    } else if (builder.isShowNightPush()) {
                                        CheckBox pushNightBox = (CheckBox) findViewById(checkboxIds.get(builder.getNightPushMessage()));
                                        if (pushNightBox != null) {
                                            night = pushNightBox.isChecked();
                                        }
                                        push = true;
                                    } else {
                                        push = true;
                                    }
                                }
                                // Each agreed push type adds a line of the form [yyyy-MM-dd]
                                // message, preferring the builder's toast text over the row label.
                                // The lines are joined with newlines into one toast when the
                                // builder asks for push-status toasts.
                                List<String> msgs = new ArrayList<>();
                                String ymd = "";
                                try {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    ymd = dateFormat.format(Calendar.getInstance().getTime());
                                } catch (Exception ex) {
                                    LorrerelLog.logError("onClickStartButton - SimpleDateFormat exception", ex);
                                }
                                if (push) {
                                    if (!TextUtils.isEmpty(builder.getPushToastMessage())) {
                                        msgs.add("[" + ymd + "]" + " " + builder.getPushToastMessage());
                                    } else {
                                        msgs.add("[" + ymd + "]" + " " + builder.getPushMessage());
                                    }
                                }

                                if (night) {
                                    if (!TextUtils.isEmpty(builder.getNightPushToastMessage())) {
                                        msgs.add("[" + ymd + "]" + " " + builder.getNightPushToastMessage());
                                    } else {
                                        msgs.add("[" + ymd + "]" + " " + builder.getNightPushMessage());
                                    }
                                }
                                if (builder.isShowToastPushStatus() && msgs.size() > 0) {
                                    String joined = TextUtils.join("\n", msgs);
                                    LorreRelManager.getInstance().showToast(joined);
                                }

                                // The fallback result always reports agreement as true, because it
                                // is reached only with term and privacy checked. It carries the
                                // verified email, or an empty string if no verification happened.
                                resultCallback.onSuccess2(new LorreRelAgreeInfo(true, push, night, email));
                            }
                            dismiss();
                        } else {
                            // Each unchecked required box shakes with the shared animation, and
                            // the dialog stays open.
                            Animation shaker = AnimationUtils.loadAnimation(activity, R.anim.shake);
                            if (!term) {
                                termBox.startAnimation(shaker);
                            }

                            if (!privacy) {
                                privacyBox.startAnimation(shaker);
                            }
                        }
                    }
                }
            });

            startButton.setText(builder.getFooterTitle());
            startButton.setTextColor(builder.getFooterTitleColor());

            GradientDrawable startButtonGD =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            builder.getFooterButtonGradient());

            startButtonGD.setCornerRadius(dpToPx(4));
            // This stroke width is 3 raw pixels, not passed through dpToPx as the other button
            // outlines are.
            startButtonGD.setStroke(3, builder.getFooterButtonOutlineColor());
            setViewBackground(startButton, startButtonGD);

            footerLayout.addView(startButton);
        }
    }

    /**
     * Adds one checklist row: a checkbox indented 10 units per layer and, when canShow is true, a
     * detail button at the right. The row index is checkboxCount, which rises at the end, so rows
     * must be added in display order for the id arithmetic to hold.
     */
    private void addCheckRow(final LinearLayout contentsLayout, int layer, String text, boolean canShow, final String detailUrl) {
        RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(28));
        rootLp.bottomMargin = dpToPx(5);
        final RelativeLayout rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(rootLp);
        contentsLayout.addView(rootLayout);

        // Example: with a 900 px window, dpToPx returning 3 per unit, and a layer 1 row with a
        // detail button, the width is 900 - 30 - 120 - 129 - 30 = 591 px for the checkbox.
        int checkBoxWidth = getWindow().getAttributes().width - dpToPx(10 * layer) - dpToPx(40);
        if (canShow == true) {
            checkBoxWidth = checkBoxWidth - dpToPx(43) - dpToPx(10);
        }

        RelativeLayout.LayoutParams baseLp = new RelativeLayout.LayoutParams(
                checkBoxWidth, dpToPx(28));
        baseLp.leftMargin = dpToPx(10 * layer);
        baseLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        baseLp.addRule(RelativeLayout.CENTER_VERTICAL);
        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setId(SUB_CHECKBOX_ID + checkboxCount);
        final LorreRelAgreeBuilder builder = ((LorreRelAgreeBuilder) payload);
        checkBox.setLayoutParams(baseLp);
        // the first row is the "all" checkbox and is not tracked by text
        if (checkboxCount > 0) {
            // Only rows after the all-checkbox are stored by label, so the all-checkbox cannot
            // count as an agreed term.
            checkboxIds.put(text, SUB_CHECKBOX_ID + checkboxCount);
        }

        checkBox.setClickable(true);
        checkBox.setText(text);
        checkBox.setMaxLines(1);
        checkBox.setPadding(checkBox.getPaddingLeft() + dpToPx(10), checkBox.getPaddingTop(),
                checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        checkBox.setEllipsize(TextUtils.TruncateAt.END);
        checkBox.setTextSize(15);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler counts the rows in the shared list and maps row i to id
                // SUB_CHECKBOX_ID + i. A click on the all-checkbox copies its state to every row.
                // Any other click checks the all-checkbox only when rows 1 to count - 1 are all
                // checked; for example, three checked rows and one unchecked row clear it.
                int count = contentsLayout.getChildCount();
                CheckBox allCheckBox = (CheckBox) findViewById(SUB_CHECKBOX_ID);

                if (view.getId() == SUB_CHECKBOX_ID) {
                    boolean isChecked = allCheckBox.isChecked();
                    for (int i = 0; i < count; i++) {
                        ((CheckBox) findViewById(i + SUB_CHECKBOX_ID)).setChecked(isChecked);
                    }
                } else {
                    boolean isAllChecked = true;
                    for (int i = 1; i < count; i++) {
                        boolean isChecked = ((CheckBox) findViewById(i + SUB_CHECKBOX_ID)).isChecked();
                        if (!isChecked)
                            isAllChecked = false;
                    }
                    allCheckBox.setChecked(isAllChecked);
                }
            }
        });

        checkBox.setTextColor(builder.getContentTitleColor());
        // Custom check images are used only above API 21. Default builders get the first pair of
        // drawables at 18 units; customised builders get the second pair at 20 units, tinted with
        // the content check colour. Any failure is logged and the platform checkbox image stays.
        if (Build.VERSION.SDK_INT > 21) {
            try {
                StateListDrawable stateListDrawable = new StateListDrawable();
                int uncheckId = builder.isDefaultsApplied() ? R.drawable.lorrerel_checkbox : R.drawable.nwebview_checkbox;
                int checkId = builder.isDefaultsApplied() ? R.drawable.lorrerel_checkbox_on : R.drawable.nwebview_checkbox_on;
                int size = builder.isDefaultsApplied() ? 18 : 20;
                Bitmap bit = BitmapFactory.decodeResource(activity.getResources(), uncheckId);
                Drawable result = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bit, dpToPx(size), dpToPx(size), true));
                LightingColorFilter filter = new LightingColorFilter(0xFF000000, builder.getContentCheckColor());
                if (!builder.isDefaultsApplied()) {
                    result.setColorFilter(filter);
                }

                Bitmap bit_on = BitmapFactory.decodeResource(activity.getResources(), checkId);
                Drawable result_on = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bit_on, dpToPx(size), dpToPx(size), true));
                if (!builder.isDefaultsApplied()) {
                    result_on.setColorFilter(filter);
                }
                // The unchecked image is matched by the negated checked state, and the checked
                // image by the checked state.
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, result);
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, result_on);
                checkBox.setButtonDrawable(stateListDrawable);
            } catch (Exception ex) {
                LorrerelLog.logError("check button error", ex);
            }
        } else {
            LorrerelLog.logWarning("I can not change the color of the checkbox because Google version is low. Handle the basic UI to work.");
        }

        rootLayout.addView(checkBox);

        if (canShow == true) {
            baseLp = new RelativeLayout.LayoutParams(dpToPx(43), dpToPx(22));
            baseLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            baseLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            baseLp.setMargins(0, dpToPx(0), dpToPx(0), dpToPx(0));
            Button showButton = new Button(activity);
            showButton.setLayoutParams(baseLp);

            // The detail button id is SUB_ROOT_ID plus the row index, so row 1 gets
            // TERMS_BUTTON_ID and row 2 gets PRIVACY_BUTTON_ID.
            showButton.setId(SUB_ROOT_ID + checkboxCount);
            showButton.setPadding(0, 0, 0, 0);
            showButton.setTextSize(13);
            showButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows 1 and 2 with an empty URL open the manager's built-in terms or privacy
                    // screen and return. Every other click passes detailUrl to openUrl.
                    switch (view.getId()) {
                        case TERMS_BUTTON_ID:
                            if (TextUtils.isEmpty(detailUrl)) {
                                LorreRelManager.getInstance().showTerms(activity);
                                return;
                            }
                            break;
                        case PRIVACY_BUTTON_ID:
                            if (TextUtils.isEmpty(detailUrl)) {
                                LorreRelManager.getInstance().showPrivacy(activity);
                                return;
                            }
                            break;
                        default:
                            break;
                    }

                    LorreRelManager.getInstance().openUrl(activity, detailUrl);

                }
            });

            // The button has a transparent fill, rounded corners and a one-unit border in the
            // content show colour.
            GradientDrawable showButtonGradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0, 0});
            showButtonGradientDrawable.setCornerRadius(dpToPx(4));
            showButtonGradientDrawable.setStroke(dpToPx(1), builder.getContentShowColor());

            setViewBackground(showButton, showButtonGradientDrawable);

            showButton.setText(LorreRelUtils.getAppString(ResourceIds.agreeui_show));
            showButton.setTextColor(builder.getContentTitleColor());
            rootLayout.addView(showButton);
        }
        checkboxCount++;
    }

    /**
     * The email-step version of addCheckRow: the caller picks the checkbox id and both listeners.
     * The row is neither counted nor stored in checkboxIds, so the all-checkbox logic and
     * submitConsent never see it. Its width subtracts a fixed 20-unit margin instead of a
     * per-layer indent.
     */
    private void addParentCheckRow(LinearLayout contentsLayout, String text, boolean canShow, final String detailUrl, int boxId, final View.OnClickListener binder, final View.OnClickListener detailBinder) {
        RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(28));
        rootLp.setMargins(dpToPx(20), dpToPx(5), dpToPx(20), dpToPx(0));
        final RelativeLayout rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(rootLp);
        contentsLayout.addView(rootLayout);

        int checkBoxWidth = getWindow().getAttributes().width - dpToPx(20) - dpToPx(40);
        if (canShow == true) {
            checkBoxWidth = checkBoxWidth - dpToPx(43) - dpToPx(10);
        }

        RelativeLayout.LayoutParams baseLp = new RelativeLayout.LayoutParams(
                checkBoxWidth, dpToPx(28));
        baseLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        baseLp.addRule(RelativeLayout.CENTER_VERTICAL);
        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setId(boxId);
        checkBox.setLayoutParams(baseLp);
        checkBox.setClickable(true);
        checkBox.setText(text);
        checkBox.setMaxLines(1);
        checkBox.setPadding(checkBox.getPaddingLeft() + dpToPx(10), checkBox.getPaddingTop(),
                checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        checkBox.setEllipsize(TextUtils.TruncateAt.END);
        checkBox.setTextSize(15);
        // With a null binder the checkbox keeps only the platform's toggle behaviour.
        if (binder != null) {
            checkBox.setOnClickListener(binder);

        }
        final LorreRelAgreeBuilder builder = ((LorreRelAgreeBuilder) payload);
        checkBox.setTextColor(builder.getContentTitleColor());
        if (Build.VERSION.SDK_INT > 21) {
            try {
                StateListDrawable stateListDrawable = new StateListDrawable();
                int uncheckId = builder.isDefaultsApplied() ? R.drawable.lorrerel_checkbox : R.drawable.nwebview_checkbox;
                int checkId = builder.isDefaultsApplied() ? R.drawable.lorrerel_checkbox_on : R.drawable.nwebview_checkbox_on;
                int size = builder.isDefaultsApplied() ? 18 : 20;
                Bitmap bit = BitmapFactory.decodeResource(activity.getResources(), uncheckId);
                Drawable result = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bit, dpToPx(size), dpToPx(size), true));
                LightingColorFilter filter = new LightingColorFilter(0xFF000000, builder.getContentCheckColor());
                if (!builder.isDefaultsApplied()) {
                    result.setColorFilter(filter);
                }
                Bitmap bit_on = BitmapFactory.decodeResource(activity.getResources(), checkId);
                Drawable result_on = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(bit_on, dpToPx(size), dpToPx(size), true));
                if (!builder.isDefaultsApplied()) {
                    result_on.setColorFilter(filter);
                }
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, result);
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, result_on);
                checkBox.setButtonDrawable(stateListDrawable);
            } catch (Exception ex) {
                LorrerelLog.logError("check button error", ex);
            }
        } else {
            LorrerelLog.logWarning("I can not change the color of the checkbox because Google version is low. Handle the basic UI to work.");
        }

        rootLayout.addView(checkBox);

        if (canShow == true) {
            baseLp = new RelativeLayout.LayoutParams(dpToPx(43), dpToPx(22));
            baseLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            baseLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            baseLp.setMargins(0, dpToPx(0), dpToPx(0), dpToPx(0));
            Button showButton = new Button(activity);
            showButton.setBackgroundColor(Color.RED);
            showButton.setLayoutParams(baseLp);

            showButton.setId(boxId + 1);
            showButton.setPadding(0, 0, 0, 0);
            showButton.setTextSize(13);
            if (detailBinder != null) {
                showButton.setOnClickListener(detailBinder);
            }

            GradientDrawable showButtonGradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0, 0});
            showButtonGradientDrawable.setCornerRadius(dpToPx(4));
            showButtonGradientDrawable.setStroke(dpToPx(1), builder.getContentShowColor());

            setViewBackground(showButton, showButtonGradientDrawable);

            showButton.setText(LorreRelUtils.getAppString(ResourceIds.agreeui_show));
            showButton.setTextColor(builder.getContentTitleColor());
            rootLayout.addView(showButton);
        }
    }


    /**
     * Sizes the window before any step is built: 60% of the screen width in landscape, 90% in
     * portrait, capped at dpToPx(500). Example: a 1080 by 1920 screen gives 972 px, which stays
     * unless dpToPx(500) is smaller. The empty root returned here, with CONTENT_VIEW_ID, is what
     * every step fills.
     */
    @Override
    public View createContentView(Activity activity) {
        int width = 0;
        int height = 0;
        try {
            width = getScreenSize(activity).x;
            height = getScreenSize(activity).y;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (width > height) {
            dialogWidth = (int) ((width) * 0.6);
        } else {
            dialogWidth = (int) ((width) * 0.9);
        }

        if (dialogWidth > dpToPx(500)) {
            dialogWidth = dpToPx(500);
        }

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = dialogWidth;
        // Row and button widths later read getWindow().getAttributes().width, so this value must
        // be set before addCheckRow or buildAgeView runs.
        getWindow().setAttributes(windowParams);

        RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout root = new RelativeLayout(this.activity);

        root.setId(CONTENT_VIEW_ID);
        root.setLayoutParams(rootLp);
        return root;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    /**
     * Collects the agreement under the GDPR settings. Each stored checkbox label is mapped back to
     * its story by title. Unchecked required stories fail the submission and shake their box,
     * while checked stories add their key to the agreed list and set the term, push or night
     * flags. On any failure nothing is reported and the dialog stays open.
     */
    private void submitConsent() {

        LorreRelAgreeBuilder builder = ((LorreRelAgreeBuilder) payload);
        LorreRelAgreeInfo agreeInfo = new LorreRelAgreeInfo(false, false, false, email);
        // clickedButton is -1, 0, 3 or 4, depending on whether GDPR data existed, whether the age
        // step ran and which answer was chosen.
        agreeInfo.setAgreeGDPRStatus(clickedButton);
        List<String> gdprstring = new ArrayList<>();
        boolean success = true;
        CheckBox box = null;
        Animation shaker = AnimationUtils.loadAnimation(activity, R.anim.shake);
        String ymd = "";
        List<String> msgs = new ArrayList<>();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            ymd = dateFormat.format(Calendar.getInstance().getTime());
        } catch (Exception ex) {
            LorrerelLog.logError("onClickStartButton - SimpleDateFormat exception", ex);
        }
        // checkboxIds has no defined order, so the agreed list and the toast lines follow hash
        // order rather than row order. All boxes are checked in one pass, so every unchecked
        // required box shakes at the same time.
        for (String key : checkboxIds.keySet()) {
            if (checkboxIds.get(key) == null) {
                continue;
            }

            // A label that matches no story title gives a null story; that row is then neither
            // required nor recorded.
            InitializeGdprQuery.GdprStory story = termsByName.get(key);

            box = ((CheckBox) findViewById(checkboxIds.get(key)));
            if (story != null && story.required != null && story.required) {
                if (!box.isChecked()) {
                    success = false;
                    box.startAnimation(shaker);
                    continue;
                }
            }
            if (story != null && story.key != null) {
                if (box.isChecked()) {
                    // Only term, normal push and night push set flags. Privacy, gdpr and the ad
                    // keys appear only in the agreed list. Push toast lines prefer the builder's
                    // toast text and otherwise use the story title.
                    switch (story.key) {
                        case "gdpr_term":
                            agreeInfo.setAgree(true);

                            break;
                        case "gdpr_push_normal":
                            if (!TextUtils.isEmpty(builder.getPushToastMessage())) {
                                msgs.add("[" + ymd + "]" + " " + builder.getPushToastMessage());
                            } else {
                                msgs.add("[" + ymd + "]" + " " + story.title);
                            }

                            agreeInfo.setAgreePush(true);


                            break;
                        case "gdpr_push_night":
                            if (!TextUtils.isEmpty(builder.getNightPushToastMessage())) {
                                msgs.add("[" + ymd + "]" + " " + builder.getNightPushToastMessage());
                            } else {
                                msgs.add("[" + ymd + "]" + " " + story.title);
                            }
                            agreeInfo.setAgreeNight(true);


                            break;
                    }
                    gdprstring.add(story.key);
                }
            }
        }
        // gdpr_parents is added after the loop, from the choice recorded at verification rather
        // than from a checklist row.
        if (parentsAgreed) {
            gdprstring.add("gdpr_parents");
        }
        agreeInfo.setAgreeGDPR(gdprstring);

        // On success the result goes to resultCallback and the dialog dismisses. resultCallback is
        // set whenever a step has been built, because the constructor returns early without one.
        if (success) {
            if (builder.isShowToastPushStatus() && msgs.size() > 0) {
                String joined = TextUtils.join("\n", msgs);
                LorreRelManager.getInstance().showToast(joined);
            }
            resultCallback.onSuccess2(agreeInfo);
            dismiss();
        }
    }

    /**
     * Clicks are handled by listeners on the individual views; this dialog-level handler does
     * nothing.
     */
    @Override
    public void onClick(View view) {
    }

}
