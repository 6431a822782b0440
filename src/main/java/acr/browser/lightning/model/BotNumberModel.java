package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A WhatsApp bot contact stored in LocalDB: its phone number and the message shown to add it.
 */
public class BotNumberModel implements Serializable {
    private String phone;
    private String message;

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }
}
