/*
 * Serializable base for API responses holding the JSON httpStatus and message keys; subclasses
 * such as AuthenticationResponseModel add their payload beside them.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseModel implements Serializable {

    /**
     * A long primitive, so a missing httpStatus key reads as 0.
     */
    @SerializedName("httpStatus")
    private long httpStatus;

    @SerializedName("message")
    private String message;


    public long getHttpStatus() {
        return this.httpStatus;
    }

    public String getMessage() {
        return this.message;
    }

    public void setHttpStatus(long httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
