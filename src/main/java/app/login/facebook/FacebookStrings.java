/*
 * Maps resource names to the int ids that FacebookLoginProvider hands to Resources.getString. That
 * provider reads two of them. facebook_app_permissions gives text that is split on commas into the
 * read permissions passed to LoginManager, and lorrerel_channelfacebook_version is logged by the
 * constructor. The class declares only constants, so there is no state and no call order to keep.
 */
package app.login.facebook;

import androidx.annotation.StringRes;

/**
 * The Facebook module's copy of string resource ids. Most fields repeat StringResources with
 * identical values. The com_facebook_ block, messenger_send_button_text, facebook_app_id,
 * facebook_app_permissions, fb_login_protocol_scheme and lorrerel_channelfacebook_version appear
 * only here. javac inlines these constants into their readers, so a changed value reaches
 * FacebookLoginProvider only after that class is recompiled.
 */
public final class FacebookStrings {
  /**
   * app_name comes first here even though its value, 2131623997, is higher than the abc_ and
   * agree_ ids listed below it. Fields follow no numeric order, so find them by name.
   */
  @StringRes
  public static final int app_name = 2131623997;

  /**
   * The common_google_play_services_ names are split in this class. The _text and _title ids and
   * common_open_on_phone sit here at the top, while the _button, notification_channel_name and
   * unknown_issue ids sit further down beside common_cancel. A search for one of these names has
   * to cover both places.
   */
  @StringRes
  public static final int common_google_play_services_enable_text = 2131624029;

  @StringRes
  public static final int common_google_play_services_enable_title = 2131624030;

  @StringRes
  public static final int common_google_play_services_install_text = 2131624032;

  @StringRes
  public static final int common_google_play_services_install_title = 2131624033;

  @StringRes
  public static final int common_google_play_services_notification_ticker = 2131624035;

  @StringRes
  public static final int common_google_play_services_unsupported_text = 2131624037;

  @StringRes
  public static final int common_google_play_services_update_text = 2131624039;

  @StringRes
  public static final int common_google_play_services_update_title = 2131624040;

  @StringRes
  public static final int common_google_play_services_updating_text = 2131624041;

  @StringRes
  public static final int common_google_play_services_wear_update_text = 2131624042;

  @StringRes
  public static final int common_open_on_phone = 2131624047;

  /**
   * The com_facebook_ group begins here at 2131624002 and ends one below common_cancel, which is
   * 2131624025.
   */
  @StringRes
  public static final int com_facebook_device_auth_instructions = 2131624002;

  @StringRes
  public static final int com_facebook_image_download_unknown_error = 2131624003;

  @StringRes
  public static final int com_facebook_internet_permission_error_message = 2131624004;

  @StringRes
  public static final int com_facebook_internet_permission_error_title = 2131624005;

  @StringRes
  public static final int com_facebook_like_button_liked = 2131624006;

  @StringRes
  public static final int com_facebook_like_button_not_liked = 2131624007;

  @StringRes
  public static final int com_facebook_loading = 2131624008;

  @StringRes
  public static final int com_facebook_loginview_cancel_action = 2131624009;

  @StringRes
  public static final int com_facebook_loginview_log_in_button = 2131624010;

  @StringRes
  public static final int com_facebook_loginview_log_in_button_continue = 2131624011;

  @StringRes
  public static final int com_facebook_loginview_log_in_button_long = 2131624012;

  @StringRes
  public static final int com_facebook_loginview_log_out_action = 2131624013;

  @StringRes
  public static final int com_facebook_loginview_log_out_button = 2131624014;

  @StringRes
  public static final int com_facebook_loginview_logged_in_as = 2131624015;

  @StringRes
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131624016;

  @StringRes
  public static final int com_facebook_send_button_text = 2131624017;

  @StringRes
  public static final int com_facebook_share_button_text = 2131624018;

  @StringRes
  public static final int com_facebook_smart_device_instructions = 2131624019;

  @StringRes
  public static final int com_facebook_smart_device_instructions_or = 2131624020;

  @StringRes
  public static final int com_facebook_smart_login_confirmation_cancel = 2131624021;

  @StringRes
  public static final int com_facebook_smart_login_confirmation_continue_as = 2131624022;

  @StringRes
  public static final int com_facebook_smart_login_confirmation_title = 2131624023;

  /**
   * com_facebook_tooltip_default, at 2131624024, closes that run: 2131624024 minus 2131624002 plus
   * one is twenty-three, one value for each com_facebook_ field, so the run has no gap.
   */
  @StringRes
  public static final int com_facebook_tooltip_default = 2131624024;

  /**
   * The abc_ run, 2131623938 to 2131623964, holds the lowest ids in this class. Its twenty-seven
   * names and values match those in StringResources one for one.
   */
  @StringRes
  public static final int abc_action_bar_home_description = 2131623938;

  @StringRes
  public static final int abc_action_bar_up_description = 2131623939;

  @StringRes
  public static final int abc_action_menu_overflow_description = 2131623940;

  @StringRes
  public static final int abc_action_mode_done = 2131623941;

  @StringRes
  public static final int abc_activity_chooser_view_see_all = 2131623942;

  @StringRes
  public static final int abc_activitychooserview_choose_application = 2131623943;

  @StringRes
  public static final int abc_capital_off = 2131623944;

  @StringRes
  public static final int abc_capital_on = 2131623945;

  @StringRes
  public static final int abc_menu_alt_shortcut_label = 2131623946;

  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 2131623947;

  @StringRes
  public static final int abc_menu_delete_shortcut_label = 2131623948;

  @StringRes
  public static final int abc_menu_enter_shortcut_label = 2131623949;

  @StringRes
  public static final int abc_menu_function_shortcut_label = 2131623950;

  @StringRes
  public static final int abc_menu_meta_shortcut_label = 2131623951;

  @StringRes
  public static final int abc_menu_shift_shortcut_label = 2131623952;

  @StringRes
  public static final int abc_menu_space_shortcut_label = 2131623953;

  @StringRes
  public static final int abc_menu_sym_shortcut_label = 2131623954;

  @StringRes
  public static final int abc_prepend_shortcut_label = 2131623955;

  @StringRes
  public static final int abc_search_hint = 2131623956;

  @StringRes
  public static final int abc_searchview_description_clear = 2131623957;

  @StringRes
  public static final int abc_searchview_description_query = 2131623958;

  @StringRes
  public static final int abc_searchview_description_search = 2131623959;

  @StringRes
  public static final int abc_searchview_description_submit = 2131623960;

  @StringRes
  public static final int abc_searchview_description_voice = 2131623961;

  @StringRes
  public static final int abc_shareactionprovider_share_with = 2131623962;

  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 2131623963;

  @StringRes
  public static final int abc_toolbar_collapse_description = 2131623964;

  /**
   * agree_ and agreeui_ together fill 2131623971 through 2131623995 as one run of twenty-five
   * fields, the same span they cover in StringResources.
   */
  @StringRes
  public static final int agree_age_msg = 2131623971;

  @StringRes
  public static final int agree_age_over_msg = 2131623972;

  @StringRes
  public static final int agree_age_title = 2131623973;

  @StringRes
  public static final int agree_age_under_msg = 2131623974;

  @StringRes
  public static final int agree_email_auth_fail = 2131623975;

  @StringRes
  public static final int agree_email_back = 2131623976;

  @StringRes
  public static final int agree_email_confirm = 2131623977;

  @StringRes
  public static final int agree_email_description = 2131623978;

  @StringRes
  public static final int agree_email_format_validate_error = 2131623979;

  @StringRes
  public static final int agree_email_placeholder = 2131623980;

  @StringRes
  public static final int agree_email_send = 2131623981;

  @StringRes
  public static final int agree_email_send_fail = 2131623982;

  @StringRes
  public static final int agree_email_send_success = 2131623983;

  @StringRes
  public static final int agree_email_subdescription = 2131623984;

  @StringRes
  public static final int agree_email_title = 2131623985;

  @StringRes
  public static final int agree_email_validate_fail = 2131623986;

  @StringRes
  public static final int agreeui_agree = 2131623987;

  @StringRes
  public static final int agreeui_agree_1 = 2131623988;

  @StringRes
  public static final int agreeui_all = 2131623989;

  @StringRes
  public static final int agreeui_night = 2131623990;

  @StringRes
  public static final int agreeui_privacy = 2131623991;

  @StringRes
  public static final int agreeui_push = 2131623992;

  @StringRes
  public static final int agreeui_show = 2131623993;

  @StringRes
  public static final int agreeui_start = 2131623994;

  @StringRes
  public static final int agreeui_title = 2131623995;

  /**
   * From common_cancel on, the remaining common_ ids fill the values left open by the text and
   * title ids near the top. Together the two parts cover each value from 2131624025 to 2131624050
   * exactly once.
   */
  @StringRes
  public static final int common_cancel = 2131624025;

  @StringRes
  public static final int common_check_network = 2131624026;

  @StringRes
  public static final int common_fail_setup = 2131624027;

  @StringRes
  public static final int common_google_play_services_enable_button = 2131624028;

  @StringRes
  public static final int common_google_play_services_install_button = 2131624031;

  @StringRes
  public static final int common_google_play_services_notification_channel_name = 2131624034;

  @StringRes
  public static final int common_google_play_services_unknown_issue = 2131624036;

  @StringRes
  public static final int common_google_play_services_update_button = 2131624038;

  @StringRes
  public static final int common_no = 2131624043;

  @StringRes
  public static final int common_not_login = 2131624044;

  @StringRes
  public static final int common_notice = 2131624045;

  @StringRes
  public static final int common_ok = 2131624046;

  @StringRes
  public static final int common_signin_button_text = 2131624048;

  @StringRes
  public static final int common_signin_button_text_long = 2131624049;

  @StringRes
  public static final int common_yes = 2131624050;

  @StringRes
  public static final int coupon_success = 2131624051;

  @StringRes
  public static final int createlinking_already_linked = 2131624052;

  @StringRes
  public static final int createlinking_only_guest = 2131624053;

  @StringRes
  public static final int createlinking_success = 2131624054;

  @StringRes
  public static final int deletelinking_cannot = 2131624056;

  @StringRes
  public static final int deletelinking_guest = 2131624057;

  @StringRes
  public static final int deletelinking_not_exist = 2131624058;

  @StringRes
  public static final int deletelinking_not_linked = 2131624059;

  @StringRes
  public static final int deletelinking_success = 2131624060;

  /**
   * facebook_app_id at 2131624062 and facebook_app_permissions at 2131624063, declared at the end
   * of the class, follow this value directly.
   */
  @StringRes
  public static final int deletemember_success = 2131624061;

  @StringRes
  public static final int fcm_fallback_notification_channel_label = 2131624066;

  @StringRes
  public static final int lorrerel_api_url = 2131624068;

  @StringRes
  public static final int lorrerel_app_title = 2131624069;

  /**
   * lorrerel_channelfacebook_version, declared last in this class, takes 2131624072, which falls
   * between this field and lorrerel_common_version at 2131624074.
   */
  @StringRes
  public static final int lorrerel_channelbase_version = 2131624071;

  @StringRes
  public static final int lorrerel_common_version = 2131624074;

  @StringRes
  public static final int lorrerel_dash_url = 2131624075;

  @StringRes
  public static final int lorrerel_dashapi_url = 2131624076;

  @StringRes
  public static final int lorrerel_license_url = 2131624080;

  @StringRes
  public static final int lorrerel_onestore_version = 2131624082;

  @StringRes
  public static final int lorrerel_payment = 2131624083;

  @StringRes
  public static final int lorrerel_project_id = 2131624084;

  @StringRes
  public static final int lorrerel_push_default_channel = 2131624085;

  @StringRes
  public static final int lorrerel_region = 2131624086;

  @StringRes
  public static final int lorrerel_store = 2131624087;

  @StringRes
  public static final int initialize_enable_developer = 2131624094;

  @StringRes
  public static final int initialize_invalid_hash = 2131624095;

  @StringRes
  public static final int links_not_exist = 2131624097;

  @StringRes
  public static final int login_apple = 2131624098;

  @StringRes
  public static final int login_cancel = 2131624099;

  @StringRes
  public static final int login_facebook = 2131624100;

  @StringRes
  public static final int login_google = 2131624101;

  @StringRes
  public static final int login_guest = 2131624102;

  @StringRes
  public static final int login_line = 2131624103;

  @StringRes
  public static final int login_naver = 2131624104;

  @StringRes
  public static final int login_select = 2131624105;

  @StringRes
  public static final int login_social_empty = 2131624106;

  @StringRes
  public static final int login_status_invalid = 2131624107;

  @StringRes
  public static final int login_title = 2131624108;

  @StringRes
  public static final int login_twitter = 2131624109;

  @StringRes
  public static final int logout_success = 2131624110;

  @StringRes
  public static final int maintenance_close = 2131624111;

  @StringRes
  public static final int maintenance_default_msg = 2131624112;

  @StringRes
  public static final int maintenance_detail = 2131624113;

  @StringRes
  public static final int maintenance_next = 2131624114;

  @StringRes
  public static final int maintenance_store = 2131624115;

  /**
   * Its id, 2131624116, sits between maintenance_store at 2131624115 and noticeui_close at
   * 2131624117. In this class the ids therefore run without a gap from the maintenance_ group into
   * noticeui_.
   */
  @StringRes
  public static final int messenger_send_button_text = 2131624116;

  @StringRes
  public static final int noticeui_close = 2131624117;

  @StringRes
  public static final int noticeui_donotwatchtoday = 2131624118;

  /**
   * Fourteen consecutive purchase_ ids run from 2131624120 to 2131624133. Any one of them changed
   * here has to change in StringResources too, so that both classes keep naming the same string.
   */
  @StringRes
  public static final int purchase_are_you_cancel = 2131624120;

  @StringRes
  public static final int purchase_get_billinginfo = 2131624121;

  @StringRes
  public static final int purchase_google_etc = 2131624122;

  @StringRes
  public static final int purchase_google_itam_unavailable = 2131624123;

  @StringRes
  public static final int purchase_google_item_alreay_owned = 2131624124;

  @StringRes
  public static final int purchase_google_item_not_owned = 2131624125;

  @StringRes
  public static final int purchase_google_usercancel = 2131624126;

  @StringRes
  public static final int purchase_one_abnormal_app = 2131624127;

  @StringRes
  public static final int purchase_one_invalid_signature = 2131624128;

  @StringRes
  public static final int purchase_one_login = 2131624129;

  @StringRes
  public static final int purchase_one_not_connect = 2131624130;

  @StringRes
  public static final int purchase_one_try_again = 2131624131;

  @StringRes
  public static final int purchase_reconsume = 2131624132;

  @StringRes
  public static final int purchase_unknown_error = 2131624133;

  @StringRes
  public static final int rationale_ask = 2131624134;

  @StringRes
  public static final int rationale_ask_again = 2131624135;

  @StringRes
  public static final int search_menu_title = 2131624136;

  @StringRes
  public static final int status_bar_notification_info_overflow = 2131624137;

  /**
   * The jump from 2131624137 to 2131624187 is the largest step in value anywhere in the class. No
   * field here uses a value inside that gap.
   */
  @StringRes
  public static final int title_settings_dialog = 2131624187;

  @StringRes
  public static final int update_popup_message = 2131624188;

  @StringRes
  public static final int voided_purchase_desc = 2131624190;

  @StringRes
  public static final int voided_purchase_footer_cs = 2131624191;

  @StringRes
  public static final int voided_purchase_list_title = 2131624192;

  @StringRes
  public static final int voided_purchase_title = 2131624193;

  @StringRes
  public static final int webview_device_not_support = 2131624194;

  @StringRes
  public static final int webview_first_page = 2131624195;

  @StringRes
  public static final int webview_select_image = 2131624196;

  /**
   * The last four fields take values inside runs listed earlier, not after webview_select_image at
   * 2131624196. The end of the class is therefore not the end of the value range.
   */
  @StringRes
  public static final int facebook_app_id = 2131624062;

  /**
   * FacebookLoginProvider.startLoginForResult resolves this id and splits the text on commas into
   * the list given to logInWithReadPermissions. A space after a comma stays part of the next name.
   */
  @StringRes
  public static final int facebook_app_permissions = 2131624063;

  /**
   * Its value, 2131624065, sits one below fcm_fallback_notification_channel_label.
   * FacebookLoginProvider does not read this field.
   */
  @StringRes
  public static final int fb_login_protocol_scheme = 2131624065;

  /**
   * The FacebookLoginProvider constructor resolves this id and logs the text with the tag version,
   * once for each instance created.
   */
  @StringRes
  public static final int lorrerel_channelfacebook_version = 2131624072;
}
