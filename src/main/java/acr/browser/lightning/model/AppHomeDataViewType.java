/*
 * Enumerates view types, each paired with a distinct integer code from 1 to 22, and maps codes
 * back to constants through fromInteger.
 */
package acr.browser.lightning.model;

public enum AppHomeDataViewType {

    PERMISSION(1), TOP_EARNERS(2), MINIAPP_CAROUSEL_V2(3), USER_WALLET(4), CARD(5), ANALYTICS(6), TIMER_ASYNC(7),
    IMAGE(8), GRID(9), PRODUCTS_HORIZONTAL_ASYNC(10), HORIZONTAL_TOP_EARNERS(11), HORIZONTAL_TREND_GAMES_ASYNC(12),
    TRENDING_VIDEO(13), CAROUSEL_IMAGES_ASYNC(14), SHIMMER(15), LOADING(16), STICKY_HEADER(17), MALL_PRODUCT(18),
    LUCKY_SCRATCH_CARD_ASYNC(19), REFERRAL_NETWORK_ASYNC_V2(20), WHATSAPP_BOT_CONTACT(21), SCRATCH_CARD_WEEKLY_MONTHLY_ASYNC(22);


    private int value;

    AppHomeDataViewType(int i) {
        value = i;
    }

    /**
     * Linear scan over values(); since every code is unique, the first match is the only one, and
     * a code outside 1 to 22, such as 0 or 23, returns null, which callers must check.
     */
    public static AppHomeDataViewType fromInteger(int x) {

        for (AppHomeDataViewType state : values()) {
            if (x == state.value) {
                return state;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

}
