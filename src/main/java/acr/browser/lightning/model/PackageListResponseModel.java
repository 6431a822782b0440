/*
 * Wraps a configuration response: the inherited BaseModel part plus a single Data object that Gson
 * fills from the "data" key. Data bundles settings that arrive together, such as a package list,
 * share text, web URLs, path allow and block lists with their switches, a message-retention day
 * count, keys and a stop-word list. Every getter returns the stored reference, and no method here
 * checks or combines values. A pairing such as validPaths with checkValidPath is therefore not
 * enforced by this class.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageListResponseModel extends BaseModel implements Serializable {


    /**
     * Gson leaves this null when the response has no "data" key, so reading any setting first
     * needs a null check.
     */
    @SerializedName("data")
    Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Static nested class, so Gson and callers can create it without an enclosing
     * PackageListResponseModel instance.
     */
    public static class Data implements Serializable {

        /**
         * Kept as the raw string from JSON, and nothing here parses it into a time.
         */
        @SerializedName("timeStamp")
        String timeStamp;

        @SerializedName("packageList")
        ArrayList<PackageModel> packageList;

        @SerializedName("devKey")
        String devKey;

        @SerializedName("shareMsg")
        String shareMsg;

        @SerializedName("walletString")
        String walletString;

        @SerializedName("mcashString")
        String mcashString;

        @SerializedName("freshChatUrl")
        String freshChatUrl;

        @SerializedName("aesKey")
        String aesKey;

        /**
         * Switch paired with validPaths below. The list can be present while the switch is false,
         * and either can be missing, which yields false or null.
         */
        @SerializedName("checkValidPath")
        boolean checkValidPath;

        @SerializedName("validPaths")
        List<String> validPaths;

        /**
         * Same pairing as above: this flag and blackListedPath arrive separately and are not
         * cross-checked.
         */
        @SerializedName("blockBlackListedApps")
        boolean blockBlackListedApps;

        @SerializedName("blackListedPath")
        List<String> blackListedPath;

        @SerializedName("guestLoginEnabled")
        boolean guestLoginEnabled;

        /**
         * Plain int, so an absent key also leaves 0, and a sent 0 cannot be told apart from a
         * missing value here.
         */
        @SerializedName("deleteMessagesOlderThanDays")
        int deleteMessagesOlderThanDays;

        @SerializedName("walletLevelWiseWebUrl")
        String walletLevelWiseWebUrl;

        @SerializedName("networkLevelWiseWebUrl")
        String networkLevelWiseWebUrl;

        /**
         * Gson fills private fields the same way as package-private ones, so the access level does
         * not affect parsing.
         */
        @SerializedName("stopWordsList")
        private List<String> stopWordsList;

        /**
         * Sent as an int rather than a boolean, so any integer value passes through unchanged.
         */
        @SerializedName("showTrueCallerFlag")
        private int showTrueCallerFlag;

        public String getAesKey() {
            return aesKey;
        }

        public List<String> getBlackListedPath() {
            return blackListedPath;
        }

        public int getDeleteMessagesOlderThanDays() {
            return deleteMessagesOlderThanDays;
        }

        public String getDevKey() {
            return devKey;
        }

        public String getFreshChatUrl() {
            return freshChatUrl;
        }

        public String getMcashString() {
            return mcashString;
        }

        public String getNetworkLevelWiseWebUrl() {
            return networkLevelWiseWebUrl;
        }

        /**
         * Returns the concrete ArrayList, while the other list getters return List, and in both
         * cases it is the live list held here.
         */
        public ArrayList<PackageModel> getPackageList() {
            return packageList;
        }

        public String getShareMsg() {
            return shareMsg;
        }

        public int getShowTrueCallerFlag() {
            return showTrueCallerFlag;
        }

        public List<String> getStopWordsList() {
            return stopWordsList;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public List<String> getValidPaths() {
            return validPaths;
        }

        public String getWalletLevelWiseWebUrl() {
            return walletLevelWiseWebUrl;
        }

        public String getWalletString() {
            return walletString;
        }

        public boolean isBlockBlackListedApps() {
            return blockBlackListedApps;
        }

        public boolean isCheckValidPath() {
            return checkValidPath;
        }

        public boolean isGuestLoginEnabled() {
            return guestLoginEnabled;
        }

        public void setAesKey(String aesKey) {
            this.aesKey = aesKey;
        }


        public void setBlackListedPath(List<String> blackListedPath) {
            this.blackListedPath = blackListedPath;
        }

        public void setBlockBlackListedApps(boolean blockBlackListedApps) {
            this.blockBlackListedApps = blockBlackListedApps;
        }

        public void setCheckValidPath(boolean checkValidPath) {
            this.checkValidPath = checkValidPath;
        }

        public void setDeleteMessagesOlderThanDays(int deleteMessagesOlderThanDays) {
            this.deleteMessagesOlderThanDays = deleteMessagesOlderThanDays;
        }

        public void setDevKey(String devKey) {
            this.devKey = devKey;
        }

        public void setFreshChatUrl(String freshChatUrl) {
            this.freshChatUrl = freshChatUrl;
        }

        public void setGuestLoginEnabled(boolean guestLoginEnabled) {
            this.guestLoginEnabled = guestLoginEnabled;
        }

        public void setMcashString(String mcashString) {
            this.mcashString = mcashString;
        }

        public void setNetworkLevelWiseWebUrl(String networkLevelWiseWebUrl) {
            this.networkLevelWiseWebUrl = networkLevelWiseWebUrl;
        }

        public void setPackageList(ArrayList<PackageModel> packageList) {
            this.packageList = packageList;
        }

        public void setShareMsg(String shareMsg) {
            this.shareMsg = shareMsg;
        }

        public void setShowTrueCallerFlag(int showTrueCallerFlag) {
            this.showTrueCallerFlag = showTrueCallerFlag;
        }

        public void setStopWordsList(List<String> stopWordsList) {
            this.stopWordsList = stopWordsList;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setValidPaths(List<String> validPaths) {
            this.validPaths = validPaths;
        }

        public void setWalletLevelWiseWebUrl(String walletLevelWiseWebUrl) {
            this.walletLevelWiseWebUrl = walletLevelWiseWebUrl;
        }

        public void setWalletString(String walletString) {
            this.walletString = walletString;
        }
    }


}
