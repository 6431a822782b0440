package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A region; held by AppDialogs.
 */
public class Region implements Serializable {
}
