/*
 * Persists the app's per-user session, profile, settings and cached server data on the device,
 * using two stores: a private SharedPreferences file named by PREF_VAR.SHER_PREF_NAME and the
 * key-value table reached through AppDB's keyValueLocalStorageDao. Each value lives in exactly one
 * of the two, so a key written to one store is never seen by getters that read the other.
 * Structured values (city, AES keys, lists, language) go in as Gson JSON strings and are parsed
 * back on every read. The auth token and the XMPP id are encrypted with the AES keys model kept in
 * the same preferences file, so the keys must be saved before either value and must survive
 * clearSharePreference. Nothing is cached in memory, so every getter reads storage again on each
 * call.
 */
package acr.browser.lightning.utils;

import acr.browser.lightning.database.AppDB;
import acr.browser.lightning.entities.KeyValueLocalStorage;
import acr.browser.lightning.model.AesKeysModel;
import acr.browser.lightning.model.BotNumberModel;
import acr.browser.lightning.model.CityModel;
import acr.browser.lightning.model.Language;
import acr.browser.lightning.model.ReportAbuseReasonsDTO;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method takes the Context as an argument instead of keeping one, so the single instance
 * holds no Context and callers may pass any Context on each call.
 */
public class LocalDB {
    /**
     * Created lazily by the first getInstance call; it is the only field, so the instance carries
     * no other state between calls.
     */
    private static LocalDB mInstance = null;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private LocalDB(){
    }

    /**
     * Returns the same object on every call after the first; methods inside the class also go
     * through getInstance instead of this, with the same effect.
     */
    public static LocalDB getInstance(){
        if (mInstance == null)
            mInstance = new LocalDB();

        return mInstance;
    }



    /**
     * Wipes every key in the preferences file but restores the two benefit strings and the AES
     * keys model. AppDB key-value rows (guest-login flags, location, bot list, language, developer
     * key, cache-clear time, reporting reasons) are not touched by this reset. With a null Context
     * the method does nothing at all.
     */
    public void clearSharePreference(Context context){
       if (context != null) {

           // Benefit strings and AES keys survive the reset
           String mcashString = getInstance().getMcashBenefitString(context);
           String walletString = getInstance().getWalletBenefitString(context);
           // getAesKeysModel yields null when no keys are stored or the stored JSON fails to
           // parse; in that case the keys are not written back below, and later encrypted reads
           // return null.
           AesKeysModel aesKeysModel = getInstance().getAesKeysModel(context);

           // getSharedPreferences with the same name returns the same underlying preferences
           // object, so this editor and the editors opened by the save calls below all act on one
           // in-memory map.
           SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();

           // apply() empties the in-memory map at once and writes to disk later; the saves that
           // follow are applied after it in call order, so the restored values are not wiped by
           // the delayed disk write.
           editor.clear().apply();

           // A benefit string that was never set came back as "" and is written back as "", so
           // after a reset both benefit keys exist and keyExists returns true for them even on a
           // fresh install.
           getInstance().saveWalletBenefitString(context, walletString);
           getInstance().saveMcashBenefitString(context, mcashString);

           if (aesKeysModel != null) {
               try {
                   // Serialising the parsed model again produces JSON in the form getAesKeysModel
                   // expects. If this step throws, the keys stay deleted and getAuthToken and
                   // getXmppAuthId then return null.
                   getInstance().saveAesKeysModel(context, new Gson().toJson(aesKeysModel, AesKeysModel.class));
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }


       }
    }

    /**
     * Like clearSharePreference, this setter ignores a null Context; the other methods here do not
     * check and call straight into the Context.
     */
    public void setAppURl(Context context, String appURl) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(PREF_VAR.APP_URL, appURl);
            editor.apply();
        }
    }

    /**
     * Returns null when no URL has been saved.
     */
    public String getAppURl(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.APP_URL, null);
    }


    /**
     * Defaults to an empty string rather than null, unlike most string getters in this class;
     * clearSharePreference relies on that, since it writes whatever this returns.
     */
    public String getMcashBenefitString(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.MCASH_STRING, "");
    }

    public void saveMcashBenefitString(Context context, String mcashBenefitString){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.MCASH_STRING, mcashBenefitString).apply();
    }

    /**
     * Same empty-string default as the mcash string, and the value is also kept across
     * clearSharePreference.
     */
    public String getWalletBenefitString(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.WALLET_STRING, "");
    }

    public void saveWalletBenefitString(Context context, String walletBenefitString){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.WALLET_STRING, walletBenefitString).apply();
    }

    /**
     * Checks only the preferences file, so it returns false for keys that live only in AppDB rows,
     * such as IS_GUEST_LOGIN or LATEST_LOCATION, even when those rows exist.
     */
    public boolean keyExists(Context context, String key){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).contains(key);
    }


    /**
     * Stored as an AppDB row keyed by the literal text, not in the preferences file, so
     * clearSharePreference leaves it in place. PREF_VAR.IS_GUEST_LOGIN holds the same text, but
     * nothing here writes it to the preferences file.
     */
    public void setIsGuestLogin(Context context, boolean isGuestLogin){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("IS_GUEST_LOGIN");
        keyValueLocalStorage.setBooleanValue(isGuestLogin);
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    /**
     * Reads the boolean column of the AppDB row; what comes back when no row exists depends on the
     * DAO query.
     */
    public boolean getIsGuestLogin(Context context){
        return AppDB.getInstance(context).keyValueLocalStorageDao().getBooleanValueFor("IS_GUEST_LOGIN");
    }

    /**
     * Same AppDB storage as setIsGuestLogin under its own key, so the two flags are independent
     * and both survive clearSharePreference.
     */
    public void setIsGuestLoginEnabled(Context context, boolean ishowGuestSignin){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("IS_GUEST_LOGIN_ENABLED");
        keyValueLocalStorage.setBooleanValue(ishowGuestSignin);
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    public boolean getIsGuestLoginEnabled(Context context){
        return AppDB.getInstance(context).keyValueLocalStorageDao().getBooleanValueFor("IS_GUEST_LOGIN_ENABLED");
    }

    public void setIsListViewDefault(Context context, boolean isListByDefault){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_LISTING_DEFAULT, isListByDefault).apply();
    }

    /**
     * Defaults to true, so list view is the default until false is saved.
     */
    public boolean getIsListViewDefault(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_LISTING_DEFAULT, true);
    }

    /**
     * commit() writes synchronously, unlike the apply() used by most setters here; after removal
     * getFeedCount returns 0.
     */
    public void resetFeedCount(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(PREF_VAR.FEED_COUNT).commit();
    }

    /**
     * Read-modify-write through getFeedCount, so the base is never negative. Example: stored 3,
     * count 2 gives 5; stored -4 gives 0 + 2 = 2. Two threads calling at once can both read the
     * same base, so one increment can be lost.
     */
    public void increaseFeedCountBy(Context context, int count){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.FEED_COUNT, getFeedCount(context) + count).commit();
    }

    /**
     * Clamps to a floor of 0. The sum in increaseFeedCountBy is plain int arithmetic, so
     * Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE, is stored, and is then read back here as
     * 0.
     */
    public int getFeedCount(Context context){
        int count = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.FEED_COUNT, 0);
        if (count < 0){
            count = 0;
        }
        return count;
    }

    public void saveShareMsg(Context context, String msg){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.SHARE_MSG, msg).apply();
    }

    /**
     * Returns null when no message has been saved; the profile and session string getters below
     * follow the same null default.
     */
    public String getShareMsg(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.SHARE_MSG, null);
    }

    public void saveMobileNumber(Context context, String mobileNumber){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.MOBILE_NUMBER, mobileNumber).apply();
    }

    public String getMobileNumber(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.MOBILE_NUMBER, null);
    }

    public void saveCountryCode(Context context, String countryCode){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.COUNTRY_CODE, countryCode).apply();
    }

    public String getCountryCode(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.COUNTRY_CODE, null);
    }

    public void saveUserId(Context context, String userId){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.USER_ID, userId).apply();
    }

    public String getUserId(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.USER_ID, null);
    }

    /**
     * Stores the token in plain text under JWT_TOKEN; this slot is separate from the encrypted
     * AUTH_TOKEN_ENC slot written by saveAuthToken, and neither method updates the other.
     */
    public void saveJWTToken(Context context, String jwtToken){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.JWT_TOKEN, jwtToken).apply();
    }

    public String getJWTToken(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.JWT_TOKEN, null);
    }

    /**
     * Takes the keys as a JSON string and stores it unchanged; the text must parse as
     * AesKeysModel, otherwise getAesKeysModel returns null. It must be called before saveAuthToken
     * or saveXmppAuthId for their encryption to succeed.
     */
    public void saveAesKeysModel(Context context, String aesKeysModel) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.AES_KEYS_MODEL, aesKeysModel).apply();
    }

    /**
     * Parses the stored JSON on every call, so a fresh AesKeysModel object is returned each time.
     * It returns null both when nothing is stored and when the JSON is malformed.
     */
    public AesKeysModel getAesKeysModel(Context context) {
        String aesKeysModelStr = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.AES_KEYS_MODEL, null);
        AesKeysModel aesKeysModel;
        try {
            // Gson returns null for a null input string, so a missing key yields null here without
            // an exception; only malformed JSON reaches the catch block.
            aesKeysModel = new Gson().fromJson(aesKeysModelStr, AesKeysModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            aesKeysModel = null;
        }
        return aesKeysModel;
    }

    /**
     * Encrypts the given token with the stored key, init vector and cipher name, and saves the
     * result under AUTH_TOKEN_ENC. Only getAuthToken can read it back, and only while the same
     * keys stay stored.
     */
    public void saveAuthToken(Context context, String jwtToken){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        // The keys are read again from preferences on each save, so whatever saveAesKeysModel last
        // wrote is used.
        AesKeysModel aesKeysModel = getInstance().getAesKeysModel(context);
        String authToken = null;
        try {
            // With no stored keys, aesKeysModel is null and calling its getter throws
            // NullPointerException. That exception and any exception from Encryptor are caught
            // below, which leaves authToken null.
            authToken = Encryptor.encrypt(aesKeysModel.getAES_KEY(), aesKeysModel.getINIT_VECTOR(), aesKeysModel.getCIPHER(), jwtToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SharedPreferences treats putString with a null value as remove, so a failed encryption
        // deletes any token saved earlier instead of keeping it.
        editor.putString(PREF_VAR.AUTH_TOKEN_ENC, authToken).apply();
    }

    /**
     * Reverses saveAuthToken: it reads the ciphertext and decrypts it with the keys stored now. It
     * returns null when no token is stored, when no keys are stored, or when decryption throws,
     * and callers cannot tell these cases apart.
     */
    public String getAuthToken(Context context){
        String enc = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.AUTH_TOKEN_ENC, null);
        String dec = null;
        // Returning early skips loading and parsing the keys when there is nothing to decrypt.
        if(enc == null) return null;
        try {
            AesKeysModel aesKeysModel = getInstance().getAesKeysModel(context);
            // Decryption uses whatever keys are stored at read time; if saveAesKeysModel stores
            // different keys after the token was saved, the result depends on how
            // Encryptor.decrypt handles the mismatch.
            dec = Encryptor.decrypt(aesKeysModel.getAES_KEY(), aesKeysModel.getINIT_VECTOR(), aesKeysModel.getCIPHER(), enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dec;
    }

    public void saveWebViewUrlOnWallet(Context context, String webViewUrlOnWallet){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.WEB_VIEW_URL_ON_WALLET, webViewUrlOnWallet).apply();
    }

    public String getWebViewUrlOnWallet(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.WEB_VIEW_URL_ON_WALLET, null);
    }

    public void saveFirstName(Context context, String firstName){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.FIRST_NAME, firstName).apply();
    }

    public String getFirstName(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.FIRST_NAME, null);
    }

    public void saveLastName(Context context, String lastName){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.LAST_NAME, lastName).apply();
    }

    public String getLastName(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.LAST_NAME, null);
    }

    public void saveRefreshToken(Context context, String refreshToken){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.REFRESH_TOKEN, refreshToken).apply();
    }

    public String getRefreshToken(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.REFRESH_TOKEN, null);
    }

    public void saveIsRegistrationCompleted(Context context, boolean isRegistrationCompleted){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_REGISTRATION_COMPLETED, isRegistrationCompleted).apply();
    }

    public boolean getIsRegistrationCompleted(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_REGISTRATION_COMPLETED, false);
    }

    public void saveOccupation(Context context, String saveOccupation){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.OCCUPATION, saveOccupation).apply();
    }

    public String getOccupation(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.OCCUPATION, null);
    }

    public void saveDOB(Context context, String DOB){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.DOB, DOB).apply();
    }

    public String getDOB(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.DOB, null);
    }

    public void savePincode(Context context, String Pincode){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.PINCODE, Pincode).apply();
    }

    public String getPincode(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.PINCODE, null);
    }

    /**
     * Serialises the whole CityModel to JSON; a null cityModel serialises to the text null, which
     * reads back as null.
     */
    public void saveCity(Context context, CityModel cityModel){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.CITY, new Gson().toJson(cityModel, CityModel.class)).apply();
    }

    /**
     * Unlike getAesKeysModel, this method does not catch parse errors, so malformed stored JSON
     * makes Gson throw straight to the caller.
     */
    public CityModel getCity(Context context){
        String cityModelStr = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.CITY, null);
        if(cityModelStr == null) return null;
        return new Gson().fromJson(cityModelStr, CityModel.class);
    }

    public void saveGender(Context context, String gender){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.GENDER, gender).apply();
    }

    public String getGender(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.GENDER, null);
    }

    public void saveNickName(Context context, String nickName){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.NICK_NAME, nickName).apply();
    }

    public String getNickName(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.NICK_NAME, null);
    }

    public void saveProfilePicUrl(Context context, String url){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.PROFILE_PIC_URL, url).apply();
    }

    public String getProfilePicUrl(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.PROFILE_PIC_URL, null);
    }

    public void saveUserDeepLink(Context context, String userDeepLink){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.USER_DEEP_LINK, userDeepLink).apply();
    }

    public String getUserDeepLink(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.USER_DEEP_LINK, null);
    }

    public void setToShowKycApprovedStrip(Context context, boolean isApprove){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.TO_SHOW_KYC_APPROVED_STRIP, isApprove).apply();
    }

    /**
     * Defaults to true, so the strip shows until false is saved explicitly.
     */
    public boolean toShowKycApprovedStrip(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.TO_SHOW_KYC_APPROVED_STRIP, true);
    }

    public void saveReferralCode(Context context, String refCode){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.REFERRAL_CODE, refCode).apply();
    }

    public String getReferralCode(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.REFERRAL_CODE, null);
    }


    public void setIsRandomNickName(Context context, boolean isRandomNickName){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_RANDOM_NICK_NAME, isRandomNickName).apply();
    }

    public boolean getIsRandomNickName(Context context){
        // Defaults to true, so a user with no saved value counts as having a random nickname.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_RANDOM_NICK_NAME, true);
    }

    public void saveIsRatingDone(Context context, boolean isRatingDone){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.RATING_DONE, isRatingDone).apply();
    }

    public boolean getIsRatingDone(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.RATING_DONE, false);
    }

    public void saveReferrerCode(Context context, String refferrerCode){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.REFERRER_CODE, refferrerCode).apply();
    }

    public String getReferrerCode(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.REFERRER_CODE, null);
    }

    /**
     * Uses the same encryption scheme as saveAuthToken with the same stored keys, but under its
     * own key XMPP_ID_ENC. A missing key model or an encryption error stores null, which removes
     * the previous value.
     */
    public void saveXmppAuthId(Context context, String authId){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        AesKeysModel aesKeysModel = getInstance().getAesKeysModel(context);
        String authId_enc_dec = null;
        try {
            authId_enc_dec = Encryptor.encrypt(aesKeysModel.getAES_KEY(), aesKeysModel.getINIT_VECTOR(), aesKeysModel.getCIPHER(), authId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.putString(PREF_VAR.XMPP_ID_ENC, authId_enc_dec).apply();
    }

    /**
     * Mirror of getAuthToken for XMPP_ID_ENC: it returns null when the value is absent or
     * decryption fails.
     */
    public String getXmppAuthId(Context context){
        String enc = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.XMPP_ID_ENC, null);
        String dec = null;
        if(enc == null) return null;
        try {
            AesKeysModel aesKeysModel = getInstance().getAesKeysModel(context);
            dec = Encryptor.decrypt(aesKeysModel.getAES_KEY(), aesKeysModel.getINIT_VECTOR(), aesKeysModel.getCIPHER(), enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dec;
    }

    public void setTokenUploadPending(Context context, boolean isPending){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.TOKEN_UPLOAD_PENDING, isPending).apply();
    }

    public boolean getTokenUploadPending(Context context){
        // Defaults to false, so no token upload counts as pending until true is saved.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.TOKEN_UPLOAD_PENDING, false);
    }

    public void setToClearCache(Context context, boolean clearCache){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.WEBVIEW_CLEAR_CACHE, clearCache).apply();
    }

    public boolean getWhetherToClearCache(Context context){
        // Defaults to false; the cache-clear request stays off until setToClearCache(true) is
        // called.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.WEBVIEW_CLEAR_CACHE, false);
    }

    public void setLastImageCount(Context context, boolean isImageCountSave){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_LAST_IMAGE_COUNTSAVE, isImageCountSave).apply();
    }

    public boolean isLastImageCountSave(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_LAST_IMAGE_COUNTSAVE, false);
    }

    public void setIsPayBoardEnabledByUser(Context context, boolean isPayboardEnable){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_PAYBOARD_ENABLED, isPayboardEnable).apply();
    }

    public boolean isPayBoardEnabledByUser(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_PAYBOARD_ENABLED, false);
    }

    public void setShowPayboardDemo(Context context, boolean isPayboardDemoEnable){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_PAYBOARD_DEMO_ENABLED, isPayboardDemoEnable).apply();
    }

    public boolean isPayBoardDemo(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_PAYBOARD_DEMO_ENABLED, false);
    }

    public void setIsNewUser(Context context, boolean isNewUser){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_NEW_USER, isNewUser).apply();
    }

    public boolean getIsNewUser(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_NEW_USER, false);
    }

    public void setKeyboardKeyVibration(Context context, boolean keyboardKeyVibration){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.KEYBOARD_KEY_VIBRATION, keyboardKeyVibration).apply();
    }

    public boolean getKeyboardVibration(Context context){
        // The three keyboard options (vibration, sound, pop-up) default to true, so each stays on
        // until the user turns it off. Their keys are the lowercase strings defined in PREF_VAR.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.KEYBOARD_KEY_VIBRATION, true);
    }

    public void setKeyboardKeySound(Context context, boolean keyboardKeySound){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.KEYBOARD_KEY_SOUND, keyboardKeySound).apply();
    }

    public boolean getKeyboardKeySound(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.KEYBOARD_KEY_SOUND, true);
    }

    public void setKeyboardKeyPopUp(Context context, boolean keyboardKeyPopUp){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.KEYBOARD_KEY_POP_UP, keyboardKeyPopUp).apply();
    }

    public boolean getKeyboardKeyPopUp(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.KEYBOARD_KEY_POP_UP, true);
    }

    /**
     * Defaults to true; shouldShowCoachMarksInfuture below writes the same SHOULD_SHOW_COACHMARKS
     * key.
     */
    public boolean shouldShowCoachMark(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.SHOULD_SHOW_COACHMARKS, true);
    }

    public void shouldShowCoachMarksInfuture(Context context, boolean shouldShowInFuture){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.SHOULD_SHOW_COACHMARKS, shouldShowInFuture).apply();
    }

    public void setToShowOverlayAdInHomeScreen(Context context, boolean showOverlayAd){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.SHOW_OVERLAY_AD_ON_HOME_SCREEN, showOverlayAd).apply();
    }

    public boolean getToShowOverlayAdInHomeScreen(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.SHOW_OVERLAY_AD_ON_HOME_SCREEN, false);
    }

    public void saveThemeID(Context context, int id){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.LAST_SAVE_THEME_ID, id).apply();
    }
    /**
     * Returns 14 when no theme id has been saved.
     */
    public int getThemeID(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.LAST_SAVE_THEME_ID, 14);
    }

    public void saveThemeBg(Context context, String themeBg){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.THEME_BG_IMG, themeBg).apply();
    }

    /**
     * Returns null when no background has been saved; theme type below behaves the same way.
     */
    public String getThemeBg(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.THEME_BG_IMG, null);
    }

    public void saveThemeType(Context context, String themeType){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.THEME_TYPE, themeType).apply();
    }

    public String getThemeType(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.THEME_TYPE, null);
    }

    public void saveOtpLength(Context context, int length){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.LAST_SAVE_OTP_LENGTH, length).apply();
    }

    /**
     * Returns 4 when no OTP length has been saved.
     */
    public int getOtpLength(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.LAST_SAVE_OTP_LENGTH, 4);
    }

    public void setShowVerticalVideoCoachMark(Context context, boolean showCoachMark){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.TO_SHOW_VERTICAL_VIDEO_COACHMARK, showCoachMark).apply();
    }

    public boolean toShowVerticalVideoCoachMark(Context context){
        // Defaults to true, so the coach mark shows until false is saved.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.TO_SHOW_VERTICAL_VIDEO_COACHMARK, true);

    }

    public void saveContactsUploadedOnce(Context context, boolean uploaded){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.CONTACTS_UPLOADED_ONCE, uploaded).apply();
    }

    public boolean getContactsUploadedOnce(Context context){
       return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.CONTACTS_UPLOADED_ONCE, false);
    }

    public void setContactSyncOnOff(Context context, boolean isOn){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.CONTACTS_SYNC_ON_OFF, isOn).apply();
    }

    public boolean getIsContactSyncOnOff(Context context){
        // Defaults to true, so contact sync counts as on until turned off, while
        // getContactsUploadedOnce above defaults to false.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.CONTACTS_SYNC_ON_OFF, true);
    }

    public void saveDaysKeepMessage(Context context, int DaysMsgCount){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.DAYS_MESSAGE_KEEP, DaysMsgCount).apply();
    }

    public int getDaysKeepMessage(Context context){
       // Returns 2 when no retention period has been saved.
       return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.DAYS_MESSAGE_KEEP, 2);
    }

    /**
     * APPEND_MODE and LAST_APPEND_MODE are separate keys, each defaulting to 1; saving one never
     * changes the other, so callers that want both updated must call both savers.
     */
    public int getAppendMode(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.APPEND_MODE, 1);
    }

    public int getLastAppendMode(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.LAST_APPEND_MODE, 1);
    }

    public void saveAppendMode(Context context, int mode){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.APPEND_MODE, mode).apply();
    }

    public void saveLastAppendMode(Context context, int mode){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.LAST_APPEND_MODE, mode).apply();
    }


    public String getWelcomeUrl(Context context) {
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.WELCOME_URL, null);
    }

    public void saveWelcomeUrl(Context context, String welcomeUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.WELCOME_URL, welcomeUrl).apply();
    }


    public String getNetworkwebviewUrl(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.NET_WORK_WEB_VIEW_URL, null);
    }

    public void saveNetworkwebviewUrl(Context context, String url){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.NET_WORK_WEB_VIEW_URL, url).apply();

    }

    public void setIsOtpVerified(Context context, boolean verified){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_OTP_VERIFIED, verified).apply();
    }

    public boolean getIsOtpVerified(Context context){
        // Defaults to false until setIsOtpVerified(true) is stored.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_OTP_VERIFIED, false);
    }

    /**
     * Stored as an AppDB row stamped with the save time, so the row records when the location was
     * last updated. PREF_VAR.LATEST_LOCATION_NAME has the same text, but this method writes the
     * literal to the database, not to the preferences file.
     */
    public void saveLocationName(Context context, String locName){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("LATEST_LOCATION");
        keyValueLocalStorage.setStringValue(locName);
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    /**
     * Reads only the string column; the timestamp written by the saver is not returned here.
     */
    public String getLocationName(Context context){
       return AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("LATEST_LOCATION");
    }

    /**
     * Latitude and longitude are stored as strings in separate rows, each with its own timestamp,
     * so the three location rows are written by three calls and can hold different times.
     */
    public void saveLocationLatitude(Context context, String locLat){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("LATEST_LOCATION_LATITUDE");
        keyValueLocalStorage.setStringValue(locLat);
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    public String getLocationLatitude(Context context){
        return AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("LATEST_LOCATION_LATITUDE");
    }

    public void saveLocationLongitute(Context context, String locLong){
        // Row key is LATEST_LOCATION_LONGITUDE even though the method name is spelled differently;
        // getLocationLongitute reads the same literal.
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("LATEST_LOCATION_LONGITUDE");
        keyValueLocalStorage.setStringValue(locLong);
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);

    }

    public String getLocationLongitute(Context context){
        return AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("LATEST_LOCATION_LONGITUDE");
    }

    public void setIsOverLayAdsEnabled(Context context, boolean isEnable){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_OVERLAY_ADS_ENABLED, isEnable).apply();
    }

    public boolean getIsOverLayAdsEnabled(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_OVERLAY_ADS_ENABLED, false);
    }

    public void setIsLockAdsBoardEnable(Context context, boolean isEnable){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_LOCK_ADS_BOARD_ENABLE, isEnable).apply();
    }

    public boolean getIsLockAdsBoardEnable(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_LOCK_ADS_BOARD_ENABLE, false);

    }

    /**
     * The TypeToken gives Gson the full ArrayList<BotNumberModel> type, which generic erasure
     * would otherwise hide, so getBotNumberList can rebuild real BotNumberModel elements instead
     * of generic maps. Unlike the location rows, no update time is set.
     */
    public void saveBotNumberList(Context context, ArrayList<BotNumberModel> botList){
        String listStr = new Gson().toJson(botList, new TypeToken<ArrayList<BotNumberModel>>(){}.getType());
        KeyValueLocalStorage  keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("BOT_NUMBER_LIST_V1");
        keyValueLocalStorage.setStringValue(listStr);
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    /**
     * Returns null both when no row string exists and when parsing throws anything, so callers
     * cannot tell a missing list from a corrupt one.
     */
    public ArrayList<BotNumberModel> getBotNumberList(Context context){
        String listStr = AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("BOT_NUMBER_LIST_V1");
        ArrayList<BotNumberModel> botNumberModels;
        if (listStr == null) {
            return null;
        }
        try{
            botNumberModels = new Gson().fromJson(listStr, new TypeToken<ArrayList<BotNumberModel>>(){}.getType());
        }catch (Throwable t){
            botNumberModels = null;
        }
        return botNumberModels;
    }

    /**
     * Same JSON-in-AppDB scheme as the bot list, but this row is stamped with the save time.
     */
    public void saveReportingReasons(Context context, ArrayList<ReportAbuseReasonsDTO> reasons){
        String listStr = new Gson().toJson(reasons, new TypeToken<ArrayList<ReportAbuseReasonsDTO>>(){}.getType());
        KeyValueLocalStorage  keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("REPORTING_REASONS");
        keyValueLocalStorage.setStringValue(listStr);
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    /**
     * Returns null for a missing row or unparsable JSON, in the same way as getBotNumberList.
     */
    public ArrayList<ReportAbuseReasonsDTO> getReportingReasons(Context context){
        String listStr = AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("REPORTING_REASONS");
        ArrayList<ReportAbuseReasonsDTO> reasons;
        if (listStr == null) {
            return null;
        }
        try{
            reasons = new Gson().fromJson(listStr, new TypeToken<ArrayList<ReportAbuseReasonsDTO>>(){}.getType());
        }catch (Throwable t){
            reasons = null;
        }
        return reasons;
    }

    /**
     * Worker ids are plain strings in preferences, so clearSharePreference erases them along with
     * everything else in the file.
     */
    public void saveCancelSaleNotificationEventsWorkerId(Context context, String workerid){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.CANCEL_SALE_NOTIFICATION_EVENTS_WORKER_ID, workerid).apply();
    }

    public String getCancelSaleNotificationEventsWorkerId(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.CANCEL_SALE_NOTIFICATION_EVENTS_WORKER_ID, null);
    }

    public void saveUploadEventsWorkerId(Context context, String workerId){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.UPLOAD_EVENTS_WORKER_ID, workerId).apply();
    }

    public String getUploadEventsWorkerId(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.UPLOAD_EVENTS_WORKER_ID, null);
    }

    public void setMuteAdsUptoMillis(Context context, long millis){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(PREF_VAR.MUTE_ADS_UPTO_MILLIS, millis).apply();
    }

    public long getMuteAdsUptoMillis(Context context){
        // When no value is saved, the default is the time of this call, so an unset value never
        // reads as a moment later than now.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getLong(PREF_VAR.MUTE_ADS_UPTO_MILLIS, System.currentTimeMillis());
    }

    public void saveTrueCallerFlag(Context context, int flag){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.TRUE_CALLER_FLAG, flag).apply();
    }

    public int getTrueCallerFlag(Context context){
        // Returns 0 when no flag has been saved.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.TRUE_CALLER_FLAG, 0);

    }

    public void saveIsWhatsappOrderingNumberSaved(Context context, boolean isSaved){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.IS_WHATSAPP_ORDERING_NUMBER_SAVED, isSaved).apply();
    }

    public boolean getIsWhatsappOrderingNumberSaved(Context context){
       return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.IS_WHATSAPP_ORDERING_NUMBER_SAVED, false);
    }

    /**
     * Kept in AppDB without a timestamp, so clearSharePreference does not remove it.
     */
    public void saveDeveloperKey(Context context, String developerKey){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("DEVELOPER_KEY");
        keyValueLocalStorage.setStringValue(developerKey);
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    public String getDeveloperKey(Context context){
        return AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("DEVELOPER_KEY");
    }

    public void setIsEnableStepsOnceCompleted(Context context, boolean completed){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        // Uses a literal key that has no PREF_VAR constant; the getter below must use identical
        // text, or it reads a different key.
        editor.putBoolean("IS_ENABLE_STEPS_COMPLETED_ONCE", completed).apply();
    }

    public boolean getIsEnableStepsOnceCompleted(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean("IS_ENABLE_STEPS_COMPLETED_ONCE", false);
    }

    public void saveIsFirstWithdrawDone(Context context, boolean isDone){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.FIRST_WITHDRAW_DONE, isDone).apply();
    }

    public boolean getIsFirstWithdrawDone(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.FIRST_WITHDRAW_DONE, false);
    }

    public void saveIsSessionUploadSkipDone(Context context, boolean isDone){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_VAR.SESSION_UPLOAD_SKIP_DONE, isDone).apply();
    }

    public boolean getIsSessionUploadSkipDone(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_VAR.SESSION_UPLOAD_SKIP_DONE, false);
    }

    /**
     * Serialises the Language to JSON into an AppDB row, so the choice survives
     * clearSharePreference.
     */
    public void saveLanguage(Context context, Language language){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("LANGUAGE_MODEL");
        keyValueLocalStorage.setStringValue(new Gson().toJson(language, Language.class));
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    /**
     * A missing row or bad JSON gives a null Language, which is replaced by a newly built default;
     * the default is not saved back to storage.
     */
    public Language getLanguage(Context context){
        String languageStr = AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getStringValueFor("LANGUAGE_MODEL");
        Language language;
        try {
            // Gson returns null for a null string, so a missing row falls through to the default
            // without an exception.
            language = new Gson().fromJson(languageStr, Language.class);
        } catch (Exception e) {
            e.printStackTrace();
            language = null;
        }
        // Hindi is the default language
        return language == null ? new Language("2", "hi", "\u0939\u093f\u0902\u0926\u0940") : language;
    }

    public void saveLastActivityUpdatedOnServerInMillis(Context context, long millis){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        // Literal key with no PREF_VAR constant, kept in the preferences file and so erased by
        // clearSharePreference.
        editor.putLong("last_user_activity", millis).apply();
    }

    public long getLastActivityUpdatedOnServerInMillis(Context context){
        // Returns -1 as a sentinel when no activity time has been recorded, for example after
        // clearSharePreference.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getLong("last_user_activity", -1L);
    }

    /**
     * Writes a row that carries only the key and the current time; getLastCacheClearMillis reads
     * the timestamp column, not a value column.
     */
    public void updateLastCacheClearMillis(Context context){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("LAST_CACHE_CLEAR_MILLIS");
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    public long getLastCacheClearMillis(Context context){
        return AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().getLastUpdatedMillis("LAST_CACHE_CLEAR_MILLIS");
    }

    public void saveLastSaveImageCount(Context context, int count){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(PREF_VAR.LAST_SAVE_IMAGE_COUNT, count).apply();
    }

    public int getLastSaveImageCount(Context context){
        // Returns 1 when no count has been saved.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getInt(PREF_VAR.LAST_SAVE_IMAGE_COUNT, 1);
    }

    /**
     * putLong takes a primitive, so the boxed Long is unboxed and a null argument throws
     * NullPointerException; the glance-product saver below has the same precondition.
     */
    public void saveMall91BannerTime(Context context, Long time){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(PREF_VAR.MALL91_DOST_BANNER_TIME, time).apply();
    }

    public Long getMall91BannerTime(Context context){
        // Returns 0L when nothing is saved, so 0 means no time has been recorded.
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getLong(PREF_VAR.MALL91_DOST_BANNER_TIME, 0L);
    }

    public void saveMall91GlanceProduct(Context context, Long time){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(PREF_VAR.MALL91_DOST_GLANCE_PRODUCT_TIME, time).apply();
    }

    public Long getMall91GlanceProduct(Context context){
        return context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getLong(PREF_VAR.MALL91_DOST_GLANCE_PRODUCT_TIME, 0L);
    }

    /**
     * The list is stored as a JSON array string in preferences, so clearSharePreference erases it.
     */
    public void saveStopWord(Context context, List<String> stopWords){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.STOP_WORDS, new Gson().toJson(stopWords)).apply();
    }

    /**
     * Builds a new list on every call from the saved JSON, or from
     * AppConstants.COMMENTS_STOP_WORDS when nothing is saved. The extra referral-code entry is
     * added only to the returned list and is never stored.
     */
    public List<String> getStopWord(Context context){
        String stopWordsStr = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).getString(PREF_VAR.STOP_WORDS, null);
        List<String> stopWords;
        if (stopWordsStr != null) {
            // For a List<String> type token Gson creates an ArrayList, so the add below works on
            // the parsed result.
            stopWords = new Gson().fromJson(stopWordsStr, new TypeToken<List<String>>(){}.getType());
        } else {
            // Copying the defaults keeps the add below from changing the shared constant list on
            // each call.
            stopWords = new ArrayList<>(AppConstants.COMMENTS_STOP_WORDS);
        }
        // The user's own referral code is also treated as a stop word
        stopWords.add(getReferralCode(context));
        // Example: stored ["a","b"] with referral code "XYZ" returns ["a","b","XYZ"]; with no
        // referral code saved, null is appended, because getReferralCode returns null.
        return stopWords;
    }

    /**
     * Stores the string unchanged in an AppDB row stamped with the save time; no parsing happens
     * here.
     */
    public void saveGiftTypeList(Context context, String giftTypeList){
        KeyValueLocalStorage keyValueLocalStorage = new KeyValueLocalStorage();
        keyValueLocalStorage.setKeyName("GIFT_TYPE_LIST");
        keyValueLocalStorage.setStringValue(giftTypeList);
        keyValueLocalStorage.setLastUpdatedMillis(System.currentTimeMillis());
        AppDB.getInstance(context.getApplicationContext()).keyValueLocalStorageDao().putValue(keyValueLocalStorage);
    }

    /**
     * Stores the raw response string in preferences under WHEEL_RESPONSE_DTO, so
     * clearSharePreference erases it.
     */
    public void saveWheelResponseDto(Context context, String wheelResponse){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_VAR.SHER_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PREF_VAR.WHEEL_RESPONSE_DTO, wheelResponse).apply();
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time key
     * constants. Changing a value orphans any data already stored under the old text, and two
     * constants with the same text would share one slot.
     */
    public interface PREF_VAR{
        /**
         * Name of the single preferences file that every SharedPreferences access in this class
         * opens.
         */
        String SHER_PREF_NAME = "pay_board_user_data";
        String MOBILE_NUMBER = "MOBILE_NUMBER";
        String COUNTRY_CODE = "COUNTRY_CODE";
        String FEED_COUNT = "FEED_COUNT";
        String MCASH_STRING = "MCASH_STRING";
        String WALLET_STRING = "WALLET_STRING";
        String OCCUPATION = "OCCUPATION";
        String SHARE_MSG = "SHARE_MSG";
        String USER_ID = "USER_ID";
        String JWT_TOKEN = "JWT_TOKEN";
        String AES_KEYS_MODEL = "AES_KEYS_MODEL";
        String WEB_VIEW_URL_ON_WALLET = "WEB_VIEW_URL_ON_WALLET";
        String AUTH_TOKEN_ENC = "AUTH_TOKEN_ENC";
        String REFRESH_TOKEN = "REFRESH_TOKEN";
        String IS_REGISTRATION_COMPLETED = "IS_REGISTRATION_COMPLETED";
        String IS_LISTING_DEFAULT = "IS_LISTING_DEFAULT";
        String FIRST_NAME = "FIRST_NAME";
        String LAST_NAME = "LAST_NAME";
        String DOB = "DOB";
        String PINCODE = "PINCODE";
        String GENDER = "GENDER";
        String NICK_NAME = "NICK_NAME";
        String PROFILE_PIC_URL = "PROFILE_PIC_URL";
        String IS_GUEST_LOGIN = "IS_GUEST_LOGIN";
        String IS_GUEST_LOGIN_ENABLED = "IS_GUEST_LOGIN_ENABLED";
        String SESSION_UPLOAD_SKIP_DONE = "SESSION_UPLOAD_SKIP_DONE";
        String FAV_MINI_APP_LIST  = "FAV_MINI_APP_LIST";
        String PERMISSION_LIST = "permission_list";
        String TO_SHOW_KYC_APPROVED_STRIP  = "TO_SHOW_KYC_APPROVED_STRIP";
        String RATING_DONE  = "RATING_DONE";
        String CITY  = "CITY";
        String REFERRAL_CODE  = "REFERRAL_CODE";
        String REFERRER_CODE  = "REFERRER_CODE";
        String IS_RANDOM_NICK_NAME  = "IS_RANDOM_NICK_NAME";
        String XMPP_ID_ENC  = "XMPP_ID_ENC";
        /**
         * The stored key text ends in _NEW, unlike the constant's name; getUserDeepLink reads only
         * this exact text.
         */
        String USER_DEEP_LINK  = "USER_DEEP_LINK_NEW";
        String FIRST_WITHDRAW_DONE  = "FIRST_WITHDRAW_DONE";
        String MALL91_DOST_BANNER_TIME  = "MALL91_DOST_BANNER_TIME";
        String MALL91_DOST_GLANCE_PRODUCT_TIME  = "MALL91_DOST_GLANCE_PRODUCT_TIME";
        String PENDING_CONNECTION_COUNT = "pending_connection_count";
        String REMOVE_NOTIFICATION_WORKER_ID = "REMOVE_NOTIFICATION_WORKER_ID";
        String CANCEL_SALE_NOTIFICATION_EVENTS_WORKER_ID = "CANCEL_SALE_NOTIFICATION_EVENTS_WORKER_ID";
        String UPLOAD_EVENTS_WORKER_ID = "UPLOAD_EVENTS_WORKER_ID";
        String TOKEN_UPLOAD_PENDING = "TOKEN_UPLOAD_PENDING";
        String WEBVIEW_CLEAR_CACHE = "WEBVIEW_CLEAR_CACHE";
        /**
         * Key text is lowercase while most keys are uppercase; preference keys are case-sensitive,
         * so the case must match exactly.
         */
        String LAST_SAVE_IMAGE_COUNT = "last_save_image_count";
        String LAST_AD_NETWRK_FETCH_MILLIS = "LAST_AD_NETWRK_FETCH_MILLIS";
        String AD_NETWORK_LIST = "AD_NETWORK_LIST";
        String IS_LAST_IMAGE_COUNTSAVE = "IS_LAST_IMAGE_COUNTSAVE";
        String IS_PAYBOARD_ENABLED = "IS_PAYBOARD_ENABLED";
        String IS_PAYBOARD_DEMO_ENABLED = "IS_PAYBOARD_DEMO_ENABLED";
        String LAST_TIME_UPDATE_API= "LAST_TIME_UPDATE_API";
        String APPEND_MODE= "APPEND_MODE";
        String LAST_APPEND_MODE= "LAST_APPEND_MODE";
        String TIME_WHEEL_API_CALL= "TIME_WHEEL_API_CALL";
        String WHEEL_RESPONSE_DTO= "WHEEL_RESPONSE_DTO";
        String NEXT_OFFER_TIME_MILLIS= "NEXT_OFFER_TIME_MILLIS";
        String WHEEL_LOTTERY_OPTION_DTO= "WHEEL_LOTTERY_OPTION_DTO";
        String WELCOME_URL= "WELCOME_URL";
        String NET_WORK_WEB_VIEW_URL= "NET_WORK_WEB_VIEW_URL";
        String IS_NEW_USER= "IS_NEW_USER";
        String APP_URL= "APP_URL";
        String KEYBOARD_KEY_VIBRATION = "keyboard_key_vibration";
        String KEYBOARD_KEY_SOUND = "keyboard_key_sound";
        String KEYBOARD_KEY_POP_UP = "keyboard_key_pop_up";
        String SHOULD_SHOW_COACHMARKS = "SHOULD_SHOW_COACHMARKS";
        String SHOW_OVERLAY_AD_ON_HOME_SCREEN = "SHOW_OVERLAY_AD_ON_HOME_SCREEN";
        String LAST_SAVE_THEME_ID = "LAST_SAVE_THEME_ID";
        String THEME_BG_IMG = "THEME_BG_IMG";
        String LAST_SAVE_OTP_LENGTH = "LAST_SAVE_OTP_LENGTH";
        String THEME_TYPE="theme_type";
        String TO_SHOW_VERTICAL_VIDEO_COACHMARK= "TO_SHOW_VERTICAL_VIDEO_COACHMARK";
        String IS_OTP_VERIFIED = "IS_OTP_VERIFIED";
        String CONTACTS_SYNC_ON_OFF = "CONTACTS_SYNC_ON_OFF";
        String CONTACTS_UPLOADED_ONCE = "CONTACTS_UPLOADED_ONCE";
        String DAYS_MESSAGE_KEEP = "DAYS_MESSAGE_KEEP";
        /**
         * Same text as the literal AppDB key used by saveLocationName and getLocationName, but
         * those methods do not read this constant.
         */
        String LATEST_LOCATION_NAME = "LATEST_LOCATION";
        String STOP_WORDS = "STOP_WORDS";
        String IS_LOCK_ADS_BOARD_ENABLE = "IS_LOCK_ADS_BOARD_ENABLE";
        String IS_OVERLAY_ADS_ENABLED = "IS_OVERLAY_ADS_ENABLED";
        String IS_WHATSAPP_ORDERING_NUMBER_SAVED = "IS_WHATSAPP_ORDERING_NUMBER_SAVED";
        String TRUE_CALLER_FLAG = "TRUE_CALLER_FLAG";
        String MUTE_ADS_UPTO_MILLIS = "MUTE_ADS_UPTO_MILLIS";
        String TOTAL_STATUS_COUNT = "TOTAL_STATUS_COUNT";
    }
}
