package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A request body whose payload is one AES-encrypted string (see Encryptor), sent under "data".
 */
public class EncModel implements Serializable {
    private String data;

    public EncModel(String data) {
        this.data = data;
    }
}
