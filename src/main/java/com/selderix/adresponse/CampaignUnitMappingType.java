/*
 * Integer-coded mapping types, numbered 1 to 5, with a code-to-constant lookup filled when the
 * enum loads.
 */
package com.selderix.adresponse;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CampaignUnitMappingType {
    ALL(1),
    BANNER(2),
    VIDEO(3),
    PRODUCT(4),
    /**
     * Shifted by one against CampaignMediaType: BANNER is 2 here but 1 there, so the same number
     * means different things in the two get methods.
     */
    CAMPAIGN_IDS(5);

    private int intValue;
    private static final Map<Integer, CampaignUnitMappingType> lookup = new HashMap<Integer, CampaignUnitMappingType>();

    static {
        for (CampaignUnitMappingType type : EnumSet.allOf(CampaignUnitMappingType.class)) {
            lookup.put(type.value(), type);
        }
    }

    private CampaignUnitMappingType(int value) {
        this.intValue = value;
    }

    public int intValue() {
        return intValue;
    }

    /**
     * get(5) returns CAMPAIGN_IDS; get(0) or get(6) returns null.
     */
    public static CampaignUnitMappingType get(int code) {
        return lookup.get(code);
    }

    /**
     * False for null and for any code outside 1 to 5.
     */
    public static boolean isValid(Integer mappingType) {
        return mappingType != null && lookup.get(mappingType) != null;
    }


    public int value() {
        return intValue;
    }
}
