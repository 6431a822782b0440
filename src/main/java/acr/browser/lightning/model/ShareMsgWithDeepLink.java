package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Reply of fetchContentDeepLink: the share message with its deep link, under "data".
 */
public class ShareMsgWithDeepLink implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
