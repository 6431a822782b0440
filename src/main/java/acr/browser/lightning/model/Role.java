package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * The user's role as sent in the profile; the app reads no field of it.
 */
public class Role implements Serializable {
}
