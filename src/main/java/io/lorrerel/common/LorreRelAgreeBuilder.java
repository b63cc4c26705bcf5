/*
 * Holds the text, icon resource ids, colors and detail URLs that a terms-agreement screen reads
 * through its getters. String fields are loaded from app resources by field initializers, which
 * Java runs before the constructor body, so they are filled before initialize() sets the default
 * colors. Callers then chain the setters, each returning the same instance, to add URLs, country
 * data and toggles. The EU flag is a tri-state value that can be decided once, and deciding it as
 * EU also turns on the age certification step.
 */
package io.lorrerel.common;

import android.graphics.Color;

import java.util.Arrays;

public class LorreRelAgreeBuilder {

    // 앱 아이콘
    int headerIconDrawable = R.drawable.ic_stat_lorrerel_agree;
    // 약관 동의 제목
    String headerTitle = LorreRelUtils.getAppString(ResourceIds.agreeui_title);
    /**
     * Drawable resource id for the content-area icon; no method here changes it after the
     * initializer.
     */
    int contentIconDrawable = R.drawable.ic_stat_lorrerel_small;
    String footerTitle = LorreRelUtils.getAppString(ResourceIds.agreeui_start);
    // -1: 미설정, 0: EU 국가 아님, 1: EU 국가
    int euCountry = -1;
    /**
     * Package-private with no setter in this class, so it stays false unless code in the same
     * package writes it directly; isShowPush reads it.
     */
    boolean showPush = false;
    // PUSH 수신 동의 및 해제 시 노출될 Toast 문구
    String pushToastMessage;
    // Night PUSH 표시 유무
    boolean showNightPush = false;
    // Night PUSH 수신 동의 및 해제 시 노출될 Toast 문구
    String nightPushToastMessage;
    // 리소스 적용 유무
    boolean defaultsApplied = false;
    // 전체 동의 문구
    String allMessage = LorreRelUtils.getAppString(ResourceIds.agreeui_all);
    // 게임서비스 이용약관 동의 문구
    String termMessage = LorreRelUtils.getAppString(ResourceIds.agreeui_agree);
    // 개인정보수집 동의 문구
    String privacyMessage = LorreRelUtils.getAppString(ResourceIds.agreeui_privacy);
    // 푸시 수신 동의 문구
    String pushMessage = LorreRelUtils.getAppString(ResourceIds.agreeui_push);
    //  야간 푸시 수신 동의 문구
    String nightPushMessage = LorreRelUtils.getAppString(ResourceIds.agreeui_night);
    // 게임서비스 이용약관 동의 상세URL
    String termDetailUrl = null;
    // 개인정보수집 동의 상세URL
    String privacyDetailUrl = null;
    // 푸시 수신 동의 상세URL
    String pushDetailUrl = null;
    // 야간 푸시 수신 동의 상세URL
    String nightPushDetailUrl = null;
    // 이메일 URL
    String emailDetailUrl = null;
    // GDPR 상세URL
    String gdprDetailUrl = null;
    // ADS 맞춤형 광고 상세URL
    String adCustomDetailUrl = null;
    // ADS 맞춤형 광고 해제 상세URL
    String adNoCustomDetailUrl = null;
    // 현재 국가
    String currentCountry;
    //성인인증 게시
    boolean ageCertificationShow = false;
    // 헤더
    int[] headerBackGradient;
    /**
     * resetDefaults sets this to Color.TRANSPARENT, whose alpha is zero, unlike the opaque colors
     * used for every other default.
     */
    int headerBottomColor;
    int headerTitleColor;
    // 컨텐츠
    int[] contentBackGradient;
    // 체크박스 아이콘
    int contentCheckColor;
    int contentIconColor;
    // 메세지
    int contentTitleColor;
    // 상세 링크
    int contentShowColor;
    // 상단 바
    int contentBottomColor;
    // 푸터
    int[] footerBackGradient;
    /**
     * Gradients hold two stops; every default uses the same color at both stops, which gives a
     * flat fill.
     */
    int[] footerButtonGradient;
    int footerButtonOutlineColor;
    int footerTitleColor;
    /**
     * By default this button's fill equals the main button's title color (white) and its title
     * color equals the main button's fill, so the two footer buttons show the same pair of colors
     * swapped.
     */
    int[] footerOtherButtonGradient;
    int footerOtherButtonOutlineColor;
    int footerOtherTitleColor;
    // 체크 아이콘
    int checkIconColor;
    // 백 아이콘
    int backIconColor;
    // 이메일콘펌
    int emailConfirmIconDrawable = R.drawable.ic_stat_lorrerel_email_confirm;
    // 이메일캔슬
    int emailCancelIconDrawable = R.drawable.ic_stat_lorrerel_email_cancel;
    // 토스트 푸시 알림 상태
    boolean showToastPushStatus = false;
    // 나이 텍스트
    String ageTitle = LorreRelUtils.getAppString(ResourceIds.agree_age_title);
    // 나이 설명 텍스트
    String ageDescription = LorreRelUtils.getAppString(ResourceIds.agree_age_msg);
    // 나이 확인 버튼 텍스트
    String ageOverMessage = LorreRelUtils.getAppString(ResourceIds.agree_age_over_msg);
    // 미성년자 버튼 텍스트
    String ageUnderMessage = LorreRelUtils.getAppString(ResourceIds.agree_age_under_msg);
    // 이메일 back button
    String emailBack = LorreRelUtils.getAppString(ResourceIds.agree_email_back);
    // 이메일 title
    String emailTitle = LorreRelUtils.getAppString(ResourceIds.agree_email_title);
    // 이메일 send
    String emailSend = LorreRelUtils.getAppString(ResourceIds.agree_email_send);
    // 이메일 confirm
    String emailConfirm = LorreRelUtils.getAppString(ResourceIds.agree_email_confirm);
    /**
     * Like the other email texts, these are read once from app resources when the builder is
     * created and are not reloaded by any method here, so a later language change needs a new
     * builder.
     */
    String emailDescription = LorreRelUtils.getAppString(ResourceIds.agree_email_description);
    String emailSubDescription = LorreRelUtils.getAppString(ResourceIds.agree_email_subdescription);
    String emailPlaceHolder = LorreRelUtils.getAppString(ResourceIds.agree_email_placeholder);
    String emailValidateFormatError = LorreRelUtils.getAppString(ResourceIds.agree_email_format_validate_error);
    // 이메일 전송 성공
    String emailSendSuccess = LorreRelUtils.getAppString(ResourceIds.agree_email_send_success);
    /**
     * Failure texts for sending, validation and authentication are separate fields, each with its
     * own getter and no setter in this class.
     */
    String emailSendFail = LorreRelUtils.getAppString(ResourceIds.agree_email_send_fail);
    String emailValidateFail = LorreRelUtils.getAppString(ResourceIds.agree_email_validate_fail);
    String emailAuthFail = LorreRelUtils.getAppString(ResourceIds.agree_email_auth_fail);

    /**
     * By the time initialize() runs, every field initializer above has completed, so resource
     * strings exist before the colors are assigned.
     */
    public LorreRelAgreeBuilder() {
        initialize();
    }

    /**
     * Protected so subclasses can change the defaults; an override is called from this constructor
     * before the subclass's own field initializers run, so it cannot rely on them, and it must
     * call super.initialize() to keep resetDefaults and the header gradient.
     */
    protected void initialize() {
        resetDefaults();
        // Set here rather than in resetDefaults; both stops take the first entry of
        // MaterialColor.MATERIAL_BLUE.getColors(), so the header gets a single flat color.
        this.headerBackGradient = new int[]{MaterialColor.MATERIAL_BLUE.getColors()[0], MaterialColor.MATERIAL_BLUE.getColors()[0]};
    }

    /**
     * Assigns every color field except headerBackGradient; the 0xFF prefix on the literals is the
     * alpha byte, which makes them fully opaque ARGB colors.
     */
    private void resetDefaults() {
        // Set unconditionally, so isDefaultsApplied returns true for every constructed builder.
        defaultsApplied = true;
        headerBottomColor = Color.TRANSPARENT;
        headerTitleColor = Color.WHITE;
        contentBackGradient = new int[]{Color.WHITE, Color.WHITE};
        // contentIconColor, contentShowColor and contentBottomColor share one value, and
        // contentCheckColor and contentTitleColor share another.
        contentIconColor = 0xFFE2E2E2;
        contentCheckColor = 0xFF222222;
        contentTitleColor = 0xFF222222;
        contentShowColor = 0xFFE2E2E2;
        contentBottomColor = 0xFFE2E2E2;
        footerBackGradient = new int[]{Color.WHITE, Color.WHITE};
        footerButtonGradient = new int[]{0xFF222222, 0xFF222222};
        footerButtonOutlineColor = 0xFF222222;
        footerTitleColor = Color.WHITE;
        footerOtherButtonGradient = new int[]{Color.WHITE, Color.WHITE};
        footerOtherButtonOutlineColor = 0xFFE2E2E2;
        footerOtherTitleColor = 0xFF222222;
        checkIconColor = Color.WHITE;
        backIconColor = 0xFF222222;
    }


    public String getEmailSendSuccess() {
        return emailSendSuccess;
    }

    public String getEmailSubDescription() {
        return emailSubDescription;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public String getEmailValidateFail() {
        return emailValidateFail;
    }

    public String getEmailValidateFormatError() {
        return emailValidateFormatError;
    }

    /**
     * Array getters return the builder's own arrays, not copies, so writing into a returned array
     * changes what later callers read.
     */
    public int[] getFooterBackGradient() {
        return footerBackGradient;
    }

    public int[] getFooterButtonGradient() {
        return footerButtonGradient;
    }

    public int getFooterButtonOutlineColor() {
        return footerButtonOutlineColor;
    }

    public int[] getFooterOtherButtonGradient() {
        return footerOtherButtonGradient;
    }

    public int getFooterOtherButtonOutlineColor() {
        return footerOtherButtonOutlineColor;
    }

    public int getFooterOtherTitleColor() {
        return footerOtherTitleColor;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public int getFooterTitleColor() {
        return footerTitleColor;
    }

    public String getGdprDetailUrl() {
        return gdprDetailUrl;
    }

    /**
     * Returns the gradient assigned in initialize(), two equal stops unless a subclass or package
     * code assigns another array.
     */
    public int[] getHeaderBackGradient() {
        return headerBackGradient;
    }

    public int getHeaderBottomColor() {
        return headerBottomColor;
    }

    public int getHeaderIconDrawable() {
        return headerIconDrawable;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getHeaderTitleColor() {
        return headerTitleColor;
    }

    public String getNightPushDetailUrl() {
        return nightPushDetailUrl;
    }

    public String getNightPushMessage() {
        return nightPushMessage;
    }

    /**
     * pushToastMessage and nightPushToastMessage have no initializer or setter here, so this
     * getter and getPushToastMessage return null unless code in the package assigns the fields.
     */
    public String getNightPushToastMessage() {
        return nightPushToastMessage;
    }

    public String getEmailDetailUrl() {
        return emailDetailUrl;
    }

    public String getPrivacyDetailUrl() {
        return privacyDetailUrl;
    }

    public String getPrivacyMessage() {
        return privacyMessage;
    }

    public String getPushDetailUrl() {
        return pushDetailUrl;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getPushToastMessage() {
        return pushToastMessage;
    }

    public String getTermDetailUrl() {
        return termDetailUrl;
    }

    public String getTermMessage() {
        return termMessage;
    }

    public boolean isAgeCertificationShow() {
        return ageCertificationShow;
    }

    /**
     * Only the value 1 counts as EU; both the unset state -1 and 0 return false, so this method
     * cannot tell "not EU" from "not yet decided".
     */
    public boolean isEuCountry() {
        return euCountry == 1;
    }

    public boolean isDefaultsApplied() {
        return defaultsApplied;
    }

    public boolean isShowNightPush() {
        return showNightPush;
    }

    /**
     * Unlike showNightPush, this flag has no public setter, so a fresh builder reports false.
     */
    public boolean isShowPush() {
        return showPush;
    }

    public boolean isShowToastPushStatus() {
        return showToastPushStatus;
    }

    /**
     * URL setters store the value as given; passing null returns the field to its initial unset
     * value.
     */
    public LorreRelAgreeBuilder setAdCustomDetailUrl(String adCustomDetailUrl) {
        this.adCustomDetailUrl = adCustomDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setAdNoCustomDetailUrl(String adtNoCustomDetailUrl) {
        this.adNoCustomDetailUrl = adtNoCustomDetailUrl;
        return this;
    }

    /**
     * Set this before setEuCountry where possible, because the repeated-call log in setEuCountry
     * prints currentCountry, and string concatenation shows "null" if it was never set.
     */
    public LorreRelAgreeBuilder setCurrentCountry(String currentCountry) {
        this.currentCountry = currentCountry;
        return this;
    }

    /**
     * Only the first call takes effect: while euCountry is -1 the flag is stored as 1 or 0, and
     * any later call just logs. For example, setEuCountry(false) then setEuCountry(true) leaves
     * euCountry at 0, isEuCountry() false and ageCertificationShow false.
     */
    public LorreRelAgreeBuilder setEuCountry(boolean isEuCountry) {
        if (euCountry != -1) {
            LorrerelLog.logInfo("[LORREREL] EUCountry is already set - " + currentCountry);
        } else {
            euCountry = isEuCountry ? 1 : 0;
            // Passing true also enables age certification; passing false leaves
            // ageCertificationShow at its current value, which is false from its initializer on a
            // fresh builder.
            if (isEuCountry) {
                ageCertificationShow = true;
            }
        }

        return this;
    }

    public LorreRelAgreeBuilder setGdprDetailUrl(String gdprDetailUrl) {
        this.gdprDetailUrl = gdprDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setNightPushDetailUrl(String nightPushDetailUrl) {
        this.nightPushDetailUrl = nightPushDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setEmailDetailUrl(String emailDetailUrl) {
        this.emailDetailUrl = emailDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setPrivacyDetailUrl(String privacyDetailUrl) {
        this.privacyDetailUrl = privacyDetailUrl;
        return this;
    }

    public LorreRelAgreeBuilder setPushDetailUrl(String pushDetailUrl) {
        this.pushDetailUrl = pushDetailUrl;
        return this;
    }

    /**
     * Night 동의 활성화
     * @param showNightPush : true = night 동의 활성화, false = night 동의 비활성화.
     */
    public LorreRelAgreeBuilder setShowNightPush(boolean showNightPush) {
        // Stored independently of showPush; no method here links the two flags.
        this.showNightPush = showNightPush;

        return this;
    }

    /**
     * 푸시 상태 표시 여부 수정
     * @param showToastPushStatus : true = 푸시 상태 표시, false = 푸시 상태 미표시.
     */
    public LorreRelAgreeBuilder setShowToastPushStatus(boolean showToastPushStatus) {
        this.showToastPushStatus = showToastPushStatus;
        return this;
    }



    public LorreRelAgreeBuilder setTermDetailUrl(String termDetailUrl) {
        this.termDetailUrl = termDetailUrl;
        return this;
    }

    @Override
    public String toString() {
        // Lists nearly every field for logging; Arrays.toString prints the gradient contents, and
        // isEuCountry() prints as a boolean, so the unset state -1 and 0 both appear as false.
        return "LorreRelAgreeBuilder{" +
                "headerBackGradient=" + Arrays.toString(headerBackGradient) +
                ", headerBottomColor=" + headerBottomColor +
                ", headerIconDrawable=" + headerIconDrawable +
                ", headerTitle='" + headerTitle + '\'' +
                ", headerTitleColor=" + headerTitleColor +
                ", contentBackGradient=" + Arrays.toString(contentBackGradient) +
                ", contentIconDrawable=" + contentIconDrawable +
                ", contentIconColor=" + contentIconColor +
                ", contentCheckColor=" + contentCheckColor +
                ", contentTitleColor=" + contentTitleColor +
                ", contentShowColor=" + contentShowColor +
                ", contentBottomColor=" + contentBottomColor +
                ", footerBackGradient=" + Arrays.toString(footerBackGradient) +
                ", footerButtonGradient=" + Arrays.toString(footerButtonGradient) +
                ", footerButtonOutlineColor=" + footerButtonOutlineColor +
                ", footerTitle='" + footerTitle + '\'' +
                ", footerTitleColor=" + footerTitleColor +
                ", footerOtherTitleColor=" + footerOtherTitleColor +
                ", footerOtherButtonGradient=" + Arrays.toString(footerOtherButtonGradient) +
                ", footerOtherButtonOutlineColor=" + footerOtherButtonOutlineColor +
                ", ageTitle='" + ageTitle + '\'' +
                ", ageDescription='" + ageDescription + '\'' +
                ", ageOverMessage='" + ageOverMessage + '\'' +
                ", ageUnderMessage='" + ageUnderMessage + '\'' +
                ", emailConfirmIconDrawable=" + emailConfirmIconDrawable +
                ", emailCancelIconDrawable=" + emailCancelIconDrawable +
                ", checkIconColor=" + checkIconColor +
                ", backIconColor=" + backIconColor +
                ", emailBack='" + emailBack + '\'' +
                ", emailTitle='" + emailTitle + '\'' +
                ", emailSend='" + emailSend + '\'' +
                ", emailConfirm='" + emailConfirm + '\'' +
                ", emailDescription='" + emailDescription + '\'' +
                ", emailSubDescription='" + emailSubDescription + '\'' +
                ", emailPlaceHolder='" + emailPlaceHolder + '\'' +
                ", emailValidateFormatError='" + emailValidateFormatError + '\'' +
                ", emailSendSuccess='" + emailSendSuccess + '\'' +
                ", emailSendFail='" + emailSendFail + '\'' +
                ", emailValidateFail='" + emailValidateFail + '\'' +
                ", emailAuthFail='" + emailAuthFail + '\'' +
                ", pushToastMsg='" + pushToastMessage + '\'' +
                ", nightPushToastMsg='" + nightPushToastMessage + '\'' +
                ", showToastPushStatus=" + showToastPushStatus +
                ", showPush=" + showPush +
                ", showNightPush=" + showNightPush +
                ", allMessage='" + allMessage + '\'' +
                ", termMessage='" + termMessage + '\'' +
                ", privacyMessage='" + privacyMessage + '\'' +
                ", pushMessage='" + pushMessage + '\'' +
                ", nightPushMessage='" + nightPushMessage + '\'' +
                ", termDetailUrl='" + termDetailUrl + '\'' +
                ", privacyDetailUrl='" + privacyDetailUrl + '\'' +
                ", pushDetailURL='" + pushDetailUrl + '\'' +
                ", nightPushDetailURL='" + nightPushDetailUrl + '\'' +
                ", GDPRDetailURL='" + gdprDetailUrl + '\'' +
                ", adCustomDetailURL='" + adCustomDetailUrl + '\'' +
                ", adNoCustomDetailURL='" + adNoCustomDetailUrl + '\'' +
                ", isEUCountry=" + isEuCountry() +
                "', currentCountry='" + currentCountry
                + "', ageCertificationShow='" + ageCertificationShow + '\'' +
                '}';
    }

    public String getCurrentCountry() {
        return currentCountry;
    }

    public String getEmailAuthFail() {
        return emailAuthFail;
    }

    public String getEmailBack() {
        return emailBack;
    }

    /**
     * Returns a drawable resource id from R.drawable rather than a Drawable object; resolve it
     * through the app's resources before drawing.
     */
    public int getEmailCancelIconDrawableId() {
        return emailCancelIconDrawable;
    }

    public String getEmailConfirm() {
        return emailConfirm;
    }

    /**
     * Returns the resource id fixed by the field initializer; no setter in this class changes it.
     */
    public int getEmailConfirmIconDrawableId() {
        return emailConfirmIconDrawable;
    }

    public String getEmailDescription() {
        return emailDescription;
    }

    public String getEmailPlaceHolder() {
        return emailPlaceHolder;
    }

    public String getEmailSend() { return emailSend; }

    public String getEmailSendFail() {
        return emailSendFail;
    }

    public String getAdCustomDetailUrl()   {
        return adCustomDetailUrl;
    }

    public String getAdNoCustomDetailUrl()  {
        return adNoCustomDetailUrl;
    }

    public String getAgeDescription() {
        return ageDescription;
    }

    public String getAgeOverMessage() {
        return ageOverMessage;
    }

    public String getAgeTitle() {
        return ageTitle;
    }

    public String getAgeUnderMessage() {
        return ageUnderMessage;
    }

    public String getAllMessage()   {
        return allMessage;
    }

    public int getBackIconColor() {
        return backIconColor;
    }

    public int getCheckIconColor() {
        return checkIconColor;
    }

    public int[] getContentBackGradient()  {
        return contentBackGradient;
    }

    public int getContentBottomColor() {
        return contentBottomColor;
    }

    public int getContentCheckColor() {
        return contentCheckColor;
    }

    public int getContentIconColor() {
        return contentIconColor;
    }

    /**
     * Returns the id set by the field initializer, the same for every builder since nothing here
     * assigns it again.
     */
    public int getContentIconDrawable() {
        return contentIconDrawable;
    }

    public int getContentShowColor()  {
        return contentShowColor;
    }

    public int getContentTitleColor() {
        return contentTitleColor;
    }
}
