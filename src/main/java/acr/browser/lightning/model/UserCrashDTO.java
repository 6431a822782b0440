/*
 * Carries one record of a user crash event as seven plain fields, each set through its setter and
 * read back through its getter, with no checks or derived values. Because no Gson annotations are
 * used, any JSON mapping uses the field names as keys.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public final class UserCrashDTO implements Serializable {



    private String id;
    /**
     * Primitive, so an unset time reads as 0 rather than null; this class fixes no time unit.
     */
    private long eventFiredTime;
    private String userPhone;
    private String requestData;
    /**
     * Held apart from requestData; the class never derives one from the other, so callers must set
     * both.
     */
    private String requestDataENC;
    private String responseData;
    private String source;

    public final String getId() {
        return this.id;
    }

    public final long getEventFiredTime() {
        return this.eventFiredTime;
    }

    public final String getUserPhone() {
        return this.userPhone;
    }

    public final String getRequestData() {
        return this.requestData;
    }

    public final String getRequestDataENC() {
        return this.requestDataENC;
    }

    public final String getResponseData() {
        return this.responseData;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setEventFiredTime(long eventFiredTime) {
        this.eventFiredTime = eventFiredTime;
    }

    public final void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public final void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public final void setRequestDataENC(String requestDataENC) {
        this.requestDataENC = requestDataENC;
    }

    public final void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
