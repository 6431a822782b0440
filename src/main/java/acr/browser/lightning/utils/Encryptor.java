/*
 * Static AES helpers that encrypt text to Base64 and decrypt Base64 back to text. The key and IV
 * are the UTF-8 bytes of the given strings, and type names the Cipher transformation.
 */
package acr.browser.lightning.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Encryptor {

    /**
     * Any failure, such as a key not 16, 24 or 32 bytes long, prints the stack trace and returns
     * null; the plaintext is encoded with the platform default charset.
     */
    public static String encrypt(String keyAsString, String ivAsString, String type, String valueToEncrypt) {

        try {
            IvParameterSpec iv = new IvParameterSpec(ivAsString.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(keyAsString.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance(type);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] encryptedValue = cipher.doFinal(valueToEncrypt.getBytes());
            return new String(Base64.encodeBase64(encryptedValue));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String keyAsString, String ivAsString, String type, String valueToEncrypt) {

        try {
            IvParameterSpec iv = new IvParameterSpec(ivAsString.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(keyAsString.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance(type);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            // valueToEncrypt holds the Base64 ciphertext here, which must come from the same key,
            // IV and transformation.
            byte[] decryptedValue = cipher.doFinal(Base64.decodeBase64(valueToEncrypt.getBytes()));
            return new String(decryptedValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

}
