/*
 * Maps names to fixed int ids. Each entry is a compile-time constant, so other classes have the
 * number copied in when they are compiled and see a changed value only after they are recompiled.
 * Entries are listed in ascending numeric order rather than by name. The numbers run in
 * consecutive stretches separated by gaps that no entry here uses.
 */
package io.lorrerel.common;

/**
 * String resource ids.
 */
public final class ResourceIds {

    /**
     * The abc_ entries take 2131623938 through 2131623964 with no gaps, 27 values in all.
     */
    public static final int abc_action_bar_home_description =
            2131623938;
    public static final int abc_action_bar_up_description =
            2131623939;
    public static final int abc_action_menu_overflow_description =
            2131623940;
    public static final int abc_action_mode_done =
            2131623941;
    public static final int abc_activity_chooser_view_see_all =
            2131623942;
    public static final int abc_activitychooserview_choose_application =
            2131623943;
    public static final int abc_capital_off =
            2131623944;
    public static final int abc_capital_on =
            2131623945;
    public static final int abc_menu_alt_shortcut_label =
            2131623946;
    public static final int abc_menu_ctrl_shortcut_label =
            2131623947;
    public static final int abc_menu_delete_shortcut_label =
            2131623948;
    public static final int abc_menu_enter_shortcut_label =
            2131623949;
    public static final int abc_menu_function_shortcut_label =
            2131623950;
    public static final int abc_menu_meta_shortcut_label =
            2131623951;
    public static final int abc_menu_shift_shortcut_label =
            2131623952;
    public static final int abc_menu_space_shortcut_label =
            2131623953;
    public static final int abc_menu_sym_shortcut_label =
            2131623954;
    public static final int abc_prepend_shortcut_label =
            2131623955;
    public static final int abc_search_hint =
            2131623956;
    public static final int abc_searchview_description_clear =
            2131623957;
    public static final int abc_searchview_description_query =
            2131623958;
    public static final int abc_searchview_description_search =
            2131623959;
    public static final int abc_searchview_description_submit =
            2131623960;
    public static final int abc_searchview_description_voice =
            2131623961;
    public static final int abc_shareactionprovider_share_with =
            2131623962;
    public static final int abc_shareactionprovider_share_with_application =
            2131623963;
    public static final int abc_toolbar_collapse_description =
            2131623964;

    /**
     * Six values, 2131623965 through 2131623970, fall between the abc_ run and agree_age_msg and
     * have no name here; the agree_ and agreeui_ entries then run without gaps up to 2131623995.
     */
    public static final int agree_age_msg =
            2131623971;
    public static final int agree_age_over_msg =
            2131623972;
    public static final int agree_age_title =
            2131623973;
    public static final int agree_age_under_msg =
            2131623974;
    public static final int agree_email_auth_fail =
            2131623975;
    public static final int agree_email_back =
            2131623976;
    public static final int agree_email_confirm =
            2131623977;
    public static final int agree_email_description =
            2131623978;
    public static final int agree_email_format_validate_error =
            2131623979;
    public static final int agree_email_placeholder =
            2131623980;
    public static final int agree_email_send =
            2131623981;
    public static final int agree_email_send_fail =
            2131623982;
    public static final int agree_email_send_success =
            2131623983;
    public static final int agree_email_subdescription =
            2131623984;
    public static final int agree_email_title =
            2131623985;
    public static final int agree_email_validate_fail =
            2131623986;
    public static final int agreeui_agree =
            2131623987;
    public static final int agreeui_agree_1 =
            2131623988;
    public static final int agreeui_all =
            2131623989;
    public static final int agreeui_night =
            2131623990;
    public static final int agreeui_privacy =
            2131623991;
    public static final int agreeui_push =
            2131623992;
    public static final int agreeui_show =
            2131623993;
    public static final int agreeui_start =
            2131623994;
    public static final int agreeui_title =
            2131623995;
    /**
     * 2131623996 is skipped between agreeui_title and app_name.
     */
    public static final int app_name =
            2131623997;
    /**
     * 27 values, 2131623998 through 2131624024, have no entry before common_cancel; the common_
     * entries then run consecutively to 2131624050.
     */
    public static final int common_cancel =
            2131624025;
    public static final int common_check_network =
            2131624026;
    public static final int common_fail_setup =
            2131624027;
    public static final int common_google_play_services_enable_button =
            2131624028;
    public static final int common_google_play_services_enable_text =
            2131624029;
    public static final int common_google_play_services_enable_title =
            2131624030;
    public static final int common_google_play_services_install_button =
            2131624031;
    public static final int common_google_play_services_install_text =
            2131624032;
    public static final int common_google_play_services_install_title =
            2131624033;
    public static final int common_google_play_services_notification_channel_name =
            2131624034;
    public static final int common_google_play_services_notification_ticker =
            2131624035;
    public static final int common_google_play_services_unknown_issue =
            2131624036;
    public static final int common_google_play_services_unsupported_text =
            2131624037;
    public static final int common_google_play_services_update_button =
            2131624038;
    public static final int common_google_play_services_update_text =
            2131624039;
    public static final int common_google_play_services_update_title =
            2131624040;
    public static final int common_google_play_services_updating_text =
            2131624041;
    public static final int common_google_play_services_wear_update_text =
            2131624042;
    public static final int common_no =
            2131624043;
    public static final int common_not_login =
            2131624044;
    public static final int common_notice =
            2131624045;
    public static final int common_ok =
            2131624046;
    public static final int common_open_on_phone =
            2131624047;
    public static final int common_signin_button_text =
            2131624048;
    public static final int common_signin_button_text_long =
            2131624049;
    public static final int common_yes =
            2131624050;
    /**
     * coupon_success and the three createlinking_ entries continue the count from 2131624051 to
     * 2131624054.
     */
    public static final int coupon_success =
            2131624051;
    public static final int createlinking_already_linked =
            2131624052;
    public static final int createlinking_only_guest =
            2131624053;
    public static final int createlinking_success =
            2131624054;
    /**
     * 2131624055 is skipped; the deletelinking_ entries and deletemember_success then fill
     * 2131624056 through 2131624061.
     */
    public static final int deletelinking_cannot =
            2131624056;
    public static final int deletelinking_guest =
            2131624057;
    public static final int deletelinking_not_exist =
            2131624058;
    public static final int deletelinking_not_linked =
            2131624059;
    public static final int deletelinking_success =
            2131624060;
    public static final int deletemember_success =
            2131624061;
    /**
     * Four values, 2131624062 through 2131624065, are skipped before this entry, and 2131624067 is
     * skipped after it.
     */
    public static final int fcm_fallback_notification_channel_label =
            2131624066;
    /**
     * Like every entry here, lorrerel_api_url and the other lorrerel_ entries hold an int id, not
     * the text. Read the value through getString.
     */
    public static final int lorrerel_api_url =
            2131624068;
    /**
     * After lorrerel_app_title, four values, 2131624070 through 2131624073, are skipped.
     */
    public static final int lorrerel_app_title =
            2131624069;
    public static final int lorrerel_common_version =
            2131624074;
    public static final int lorrerel_dash_url =
            2131624075;
    public static final int lorrerel_dashapi_url =
            2131624076;
    /**
     * Values 2131624077 through 2131624079 are skipped before lorrerel_license_url, and 2131624081
     * after it.
     */
    public static final int lorrerel_license_url =
            2131624080;
    public static final int lorrerel_onestore_version =
            2131624082;
    public static final int lorrerel_payment =
            2131624083;
    public static final int lorrerel_project_id =
            2131624084;
    public static final int lorrerel_push_default_channel =
            2131624085;
    public static final int lorrerel_region =
            2131624086;
    public static final int lorrerel_store =
            2131624087;
    /**
     * The lorrerel_ block ends at 2131624087, and six values, 2131624088 through 2131624093, are
     * skipped; the initialize_ entries come after the lorrerel_ entries because the list is
     * ordered by value.
     */
    public static final int initialize_enable_developer =
            2131624094;
    public static final int initialize_invalid_hash =
            2131624095;
    /**
     * links_not_exist follows a skipped 2131624096, and the login_ entries after it run
     * consecutively from 2131624098 to 2131624109.
     */
    public static final int links_not_exist =
            2131624097;
    public static final int login_apple =
            2131624098;
    public static final int login_cancel =
            2131624099;
    public static final int login_facebook =
            2131624100;
    public static final int login_google =
            2131624101;
    public static final int login_guest =
            2131624102;
    public static final int login_line =
            2131624103;
    public static final int login_naver =
            2131624104;
    public static final int login_select =
            2131624105;
    public static final int login_social_empty =
            2131624106;
    public static final int login_status_invalid =
            2131624107;
    public static final int login_title =
            2131624108;
    public static final int login_twitter =
            2131624109;
    /**
     * logout_success and the maintenance_ entries continue without gaps from 2131624110 to
     * 2131624115.
     */
    public static final int logout_success =
            2131624110;
    public static final int maintenance_close =
            2131624111;
    public static final int maintenance_default_msg =
            2131624112;
    public static final int maintenance_detail =
            2131624113;
    public static final int maintenance_next =
            2131624114;
    public static final int maintenance_store =
            2131624115;
    /**
     * 2131624116 is skipped before noticeui_close.
     */
    public static final int noticeui_close =
            2131624117;
    public static final int noticeui_donotwatchtoday =
            2131624118;
    /**
     * 2131624119 is skipped; the purchase_ entries then run consecutively from 2131624120 to
     * 2131624133, 14 values in all.
     */
    public static final int purchase_are_you_cancel =
            2131624120;
    public static final int purchase_get_billinginfo =
            2131624121;
    public static final int purchase_google_etc =
            2131624122;
    public static final int purchase_google_itam_unavailable =
            2131624123;
    public static final int purchase_google_item_alreay_owned =
            2131624124;
    public static final int purchase_google_item_not_owned =
            2131624125;
    public static final int purchase_google_usercancel =
            2131624126;
    public static final int purchase_one_abnormal_app =
            2131624127;
    public static final int purchase_one_invalid_signature =
            2131624128;
    public static final int purchase_one_login =
            2131624129;
    public static final int purchase_one_not_connect =
            2131624130;
    public static final int purchase_one_try_again =
            2131624131;
    public static final int purchase_reconsume =
            2131624132;
    public static final int purchase_unknown_error =
            2131624133;
    /**
     * rationale_ask through status_bar_notification_info_overflow carry the run on to 2131624137.
     */
    public static final int rationale_ask =
            2131624134;
    public static final int rationale_ask_again =
            2131624135;
    public static final int search_menu_title =
            2131624136;
    public static final int status_bar_notification_info_overflow =
            2131624137;
    /**
     * This is the widest gap in the class: 49 values, 2131624138 through 2131624186, have no entry
     * before title_settings_dialog.
     */
    public static final int title_settings_dialog =
            2131624187;
    public static final int update_popup_message =
            2131624188;
    /**
     * 2131624189 is skipped between update_popup_message and the voided_purchase_ entries, which
     * take 2131624190 through 2131624193.
     */
    public static final int voided_purchase_desc =
            2131624190;
    public static final int voided_purchase_footer_cs =
            2131624191;
    public static final int voided_purchase_list_title =
            2131624192;
    public static final int voided_purchase_title =
            2131624193;
    /**
     * The webview_ entries close the class with 2131624194 through 2131624196, the highest values
     * here.
     */
    public static final int webview_device_not_support =
            2131624194;
    public static final int webview_first_page =
            2131624195;
    public static final int webview_select_image =
            2131624196;

}
