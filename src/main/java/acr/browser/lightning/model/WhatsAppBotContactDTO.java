package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Body of POST Backend/rest/commons/bot-number-added.
 */
public class WhatsAppBotContactDTO implements Serializable {
}
