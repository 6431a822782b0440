package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * One supporter of a post, from getContentSupporters.
 */
public class TipObj implements Serializable {
}
