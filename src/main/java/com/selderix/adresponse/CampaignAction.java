/*
 * Names three campaign actions; contains tests a string against the constant names.
 */
package com.selderix.adresponse;

public enum CampaignAction {
    LINK_OPEN, WHATS_APP_OPEN, CALL_START;

    /**
     * Exact and case-sensitive: "CALL_START" gives true, while "call_start" or null give false.
     */
    public static boolean contains(String action) {
        for (CampaignAction value : CampaignAction.values()) {
            if (value.toString().equals(action)) {
                return true;
            }
        }
        return false;
    }
}
