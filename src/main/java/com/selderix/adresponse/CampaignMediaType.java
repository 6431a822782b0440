/*
 * Gives each campaign media type an integer code and builds a lookup from code back to constant
 * when the enum loads.
 */
package com.selderix.adresponse;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CampaignMediaType {
    BANNER(1),
    VIDEO(2),
    PRODUCT(3);

    private int intValue;
    private static final Map<Integer, CampaignMediaType> lookup = new HashMap<Integer, CampaignMediaType>();

    static {
        for (CampaignMediaType type : EnumSet.allOf(CampaignMediaType.class)) {
            lookup.put(type.value(), type);
        }
    }


    private CampaignMediaType(int value) {
        this.intValue = value;
    }

    public int intValue() {
        return intValue;
    }

    /**
     * Returns null for unknown codes: get(2) is VIDEO, get(4) is null.
     */
    public static CampaignMediaType get(int code) {
        return lookup.get(code);
    }

    /**
     * These codes differ from CampaignUnitMappingType, where BANNER is 2, so check which enum a
     * number belongs to.
     */
    public static boolean isValid(Integer campaignMediaType) {
        return campaignMediaType != null && lookup.get(campaignMediaType) != null;
    }


    public int value() {
        return intValue;
    }
}
