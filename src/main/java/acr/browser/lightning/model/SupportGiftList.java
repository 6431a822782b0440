package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * The list of gifts from getGifts, cached under GIFT_TYPE_LIST.
 */
public class SupportGiftList implements Serializable {
}
