/*
 * Request body describing one user action, filled through setters and never read back here.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Body of record-user-activity: what was acted on, where, and how.
 */
public class UserActivityRequestDto implements Serializable {
    /**
     * Boxed, so it stays null until set.
     */
    private Long identifier;
    private String activitySource;
    private String activityType;
    /**
     * Primitive, so it is false until set.
     */
    private boolean activityTypeValue;

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityTypeValue(boolean activityTypeValue) {
        this.activityTypeValue = activityTypeValue;
    }
}
