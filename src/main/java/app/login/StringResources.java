/*
 * Holds compile-time int constants, each marked @StringRes, that name string resources by id; a
 * caller passes one to Resources.getString to get the text for the current configuration. No
 * method is declared, so there is no state and no call order to keep. FacebookStrings declares
 * every name found here with the same value, plus some names of its own. An id edited in one class
 * has to be edited in the other, or the two will name different strings.
 */
package app.login;

import androidx.annotation.StringRes;

/**
 * Fields are grouped by name prefix, not sorted by value. The abc_, agree_ and agreeui_ groups
 * near the end hold lower ids than everything above them, and app_name at 2131623997 is lower than
 * common_cancel at 2131624025. Look a field up by name, never by its position in the class.
 */
public final class StringResources {
  @StringRes
  public static final int common_cancel = 2131624025;

  @StringRes
  public static final int common_check_network = 2131624026;

  @StringRes
  public static final int common_fail_setup = 2131624027;

  /**
   * The common_google_play_services_ names fill 2131624028 through 2131624042 with no gap.
   * FacebookStrings splits these same names into two separate places in its listing.
   */
  @StringRes
  public static final int common_google_play_services_enable_button = 2131624028;

  @StringRes
  public static final int common_google_play_services_enable_text = 2131624029;

  @StringRes
  public static final int common_google_play_services_enable_title = 2131624030;

  @StringRes
  public static final int common_google_play_services_install_button = 2131624031;

  @StringRes
  public static final int common_google_play_services_install_text = 2131624032;

  @StringRes
  public static final int common_google_play_services_install_title = 2131624033;

  @StringRes
  public static final int common_google_play_services_notification_channel_name = 2131624034;

  @StringRes
  public static final int common_google_play_services_notification_ticker = 2131624035;

  @StringRes
  public static final int common_google_play_services_unknown_issue = 2131624036;

  @StringRes
  public static final int common_google_play_services_unsupported_text = 2131624037;

  @StringRes
  public static final int common_google_play_services_update_button = 2131624038;

  @StringRes
  public static final int common_google_play_services_update_text = 2131624039;

  @StringRes
  public static final int common_google_play_services_update_title = 2131624040;

  @StringRes
  public static final int common_google_play_services_updating_text = 2131624041;

  @StringRes
  public static final int common_google_play_services_wear_update_text = 2131624042;

  @StringRes
  public static final int common_no = 2131624043;

  @StringRes
  public static final int common_not_login = 2131624044;

  @StringRes
  public static final int common_notice = 2131624045;

  @StringRes
  public static final int common_ok = 2131624046;

  @StringRes
  public static final int common_open_on_phone = 2131624047;

  @StringRes
  public static final int common_signin_button_text = 2131624048;

  @StringRes
  public static final int common_signin_button_text_long = 2131624049;

  /**
   * common_yes closes an unbroken run that starts at common_cancel: 2131624050 minus 2131624025
   * plus one is twenty-six, one value for each of the twenty-six common_ fields, so no unused
   * value is left inside the run.
   */
  @StringRes
  public static final int common_yes = 2131624050;

  /**
   * Values continue from common_yes without a break up to createlinking_success at 2131624054. The
   * next field, deletelinking_cannot, jumps to 2131624056, so ids are not contiguous and none
   * should be computed by adding an offset to another.
   */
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
   * The ids just after this one, 2131624062 and 2131624063, and 2131624065 just before
   * fcm_fallback_notification_channel_label, belong to facebook_app_id, facebook_app_permissions
   * and fb_login_protocol_scheme, which are declared only in FacebookStrings.
   */
  @StringRes
  public static final int deletemember_success = 2131624061;

  @StringRes
  public static final int fcm_fallback_notification_channel_label = 2131624066;

  /**
   * From here to lorrerel_store the fields hold ids of strings, not the strings themselves. The
   * URL, project id, region and so on are read from resources at runtime, so changing that text
   * needs no change here.
   */
  @StringRes
  public static final int lorrerel_api_url = 2131624068;

  @StringRes
  public static final int lorrerel_app_title = 2131624069;

  /**
   * FacebookStrings gives lorrerel_channelfacebook_version the value 2131624072, which falls
   * between this id and lorrerel_common_version. That is the id the Facebook provider's
   * constructor resolves and logs.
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

  /**
   * The login_ names take twelve consecutive ids, 2131624098 to 2131624109, and logout_success
   * continues directly at 2131624110.
   */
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

  /**
   * Five maintenance_ ids run from 2131624111 to 2131624115. FacebookStrings places
   * messenger_send_button_text at 2131624116, right after them and before noticeui_close at
   * 2131624117.
   */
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

  @StringRes
  public static final int noticeui_close = 2131624117;

  @StringRes
  public static final int noticeui_donotwatchtoday = 2131624118;

  /**
   * Fourteen purchase_ ids run from 2131624120 to 2131624133 with none skipped. The
   * purchase_google_ and purchase_one_ names share this single run rather than having separate
   * ranges.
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
   * Ids jump here from status_bar_notification_info_overflow at 2131624137 to 2131624187. No field
   * in either string class uses a value in between.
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

  /**
   * webview_select_image at 2131624196 is the highest id in both string classes.
   */
  @StringRes
  public static final int webview_device_not_support = 2131624194;

  @StringRes
  public static final int webview_first_page = 2131624195;

  @StringRes
  public static final int webview_select_image = 2131624196;

  /**
   * The abc_ group starts at 2131623938, the lowest id in the class, and runs twenty-seven steps
   * to 2131623964 without a gap. It is listed after the webview_ fields, so a field's place in the
   * class says nothing about its value.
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
   * agree_age_ and agree_email_ share one run, 2131623971 to 2131623986, which is sixteen fields.
   * agreeui_ carries straight on from 2131623987.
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
   * app_name, at 2131623997, is the only field here between agreeui_title at 2131623995 and
   * common_cancel at 2131624025. FacebookStrings fills part of that span with its com_facebook_
   * ids, 2131624002 to 2131624024.
   */
  @StringRes
  public static final int app_name = 2131623997;
}
