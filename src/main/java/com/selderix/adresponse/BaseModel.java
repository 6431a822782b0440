/*
 * Gson-mapped status envelope whose "httpStatus" and "message" JSON keys fill these fields;
 * AdsResponseModel inherits them.
 */
package com.selderix.adresponse;

import com.google.gson.annotations.SerializedName;

public class BaseModel implements java.io.Serializable {
    /**
     * A primitive long, so a missing httpStatus key leaves 0 rather than null.
     */
    @SerializedName("httpStatus")
    private long httpStatus;

    @SerializedName("message")
    private String message;

    public long getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setHttpStatus(long httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
