package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A category of a mini-app, as the server sends it in the app's "category" list. Nothing reads its
 * fields yet, so it holds none.
 */
public class OneAppCategoryModel implements Serializable {
}
