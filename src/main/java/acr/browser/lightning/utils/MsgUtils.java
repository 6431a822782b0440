/*
 * Maps short message keys to string resource ids, so a key such as "minAmount" resolves to
 * R.string.min_amount for localized display. The map is filled once in a static initializer.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.R;

import java.util.HashMap;
import java.util.Map;

public class MsgUtils {
    /**
     * Public and mutable; looking up a key that is not in the map returns null.
     */
    public static Map<String,Integer> msgMap=new HashMap<>();

    static {
        msgMap.put("requestUnapproved",R.string.request_unapproved);
        msgMap.put("userBalanceLess",R.string.user_balance_less);
        msgMap.put("minAmount",R.string.min_amount);
        msgMap.put("amount",R.string.amount_error_from_server);
        msgMap.put("days",R.string.days);
        msgMap.put("withdrawalDisabled",R.string.withdraw_disabled);
        msgMap.put("daysDiff",R.string.days_diff);
        msgMap.put("limitExceed",R.string.limit_exceed);
    }
}
