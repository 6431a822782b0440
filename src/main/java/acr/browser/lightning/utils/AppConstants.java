package acr.browser.lightning.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * The type App constants to be used across the application
 */
public interface AppConstants {

    /**
     * The value is a double so callers can multiply without integer truncation: 15.0 * 60 * 1000
     * gives 900000.0 ms, the same span as Time.MINS_15.
     */
    double USER_SESSION_UPDATE_INTERVAL_IN_MINS = 15.0;

    /**
     * A character count. If it is checked against String.length(), which counts UTF-16 units, a
     * character outside the Basic Multilingual Plane uses two of the 260.
     */
    int DESCRIPTION_LENGTH = 260;

    /**
     * Request code 1 sits below the 100 to 137 block in PERMISSIONS and below WHEEL_REQUEST_CODE,
     * so it matches none of those codes.
     */
    int REQUEST_CHECK_SETTINGS = 1;

    /**
     * Pattern for sdfDateFormatNativePost. MMMM prints the full month name in the formatter's
     * locale, so the month text follows the device locale that was in force when the formatter was
     * built.
     */
    String DATE_FORMAT_NATIVE_POST = "dd MMMM yyyy";

    /**
     * Ad timings are in milliseconds: 500 ms for the manual case and 2000 ms, or two seconds, for
     * the automatic case.
     */
    long AD_MANUAL_WAIT_TIME = 500;
    long AD_AUTO_WAIT_TIME = 2000;
    /**
     * A draw delay of 0 means no wait. The refresh delay of 60000 ms is one minute.
     */
    long AD_DRAW_DELAY = 0;
    long AD_FREFRESH_DELAY = 60000;

    String ACTION_REMOVE_AD = "action_remove_ad";

    String BROWSER91_NATIVE_NEWS_SEARCHBAR_PRODUCT_AD_UNIT_ID = "YOUR_NATIVE_NEWS_SEARCHBAR_AD_UNIT_ID";
    String BROWSER91_NATIVE_NEWS_VIEW_PRODUCT_AD_UNIT_ID = "YOUR_NATIVE_NEWS_VIEW_AD_UNIT_ID";
    String BROWSER91_NATIVE_VIDEO_VIEW_PRODUCT_AD_UNIT_ID = "YOUR_NATIVE_VIDEO_VIEW_AD_UNIT_ID";

    /**
     * Publisher and channel IDs come in pairs per board: video 17 and 23, share 18 and 24, and the
     * later pair 19 and 25. Each number is its own literal, so changing one value leaves its
     * partner unchanged.
     */
    long VIDEO_BOARD_PUBLISHER_ID = 17;
    long VIDEO_BOARD_CHANNEL_ID = 23;
    /**
     * Format string with one positional argument. String.format(DEMO_AD_CONTENT, name) puts name
     * after "Ad via". The text has no other % sign, so format consumes exactly that one argument
     * and any extra argument is ignored.
     */
    String DEMO_AD_CONTENT = "[ Ad via %1$s  : Crompton Mystique DLX Tower Air Cooler  (White, Grey, 34 Litres) 36 percent off http://go.example/RZADqK via Sample app www.adsample.example ]";

    long SHARE_BOARD_PUBLISHER_ID = 18;
    long SHARE_BOARD_CHANNEL_ID = 24;

    long TALENT_TAG_ID = 21;

    long DHARMIK_BOARD_PUBLISHER_ID = 19;
    long DHARMIK_BOARD_CHANNEL_ID = 25;

    /**
     * Seconds, so 120 is two minutes. Multiply by 1000 where an API takes milliseconds.
     */
    long TIMEOUT_FOR_REFER_HIERARCHY_IN_SEC = 120;

    String SHARE_BOARD_SUCCESS_MESSEGE = "Your Conversation is approved and visible soon";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour. The product is computed in int and widened
     * to long after, and it fits well below Integer.MAX_VALUE.
     */
    long LOCATION_TRACK_DELAY = 60 * 60 * 1000;
    String TOOLBAR_TITLE = "TOOLBAR_TITLE";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. The multiplication is int arithmetic, which stays below
     * 2,147,483,647 here. A span of 25 days or more written the same way would pass that limit
     * before widening, so such spans need an L suffix on the first factor.
     */
    long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    String DETAIL_FRAGMENT = "DETAIL_FRAGMENT";
    String IMAGE_ZOOM_FRAGMENT = "IMAGE_ZOOM_FRAGMENT";
    String INACTIVE_USER = "inActiveUser";
    String ACTIVE_USER = "activeUser";
    int SUBJECT_LENGTH = 25;
    int SEARCH_TEXT_LENGTH = 1;
    /**
     * These identifiers are compared as exact text. LATEST is mixed case while its neighbours are
     * upper case, so equals needs the spelling exactly as written.
     */
    String LATEST = "Latest";
    String MINE = "MINE";
    String NEARBY = "NEARBY";
    String PENDING_CONNECTIONS = "PENDING_CONNECTIONS";
    String FOLLOWERS = "FOLLOWERS";
    String APP_FOLDER = "M91";
    /**
     * Video limits in seconds: 60 s for a question, 120 s in general and 216000 s for admins,
     * which is 216000 / 3600 = 60 hours.
     */
    long VIDEO_MAX_QUESTION_DURATION_SECONDS = 60;
    long VIDEO_MAX_DURATION_SECONDS = 120;
    long VIDEO_MAX_DURATION_SECONDS_FOR_ADMIN = 216000;

    /**
     * Appending it to a base name such as clip yields clip_output. Where it goes relative to a
     * file extension is up to the caller.
     */
    String OUTPUT_FILE_SUFFIX = "_output";


    String SUPPORT_PHONE = "00000000000";
    String SUPPORT_EMAIL = "help@shop.example";

    /**
     * The same one-hour span as LOCATION_TRACK_DELAY: 3,600,000 ms, with the product computed in
     * int.
     */
    long CONNECTION_CHECK = 60 * 60 * 1000;

    String DB_WEBSITE_HOME_PAGE = "https://shop.example/";

    /**
     * Each short-link host comes with an http and an https prefix. Code that recognises such links
     * must test both forms or strip the scheme first.
     */
    String DISCOUNT_BRD_SHORT_URL = "http://discountlink.example";
    String DISCOUNT_BRD_SHORT_SECURE_URL = "https://discountlink.example";

    String MALL91_BRD_SHORT_URL = "http://shortlink.example";
    String MALL91_BRD_SHORT_SECURE_URL = "https://shortlink.example";

    String STATUS_TO_OPEN_ID = "status_to_open_id";

    String ORDER_EARNING = "order_earning";
    String NETWORK_EARNING = "network_earning";

    String REFERRER_ID = "REFERRER_ID";
    String MALL91_SUPPORT = "c51ce410c124a10e0db5e4b97fc2af39";
    String APP_ID = "APP_ID";

    /**
     * Takes one %s: String.format(VIDEO_THUMB_URL, id) puts the video id between /vi/ and /0.jpg.
     */
    String VIDEO_THUMB_URL = "https://img.youtube.com/vi/%s/0.jpg";

    String TAB_NAME = "TAB_NAME";

    String OPEN_DASHBOARD = "OPEN_DASHBOARD";

    /**
     * The two bases differ only by the www prefix and both end in #/. Anything appended after the
     * # is a fragment, which the browser keeps on the client and does not send in the request.
     */
    String NETWORK_MALL91_URL = "https://www.shop.example/#/";
    String MALL_91_URL = "https://shop.example/#/";
    String MALL_91_GROUP_PRE_ORDER = MALL_91_URL + "preOderDetails/%s";
    String MALL_91_GROUP_PRE_ORDER_NEW = NETWORK_MALL91_URL + "preOrderDetails/%s";

    String MALL91_DOST_XMPPID = "4808fa487cdf5045cc7f867af38ed9c5";

    interface MIMETYPE {
        String IMAGE_STAR = "image/*";
        String STAR_STAR = "*/*";
    }

    /**
     * Host and port for UDP traffic. 65000 lies inside the valid 0 to 65535 port range.
     */
    interface UDP_CONNECTION {
        String ADDRESS = "baap.services.example";
        int PORT = 65000;
    }


    /**
     * Six digits with a nonzero first digit: 110001 matches, 011001 fails on the leading 0, and
     * 11001 fails for having five digits. The ^ and $ anchors make Matcher.find behave like a full
     * match. The {1} quantifier changes nothing.
     */
    interface RegexPattern {
        String PINCODE_PATTERN = "^[1-9]{1}[0-9]{5}$";
    }

    /**
     * State names are sent and compared as exact upper-case text, so equals needs them exactly as
     * written.
     */
    interface ORDER_STATE {
        String CANCELLED_BY_USER = "CANCELLED_BY_USER";
        String CUSTOMER_CONFIRMED = "CUSTOMER_CONFIRMED";
    }

    interface PackageName {
        String WHATSAPP_SHARE = "com.whatsapp";
    }

    String MAX_WITHDRAW_AMOUNT = "maxWithDrawnPercentage";

    interface QnABroadCastTag {
        String QnA_AUDIO_ANSWER = "qnaAudioAnswer";
        String LOCAL_BROADCAST_ACTION_AUDIO_ANSWER = "LOCAL_BROADCAST_ACTION_AUDIO_ANSWER";
        String LOCAL_BROADCAST_SCRATCH_CARD_TAB_OPEN = "LOCAL_BROADCAST_SCRATCH_CARD_TAB_OPEN";
    }

    /**
     * The mute spans are int milliseconds. The largest, 86,400,000, fits in int, and adding any of
     * them to System.currentTimeMillis() widens the sum to long, so the addition cannot overflow
     * at int width.
     */
    interface MUTE_AD_TIME_IN_MILLIS {
        // 6 Hours
        int DURATION_FIRST = 21600000;

        // 12 Hours
        int DURATION_SECOND = 43200000;

        // 24 Hours
        int DURATION_THIRD = 86400000;

        // 1 Hours
        int ONE_HOUR = 3600000;

    }

    String MINI_APP_ICON_URL = "MINI_APP_ICON_URL";

    /**
     * Numeric app IDs. The same numbers appear again as separate literals in MINI_APP (129, 128,
     * 131, 146, 154), so a change here must be repeated there by hand.
     */
    interface APP_IDS {
        long SHAREBOARD = 129;
        long STORYBOARD = 128;
        long VIDEOBOARD = 131;
        long DHARMIKBOARD = 146;
        long GOLIVE91 = 154;
    }

    interface QusetionAnsWerTag {
        int AUDIO_QUESTION = 1;
        int AUDIO_ANSWER = 2;
        int VIDEO_QUESTION = 3;
        int VIDEO_ANSWER = 4;
        int VIDEO_POST = 5;
    }


    /**
     * Mixes display names (strings) with numeric app IDs. NEWS91 is an alias for INT_STORYBOARD,
     * so both are 128 and move together if INT_STORYBOARD changes.
     */
    interface MINI_APP {
        String DharmikBoard = "DharmikBoard";
        String ShareBoard = "ShareBoard";
        String MAll_91 = "Mall91";
        String QnA = "QnA";
        String LIVE91 = "Live91";
        long INT_SHAREBOARD = 129;
        long INT_STORYBOARD = 128;
        long NEWS91 = INT_STORYBOARD;
        long INT_VIDEOBOARD = 131;
        long INT_DHARMIKBOARD = 146;
        long INT_TEENPATTI = 147;
        long OTHER_APP_ID = 148;
        long INT_QnA = 160;
        long INT_Mall91 = 137;
        long INT_VOICE_AI = 175;

        /**
         * go_live_app_id repeats 154 from APP_IDS.GOLIVE91, and others repeats the 148 of
         * OTHER_APP_ID. Each is an independent literal, not a reference.
         */
        long go_live_app_id = 154;
        long others = 148;
        /**
         * A boxed Long, unlike its long siblings. Compare it with equals or unbox it first: 149
         * lies outside the -128 to 127 range that Long.valueOf caches, so == between two
         * separately boxed 149L values may be false.
         */
        Long TOURNAMENT91_APP_ID = 149L;

        String SUPPORT_IMAGE_URL = "https://cdn.example/3903d1b8-2543-4be9-8032-8a8ee4986fa6.png";

        /* ************  int apl ID and New LABEL ******************** */
        int screen_ads_board = 145;
        int chat_ads_board = 134;
        int lock_ads_board = 136;
        /**
         * discount_board aliases INT_Mall91, so it is 137 and follows any change to INT_Mall91.
         */
        long discount_board = INT_Mall91;
        /**
         * BROWSER_91 is the String "6", not a number, so it needs string equality. PWA (5) and
         * LUCKY_WINNER (4) are ints and compare with ==.
         */
        String BROWSER_91 = "6";
        int PWA = 5;
        int LUCKY_WINNER = 4;

        /* ************ END ******************** */
        int sticker91 = 180;
    }


    /**
     * ordinal() gives SUCCESS 0 and FAIL 1. Reordering or inserting constants changes those
     * numbers for anything that stores or sends ordinals.
     */
    enum ResultType {
        SUCCESS,
        FAIL
    }

    enum Action {
        SHARE,
        OPEN
    }


    interface FAB_BUTTON_CONSTANT {
        String SHARE91 = "share91";
        String VIDEO91 = "video91";
        String STICKER = "sticker";
        String TALENT = "talent";
        String DHARMIK91 = "dharmik91";
        String QnA = "QnA";
        String GOLIVE = "live91";
        String GALLERY = "gallery";
        String CAMERA = "camera";

        /**
         * Ends in #/, so a route appended after it becomes the URL fragment and is read on the
         * client, not sent to the server.
         */
        String GO_LIVE_APPLICATION_URL = "https://live.apps.example/#/";

        String GO_LIVE_DESCRIPTION = "१ क्लिक में लाइव टीवी पर जाएँ और मशहूर बनें - शॉप प्रोडक्ट सेल या गिफ्ट्स से ढेरों वॉलेट कैश कमाएं!";

        String GO_LIVE_ICON_IMAGE_URL = "https://cdn.example/68f74f92-727a-4798-92d5-d9f10aaa942f_original.png";

    }

    interface DIALOG_CONSTANT {
        String XMPP_ID = "XMPP_ID";

        String FRAGMENT_TYPE = "fragment_type";
        String FRAGMENT_OBJECT = "fragment_object";
        String FIRST_FRAGMENT = "first_fragment";
        String SECOND_FRAGMENT = "second_fragment";
        String THIRD_FRAGMENT = "third_fragment";
    }

    /**
     * Folder names. ICONS holds a slash, so it names a path two levels deep, while the other four
     * are single segments.
     */
    interface STORAGE_NAME {
        String STATUS = "Status";
        String STATUS_DOWNLOADED ="StatusDownloaded";
        String STATUS_VIDEO = "StatusVideo";
        String VERTICAL_VIDEO = "VerticalVideo";
        String ICONS = "Browser91/Icons";
    }


    interface CHAT {
        String CHAT_GROUP_NODE = "chat_group_message";
    }

    /**
     * BASE_URL ends with a slash, so request paths join it without a leading slash. Adding one
     * would give a double slash.
     */
    interface GIF {
        String BASE_URL = "https://api.tenor.com/";
        String FILE_TYPE = "image.gif";
        String FOLDER_NAME = "images";
        String AUTHORITY = "com.money91.inputcontent";
        String MIME_TYPE_GIF = "image/gif";
    }


    /**
     * Server dates use a numeric month (dd-MM-yyyy) and local display uses an abbreviated month
     * (dd-MMM-yyyy). To convert, parse with sdfServerDOB and then format with sdfLocalDOB.
     */
    String DOB_FORMAT_SERVER = "dd-MM-yyyy";
    String DOB_FORMAT_LOCAL = "dd-MMM-yyyy";
    /**
     * Shared SimpleDateFormat instances, built once with the default locale when the interface is
     * initialized. SimpleDateFormat keeps mutable state while parsing and formatting, so use from
     * several threads at once needs outside synchronization or separate instances. Parsing is
     * lenient by default: 31-02 in a non-leap year rolls over to 03-03 instead of failing.
     */
    SimpleDateFormat sdfServerDOB = new SimpleDateFormat(DOB_FORMAT_SERVER);
    SimpleDateFormat sdfLocalDOB = new SimpleDateFormat(DOB_FORMAT_LOCAL);


    /**
     * HH is the 0 to 23 hour, so 6:30 pm prints as 18:30. The other-language pattern uses MMMM for
     * the full month name in place of the short MMM form.
     */
    String TRANSACTION_HISTORY_FORMAT_LOCAL = "dd MMM yyyy, HH:mm";
    String TRANSACTION_HISTORY_FORMAT_OTHER_LANG_LOCAL = "dd MMMM yyyy, HH:mm";
    SimpleDateFormat sdfTransactionHistory = new SimpleDateFormat(TRANSACTION_HISTORY_FORMAT_LOCAL);
    SimpleDateFormat sdfTransactionHistoryOhterLang = new SimpleDateFormat(TRANSACTION_HISTORY_FORMAT_OTHER_LANG_LOCAL);
    /**
     * Formats with DATE_FORMAT_NATIVE_POST. Like the formatters above, it is one instance shared
     * by all callers, with the same locale and threading rules.
     */
    SimpleDateFormat sdfDateFormatNativePost = new SimpleDateFormat(DATE_FORMAT_NATIVE_POST);

    // Words and patterns not allowed in user comments
    List<String> COMMENTS_STOP_WORDS = Arrays.asList(
            "RefeCode",
            "referalCode",
            "referral",
            "code",
            "Refer",
            "\\u0930\\u0947\\u092B\\u0930",
            "\\u0915\\u094B\\u0921",
            "\\u0921\\u093E\\u0932",
            ".*Refe.*",
            "\\u0930\\u0947\\u092B\\u0932",
            "\\u0930\\u0947\\u092B\\u0930\\u0932",
            "\\u0930\\u0947\\u092B\\u0930\\u0932\\u0915\\u094B\\u0921",
            "ref.kode",
            "ref",
            "profile",
            "\\u0938\\u094D\\u092A\\u0947\\u0938",
            "Space",
            "\\u092A\\u094D\\u0930\\u094B\\u092B\\u093E\\u0907\\u0932",
            "dale",
            "paye",
            "\\u0938\\u094D\\u092A\\u0947\\u0938\\u092E\\u0924\\u091B\\u094B\\u0921\\u093C\\u0928\\u093E",
            "\\u092F\\u0942\\u091C\\u0930",
            "whatsapp",
            "Raferkode",
            "chut",
            "maa",
            "activate",
            "\\u0930\\u0947.\\u092B.\\u0930.\\u0915\\u094B.\\u0921",
            "\\u0935\\u0949\\u0932\\u0947\\u091F",
            "\\u0915\\u092E\\u093E\\u0908",
            "R.E.F.E.R C.O.D.E",
            "R.E.F.E.R",
            "C.O.D.E",
            "\\u092D\\u0930\\u0947",
            "fill",
            "Yujar",
            "Call",
            "Kode",
            "Rafe",
            "Rafe",
            "\\u0930\\u0947.\\u092B.\\u0930.\\u0915\\u094B.\\u0921\n"
    );


    interface CHANNEL_CONSTANT {
        int CHANNEL_CATEGORY_LISTING_RANGE = 10;
    }

    /**
     * Ends with a slash, so whatever is appended becomes the last path segment of the rtmp
     * address.
     */
    String rtmpUrlPrefix = "rtmp://stream.example/cfx/st/";


    enum UserAccountType {
        BANK,
        UPI
    }

    interface GiftType {
        String GIFT_TYPE_GIFT = "GIFT";
        String GIFT_TYPE_WALLET = "WALLET";
        String GIFT_TYPE_MCASH = "MCASH";
    }

    /**
     * Each constant carries a lower-case name separate from name(): BOOKMARK.activityTypeName is
     * "bookmark" while BOOKMARK.name() is "BOOKMARK". The field is public and not final, so a
     * reassignment anywhere changes it for every user of that constant.
     */
    enum ActivityType {
        BOOKMARK("bookmark"),
        FAVOURITE("favourite");

        public String activityTypeName;

        ActivityType(String activityTypeName) {
            this.activityTypeName = activityTypeName;
        }
    }

    /**
     * The carried names differ in casing. Three are camelCase, while STATUS carries "STATUS", the
     * same text as its name().
     */
    enum ActivitySource {
        MALL_91_PRODUCT("mall91Product"),
        CHANNEL_CONTENT("channelContent"),
        AUDIO("audio"),
        STATUS("STATUS");

        public String activitySourceName;

        ActivitySource(String activitySourceName) {
            this.activitySourceName = activitySourceName;
        }
    }

    interface TRANSACTION_ACTION {
        String CREDIT = "credit";
        String DEBIT = "debit";
    }
    /**
     * Endpoints come in three forms: absolute URLs, paths built on BASE_URL, and a few paths that
     * write the PayBoard/rest/ prefix out as text. Relative paths need a scheme and host put in
     * front before a request. Placeholders in braces, such as {pageIndex}, must be replaced with
     * real values; entries with %s are filled by String.format.
     */
    interface ServiceURL {

        String NGROK_BASE_URL = "http://tunnel.example/";
        String AD_CAMPAIGN_SEARCH = "http://adserver.adsample.example/rest/campaign/search";
        String CAMPAIGN_SERVICE = "http://adserver.adsample.example/rest/campaign/";
        String AD_SERVER_BASE_URL = "http://adserver.adsample.example/rest/";
        String AD_SERVED_URL = "https://impressions.example/prod/AdvImpressionNode";
        /**
         * Has no scheme, host or leading slash. For example, COMMONS_SERVICE below becomes
         * PayBoard/rest/commons/.
         */
        String BASE_URL = "PayBoard/rest/";
        String GROUP_BY_BASE = "https://groupbuybe.backend.example/";
        String SCRATCH_CARD_BASE_URL = "http://scratchcard.shop.example/";
        /**
         * This absolute URL, like later ones on the same host, embeds the PayBoard/rest path as
         * text. It does not follow a change to BASE_URL.
         */
        String SERVER_TIME_URL = "https://be.backend.example/PayBoard/rest/commons/getServerTime";
        String COMMONS_SERVICE = BASE_URL + "commons/";
        /**
         * Replacing {pageIndex} with 3 gives
         * PayBoard/rest/userGroup/getCityBasedPublicGroupList/3.
         */
        String PUBLIC_GROUPS_LIST = BASE_URL + "userGroup/getCityBasedPublicGroupList/{pageIndex}";
        String NETWORK_BASE_URL = BASE_URL + "userNetwork/";
        String USER_BREAKUP = BASE_URL + "user/chat/connection/break";
        String USER_CONNECTION = BASE_URL + "user/chat/connection/{friendxAuthId}";
        String FEEDS_TAB_API = BASE_URL + "social/getTabsForSocialV1";
        /**
         * Both placeholders must be replaced. The placeholder text must match the names used to
         * fill it letter for letter, exactly as it appears here.
         */
        String GET_SANDOOK_POST_FEEDS_API = BASE_URL + "user/get-bookmarked-feeds/{pageIndex}/{actyivitySource}";
        String GET_LATEST_WALL_FEED = BASE_URL + "channels/content/get-all-feed/{pageIndex}";
        /**
         * Replaces the page number with the id of the last post received, so this variant pages by
         * position in the feed, not by index.
         */
        String GET_LATEST_WALL_FEED_V1 = BASE_URL + "channels/content/get-all-feed-v1/{lastPostRecievedId}";
        String GET_TRENDING_WALL_FEED = BASE_URL + "channels/content/get-trending-feed/{pageIndex}";
        String GET_FRIEND_WALL_FEED = BASE_URL + "channels/content/get-friends-feed/{pageIndex}";
        String GET_NEARBY_LOCATION_WALL_FEED = BASE_URL + "channels/content/get-nearby-feed/{pageIndex}";
        String GET_MINE_WALL_FEED = BASE_URL + "channels/content/get-mine-feed/{pageIndex}";
        String GET_LIVE_USER_DATA = "https://be.backend.example/PayBoard/rest/channels/content/get-live-users/{pageIndex}";
        String MARK_STATUS_INACTIVE = "https://be.backend.example/PayBoard/rest/user/mark-user-all-status-inactive";

        /**
         * Ends with a slash and has no placeholder, so the status id is appended directly: the URL
         * plus 77 ends in /mark-status-inactive-by-statusId/77.
         */
        String MARK_STATUS_INACTIVE_BY_STATUS_ID = "https://be.backend.example/PayBoard/rest/user/mark-status-inactive-by-statusId/";



        String GET_SUGGESTION_LIST = COMMONS_SERVICE + "getCommentSuggestions";

        String GET_NOTIFICATION_LIST = COMMONS_SERVICE + "getNotificationData/{userid}/{allowedSetting}/{pageIndex}";

        String UPLOAD_CHAT_VIDEO = BASE_URL + "user/upload-video-chat-message";


        /**
         * A bare segment with no path. GET_APP_STRINGS_RESOURCES below writes the same text out
         * again to form PayBoard/rest/appres/fetchAppStringResourcesV1, so renaming one leaves the
         * other unchanged.
         */
        String appResString = "fetchAppStringResourcesV1";

        /**
         * NETWORK_BASE_URL ends with a slash, so this is PayBoard/rest/userNetwork/{userType},
         * with the user type as the last segment.
         */
        String MY_NETWORK_USERS = NETWORK_BASE_URL + "{userType}";

        String MY_NETWORK = NETWORK_BASE_URL + "activeNetworkStats";
        String MY_NETWORK_ORDER_EARNING = NETWORK_BASE_URL + "activeNetworkStatsMall91";

        String MY_COST_PRODUCT = "https://groupbuybe.backend.example/saleService/get-user-price-by-item-id/{saleReferenceID}";


        /**
         * A bare segment. CHECK_FOR_FORCE_UPDATE spells out its full path separately and does not
         * use this value.
         */
        String appVersionString = "app-version";

        int marketPlaceId = 1;

        String CHECK_FOR_FORCE_UPDATE = BASE_URL + "user/app-version/{appVersionCode}";

        String GET_CONTENT_TAG_WITH_SUB_TAG = BASE_URL + "content/getContentCategoriesWithSubCategories";
        String GET_SEARCH_CONTENT_CATEGORIES_WITH_SUB_CATEGORIES = BASE_URL + "content/searchContentCategoriesWithSubCategories";

        String GET_FEED_BY_CONTENT_TAG = BASE_URL + "channels/content/getFeedByContentTag/{contentTagId}/{pageIndex}";
        String GET_FEED_LITE_BY_POST_ID = BASE_URL + "channels/fetchfeedLiteBy/{postId}";
        String GET_FEED_BY_SUB_CONTENT_TAG = BASE_URL + "channels/content/getFeedBySubContentTag/{subContentTagId}/{pageIndex}";

        String GET_JWT_TOKENS = BASE_URL + "user/generate-jwt-token";
        String REFRESH_TOKENS = BASE_URL + "user/refresh-token";
        String USER_API = BASE_URL + "user";
        String USER_LITE_API = BASE_URL + "user/getuserliteWithTotalContentCount/{friendxAuthId}";
        String GET_REFERRAL_CODE_BY_ID = BASE_URL + "user/fetchUserRefferalCodeById/{userId}";
        String INVITED_USER_FOR_BATTLE = BASE_URL + "user/invite-user-for-battle";
        String API_INVITE = BASE_URL + "user/invite";
        String ADD_USER_STATUS = BASE_URL + "user/add-user-status";
        /**
         * The query string is part of the constant, so any added parameter must be joined with &
         * rather than a second ?.
         */
        String GET_BANNER_FOR_MESSAGE = GROUP_BY_BASE + "bannerService/merchandise-banners?carouselBanner=true&orderSourceType=MALL91_DOST";
        /**
         * Ends with a slash. Appending USER_PROFILE_GET_USER_FEEDS gives
         * PayBoard/rest/channels/content/get-user-feeds, and the two orderby suffixes a few lines
         * down form their variants the same way.
         */
        String USER_PROFILE_BASE_URL = BASE_URL + "channels/content/";
        String USER_PROFILE_GET_USER_FEEDS = "get-user-feeds";
        String USER_STATUS_ACTIVITY = BASE_URL + "user/user-status-activity";
        String GET_STATUS_DETAIL = BASE_URL + "user/get-status/{hashId}";

        String GET_STATUS_VIEW_LIST = BASE_URL + "user/get-users-status-activty-by-status-id/{statusId}/{pageIndex}";
        String USER_PROFILE_GET_USER_FEEDS_ORDERBY_LIKES = "get-user-feeds-orderby-likes";
        String USER_PROFILE_GET_GET_USER_FEEDS_ORDERBY_REWARDS = "get-user-feeds-orderby-rewards";
        String TERMS_CONDITIONS = "https://www.shop.example/toc.html";
        String TERMS_CONDITIONS_WALLET = "https://www.shop.example/wallet-toc.html";
        String SCRATCH_GET_PRODUCT_INFO = GROUP_BY_BASE + "saleService/sales-details";
        String JOIN_SHOPPING_GROUP_DETAIL = GROUP_BY_BASE + "groupShoppingService/join-shopping-group-from-invite";
        String SHOPPING_GROUP_MEMBERS = GROUP_BY_BASE + "groupShoppingService/fetchGroupMembers";

        String SEND_SHOPPING_GROUP_NOTIFICATION = GROUP_BY_BASE + "groupShoppingService/notifyGroupChat";
        String JOIN_SHOPPING_GROUP_FROMMALL91 = GROUP_BY_BASE + "groupShoppingService/join-shopping-group";
        String JOIN_SHOPPING_GROUP_CREATE = GROUP_BY_BASE + "groupShoppingService/create-shopping-group";
        String GROUP_MALL91_CONNECTIONS = GROUP_BY_BASE + "groupShoppingService/get-mall91-groups";
        String CITY_SUGGESTION = BASE_URL + "user/search-city";

        String API_CAMPAIGN_SERVE = CAMPAIGN_SERVICE + "serve/%s";
        /**
         * Three placeholders. {type} fills a middle segment, so its value changes which resource
         * the path names.
         */
        String USER_LITE_API_FEED_BY_XMPPID = BASE_URL + "channels/content/{type}/{friendXAuthId}/{pageIndex}";
        String VERIFY_AUTO_LOGIN = BASE_URL + "user/verifyAutologin";
        String GROUP_MALL91_FETCH_COMMENT = GROUP_BY_BASE + "groupShoppingService/fetch-comment";
        String GROUP_MALL91_POST_COMMENT = GROUP_BY_BASE + "groupShoppingService/post-comment";
        String GROUP_MALL91_LEAVE = GROUP_BY_BASE + "groupShoppingService/leave-shopping-group";
        String GROUP_MALL91_DETAIL = GROUP_BY_BASE + "groupShoppingService/fetch-mall91-group-detail";
        String GROUP_MALL91_UPDATENOTIFICATIONSTATUS = GROUP_BY_BASE + "groupShoppingService/updateNotificationStatusbyGroupIdAndUserId";
        String GROUP_MALL91_FETCH_NOTIFICATIONENABLED = GROUP_BY_BASE + "groupShoppingService/fetchNotificationEnabledGroupMembers";
        String GROUP_CREATE_PRE_ORDER = GROUP_BY_BASE + "orderService/create-pre-order";

        String PRODUCT_CHANGE_ORDER_STATE = GROUP_BY_BASE + "orderService/change-order-state/{preOrderId}";

        String GROUP_CREATE = BASE_URL + "userGroup/createGroup";
        String PRODUCT_COD = GROUP_BY_BASE + "orderService/makeOrderFromPreOrder/{preOrderId}";
        /**
         * Both weather constants hold the same path, PayBoard/rest/user/fetchWeatherDetails. Any
         * difference between the two calls lies in what the caller sends.
         */
        String WEATHER_API_USING_LOCATION = BASE_URL + "user/fetchWeatherDetails";
        String WEATHER_API_USING_CITY_NAME = BASE_URL + "user/fetchWeatherDetails";
        String PUSH_CRASH_DTO = "https://crash-report.example/PROD";
        String CHAT_CONNECTIONS = BASE_URL + "user/chat/connections";
        String USER_CHAT_REQUEST = BASE_URL + "user/chat/connection/request";
        String PENDING_CHAT_CONNECTIONS = BASE_URL + "user/chat/connections/pending";
        String ACCEPT_ALL_PENDING_CHAT_CONNECTIONS = BASE_URL + "user/chat/connection/accept-all";
        String ACCEPT_CHAT_CONNECTIONS = BASE_URL + "user/chat/connection/accept";
        String DECLINE_CHAT_CONNECTIONS = BASE_URL + "user/chat/connection/decline";
        String DECLINE_ALL_PENDING_CHAT_CONNECTIONS = BASE_URL + "user/chat/connection/decline-all";
        String WHOM_TO_INVITE_CHAT_CONNECTIONS = BASE_URL + "user/chat/connections/whomToInvite/{pageIndex}";
        String CHAT_BASE_URL = BASE_URL + "user/chat/";
        String GET_GUEST_USER_DATA = BASE_URL + "user/fetchGuestUser";
        /**
         * This path and several after it write PayBoard/rest/ as literal text instead of using
         * BASE_URL, so they must be edited by hand if that prefix changes.
         */
        String GET_CONTENT_CATEGORIES = "PayBoard/rest/content/getContentCategories";
        String GET_CONTENT_SUB_CATEGORIES = "PayBoard/rest/content/getContentSubCategories/{contentTagId}/{pageIndex}";
        String GET_TRENDING_TAG_API = "https://be.backend.example/PayBoard/rest/content/getTrendingContentCategories";
        String UPDATE_CONTENT_SUB_TAG = "PayBoard/rest/content/updateContentSubTag/{contentSubTagId}/{contentId}";
        String API_FOR_ADD_NEW_TAG_TO_CATEGORY = "PayBoard/rest/content/saveContentSubTag";

        String WALLET_REFER_DETAILS = BASE_URL + "user/withdrawal-details";

        String WELCOME_VIDEO_URL = BASE_URL + "commons/getUserSpecificDetail";
        /**
         * {referenceId} sits in the middle of the path, so it must be replaced in place. Appending
         * an id to the end would not fill it.
         */
        String TOURNAMENT_CONNECT_URL = "https://tournamentbe.apps.example/battles/{referenceId}/connect";

        String USER_XMPP_ID = BASE_URL + "user/fetchXAuthId";

        String INCREASE_SHARE_COUNT = BASE_URL + "content/increaseShareCount/{contentId}";


        /**
         * USER_API has no trailing slash, so these suffixes start with one, giving
         * PayBoard/rest/user/chat/enable and PayBoard/rest/user/verifyOTPEnc.
         */
        String REGISTER_USER_XMPP = USER_API + "/chat/enable";
        String VERIFY_OTP = USER_API + "/verifyOTPEnc";

        String GET_CHAT_BOT_NUMBER = COMMONS_SERVICE + "fetch-chat-bot-number";

        /**
         * Ends with a slash and carries no placeholder, unlike the group routes after it that take
         * {groupId}.
         */
        String CHAT_GROUP_ADD_MEMBER = BASE_URL + "userGroup/addGroupMembers/";
        String CHAT_GROUP_LEAVE = BASE_URL + "userGroup/leaveGroup/{groupId}";
        String CHAT_GROUP_DETAILS = BASE_URL + "userGroup/getGroupDetails/{groupId}";
        String CHAT_MAKE_MEMEBER_ADMIN = BASE_URL + "userGroup/makeMemberGroupAdmin/{groupId}/{groupMemberHashId}";
        String CHAT_GROUP_UPDATE = BASE_URL + "userGroup/updateGroup";

        String CHAT_REMOVE_MEMBER = BASE_URL + "userGroup/removeMemberFromGroup/{groupId}/{groupMemberHashId}";


        String GET_CHAT_GROUP_LIST = BASE_URL + "userGroup/fetchGroupList";


        /**
         * LIVE is fixed text at the end of the path, not a placeholder.
         */
        String GET_PRODUCT_CATEGORY_LIST = GROUP_BY_BASE + "saleService/get-category-tree-by-saleType/LIVE";
        String GET_PRODUCT_LIST_BY_ID = GROUP_BY_BASE + "saleService/sales-listing";
        String SCRATCH_BEFORE_LOGIN = SCRATCH_CARD_BASE_URL + "rewardService/scratch-option/without-login";
        String SCRATCH_AFTER_LOGIN = SCRATCH_CARD_BASE_URL + "rewardService/scratch-option-by-application";

        String GET_CATEGORIES = BASE_URL + "category";
        String GET_APPS_BY_CATEGORIES = BASE_URL + "category/{categoryId}";
        String GET_ALLOWED_PACKAGES = BASE_URL + "package";
        String REDEEM_REWARD_API = SCRATCH_CARD_BASE_URL + "rewardService/redeem-reward";
        /**
         * The trailing 4 is part of the constant, not a placeholder.
         */
        String REDEEM_LUCKY_WINNER = SCRATCH_CARD_BASE_URL + "rewardService/redeem/lucky-winner/4";


        String API_GET_PRODUCT_ADS = GROUP_BY_BASE + "saleService/getProductAds";
        String API_GET_PRODUCT_ADS_LIST = GROUP_BY_BASE + "saleService/getProductAdListForUser";
        /**
         * Sits under api/ rather than PayBoard/rest/. Its fixed v1.2 and 1 segments stay as
         * written, and {userPostId} and {userId} must be replaced.
         */
        String API_POST_COMMENT = "api/zap-book-mbe/v1.2/post-comment/1/{userPostId}/{userId}";
        String TOURNAMENT_COUNT = "https://tournamentbe.apps.example/contest/counts";
        String TOURNAMENT_URL = "https://tournamentbe.apps.example/battles/";
        String BASE_URL_TOURNAMENT = "https://tournamentbe.apps.example/";
        /**
         * One %s fills the last segment. This path leaves out the /rest part that the other URLs
         * on this host include.
         */
        String WEBPAGE_SET_COOKIE = "https://be.backend.example/PayBoard/user/details/%s";
        String FETCH_COMMENT_LIST = BASE_URL + "channels/content/{id}/comments/{pageIndex}";
        String FETCH_RELEVANT_CONTENT = BASE_URL + "channels/fetchRelevantContent/{id}";
        String ADD_COMMENT_TO_POST = BASE_URL + "content/commentv2";

        /**
         * Uses {index} rather than {pageIndex}, so code that replaces {pageIndex} would leave this
         * placeholder in the URL. The 4 before it is fixed text.
         */
        String GET_AUDIO_LIST = "PayBoard/rest/commons/fetchMedia/4/{index}";
        String AUTHENTICATE_ENC = "PayBoard/rest/authenticate/signupEncToken";

        String API_POST_UPLOAD_PRIVATE_PATH = "PayBoard/rest/user/updateBlockedUserUsingWrongMediumDTO";

        String API_UPDATE_FCM_TOKEN = BASE_URL + "user/notification";
        String API_TRACK_APP_CLICK_ON_SERVER = BASE_URL + "application/track/{appId}";

        String API_GROUP_TAB_INFO = BASE_URL + "commons/fetchGroupTab";

        String GET_SHAREABLE_MSG = BASE_URL + "channels/fetchContentDeepLink/{postId}";

        String API_SANDOOK_CLICK = BASE_URL + "user/record-user-activity";


        String INCREASE_VIEW_COUNT = BASE_URL + "content/increaseViewCount/{contentId}";

        String INCREASE_DOWNLOAD_COUNT = BASE_URL + "content/increaseDownloadCount/{contentId}";


        String REPORT_ABUSIVE = BASE_URL + "channels/report-abuse";

        String API_INTRODUCER_COUNT_REFERRALS = BASE_URL + "user/introducer-count";
        String API_GET_INTRODUCER_HIERARCHY = BASE_URL + "user/introducer-hierarchy";
        String AUTHENTICATE_UPDATE_TRANSACTION_PASSWORD = BASE_URL + "authenticate/updateTransactionPassword";
        String VALID_AT_EUSER_TRAN_PASW = BASE_URL + "authenticate/validateUserTransactionPassword";

        String JOIN_TO_REFERRAL_GROUP_REQUEST = BASE_URL + "user/joinUserToPrivateReferralTreeGroup";


        //Param String postId pageIndex
        String API_USER_LIKE_LIST = BASE_URL + "content/getUserWhoLikedContent/{postId}/{pageIndex}";

        //PARAM String contentId
        String API_LIKE_USER_POST = BASE_URL + "content/like/{contentId}";

        //PARAM String contentId
        String API_DISLIKE_USER_POST = BASE_URL + "content/dislike/{contentId}";

        /**
         * Pages with {page}, not {pageIndex}, so the same placeholder-name rule applies as for
         * {index}.
         */
        String API_GET_GIFTS_LIST = BASE_URL + "content/getContentSupporters/{userPostId}/{page}";

        String API_WHOM_TO_FOLLOW = BASE_URL + "user/getAdmirers";
        String UPDATE_COMMENT_SUGGESTION_FREQUENCY = COMMONS_SERVICE + "updateCommentSuggestionsFrequency/{commentId}";

        String API_FOLLOW_USER = BASE_URL + "user/follow";

        String API_UNFOLLOW_USER = BASE_URL + "user/unfollow";

        String API_GET_FEEDS = BASE_URL + "user/notification-feeds";
        String API_GET_FEEDS_LITE = BASE_URL + "user/notification-feeds-lite";

        String BOT_NUMBER_ADDED = COMMONS_SERVICE + "bot-number-added";

        String BOT_NUMBER_REMOVED = COMMONS_SERVICE + "bot-number-removed";

        String API_UPLOAD_CHANNEL_CONTENT = BASE_URL + "content/addChannelContentEnc";

        String GET_NOTIFICATION_SETTING = COMMONS_SERVICE + "getNotificationSettings";

        String API_MARK_FAVOURITE = BASE_URL + "user/favourite/app/{id}";

        String API_MARK_UNFAVOURITE = BASE_URL + "user/unFavourite/app/{id}";

        String API_TRACK_USER_ACTIVITY = BASE_URL + "user/track-activity";
        String GET_REPORTING_REASONS = BASE_URL + "content/getContentReportingReasons";

        String GET_USER_KYC_DOCUMENTS = BASE_URL + "userKYC/getUserKYCDocument";
        String GET_SUPPORTED_KYC_DOCUMENTS = BASE_URL + "userKYC/getSupportedKYCTypes";
        String REPOST = BASE_URL + "content/repost";
        /**
         * Writes appres/ and the segment text out again rather than reusing appResString. The
         * result is PayBoard/rest/appres/fetchAppStringResourcesV1.
         */
        String GET_APP_STRINGS_RESOURCES = BASE_URL + "appres/" + "fetchAppStringResourcesV1";

        String UPLOAD_KYC_DOCUMENT = BASE_URL + "userKYC/uploadKYCDocument";

        String GET_BANK_NAMES = BASE_URL + "merchant/getBankNames";

        String ADD_BANK_INFORMATION = BASE_URL + "merchant/addBankInformationV1";

        String DELETE_WITHDRAW_ACCOUNT = BASE_URL + "merchant/closeAccount/{accountType}";
        String ADD_UPI_INFORMATION = BASE_URL + "merchant/addUPIInformationV1";
        /**
         * Hosts from here on are absolute and separate from the host that relative paths are
         * joined to.
         */
        String FETCH_CAMPAIGN = "http://adserver.adsample.example/rest/campaign/fetchAdList";
        String CHANNEL_DATA_ID = "http://voiceai.services.example/ai/channel_content";
        String CHANNEL_LIST_DATA = "http://voiceai.services.example/ai/channels/{pageIndex}";
        /**
         * Ends with a slash after {pageIndex}. CHANNEL_SEARCH below likewise ends in /0/, with the
         * zero fixed in the text.
         */
        String CHANNEL_LIST_CATEGORY = "http://voiceai.services.example/ai/category_content/{pageIndex}/";
        String CHANNEL_CATEGORY_LIST = "http://voiceai.services.example/ai/category_list";
        String CHANNEL_SEARCH = "http://voiceai.services.example/ai/channels_search/0/";
        String FIRE_PB_EVENT = BASE_URL + "aws/firePBEvent";
        String CHANNEL_BASE_URL = "http://voiceai.services.example/";
        String SUBSCRIBE_UNSUBSCRIBE_CHANNEL = CHANNEL_BASE_URL + "ai/subscription/";
        String API_TRACK_LOCATION = BASE_URL + "user/track-location";
        String API_ALL_FAV_APPS = BASE_URL + "application/app-favourite";

        String API_GET_LANGUAGES = BASE_URL + "language";

        String API_MINI_APPS = BASE_URL + "application/type/{type}";

        String GET_NEW_WHEEL_DATA_API = SCRATCH_CARD_BASE_URL + "rewardService/lottery/options";

        String API_SUGGESTED_APPS = BASE_URL + "application/suggested";
        String API_RECENT_APPS = BASE_URL + "application/recent";
        String API_MY_FAV_APPS = BASE_URL + "application/favourite";
        String API_DASHBOARD_APPS = BASE_URL + "application/dashboard";

        String COUNTRY_LIST = "PayBoard/rest/country/countryList";

        String OCCUPATION_LIST = BASE_URL + "occupation";

        //upload Contacts
        String API_UPLOAD_CONTACTS = BASE_URL + "contacts/sync";


        //API for user location
        String API_USER_LOCATION = BASE_URL + "user/location";

        /**
         * WALLET is fixed at the end of the path, not a placeholder.
         */
        String API_GET_WALLET_HEADERS = BASE_URL + "social/getTabsHeaderForSocial/WALLET";

        //GET iNTRO SCREEN DATA
        String API_GET_INTRO = COMMONS_SERVICE + "getIntroScreenRepsone";

        //GET WITHDRAWSETTINGS
        String API_WITHDRAW_SETTINGS = "PayBoard/rest/withdrawal/settings";

        //GET WITHDRAWRULES
        String WITHDRAWAL_RULES = "PayBoard/rest/withdrawal/rulesV1";
        /**
         * Three withdrawal paths are versioned only by their last segment: settings, settingsv1
         * and settingsv2 are distinct endpoints.
         */
        String WITHDRAWAL_SETTINGS_V1 = "PayBoard/rest/withdrawal/settingsv1";
        String WITHDRAWAL_SETTINGS_V2 = "PayBoard/rest/withdrawal/settingsv2";
        String API_WITHDRAW_ENC = "PayBoard/rest/withdrawal/withDrawlEnc-rank";
        String WITHDRAW_TERMS_CONDITIONS = "PayBoard/rest/withdrawal/terms-conditions";


        // LeaderBoard Api
        String API_LB_WEEKLY_DATA = "PayBoard/rest/user/weekly-leaders";
        String API_LB_ALL_TIME_DATA = "PayBoard/rest/user/overall-leaders";

        String POST_WHATSAPP_STATUS_SHARED =
                BASE_URL + "commons/whatsapp-status-shared";
        String SEND_NOTIFICATION = BASE_URL + "notification/sendLocalizedNotificationEnc";

        /**
         * ONLINE and OFFLINE are literal path endings on top of COMMONS_SERVICE, for example
         * PayBoard/rest/commons/updateUserState/ONLINE.
         */
        String PUT_USER_STATE_ONLINE = COMMONS_SERVICE + "updateUserState/ONLINE";
        String PUT_USER_STATE_OFFLINE = COMMONS_SERVICE + "updateUserState/OFFLINE";

        String API_UPLOAD_MEDIA = BASE_URL + "commons/uploadMedia";
        String UPDATE_USER_SESSION_IN_MYSQL = BASE_URL + "userSessionTracking/add";
        String API_UPLOAD_MEDIA_MULTIPLE_SIZE = BASE_URL + "imageUpload/upload";

        String API_UPLOAD_MEDIA_ON_E2E = BASE_URL + "commons/uploadFileToE2EServer";

        String USER_DATA_UPLOAD_API = "https://odoo.services.example/devicedetails";

        String GET_WHEEL_POP_UP_DATA = SCRATCH_CARD_BASE_URL + "rewardService/lottery/show-popup";

        String GET_CAROUSEL_SALES_LISTING = GROUP_BY_BASE + "saleService/carousel-sales-listing";

        String GET_WHEEL_DATA = GROUP_BY_BASE + "wheelSpinService/get-wheel-data";

        String SEND_WHEEL_POSITION = GROUP_BY_BASE + "wheelSpinService/action-wheel";

        String SALES_LISTING = "https://groupbuybe.backend.example/api/v1/reseller/saleService/product-listing";
        String API_GET_HOME_FEED = BASE_URL + "user/fetchHomeFeeds";
        String API_GET_POST_DETAILS_NEW = BASE_URL + "channels/contentV1/{userPostId}";

        String API_GET_POST_GIFTS = BASE_URL + "channels/getGifts";
        String API_GET_POST_SEND_GIFTS_ENC = BASE_URL + "channels/sendGiftToUserEncV1";
        String FETCH_CAROUSEL_FEEDS = BASE_URL + "user/fetchCarouselFeeds";
        /**
         * The trailing null is literal path text, not a Java null.
         */
        String GET_CATEGORY_TREE = GROUP_BY_BASE + "saleService/get-category-tree/null";
        String HOME_DATA_V3 = COMMONS_SERVICE + "fetchHomeDataV3";
        String FETCH_FAV_MINI_APP_LIST = BASE_URL + "homeCardRest/fetchFavMiniAppList";
        String API_UPDATE_USER_SETTINGS = BASE_URL + "userSettings";
        String DYNAMIC_MENUS_API = COMMONS_SERVICE + "getAppMenuList";
        String GET_WINNERS_LIST = COMMONS_SERVICE + "fetchLatestCreditTransactions";

        String SEND_CHAT_GROUP_NOTIFICATION = BASE_URL + "notification/notifyGroupChat";
        String GET_SUPPORTED_ADNETWORK = COMMONS_SERVICE + "getSupportedAdNetWorks";

        String LUCKY_WINNER_GENERIC_PAGE_API = SCRATCH_CARD_BASE_URL + "rewardService/lucky/winner";

        String FETCH_APPLICATION_DETAILS = BASE_URL + "commons/getMiniAppDetailsById/{appId}";

        String API_MINI_APPS_CATEGORY_SPECIFIC = BASE_URL + "application/categorySpecificByUserHashId/{type}";
        String API_MINI_APPS_HELPS_CATEGORY_SPECIFIC = BASE_URL + "commons/getMiniAppsHelpVideos";
        String API_MINI_APPS_HELPS_VIDEO = BASE_URL + "application/getHelpVideos";


        String AUTHENTICATE_TRANSACTION_PASSWORD_SET = BASE_URL + "authenticate/isTransactionPasswordSet";

        String VERIFY_TRANSACTION_OTP_ENC = BASE_URL + "authenticate/verifyTransactionOTPEnc";

        String AUTO_LOGIN_USER_HAVE_MALL91 = USER_API + "/getUserData";
    }


    /**
     * Payment kinds 1 and 2, compared by value. No kind uses 0, so an unset int field matches
     * neither.
     */
    interface PAYMENT_TYPE {
        int PAYTM = 1;
        int TEZ = 2;
    }


    String PACKAGE_HOME_SCREEN = "package_home_screen";

    /**
     * ONE_DAY equals ONE_DAY_TIME at 86,400,000 ms. MINS_15 is 15 * 60 * 1000 = 900,000 ms. Both
     * products fit in int before widening to long.
     */
    interface Time {
        long ONE_DAY = 24 * 60 * 60 * 1000;
        long MINS_15 = 15 * 60 * 1000;

    }

    interface SCRATCH_CARD {
        String SCRATCH_VIEW = "SCRATCH_VIEW";
    }

    interface GIF_TAG_LIST {
        /**
         * The array reference is final, but any code can overwrite its 46 elements, and every
         * reader then sees the change. Index 0 holds ALL, and two entries keep a leading space as
         * written, so comparisons must use the text exactly as stored or trim both sides.
         */
        String[] gifTagList = {
                "ALL",
                "HIGH FIVE",
                "CLAPPING",
                "THUMBS UP",
                "NO",
                " YES",
                "SHRUG",
                "MIC DROP",
                "SORRY",
                "CHEERS",
                "THANK YOU",
                "WINK",
                "ANGRY",
                "NERVOUS",
                "DUH",
                "OOPS",
                "HUNGRY",
                "HUGS",
                "WOW",
                "BORED",
                "GOODNIGHT",
                "AWKWARD",
                "AWW",
                "PLEASE",
                "YIKES",
                "OMG",
                "BYE",
                "WATING",
                "EYEROLL",
                "IDK",
                "KITTENS",
                "PUPPIES",
                "LOSER",
                "COLD",
                "PARTY",
                "AGREE",
                "DANCE",
                " EXCUSE ME",
                "WHAT",
                "STOP",
                "SLEEPY",
                "CREEP",
                "SCARED",
                "CHILL OUT",
                "MISS YOU",
                "DONE"
        };
    }

    interface WALLET_CONSTANTS {
        String OPEN_MPOINTS = "open_mpoints";
    }


    interface DEEP_LINK_CONSTANTS {
        String DEEP_LINK_MODEL = "DEEP_LINK_MODEL";
        String REFERRER = "REFERRER";
        String R_CODE = "rCode";
        String REFERRAL_ID = "referralId";
        String DEEP_LINK_URL_DOMAIN = "link.example/";
        /**
         * Replacing DEEP_LINK_URL_DOMAIN with this value once turns link.example/abc into
         * link.example/link/abc. The replacement still contains the domain text, so a second pass
         * would add another link/ segment.
         */
        String DEEP_LINK_URL_DOMAIN_REPLACEMENT = "link.example/link/";
        String DEEP_LINK_COMPLETE_URL_DOMAIN = "https://" + DEEP_LINK_URL_DOMAIN;
    }

    interface WHEEL_CONSTANTS {
        /**
         * A boxed Long. 3 lies within the -128 to 127 cache of Long.valueOf, but equals is still
         * the comparison that works for any value.
         */
        Long WHEEL_APL_ID = 3L;
        String WHEEL_POP_UP_BROADCAST = "WHEEL_POP_UP_BROADCAST";
        String IS_SCRATCH = "IS_SCRATCH";
        /**
         * Request code 333 lies outside the 100 to 137 PERMISSIONS block and differs from
         * REQUEST_CHECK_SETTINGS.
         */
        int WHEEL_REQUEST_CODE = 333;
        String CLOSE_ACTIVITY = "CLOSE_ACTIVITY";
        String NEXT_OFFER_TIME_MILLIS = "NEXT_OFFER_TIME_MILLIS";
        String FROM_WTA = "FROM_WTA";

    }


    /**
     * Extensions are lower case with no dot. A file name's extension must be lowercased and
     * stripped of its dot before comparing, so CLIP.MP4 becomes mp4.
     */
    interface SUPPORTED_EXTENSIONS_VIDEO {
        String MP4 = "mp4";
        String MKV = "mkv";
        String THREE_GP = "3gp";
        String WEBM = "webm";
    }

    /**
     * Request codes from 100 to 137. Android's fragment-based activity-result routing accepts only
     * values in the lower 16 bits, and all of these fit.
     */
    interface PERMISSIONS {
        int REQUEST_CODE_RECOVER_PLAY_SERVICES = 100;
        int CAMERA_PERMISSION = 101;
        int GALLERY_PERMISSION = 102;
        int REQUEST_VIDEO_TRIMMER = 103;
        int REQUEST_STORAGE_PERMISSION_FOR_VIDEO = 104;
        int REQUEST_STORAGE_CAMERA_PERMISSION_FOR_VIDEO = 105;
        int CAPTURE_TRIM = 106;
        int REQUEST_STORAGE_CAMERA_PERMISSION_FOR_CAMERA = 107;
        int REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 108;
        int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 109;
        int DETAIL_PAGE_RESULT = 111;
        int ADD_CONTACT_PERMISSION_CODE = 112;
        int READ_CONTACT_PERMISSION_FOR_UPLOAD_CONTACTS = 113;
        int LOCATION_PERMISSION = 114;
        int REQUEST_RECORD_PERMISSION = 115;
        int REQUEST_SELECT_TAG = 116;
        int REQUEST_TAG_SUB_CONTENT_TAG_ID = 121;
        int REQUEST_STORAGE_CAMERA_PERMISSION_FOR_VIDEO_QNA = 116;
        int REQUEST_CODE_DOWNLOAD_CONFIRMATION = 117;
        int ASK_FOR_PERMISSION_JS = 118;
        int REQUEST_RECORD_QNA_AUDIO_CODE = 119;
        int REQUEST_STORAGE_CAMERA_PERMISSION_FOR_VIDEO_QNA_ANSWER = 120;
        int REQUEST_STORAGE_CAMERA_PERMISSION_FOR_VIDEO_QNA_QUESTION = 121;
        int REQUEST_CODE_IMMIDIATE_UPDATE = 122;
        int REQUEST_CODE_FLEXIBLE_UPDATE = 123;
        int REQUEST_RECORD_PERMISSION_NATIVE_STT_DIALOG = 124;
        int LOCATION_PERMISSION_JS_BRIDGE = 125;
        int MEDIA_PREVIEW = 137;
        int REQUEST_SELECT_SONGS = 126;
        int REQUEST_STORAGE_PERMISSION_FOR_VIDEO_SHARE = 127;
        int PICK_CONTACTS = 128;
        int RC_HINT = 129;
        int DRAW_OVER_OTHER_APP_PERMISSION = 130;
        int RC_SIGN_IN = 131;



    }

    /**
     * Actions are matched by exact text. ACTION_PAIR and ACCEPT_PAIR hold the same value.
     * ACTION_MESSAGE_RECEVED equals Connections.NOTIFY_RECEIVER, so a receiver filtering on one
     * also gets intents sent with the other.
     */
    interface RECIEVER_CONSTANT {
        String ACTION_LOCATION_RECEVED = "payboard.location.receved";
        String LOCATION_RECEVED = "location_receved";
        String ACTION_REFRESH_CHAT_GROUP_LIST = "com.refesh.chatgroup.list";
        String ACTION_MESSAGE_RECEVED = "payboard.chat.chatsdkmessagenotify";
        String BREAKUP_ACTION = "payboard.chat.breakupnotify";
        String REQUEST_PAIR = "request_pair";
        String BREAKUP_PAIR = "breakup_pair";
        String ACTION_PAIR = "accept_pair";
        String ACTION_MESSAGE_UPDATE_RECEVED = "com.chat.listmessageupdate";
        String ACTION_FB_MESSAGE_UPDATE_RECEVED = "com.fbchat.listmessageupdate";
        String ACCEPT_PAIR = "accept_pair";
        String ACTION_CONTACTS_SYNC_START = "com.contact_sync_start";
        String ACTION_CONTACTS_SYNC_FINISH = "com.contact_sync_finish";
    }


    interface TIMEOUTS {
        /**
         * Seconds; multiply by 1000 where a timeout takes milliseconds.
         */
        int SIGNUP_API_IN_SEC = 20;
    }

    /**
     * The stored text is the value, not the field name, and some differ: USER_DEEP_LINK is
     * USER_DEEP_LINK_NEW, and IS_LAST_IMAGE_COUNT_SAVE is IS_LAST_IMAGE_COUNTSAVE. Where data is
     * saved under one of these keys, changing its value hides data already stored under the old
     * text.
     */
    interface UserInfo {
        String XMPP_ID_ENC = "XMPP_ID_ENC";
        String AUTH_TOKEN_ENC = "AUTH_TOKEN_ENC";
        String MOBILE_NUMBER = "MOBILE_NUMBER";
        String FIRST_NAME = "FIRST_NAME";
        String USER_ID = "USER_ID";
        String ENCODED_USER_ID ="ENCODED_USER_ID";
        String LAST_NAME = "LAST_NAME";
        String NICK_NAME = "NICK_NAME";
        String PROFILE_PIC_URL = "PROFILE_PIC_URL";
        String FEED_COUNT = "FEED_COUNT";
        String OCCUPATION = "OCCUPATION";
        String DOB = "DOB";
        String GENDER = "GENDER";
        String FILE_SIZE = "FILE_SIZE";
        String CITY = "CITY";
        String PINCODE = "PINCODE";
        String LOCATION = "LOCATION";
        String COUNTRY_CODE = "COUNTRY_CODE";
        String IS_NEW_USER = "IS_NEW_USER";
        String STOP_WORDS = "STOP_WORDS";
        String SHOULD_SHOW_COACHMARKS = "SHOULD_SHOW_COACHMARKS";
        String RATING_DONE = "RATING_DONE";
        String WELCOME_URL = "WELCOME_URL";
        String FIRST_WITHDRAW_DONE = "FIRST_WITHDRAW_DONE";
        String DAYS_MESSAGE_KEEP = "DAYS_MESSAGE_KEEP";
        String MCASH_STRING = "MCASH_STRING";
        String WALLET_STRING = "WALLET_STRING";
        String IS_PAYBOARD_ENABLED = "IS_PAYBOARD_ENABLED";
        String IS_LISTING_DEFAULT = "IS_LISTING_DEFAULT";

        String NET_WORK_WEB_VIEW_URL = "NET_WORK_WEB_VIEW_URL";

        String WEB_VIEW_URL_ON_WALLET = "WEB_VIEW_URL_ON_WALLET";

        String USER_DEEP_LINK = "USER_DEEP_LINK_NEW";

        String REFERRAL_CODE = "REFERRAL_CODE";
        String REFERRER_CODE = "REFERRER_CODE";
        String REFERRER_USER_HASH_ID = "REFERRER_USER_HASH_ID";
        String IS_LAST_IMAGE_COUNT_SAVE = "IS_LAST_IMAGE_COUNTSAVE";
        String CONTACTS_SYNC_ON_OFF = "CONTACTS_SYNC_ON_OFF";
        String CONTACTS_UPLOADED_ONCE = "CONTACTS_UPLOADED_ONCE";
        String VERIFIED_VIA = "VERIFIED_VIA";
        /**
         * Lookups by key are case-sensitive, so lower-case keys such as last_user_activity and
         * theme_type are distinct from any upper-case spelling.
         */
        String LAST_USER_ACTIVITY = "last_user_activity";
        String DEEP_LINK_REFERRER = "DEEP_LINK_REFERRER";

        String IS_RANDOM_NICK_NAME = "IS_RANDOM_NICK_NAME";
        String REFRESH_TOKEN = "REFRESH_TOKEN";

        String IS_PAYBOARD_DEMO_ENABLED = "IS_PAYBOARD_DEMO_ENABLED";
        String IS_OVERLAY_ADS_ENABLED = "IS_OVERLAY_ADS_ENABLED";
        String IS_AD_ENABLED = "IS_AD_ENABLED";
        String THEME_TYPE = "theme_type";
        String THEME_BG_IMG = "THEME_BG_IMG";

        String SHOW_OVERLAY_AD_ON_HOME_SCREEN = "SHOW_OVERLAY_AD_ON_HOME_SCREEN";

        String IS_LOCK_ADS_BOARD_ENABLE = "IS_LOCK_ADS_BOARD_ENABLE";
        String MUTE_ADS_UPTO_MILLIS = "MUTE_ADS_UPTO_MILLIS";

        String KEYBOARD_COLOR = "KEYBOARD_COLOR";
        String SESSION_UPLOAD_SKIP_DONE = "SESSION_UPLOAD_SKIP_DONE";

        String IS_ENABLE_STEPS_COMPLETED_ONCE = "IS_ENABLE_STEPS_COMPLETED_ONCE";

        String IS_REGISTRATION_COMPLETED = "IS_REGISTRATION_COMPLETED";

        String IS_OTP_VERIFIED = "IS_OTP_VERIFIED";

        String UPDATE_CHECK_TIME_IN_MILLISECONDS = "update_check_time_in_milliseconds";

        String KEYBOARD_THEME_COLOR ="keyboard_theme_color";

        String KEYBOARD_KEY_POP_UP = "keyboard_key_pop_up";

        String KEYBOARD_KEY_VIBRATION ="keyboard_key_vibration";

        String KEYBOARD_KEY_SOUND ="keyboard_key_sound" ;

        String IS_WHATSAPP_ORDERING_NUMBER_SAVED ="IS_WHATSAPP_ORDERING_NUMBER_SAVED";

        String DRAW_OVER_PERMISSION ="DRAW_OVER_PERMISSION";

        String JWT_TOKEN ="JWT_TOKEN";

        String SHARE_MSG ="SHARE_MSG";

        String FRESH_CHAT_URL ="FRESH_CHAT_URL";

        String TOKEN_UPLOAD_PENDING ="TOKEN_UPLOAD_PENDING";

        String LANGUAGE_MODEL ="LANGUAGE_MODEL";

        String PACKAGES = "PACKAGES";

        String MALL91_DOST_BANNER_TIME ="MALL91_DOST_BANNER_TIME";

        String MALL91_DOST_GLANCE_PRODUCT_TIME ="MALL91_DOST_GLANCE_PRODUCT_TIME" ;

        String AES_KEYS_MODEL = "AES_KEYS_MODEL";

        String TRUE_CALLER_FLAG ="TRUE_CALLER_FLAG";

        String TOGGLE_VOICE_AI = "TOGGLE_VOICE_AI";
    }

    interface AdSource {
        String KEYBOARD = "KEYBOARD";
    }


    interface ChatConnection {
        String CHAT_PAIR_DATA = "chatPairData";
        String GROUP_MALL91_PRODUCT_IS_OUT_OF_STOCK = "PRODUCT_IS_OUT_OF_STOCK";
        String IS_NOTIF = "is_notif";
    }

    /**
     * NOTIFY_RECEIVER repeats RECIEVER_CONSTANT.ACTION_MESSAGE_RECEVED. The int codes 0 to 6 are
     * all distinct. PENDING_CONNECTIONS is 0, so an int field that was never set reads as pending.
     */
    interface Connections {

        String NOTIFY_RECEIVER = "payboard.chat.chatsdkmessagenotify";

        int CONNECTIONS = 1;
        int INVITE_FRIEND_CONNECTIONS = 2;
        int PENDING_CONNECTIONS = 0;
        int CHAT_GROUP = 3;
        int CHAT_GROUP_SHOPPING = 4;
        int CHAT_GROUP_PUBLIC = 5;
        int CHAT_CHANNEL = 6;


    }

    interface Sandook {
        int post = 1;
        int product = 2;
    }

    /**
     * Wallet kinds 1 to 3. No kind uses 0, so an unset int field matches none of them.
     */
    interface Wallets {
        int defaultWallet = 1;
        int bcoinsWallet = 2;
        int webViewWallet = 3;
    }

    interface ChannelConstan {
        String CHANNEL_REFRESH = "channel_refresh";
        String CHANNEL_OBJ = "CHANNEL_OBJ";

    }
    /**
     * The channel id contains a space. Notifications must name this same text exactly to land in
     * this channel.
     */
    interface NOTIFICATION_CHANNEL {
        String CHAT_CHANNEL_ID = "CHAT CHANNEL";
    }


    String LOCATION_PERMISSION_DENIED = "LOCATION_PERMISSION_DENIED";
    String LOCATION_NOT_ENABLED = "LOCATION_NOT_ENABLED";


    String FORCE_UPDATE_OBJ = "FORCE_UPDATE_OBJ";


    /**
     * name() gives CAMERA or GALLERY, and ordinal() gives 0 and 1. The ordinals shift if constants
     * are reordered.
     */
    enum IMAGE_FROM {
        CAMERA,
        GALLERY
    }


    /**
     * A fixed notification id. On Android, posting again with the same id and tag replaces the
     * shown notification instead of adding one.
     */
    int FREE_SALE_NOTIFICATION_ID = 1988;


    /**
     * Modes 1 to 4. No mode uses 0, so an int field that was never set matches none of them.
     */
    interface APPEND_MODE {
        int APPEND_MANUAL = 1;
        int APPEND_AUTO = 2;
        int APPEND_OFF = 3;
        int APPEND_REMOVE_ADS = 4;
    }





    /**
     * Each action's text equals its field name, so logs and intents show the same word that the
     * code uses.
     */
    interface LOCAL_NOTIFICATION_ACTIONS {
        String VIDEO_CORRUPTED_UPLOAD_FAILED = "VIDEO_CORRUPTED_UPLOAD_FAILED";
        String VIDEO_UPLOADED = "VIDEO_UPLOADED";
        String VIDEO_UPLOAD_FAILED = "VIDEO_UPLOAD_FAILED";
        String STATUS_UPLOADED = "STATUS_UPLOADED";
    }
}
