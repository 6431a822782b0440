/*
 * Mutable holder for three strings named for an AES key, a cipher and an init vector; setters
 * store and getters return each value unchanged, with no checks.
 */
package acr.browser.lightning.model;

public class AesKeysModel {

    String AES_KEY;

    String CIPHER;

    String INIT_VECTOR;






    public String getAES_KEY() {
        return AES_KEY;
    }

    public String getCIPHER() {
        return CIPHER;
    }

    public String getINIT_VECTOR() {
        return INIT_VECTOR;
    }


    public void setAES_KEY(String AES_KEY) {
        this.AES_KEY = AES_KEY;
    }

    public void setCIPHER(String CIPHER) {
        this.CIPHER = CIPHER;
    }

    public void setINIT_VECTOR(String INIT_VECTOR) {
        this.INIT_VECTOR = INIT_VECTOR;
    }
}
