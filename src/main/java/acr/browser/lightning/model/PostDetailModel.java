package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A post's details under "data" of VideoDetailResponseModel; the app reads no field of it.
 */
public class PostDetailModel implements Serializable {
}
