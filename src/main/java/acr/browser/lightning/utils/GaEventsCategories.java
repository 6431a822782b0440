/*
 * Holds a large set of String constants whose values read as event labels, such as "key_sound_on"
 * or "kyc_pan_entered", so callers pass a field instead of retyping the text. The interface
 * declares no methods and keeps no state beyond these literals, so no call order matters. Blank
 * lines group related keys loosely, but a value does not always spell out its field name, so code
 * that matches, filters or splits keys must go by the value. Most values are lowercase snake_case,
 * while some groups use capitals. A few fields share one value, and since Java string comparison
 * is case-sensitive, both facts decide which keys count as equal.
 */
package acr.browser.lightning.utils;

/**
 * Every field here is implicitly public, static and final. Each is initialised from a string
 * literal, so it is a compile-time constant that the Java compiler copies into each class that
 * reads it. Changing a value therefore only reaches classes that are recompiled with this
 * interface. A class may also implement the interface just to use the short names, which puts
 * every field in its scope.
 */
public interface GaEventsCategories {

    /**
     * Sound, vibration and popup each get an ON and an OFF key with distinct values, so a caller
     * picks one of the two strings from a boolean rather than sending a shared key with a flag.
     */
    String KEY_SOUND_ON = "key_sound_on";
    String KEY_SOUND_OFF = "key_sound_off";

    String KEY_VIBRATION_ON = "key_vibration_on";
    String KEY_VIBRATION_OFF = "key_vibration_off";

    String KEY_POPUP_ON = "key_popup_on";
    String KEY_POPUP_OFF = "key_popup_off";

    /**
     * These two settings keys and the keyboard-change key below them are plain labels and carry no
     * value or state; anything sent with them has to travel beside the key.
     */
    String KEY_ADVANCED_SETTINGS = "key_advanced_settings";
    String KEY_RESTORE_SETTINGS = "key_restore_settings";

    String CHANGE_KEYBOARD = "change_keyboard";

    /**
     * The four keys in this group share the suffix "_from_kb" in their values, so filtering on
     * that suffix collects exactly these four and no other field in the interface.
     */
    String ADD_FAVOURITES_FROM_KB = "add_favourites_from_kb";
    String LAUNCH_APP_FROM_KB = "launch_app_from_kb";
    String LAUNCH_INVITE_FRIEND_FROM_KB = "launch_invite_friend_from_kb";
    String SUB_SETTINGS_FROM_KB = "sub_settings_from_kb";

    String KB_OPEN_HOME_FEED = "kb_open_home_feed";
    String KB_OPEN_MALL_FEED = "kb_open_mall_feed";
    String KB_OPEN_TRENDING_FEED = "kb_open_trending_feed";

    /**
     * The navigation keys end in "_from_navigation" in their values. More keys with the same
     * suffix appear further down, for example WALLET_FROM_NAVIGATION and
     * CHANGE_LANGUAGE_FROM_NAVIGATION, so that suffix collects more than this block.
     */
    String REFERRAL_FROM_NAVIGATION = "referral_from_navigation";
    String SHARE_FROM_NAVIGATION = "share_from_navigation";
    String ABOUT_FROM_NAVIGATION = "about_from_navigation";
    String SUPPORT_FROM_NAVIGATION = "support_from_navigation";

    /**
     * The GA_ prefix on these field names does not appear in their values. GA_KEYBOARDS_SETTINGS
     * holds "keyboards_settings", for example, so a search of recorded values for "ga_" finds none
     * of them.
     */
    String GA_KEYBOARDS_SETTINGS = "keyboards_settings";
    String GA_LANGUAGE_SETTINGS = "language_settings";
    /**
     * The three append-mode keys differ only in their last word, auto, manual or off, and each
     * value begins with "append_mode_", so that prefix gathers all three.
     */
    String GA_APPEND_MODE_AUTO = "append_mode_auto";
    String GA_APPEND_MODE_MANUAL = "append_mode_manual";
    String GA_APPEND_MODE_OFF = "append_mode_off";

    String GA_LOGIN_SCREEN_OPENED = "login_screen_opened";
    String GA_PHONE_NUMBER_ENTERED = "phone_number_entered";
    String GA_OTP_VERIFIED = "otp_verified";
    String GA_REGISTRATION_COMPLETED = "registration_completed";
    String GA_TRUE_CALLER_AUTHENTICATE = "true_caller_authenticate";

    String GA_ONE_APP_OPEN = "one_app_open";
    String GA_TOOLBAR_FEED_LAUNCHED = "toolbar_feed_launched";
    String GA_TOOLBAR_MINIAPPS_LAUNCHED = "toolbar_miniapps_launched";
    String MINI_APPS_SESSION = "miniapps_session";

    String GA_GIF_SEARCHED = "gif_searched";
    /**
     * The value is "keyboard_enable", not "keyboard_enabled", and the first-time key below it
     * likewise ends in "_enable". Code that matches on the value must use this exact spelling.
     */
    String GA_KEYBOARD_ENABLED = "keyboard_enable";

    String GA_FIRST_TIME_KEYBOARD_ENABLED = "first_time_keyboard_enable";
    String ENABLE_KEYBOARD_FROM_SNACKBAR = "enable_keyboard_from_snackbar";

    /**
     * Only the key names speak of seconds. The constants themselves are plain strings, so nothing
     * in this interface fixes the unit or range of whatever a caller records alongside them.
     */
    String GA_KEYBOARD_SESSION_IN_SECONDS = "keyboard_session_in_seconds";
    String GA_TRANSACTIONS_SCREEN_SESSION_IN_SECONDS = "transactions_screen_session_in_seconds";
    String GA_WITHDRAW_SCREEN_SESSION_IN_SECONDS = "withdraw_screen_session_in_seconds";

    String GA_SMILEY_KEYBOARD_ACTIVE = "smiley_keyboard_active";

    /**
     * This value spells "truecaller" as one word, while GA_TRUE_CALLER_AUTHENTICATE and its guest
     * variant hold "true_caller". A text search on either spelling misses the other, so both forms
     * are needed to find every related key.
     */
    String TRUECALLER_LOGIN_SUCCESS = "truecaller_login_success";
    String WALLET_FROM_NAVIGATION = "wallet_from_navigation";
    String CHANGE_KB_THEME = "change_kb_theme";
    String THEME_IMAGE_ADJUST_DONE = "theme_image_adjusted_done";
    String THEME_IMAGE_DELETE = "theme_image_delete";

    String WITHDRAW_FROM_HOME = "withdraw_from_home";
    String WALLET_FROM_HOME = "wallet_from_home";
    String REFERRAL_FROM_HOME = "referral_from_home";
    /**
     * SPLASH_OPEN sits with the home keys here but shares none of their "_from_home" suffix; its
     * value is just "splash_open".
     */
    String SPLASH_OPEN = "splash_open";

    String LEADERBOARD_FROM_NAVIGATION = "leaderboard_from_navigation";
    String INVITE_FRNDS_FROM_NAVIGATION = "invite_frnds_from_navigation";
    String MY_PROFILE_FROM_NAVIGATION = "my_profile_from_navigation";
    /**
     * The three PAYBOARD keys begin their values with "payboard_", so that prefix gathers exactly
     * these three fields.
     */
    String PAYBOARD_INVITE_CURRENT = "payboard_invite_current";
    String PAYBOARD_INVITE_OTHERS = "payboard_invite_others";
    String PAYBOARD_COMMON_SESSION = "payboard_common_session";



    /**
     * These three values repeat GA_OTP_VERIFIED, GA_PHONE_NUMBER_ENTERED and
     * GA_TRUE_CALLER_AUTHENTICATE with "_guest" appended, so one base key and one suffix name each
     * pair. The guest suffix here differs from the later GUEST_ keys, whose values begin with
     * "guest_" instead.
     */
    String GA_OTP_VERIFIED_GUEST = "otp_verified_guest";
    String GA_PHONE_NUMBER_ENTERED_GUEST = "phone_number_entered_guest";
    String GA_TRUE_CALLER_AUTHENTICATE_GUEST = "true_caller_authenticate_guest";

    String CHOSE_IMAGE_FOR_KEYBOARD_BACKGROUND = "chose_image_for_keyboard_background";
    /**
     * The eleven KYC keys from here to KYC_COMPLETE_FULL_NOW_CLICKED all begin with "kyc_", but
     * KYC_ACTIVITY_OPEN holds "kyc_activity_opened", not "kyc_activity_open". Four more keys with
     * that prefix appear further down beside the voice keys.
     */
    String KYC_UPLOAD_SCREEN_OPENED = "kyc_upload_screen_opened";
    String KYC_RE_UPLOAD_CLICKED = "kyc_re_upload_clicked";
    String KYC_ID_PROOF_SCREEN_OPENED = "kyc_id_proof_screen_opened";
    String KYC_PAN_SCREEN_OPENED = "kyc_pan_screen_opened";
    String KYC_ID_PROOF_ENTERED = "kyc_id_proof_entered";
    String KYC_PAN_ENTERED = "kyc_pan_entered";
    String KYC_UPLOAD_API_SUCCESS = "kyc_upload_api_success";
    String KYC_UPLOAD_API_FAILED = "kyc_upload_api_failed";
    String KYC_ACTIVITY_OPEN = "kyc_activity_opened";
    String KYC_COMPLETE_FULL_NOW_CLICKED = "kyc_complete_full_now_clicked";

    /**
     * These four values end in an underscore, unlike the keys around them. A caller that appends a
     * suffix gets the underscore as a separator, for example "on_ad_loaded_" plus "banner" gives
     * "on_ad_loaded_banner". A caller that sends one alone records the trailing underscore as part
     * of the key.
     */
    String ON_AD_CLICKED = "on_ad_clicked_";
    String ON_AD_FAILED = "on_ad_failed_";
    String ON_AD_LOADED = "on_ad_loaded_";
    String ON_AD_CLICK_NOTIFY_FAILED = "on_ad_click_notify_failed_";
    /**
     * Both refresh keys are plain labels that differ only by the "home_" part of the value;
     * neither one contains the other as a prefix, so each must be matched whole.
     */
    String REFRESH_IN_HOME_MY_NETWORK = "refresh_in_home_my_network";
    String REFRESH_IN_MY_NETWORK = "refresh_in_my_network";
    /**
     * The values in this block write "mynetwork" as one word even though the field names split it
     * as MY_NETWORK. Filtering recorded values on "my_network" matches none of these twelve keys.
     */
    String MY_NETWORK_SCREEN = "mynetwork_screen";
    String MY_NETWORK_LEVEL_ONE_SCREEN = "mynetwork_levelone_screen";
    String MY_NETWORK_LEVEL_ONE_SCREEN_CLICK = "mynetwork_levelone_screen_click";
    /**
     * The six contact keys form a grid of call, sms or whatsapp against active or inactive users;
     * each value follows "mynetwork_<channel>_<active|inactive>_user", so one of the six strings
     * can be built from those two choices.
     */
    String MY_NETWORK_CALL_ACTIVE_USER = "mynetwork_call_active_user";
    String MY_NETWORK_SMS_ACTIVE_USER = "mynetwork_sms_active_user";
    String MY_NETWORK_WHATSAPP_ACTIVE_USER = "mynetwork_whatsapp_active_user";
    String MY_NETWORK_CALL_INACTIVE_USER = "mynetwork_call_inactive_user";
    String MY_NETWORK_SMS_INACTIVE_USER = "mynetwork_sms_inactive_user";
    String MY_NETWORK_WHATSAPP_INACTIVE_USER = "mynetwork_whatsapp_inactive_user";
    String MY_NETWORK_SCREEN_COPY_REFERRAL_CODE = "mynetwork_screen_copy_referral_code";
    String MY_NETWORK_SCREEN_SHARE_REFERRAL_CODE = "mynetwork_screen_share_referral_code";

    /**
     * The image and video detail-page keys mirror each other with "image_" or "video_" in front.
     * Only the video side has a download key, so there are four image keys and five video keys,
     * counting the two tag-click keys.
     */
    String IMAGE_SHARE_FROM_DETAIL_PAGE = "image_share_from_detail_page";
    String IMAGE_LIKE_FROM_DETAIL_PAGE = "image_like_from_detail_page";
    String IMAGE_BOOKMARK_FROM_DETAIL_PAGE = "image_bookmark_from_detail_page";
    String TAG_CLICK_FROM_IMAGE_DETAIL_PAGE = "tag_click_from_image_detail_page";

    String VIDEO_BOOKMARK_FROM_DETAIL_PAGE = "video_bookmark_from_detail_page";
    String VIDEO_LIKE_FROM_DETAIL_PAGE = "video_like_from_detail_page";
    String VIDEO_SHARE_FROM_DETAIL_PAGE = "video_share_from_detail_page";
    String VIDEO_DOWNLOAD_FROM_DETAIL_PAGE = "video_download_from_detail_page";
    String TAG_CLICK_FROM_VIDEO_DETAIL_PAGE = "tag_click_from_video_detail_page";


    /**
     * The two repost values differ only in where the action came from, "feed_detail_page" or
     * "feeds_tab". The comment keys below start with "comment_" and are not tied to either place.
     */
    String REPOST_FROM_FEED_DETAIL_PAGE = "repost_from_feed_detail_page";
    String REPOST_FROM_FEEDS_TAB = "repost_from_feeds_tab";
    String COMMENT_SUGGESTION = "comment_suggestion";
    String COMMENT_USING_VOICE = "comment_using_voice";

    /**
     * The field names say MIC_LISTENING, but the values are "mic_triggered_by_user" and
     * "mic_triggered_by_js_func" with no "listening", so matching must go by the shorter text.
     */
    String MIC_LISTENING_TRIGGERED_BY_USER = "mic_triggered_by_user";
    String MIC_LISTENING_TRIGGERED_BY_JS_FUNC = "mic_triggered_by_js_func";
    String DIGITAL_TX = "digital_tx";

    String ADS_CLICK_BY_VIDEO_LIST = "ads_click_by_video_list";
    String PRODUCT_ADS_CLICK_BY_VERTICAL_VIEW = "product_ads_click_by_vertical_view";
    String WHEEL_BUTTON = "wheel_button";
    String WINNER_LIST_SEE_HOW = "winner_list_see_how";

    /**
     * Two of these four values begin "wallet_screen_" and two begin "wallet_", even though all
     * four field names begin WALLET_ and end FROM_USER_PROFILE. A prefix filter on
     * "wallet_screen_" catches only the pay-at and add-money keys.
     */
    String WALLET_PAY_AT_DUKAAN_CLICK_FROM_USER_PROFILE = "wallet_screen_pay_at_dukaan_click_from_user_profile";
    String WALLET_ADD_MONEY_CLICK_FROM_USER_PROFILE = "wallet_screen_add_money_click_from_user_profile";
    String WALLET_WITHDRAWL_CLICK_FROM_USER_PROFILE = "wallet_withdrawl_click_from_user_profile";
    String WALLET_PAY_BILLS_CLICK_FROM_USER_PROFILE = "wallet_pay_bills_click_from_user_profile";

    /**
     * These three values are upper case, copying the field names exactly. Because string
     * comparison is case-sensitive, "lucky_winner_scratch_btn_click" would not equal
     * LUCKY_WINNER_SCRATCH_BTN_CLICK.
     */
    String LUCKY_WINNER_SCRATCH_BTN_CLICK = "LUCKY_WINNER_SCRATCH_BTN_CLICK";
    String LUCKY_WINNER_REDEEM_API_SUCCESS = "LUCKY_WINNER_REDEEM_API_SUCCESS";
    String LUCKY_WINNER_DETAIL_PAGE_OPEN = "LUCKY_WINNER_DETAIL_PAGE_OPEN";


    /**
     * The feed keys name where an action came from, the list or the header, in the value itself,
     * so each place gets its own key rather than one key plus a separate parameter.
     */
    String TAG_CLICK_FROM_FEED_LIST = "tag_click_from_feed_list";
    String TAG_CLICK_FROM_HEADER = "tag_click_from_header";
    String PROFILE_OPEN_FROM_FEED_LIST = "profile_open_from_feed_list";
    String PROFILE_OPEN_FROM_FEED_HEADER_LIST = "profile_open_from_feed_header_list";
    String FOLLOW_FROM_FEED_LIST = "follow_from_feed_list";
    String FOLLOW_FROM_HEADER_LIST_IN_FEEDS = "follow_from_header_list_in_feeds";

    String SHARE_IMAGE_FROM_NATIVE = "share_image_from_native";

    /**
     * The status keys all begin with "status_". The six reaction keys that follow share the shape
     * "status_<reaction>_reaction", so the reaction word sits between two fixed parts.
     */
    String STATUS_VIEWERSHEET_EXPANDED = "status_viewersheet_expanded";
    String STATUS_DELETE_FROM_VIEWERSHEET = "status_delete_from_viewersheet";
    String STATUS_SKIP = "status_skip";
    String STATUS_REVERSE = "status_reverse";
    String STATUS_HOLD = "status_hold";
    String STATUS_UPLOAD_SUCCESS = "status_upload_success";

    String STATUS_LIKE_REACTION = "status_like_reaction";
    String STATUS_LOVE_REACTION = "status_love_reaction";
    String STATUS_HAHA_REACTION = "status_haha_reaction";
    String STATUS_WOW_REACTION = "status_wow_reaction";
    String STATUS_SORRY_REACTION = "status_sorry_reaction";
    String STATUS_ANGRY_REACTION = "status_angry_reaction";

    String STATUS_LOADED_VIEWED = "status_loaded_viewed";
    /**
     * The floating-button keys come in two shapes. Two values begin "fab_" and end
     * "_from_feed_tab", while the six that follow begin "from_fab_btn_" and end with a target such
     * as "go_live91" or "sticker".
     */
    String FAB_BTN_CLICK_FROM_FEED_TAB = "fab_btn_click_from_feed_tab";
    String FAB_STATUS_BTN_CLICK_FROM_FEED_TAB = "fab_status_btn_click_from_feed_tab";
    String FROM_FAB_BTN_GO_LIVE91 = "from_fab_btn_go_live91";
    String FROM_FAB_BTN_SHARE91 = "from_fab_btn_share91";
    String FROM_FAB_BTN_DHARMIK91 = "from_fab_btn_dharmik91";
    String FROM_FAB_BTN_VIDEO91 = "from_fab_btn_video91";
    String FROM_FAB_BTN_TALENT = "from_fab_btn_talent";
    String FROM_FAB_BTN_STICKER = "from_fab_btn_sticker";
    String TALENT_ACHA_LGA = "talent_acha_lga";
    String TALENT_SEND_REWARD = "talent_send_reward";
    /**
     * All four sticker-creation values begin "create_sticker_" and then name the source, while
     * STICKER_CREATE reverses the words as "sticker_create" and so falls outside that prefix.
     */
    String CREATE_STICKER_FROM_CAMERA = "create_sticker_from_camera";
    String CREATE_STICKER_CLICK_FROM_FEED = "create_sticker_click_from_feed";
    String CREATE_STICKER_FROM_GALLERY = "create_sticker_from_gallery";
    String CREATE_STICKER_TEXT_AND_IMAGE = "create_sticker_text_and_image";
    String STICKER_CREATE = "sticker_create";

    /**
     * The user-profile keys here all begin "user_profile_". Later on,
     * USER_PROFILE_OPEN_OWN_PROFILE and USER_PROFILE_OPEN_OTHER_USER_PROFILE also carry this
     * block's "user_profile_post_image" value.
     */
    String USER_PROFILE_POST_VIDEO = "user_profile_post_video";
    String USER_PROFILE_POST_IMAGE = "user_profile_post_image";
    String USER_PROFILE_FOLLOW_BUT = "user_profile_follow_but";
    String USER_PROFILE_UNFOLLOW_BUT = "user_profile_unfollow_but";
    String USER_PROFILE_SETTING_BUT_EDIT_PROFILE = "user_profile_setting_but_edit_profile";
    /**
     * The field name mixes case as USER_PROFILE_BTN_FOLlOW_UNFOLLOW, and Java identifiers are
     * case-sensitive, so references must use that exact spelling. The value is fully lowercase.
     */
    String USER_PROFILE_BTN_FOLlOW_UNFOLLOW = "user_profile_btn_follow_unfollow";
    String USER_PROFILE_FIRST_TAB = "user_profile_first_tab";
    String USER_PROFILE_SECOND_TAB = "user_profile_second_tab";
    String USER_PROFILE_THIRD_TAB = "user_profile_third_tab";
    String USER_PROFILE_POST_TAB = "user_profile_post_tab";
    String USER_PROFILE_STICKER_TAB = "user_profile_sticker_tab";
    String USER_PROFILE_WALLET_TAB = "user_profile_wallet_tab";
    String USER_PROFILE_GO_LIVE_BTN = "user_profile_go_live_btn";

    String SHARE_FROM_USER_PROFILE = "share_from_user_profile";

    String NEW_UI_WHEEL_ROTATE = "new_ui_wheel_rotate";
    String NEW_UI_WHEEL_CLOSE_BTN = "new_ui_wheel_close_btn";

    /**
     * Both fields here hold "user_profile_post_image", the same string as USER_PROFILE_POST_IMAGE.
     * Together the three are one string, so equals, a switch on the value or a map keyed by it
     * treats them as the same key.
     */
    String USER_PROFILE_OPEN_OWN_PROFILE = "user_profile_post_image";
    String USER_PROFILE_OPEN_OTHER_USER_PROFILE = "user_profile_post_image";

    String COMPLETE_PROFILE_CLICK = "complete_profile_click";
    String WITHDRAW_BANK_CLICK = "withdraw_bank_click";
    String WITHDRAW_UPI_CLICK = "withdraw_upi_click";
    String CHANGE_BANK_TEXT_CLICK = "change_bank_text_click";
    String CHANGE_UPI_TEXT_CLICK = "change_upi_text_click";
    String ADD_MONEY_CLICKED = "add_money_clicked";
    String ALLOW_OVERLAY_PERMISSION = "allow_overlay_permission";
    String ENTER_REFER_CODE_ON_HOME = "enter_refer_code_on_home";
    /**
     * The value "chat_pending_connection" shares no word order with the field name, so finding
     * this key among recorded values means searching for the value text.
     */
    String PENDING_CONNECTION_CLICKED = "chat_pending_connection";
    String EDIT_PROFILE = "edit_profile";
    String PICK_REFERER_CONTACT = "pick_referer_contact";
    String APP_UPDATE_CLICK = "app_update_click";
    String DRAW_OVER_OTHER_APPS_PERMISSION = "draw_over_other_apps_permission";
    String ENTER_PINCODE_CLICK = "enter_pincode_click";
    String CHANGE_LANGUAGE_FROM_NAVIGATION = "change_language_from_navigation";
    String CONFIGURE_KEYBOARD_LANGUAGE_FROM_NAVIGATION = "configure_keyboard_language_from_navigation";
    String EDIT_PROFILE_FROM_NAVIGATION = "edit_profile_from_navigation";
    String OTP_VIA_SMS = "otp_via_sms";
    String CONFIGURE_KEYBOARD_LANGUAGE_FROM_KB = "configure_keyboard_language_from_kb";
    String SEE_TUTORIAL = "see_tutorial";
    String CONNECTION_MENU_NEW_FRIENDS_CLICKED = "connection_menu_new_friends_clicked";
    String CONNECTION_MENU_NEW_GROUP_CLICKED = "connection_menu_new_group_clicked";
    String CONNECTION_MENU_MALLDOST_CLICKED = "connection_menu_malldost_clicked";
    /**
     * CONNECT_BREAKUP holds "connection_breakup" and has the same "connection_" start as the menu
     * keys around it, but not their "connection_menu_" prefix.
     */
    String CONNECT_BREAKUP = "connection_breakup";
    String CONNECTION_MENU_HELP_CLICKED = "connection_menu_help_clicked";
    String BUY_ON_CHAT = "buy_on_chat";
    String RATE_NOW = "rate_now";
    String RATE_LATER = "rate_later";

    /**
     * The four news keys and thirteen video keys below begin "vertical_news_" and
     * "vertical_video_". For likes, comments and gifts the video side has both a bare key and a
     * "_click" key, for example "vertical_video_like" and "vertical_video_like_click", which are
     * two distinct values.
     */
    String VERTICAL_NEWS_OPEN = "vertical_news_open";
    String VERTICAL_NEWS_SWIPE_UP = "vertical_news_swipe_up";
    String VERTICAL_NEWS_SWIPE_DOWN = "vertical_news_swipe_down";
    String VERTICAL_NEWS_SHARE_BUTTON = "vertical_news_share_button";

    String VERTICAL_VIDEO_OPEN = "vertical_video_open";
    String VERTICAL_VIDEO_SWIPE_UP = "vertical_video_swipe_up";
    String VERTICAL_VIDEO_SWIPE_DOWN = "vertical_video_swipe_down";
    String VERTICAL_VIDEO_LIKE = "vertical_video_like";
    String VERTICAL_VIDEO_LIKE_CLICK = "vertical_video_like_click";
    String VERTICAL_VIDEO_TAG_CLICKED = "vertical_video_tag_clicked";
    String VERTICAL_VIDEO_COMMENT = "vertical_video_comment";
    String VERTICAL_VIDEO_COMMENT_CLICK = "vertical_video_comment_click";
    String VERTICAL_VIDEO_GIFT = "vertical_video_gift";
    String VERTICAL_VIDEO_GIFT_CLICK = "vertical_video_gift_click";
    String VERTICAL_VIDEO_DOWNLOAD = "vertical_video_download";
    String VERTICAL_VIDEO_BOOKMARK = "vertical_video_bookmark";
    String VERTICAL_VIDEO_SHARE = "vertical_video_share";

    String CHANGE_UPI_API_CALL = "change_upi_api_call";
    String CHANGE_BANK_API_CALL = "change_bank_api_call";

    String SHOPPING_GROUP_PURCHASE_CLICK = "shopping_group_purchase_click";
    String SHOPPING_GROUP_PURCHASE_COMPLETE = "shopping_group_purchase_complete";
    String SHOPPING_GROUP_SHARE_CLICK = "shopping_group_share_click";
    String LEAVE_SHOPPING_GROUP = "leave_shopping_group";
    String CREATE_SHOPPING_GROUP = "create_shopping_group";
    String JOIN_SHOPPING_GROUP_BY_LINK = "join_shopping_group_by_link";
    /**
     * The value "join_shopping_group_by_link_group_list" begins with the whole value of
     * JOIN_SHOPPING_GROUP_BY_LINK above it. A prefix match on "join_shopping_group_by_link"
     * therefore catches both keys, while an exact match keeps them apart.
     */
    String JOIN_SHOPPING_GROUP_BY_GROUP_LIST = "join_shopping_group_by_link_group_list";
    String SHOW_SHOPPING_GROUP_DETAILS = "show_shopping_group_details";
    String TAB_CHANNEL_CLICKED = "tab_channel_clicked";
    String PUBLIC_GROUP_CLICKED = "public_group_clicked";
    /**
     * This value is upper case, while the wallet terms key right below it is lowercase, so the two
     * do not share a common prefix when compared case-sensitively.
     */
    String TERMS_CONDITIONS_APP_WEB_VIEW = "TERMS_CONDITIONS_APP_WEB_VIEW";
    String TERMS_CONDITIONS_WALLET_WEB_VIEW = "terms_conditions_wallet_web_view";
    String SOCIAL_FEED_BUY_CLICK = "social_feed_buy_click";


    String ROVIRI_CAMERA_MUSIC_USE = "roviri_camera_music_use";
    String ROVIRI_CAMERA_MUSIC_PLAY_PAUSE = "roviri_camera_music_play_pause";
    String ROVIRI_CAMERA_WHITE_BLNC_BTN = "roviri_camera_white_blnc_btn";
    /**
     * The field says ROTATE but the value ends in "switch_btn"; recorded events carry the value,
     * so look for "roviri_camera_switch_btn".
     */
    String ROVIRI_CAMERA_ROTATE_BTN = "roviri_camera_switch_btn";
    String ROVIRI_CAMERA_RESET_BTN = "roviri_camera_reset_btn";
    String ROVIRI_CAMERA_ADD_MUSIC_BTN = "roviri_camera_add_music_btn";
    String ROVIRI_CAMERA_EFFECT_BTN = "roviri_camera_effect_btn";
    String ROVIRI_CAMERA_UPLOAD_BTN = "roviri_camera_upload_btn";

    String MINIAPP_INFO_CLICK = "miniapp_info_click";
    String MINIAPP_INFO_DIALOG_ADD_TO_HOME = "miniapp_info_dialog_add_to_home";
    String MINIAPP_INFO_DIALOG_SEE_HOW = "miniapp_info_dialog_see_how";
    String RECENT_APP_DISCOVERED = "recent_app_discovered";
    String MINI_APP_OPEN_FROM_RECENT_APP = "mini_app_open_from_recent_app";
    String NEW_CHAT_FROM_FAB = "new_chat_from_fab";
    String MINI_APP_HELP = "mini_app_help";
    String MINI_APP_SHARE_FRND = "mini_app_share_frnd";
    /**
     * The list and grid keys are a pair of exclusive choices sent as two separate strings rather
     * than one key with a mode flag.
     */
    String LIST_VIEW_SELECTED = "list_view_selected";
    String GRID_VIEW_SELECTED = "grid_view_selected";

    /**
     * The GUEST_WALL_ keys all begin "guest_wall_" and end "_click", so the action word sits
     * between two fixed parts, for example "guest_wall_gift_click".
     */
    String GUEST_LOGIN_CLICK = "guest_login_click";
    String GUEST_WALL_PROFILE_CLICK = "guest_wall_profile_click";
    String GUEST_WALL_LIKE_CLICK = "guest_wall_like_click";
    String GUEST_WALL_SHARE_CLICK = "guest_wall_share_click";
    String GUEST_WALL_BOOKMARK_CLICK = "guest_wall_bookmark_click";
    String GUEST_WALL_GIFT_CLICK = "guest_wall_gift_click";
    String GUEST_WALL_REPORT_CLICK = "guest_wall_report_click";

    /**
     * The channel subscribe, select and unsubscribe values end in "_by_channel_list" or
     * "_by_channel_content", so the screen an action came from is part of the key itself.
     */
    String CHANNEL_SUBSCRIBE_CHANNEL_BY_CHANNEL_LIST = "channel_subscribe_channel_by_channel_list";
    String CHANNEL_SUBSCRIBE_CHANNEL_BY_CHANNEL_CONTENT = "channel_subscribe_channel_by_channel_content";
    String CHANNEL_SELECT_CHANNEL_BY_CHANNEL_LIST = "channel_select_channel_by_channel_list";
    String CHANNEL_SELECT_CATEGORY_BY_CHANNEL_CONTENT = "channel_select_category_by_channel_content";
    String CHANNEL_SELECT_CATEGORY_BY_CHANNEL_LIST = "channel_select_category_by_channel_list";
    String CHANNEL_SHARE_CONTENT_WHATSAPP = "channel_share_content_whatsapp";
    String CHANNEL_CLICKED_CHANEL_BUTTON = "channel_clicked_chanel_button";
    String CHANNEL_YOUTUBE_VIDEO_CLICKED = "channel_youtube_video_clicked";
    String CHANNEL_PURCHASE_CLICKED = "channel_purchase_clicked";
    String CHANNEL_UNSUBSCRIBE_CHANNEL_BY_CHANNEL_CONTENT = "channel_unsubscribe_channel_by_channel_content";
    String CHANNEL_UNSUBSCRIBE_CHANNEL_BY_CHANNEL_LIST = "channel_unsubscribe_channel_by_channel_list";

    String CREATE_NEW_TAG_BTN_CLICK = "create_new_tag_btn_click";



    String WALLET_ADD_MONEY_CLICK_FROM_HOME = "wallet_add_money_click_from_home";
    String WALLET_SCREEN_ADD_MONEY_CLICK = "wallet_screen_add_money_click";
    String WALLET_SCREEN_PAY_BILLS_CLICK = "wallet_screen_pay_bills_click";
    String WALLET_SCREEN_PAY_AT_DUKAAN_CLICK = "wallet_screen_pay_at_dukaan_click";
    String WALLET_SCREEN_GIVE_RATING = "wallet_screen_give_rating";
    String WALLET_SCREEN_EARNING_POWER_CLICK = "wallet_screen_earning_power_click";


    /**
     * The bottom-tab keys begin "tab_" and end "_click". TAB_CHAT_CLICK here holds
     * "tab_chat_click", while TAB_CHAT_CLICKED below holds "tab_chat_clicked", so the two are
     * different strings despite the near names.
     */
    String TAB_HOME_CLICK = "tab_home_click";
    String TAB_CHAT_CLICK = "tab_chat_click";
    String TAB_WALL_CLICK = "tab_wall_click";
    String TAB_MINI_APPS_CLICK = "tab_mini_apps_click";
    String TAB_MALL91_CLICK = "tab_mall91_click";

    /**
     * The five feed-tab keys hold only "tab_" plus one word, and they lack the "_click" ending of
     * the bottom-tab keys above, so the two groups do not overlap under a suffix filter.
     */
    String TAB_FOLLOWERS = "tab_followers";
    String TAB_LATEST = "tab_latest";
    String TAB_MINE = "tab_mine";
    String TAB_NEARBY = "tab_nearby";
    String TAB_TRENDING = "tab_trending";

    String TAB_CHAT_CLICKED = "tab_chat_clicked";
    /**
     * The public chat tab value is "tab_chat_click_public", while the three group keys below begin
     * "chat_tab_", with the words reversed, so no single prefix covers all the chat tab keys.
     */
    String TAB_CHAT_PUBLIC_CLICK = "tab_chat_click_public";
    String TAB_CHAT_GROUP_CLICKED = "chat_tab_group_clicked";
    String TAB_CHAT_GROUP_PUBLIC_CLICKED = "chat_tab_group_public_clicked";
    String TAB_CHAT_GROUP_SHOPPING_CLICKED = "chat_tab_group_shopping_clicked";
    /**
     * This value is "chat_tab_group_clicked", the same string as TAB_CHAT_GROUP_CLICKED, so any
     * comparison by value treats the two fields as one key.
     */
    String TAB_CHAT_INVITE_FRIEND_CLICKED = "chat_tab_group_clicked";

    /**
     * OPEN_NOTIFICATION_LIST holds "open_notification_screen", so the word in the value is
     * "screen" even though the field name says LIST.
     */
    String HOME_PAGE_SEARCH_CLIKCED = "home_page_search_clikced";
    String OPEN_NOTIFICATION_LIST = "open_notification_screen";

    /**
     * Three of the permission-card keys end "_tick_click" and name a permission; the cancel key
     * after the existing comment ends "_cancel_click" and names none.
     */
    String HOME_PERMISSION_CARD_LOCATION_TICK_CLICK = "home_permission_card_location_tick_click";
    String HOME_PERMISSION_CARD_CONTACT_TICK_CLICK = "home_permission_card_contact_tick_click";
    String HOME_PERMISSION_CARD_OVERLAY_TICK_CLICK = "home_permission_card_overlay_tick_click";
    // permission card cross press
    String HOME_PERMISSION_CARD_CANCEL_CLICK = "home_permission_card_cancel_click";

    String HOME_WALLET_CARD_SHARE_CLICK = "home_wallet_card_share_click";
    String HOME_WALLET_CARD_STATUS_SHARE_CLICK = "home_wallet_card_status_share_click";


    String LAUNCH_GIF_KEYBOARD = "launch_gif_keyboard";

    String DETAIL_PAGE_OPEN_IMAGE = "detail_page_open_image";
    String DETAIL_PAGE_OPEN_VIDEO = "detail_page_open_video";
    String DETAIL_PAGE_OPEN_QNA = "detail_page_open_qna";

    String CONFIRM_COD_ORDER_BY_MALL91_DOST = "confirm_cod_order_by_mall91_dost";
    String CANCEL_COD_ORDER_MALL91_DOST = "cancel_cod_order_mall91_dost";
    String SKIP_CONFIG_LANG_IN_SETUP = "skip_config_lang_in_setup";

    /**
     * These values start with a capital A, and the MALL91 and group-chat values below start with a
     * capital letter too, so a case-sensitive filter on the lowercase prefix "ads_" misses them.
     */
    String ADS_ENABLED_INSIDE_KEYBOARD = "Ads_enabled_inside_keyboard";
    String ADS_DISABLED_INSIDE_KEYBOARD = "Ads_disabled_inside_keyboard";
    String ADS_TRY_INSIDE_KEYBOARD = "Ads_try_inside_keyboard";

    String MALL91_DOST_CHAT_NOTIFICATION = "Mall91_dost_chat_notification";
    String MALL91_DOST_CLICK_BANNER = "Mall91_dost_click_banner";
    /**
     * This value is "Mall91_dost_click_banner", the same string as MALL91_DOST_CLICK_BANNER on the
     * line above, so the two fields cannot be told apart once they are reduced to their values.
     */
    String MALL91_DOST_CLICK_GLANCE_PRODUCT = "Mall91_dost_click_banner";
    String MALL91_DOST_CHAT_CLICK_PURCHASE = "Mall91_dost_chat_click_purchase";
    String MALL91_DOST_CHAT_CLICK_COD_TRACK = "Mall91_dost_chat_click_cod_track";
    String MALL91_DOST_CHAT_CLICK_COD_PURCHASE = "Mall91_dost_chat_click_cod_purchase";
    String MALL91_DOST_CHAT_CLICK_COD = "Mall91_dost_chat_click_cod";

    String MALL91_SUPPORT_CLICK_MAIL = "Mall91_support_click_mail";
    String MALL91_SUPPORT_CLICK_PHONE_CALL = "Mall91_support_click_phone_call";

    String MALL91_DOST_CHAT_INSIDE = "Mall91_dost_chat_inside";



    /**
     * The group-chat values in this block begin with "Group_chat_". The lowercase
     * "group_chat_send_message_by_button" further down is therefore a different string from every
     * one of them, even where the words match.
     */
    String GROUP_CHAT_LIST_SCREEN = "Group_chat_list_screen";
    String GROUP_CHAT_CREATE_SCREEN = "Group_chat_create_screen";
    String GROUP_CHAT_CREATE_BUTTON_CLICK = "Group_chat_create_button_click";
    String GROUP_CHAT_CREATE_SELECT_IMAGE = "Group_chat_create_select_image";
    String GROUP_CHAT_CREATE_SUCESS = "Group_chat_create_sucess";
    String GROUP_CHAT_OPEN_SCREEN = "Group_chat_open_screen";
    String GROUP_CHAT_CLOSE_SCREEN = "Group_chat_close_screen";
    String GROUP_CHAT_CLOSE_SELECT_MEMBERS = "Group_chat_close_select_members";
    /**
     * The value reads "..._select_move_members" while the field name says MORE, so searches must
     * use the value text.
     */
    String GROUP_CHAT_CLOSE_SELECT_MORE_MEMBERS = "Group_chat_close_select_move_members";
    String GROUP_CHAT_CLOSE_DETAILS_REMOVE_MEMBER = "Group_chat_close_details_remove_member";
    String GROUP_CHAT_CLOSE_DETAILS_MAKE_ADMIN = "Group_chat_close_details_make_admin";
    String GROUP_CHAT_CLOSE_DETAILS_SHOW_PROFILE = "Group_chat_close_details_show_profile";
    String GROUP_CHAT_CLOSE_DETAILS_ADD_MOVE_MEMBERS = "Group_chat_close_details_add_move_members";
    /**
     * GROUP_CHAT_CLOSE_DETAILS_SHOW holds "Group_chat_close_show" without "details".
     * SHOPPING_CHAT_CLOSE_DETAILS_SHOW holds "Shopping_group_details_show", so neither value
     * follows its field name.
     */
    String GROUP_CHAT_CLOSE_DETAILS_SHOW = "Group_chat_close_show";
    String GROUP_CHAT_CLOSE_DETAILS_EDIT_IMAGE = "Group_chat_close_details_edit_image";
    String GROUP_CHAT_CLOSE_DETAILS_EDIT_SUBJECT = "Group_chat_close_details_edit_subject";
    String GROUP_CHAT_CLOSE_DETAILS_EDIT_DESCRIPTION = "Group_chat_close_details_edit_description";
    String GROUP_CHAT_CLOSE_DETAILS_LEAVE_GROUP = "Group_chat_close_details_leave_group";
    String GROUP_CHAT_CLOSE_SEND_MESSAGE_BY_BUTTON = "Group_chat_close_send_message_by_button";
    String GROUP_CHAT_CLOSE_SEND_MESSAGE_BY_MIC = "Group_chat_close_send_message_by_mic";

    String GROUP_CHAT_OPEN_SEND_MESSAGE_BY_BUTTON = "Group_chat_open_send_message_by_button";
    String GROUP_CHAT_OPEN_SEND_MESSAGE_BY_MIC = "Group_chat_open_send_message_by_mic";

    String SHOPPING_CHAT_CLOSE_DETAILS_SHOW = "Shopping_group_details_show";
    String MEMBER_RULES_SCREEN = "member_rules_screen";

    /**
     * The three send-message pairs here cover plain, public and shopping groups, each with a
     * button and a mic key. All six values start lowercase, unlike the capitalised group-chat
     * block above.
     */
    String GROUP_CHAT_SEND_MESSAGE_BY_BUTTON = "group_chat_send_message_by_button";
    String GROUP_CHAT_SEND_MESSAGE_BY_MIC = "group_chat_send_message_by_mic";

    String GROUP_PUBLIC_CHAT_SEND_MESSAGE_BY_BUTTON = "group_public_chat_send_message_by_button";
    String GROUP_PUBLIC_CHAT_SEND_MESSAGE_BY_MIC = "group_public_chat_send_message_by_mic";

    String GROUP_SHOPPING_CHAT_SEND_MESSAGE_BY_BUTTON = "group_shopping_chat_send_message_by_button";
    String GROUP_SHOPPING_CHAT_SEND_MESSAGE_BY_MIC = "group_shopping_chat_send_message_by_mic";

    String OPEN_STICKER_FROM_MINIAPP = "open_sticker_from_miniapp";

    //group buy apps
    String GROUP_BUY_APP_INVITE_BTN = "group_buy_app_invite_btn";
    /**
     * The group-buy values begin "group_buy_app_". CFRM_CMPLT and CMPLT differ by the extra
     * "cfrm_" in the value, so they stay separate keys.
     */
    String GROUP_BUY_APP_SEE_HOW_IT_WORKS = "group_buy_app_see_how_it_works";
    String GROUP_BUY_APP_CFRM_CMPLT_BUY_BTN = "group_buy_app_cfrm_cmplt_buy_btn";
    String GROUP_BUY_APP_CMPLT_BUY_BTN = "group_buy_app_cmplt_buy_btn";

    /**
     * Of the six share keys, the two with no type word after the media name, "group_image_share"
     * and "group_video_share", are prefixes of the public and shopping variants. A starts-with
     * match on them catches the variants too, while an exact match does not.
     */
    String GROUP_IMAGE_SHARE = "group_image_share";
    String GROUP_VIDEO_SHARE = "group_video_share";
    String GROUP_IMAGE_SHARE_PUBLIC = "group_image_share_public";
    String GROUP_IMAGE_SHARE_SHOPPING = "group_image_share_shopping";
    String GROUP_VIDEO_SHARE_SHOPPING = "group_video_share_shopping";
    String GROUP_VIDEO_SHARE_PUBLIC = "group_video_share_public";


    String FIREBASE_TOTAL_MSG = "firebase_total_msg";
    String FIRE_BASE_CHAT_SCREEN = "fire_base_chat_screen";
    String CHAT_IMAGE_SHARE = "chat_image_share";
    String CHAT_VIDEO_SHARE = "chat_video_share";
    /**
     * The values write "action1" and "action2" without the underscore that the field names put
     * before the digit.
     */
    String GENERIC_CHAT_CARD_ACTION_1_CLICKED = "generic_chat_card_action1_clicked";
    String GENERIC_CHAT_CARD_ACTION_2_CLICKED = "generic_chat_card_action2_clicked";
    /**
     * This value is upper case and begins "FROM_USER_PROFILE_", while the two similar keys lower
     * down begin with lowercase "from_user_profile_", so a case-sensitive prefix match never
     * groups them.
     */
    String FROM_USER_PROFILE_GO_LIVE = "FROM_USER_PROFILE_GO_LIVE";

    String HOW_TO_EARN_BCOINS = "how_to_earn_bcoins";
    String HOW_TO_SPEND_BCOINS = "how_to_spend_bcoins";

    /**
     * The field names say BCOINS but these two values begin "bcoin_" in the singular, while the
     * earn and spend keys above keep "bcoins".
     */
    String BCOINS_CREDIT_NOTIFICATION = "bcoin_credit_notification";
    String BCOINS_DEBIT_NOTIFICATION = "bcoin_debit_notification";
    String WITHDRAW_USING_BCOINS_BTN = "withdraw_using_bcoins_btn";
    String VOICE_AI_ON = "voice_ai_on";
    String VOICE_AI_OFF = "voice_ai_off";
    String VOICE_AI_LAUNCH = "voice_ai_launch";
    String KYC_WITH_KYC_CLICKED = "kyc_with_kyc_clicked";
    String KYC_WITHOUT_KYC_CLICKED = "kyc_without_kyc_clicked";
    String KYC_WALLET_KYC_STATUS_STRIP_CLICKED = "kyc_wallet_kyc_status_strip_clicked";
    String KYC_NOTIFICATION_CLICKED = "kyc_notification_clicked";

    String FEED_LIST_LIKE = "feed_list_like";
    /**
     * FEED_LIST_ADD_FRIEND holds "feed_list_add_friend_click", the only value in this five-key
     * block that carries a "_click" ending.
     */
    String FEED_LIST_ADD_FRIEND = "feed_list_add_friend_click";
    String FEED_LIST_BOOKMARK = "feed_list_bookmark";
    String FEED_LIST_SHARE = "feed_list_share";
    String FEED_LIST_COMMENT = "feed_list_comment";

    /**
     * Only the profile value keeps "_from_"; the five game values end in plain "_fbchat".
     * GAME_info_FBCHAT has a lowercase part in its field name, and Java identifiers are
     * case-sensitive, so references must match that spelling.
     */
    String PROFILE_FROM_FBCHAT = "user_profile_from_fbchat";
    String GAME_REQUEST_FROM_FBCHAT = "game_request_fbchat";
    String GAME_CANCEL_OPPUNENT_FROM_FBCHAT = "game_cancel_oppunent_fbchat";
    String GAME_CANCEL_USER_FROM_FBCHAT = "game_cancel_user_fbchat";
    String GAME_info_FBCHAT = "game_info_fbchat";
    String GAME_JOIN_FBCHAT = "game_join_fbchat";

    String CHAT_CONNECT_SERACH = "chat_connection_search";

    /**
     * The nine values from here to GCM_BIG_IMAGE begin "gcm_", so that prefix collects exactly
     * this block.
     */
    String GCM_GENERIC = "gcm_generic";
    String GCM_WITHDRAWAL_APPROVED = "gcm_withdrawal_approved";
    String GCM_WITHDRAWAL_REJECTED = "gcm_withdrawal_rejected";
    String GCM_CREDIT_NOTIFICATION = "gcm_credit_notification";
    String GCM_SET_COOKIE = "gcm_set_cookie";
    String GCM_MINI_APP_URL_OPEN = "gcm_mini_app_url_open";
    String GCM_CONNECTION_PENDING = "gcm_connection_pending";
    String GCM_ONE_APP_URL_OPEN = "gcm_one_app_url_open";
    String GCM_BIG_IMAGE = "gcm_big_image";
    /**
     * The four scratch-card values are upper case, while the wheel keys that follow them are
     * lowercase.
     */
    String SCRATCH_CARD_OPEN = "SCRATCH_CARD_OPEN";
    String SCRATCH_CARD_CLICK = "SCRATCH_CARD_CLICK";
    String SCRATCH_CARD_REDEEM_API_SUCCESS = "SCRATCH_CARD_REDEEM_API_SUCCESS";
    String SCRATCH_CARD_PRODUCT_CLICK_FOR_PURCHASE = "SCRATCH_CARD_PRODUCT_CLICK_FOR_PURCHASE";
    String WHEEL_TRY_AGAIN = "wheel_try_again";
    String WHEEL_SEE_ALL_SCRATCH_PRODUCT = "wheel_see_all_scratch_product";
    String WHEEL_ACTIVITY_OPEN_ANIM_POP_UP = "heel_activity_open_anim_pop_up";
    String WHEEL_SHARE_BUTTON = "wheel_share_button";
    String SANDOOK = "sandook";
    /**
     * The withdraw keys begin "withdraw_", but WITHDRAW_VALIDATE_PASSWORD holds an upper-case
     * value, so a case-sensitive "withdraw_" filter skips it.
     */
    String WITHDRAW_T_N_C = "withdraw_t_n_c";
    String WITHDRAW_HOW_TO_EARN_WALLET = "withdraw_how_to_earn_wallet";
    String WITHDRAW_BTN_CLICK_FROM_DEFAULT_WALLET = "withdraw_btn_click_from_default_wallet";
    String WITHDRAW_PAYTM_CLICK = "withdraw_paytm_click";
    String WITHDRAW_UPI_ADD = "withdraw_upi_add";
    String WITHDRAW_BANK_ADD = "withdraw_bank_add";
    String WITHDRAW_PAYTM_SUMBIT = "withdraw_paytm_sumbit";
    String WITHDRAW_VERIFY_OTP = "withdraw_verify_otp";
    String WITHDRAW_FORGOT_PASWORD = "withdraw_forgot_pasword";
    String WITHDRAW_SET_PASSWORD = "withdraw_set_password";
    String WITHDRAW_VALIDATE_PASSWORD = "WITHDRAW_VALIDATE_PASSWORD";

    String CHAT_SCREEN = "chat_screen";
    String CHAT_SELECT_IMAGE = "chat_select_image";
    String CHAT_SEND_IMAGE = "chat_send_image";

    /**
     * The overlay and lock ad keys come as enable and disable pairs with separate values; the
     * three mute options differ only by "first", "second" or "third".
     */
    String UNMUTE_OVERLAY_ADS = "unmute_overlay_ads";
    String MUTE_FIRST_OPTION = "mute_first_option";
    String MUTE_SECOND_OPTION = "mute_second_option";
    String MUTE_THIRD_OPTION = "mute_third_option";
    String LOCK_ADS_ENABLE = "lock_ads_enable";
    String LOCK_ADS_DISABLE = "lock_ads_disable";
    String OVERLAY_ADS_ENABLE = "overlay_ads_enable";
    String OVERLAY_ADS_DISABLE = "overlay_ads_disable";
    String SKIP_AD_VIDEO = "skip_ad_video";
    String MANUAL_AD_APPEND = "manual_ad_append";

    String STATUS_DELETE_ALL = "status_delete_all";
    String FROM_USER_PROFILE_SEND_CHAT_REQUEST = "from_user_profile_send_chat_request";
    String FROM_USER_PROFILE_START_CHAT = "from_user_profile_start_chat";

    /**
     * The GUEST_ keys in this block begin "guest_". The "_nav_" ones, such as
     * "guest_nav_wallet_click", carry that part after "guest_", so "guest_nav_" picks out just
     * those eight.
     */
    String GUEST_APPUTIL_NATIVE_WEBVIEW = "guest_apputil_native_webview";
    String GUEST_APPUTIL_NATIVE_ACTIVITY = "guest_apputil_native_activity";
    String GUEST_APPUTIL_NATIVE_ACTION = "guest_apputil_native_action";
    String GUEST_APPUTIL_SHARE_CLICK = "guest_apputil_share_click";
    String GUEST_WITHDRAW = "guest_withdraw";
    String GUEST_STICKER_CLICK = "guest_sticker_click";
    String GUEST_STATUS_CAM_CLICK = "guest_status_cam_click";
    String GUEST_ADD_TO_KB_CLICK = "guest_add_to_kb_click";
    String GUEST_QNA_CLICK = "guest_qna_click";
    String GUEST_DOWNLOAD_CLICK = "guest_download_click";
    String GUEST_HOME_SHARE_CLICK = "guest_home_share_click";
    String GUEST_ADD_MONEY = "guest_add_money";
    String GUEST_MPOINTS_CLICK = "guest_mpoints_click";
    String GUEST_LOGIN_BROADCAST = "guest_login_broadcast";
    String GUEST_MINI_APP_OPEN = "guest_mini_app_open";
    String GUEST_CAROUSEL_ITEM_CLICK = "guest_carousel_item_click";
    String GUEST_COMMENT_SEND = "guest_comment_send";
    String GUEST_REFERRAL_CODE_CLICK = "guest_referral_code_click";
    String GUEST_CREATE_IMAGE_POST_CLICK = "guest_create_image_post_click";
    String GUEST_POST_FROM_GALLERY = "guest_post_from_gallery";
    String GUEST_POST_FROM_CAMERA = "guest_post_from_camera";
    String GUEST_GO_LIVE = "guest_go_live";
    String GUEST_AI_ON = "guest_ai_on";
    String GUEST_DHARMIK_POST_CREATE = "guest_dharmik_post_create";
    String GUEST_VIDEO_POST_CREATE = "guest_video_post_create";
    String GUEST_MINI_APP_OPEN_FROM_GRID = "guest_mini_app_open_from_grid";
    String GUEST_CHAT_TAB_CLICK = "guest_chat_tab_click";
    String GUEST_NAV_INVITE_FRND_CLICK = "guest_nav_invite_frnd_click";
    String GUEST_NAV_SHARE_CLICK = "guest_nav_share_click";
    String GUEST_NAV_SANDOOK_CLICK = "guest_nav_sandook_click";
    String GUEST_NAV_LEADERBOARD_CLICK = "guest_nav_leaderboard_click";
    String GUEST_NAV_MINIAPP_HELP_CLICK = "guest_nav_miniapp_help_click";
    String GUEST_NAV_EDIT_PROFILE = "guest_nav_edit_profile";
    String GUEST_NAV_WALLET_CLICK = "guest_nav_wallet_click";
    String GUEST_NAV_REFER_EARN_CLICK = "guest_nav_refer_earn_click";
    String GUEST_SHARE_MINIAPP_CLICK = "guest_share_miniapp_click";
    String GUEST_LOGIN_JS_MINIAPP_OPEN = "guest_login_js_miniapp_open";
    String GUEST_JS_PROMPT_LOGIN = "guest_js_prompt_login";
    String GUEST_EDIT_PROFILE = "guest_edit_profile";
    /**
     * These three login values do not begin "guest_", even though LOGIN_AS_GUEST_CLICK mentions
     * guests in its name and value.
     */
    String LOGIN_PROMPT_OPENED = "login_prompt_opened";
    String LOGIN_AS_GUEST_CLICK = "login_as_guest_click";
    String LOGIN_SHEET_CROSS_PRESSED = "login_sheet_cross_pressed";

    /**
     * The six failure keys from here to the end share one lowercase value prefix ending in
     * "_failed_", and each then names a single failure reason, so grouping by that prefix collects
     * all six.
     */
    String TRUECALLER_FAILED_INCORRECT_PARTNER_KEY = "truecaller_failed_incorrect_partner_key";
    String TRUECALLER_FAILED_USER_PRESSES_BACK = "truecaller_failed_user_presses_back";
    String TRUECALLER_FAILED_USER_PRESS_BACK_WHILE_VERIFICATION = "truecaller_failed_user_press_back_while_verification";
    String TRUECALLER_FAILED_USER_PRESS_SKIP = "truecaller_failed_user_press_skip";
    String TRUECALLER_FAILED_USER_NOT_VERIFIED = "truecaller_failed_user_not_verified";
    String TRUECALLER_FAILED_APP_INTERNAL_ERROR = "truecaller_failed_app_internal_error";

}
