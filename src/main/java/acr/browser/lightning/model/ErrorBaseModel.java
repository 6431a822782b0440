/*
 * Serializable error envelope Gson fills from the messages and valid keys: a string-to-string map
 * plus a validity flag.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ErrorBaseModel implements Serializable {

    /**
     * Null when the messages key is absent; valid is primitive and reads false in that case.
     */
    @SerializedName("messages")
    HashMap<String, String> messages;

    @SerializedName("valid")
    private boolean valid;


    public HashMap<String, String> getMessages() {
        return this.messages;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setMessages(HashMap<String, String> messages) {
        this.messages = messages;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
