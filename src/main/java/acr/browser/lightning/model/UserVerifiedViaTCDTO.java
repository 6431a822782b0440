/*
 * Groups a payload with its requestNonce, signature and signatureAlgorithm as four strings; the
 * class only stores them and performs no verification. Unlike the other models here it does not
 * implement Serializable, so it cannot be written with Java serialization.
 */
package acr.browser.lightning.model;

public class UserVerifiedViaTCDTO {



    private String payload;
    private String requestNonce;
    private String signature;
    private String signatureAlgorithm;

    public String getPayload() {
        return payload;
    }

    public String getRequestNonce() {
        return requestNonce;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRequestNonce(String requestNonce) {
        this.requestNonce = requestNonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }
}
