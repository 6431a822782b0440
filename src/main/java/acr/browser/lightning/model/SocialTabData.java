package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * One tab of the social feeds screen, as sent by getTabsForSocialV1: its title, analytics
 * event, feed and header URLs, card layouts and colours.
 */
public class SocialTabData implements Serializable {
    private String name;
    private String eventName;
    private String apiUrl;
    private String headerApiUrl;
    private TabCardViewType tabCardViewType;
    private HeaderCardViewType headerCardViewType;
    private String stripColor;
    private String fabPencilColor;
    private String socialTabType;

    public String getName() {
        return name;
    }

    public String getEventName() {
        return eventName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getHeaderApiUrl() {
        return headerApiUrl;
    }

    public TabCardViewType getTabCardViewType() {
        return tabCardViewType;
    }

    public HeaderCardViewType getHeaderCardViewType() {
        return headerCardViewType;
    }

    public String getStripColor() {
        return stripColor;
    }

    public String getFabPencilColor() {
        return fabPencilColor;
    }

    public String getSocialTabType() {
        return socialTabType;
    }
}
