/*
 * Serializable bag of display and offer data for one scratch card: texts, icon strings, reward and
 * result values, a click URL, a promo type, a visibility CardStatus, a string map, a discount
 * amount, and nested MiniAppModel and ScratchCardProductResponse objects. Accessors only store and
 * return fields, with no checks or copying, so callers decide which fields matter. Object fields
 * start null, while the end time and discount are primitives that start at zero. A RewardDTO holds
 * one of these, so serializing a reward carries this object with it.
 */
package acr.browser.lightning.scratchCard;

import acr.browser.lightning.model.HomeDataActionType;
import acr.browser.lightning.model.MiniAppModel;

import java.io.Serializable;
import java.util.Map;

public class ScratchcardDTO implements Serializable {

       
        /**
         * Primitive long, so an unset end time reads as 0 rather than null; Response keeps the
         * same kind of value as a nullable Long, so moving it from there into this field needs a
         * null check to avoid an unboxing NullPointerException.
         */
        private long offerEndTimeMillis;
        private String eventName;
        private String displayMessage;
        private String itemId;
        private HomeDataActionType type;
        private String shareMessage;
        private String buttonName;
        private String icon;
        private String rewardValue;
        /**
         * Independent of rewardValue; nothing here derives one from the other, so each must be set
         * on its own.
         */
        private String resultValue;
        /**
         * offerDescriptionString and offerDescription are separate fields with separate accessors;
         * setting one leaves the other as it was.
         */
        private String offerDescriptionString;
        private String rewardIcon;
        private String resultIcon;
        private String offerValidityText;
        private String offerDescription;
        private String promoType;
        private String clickUrl;
        private MiniAppModel miniAppModel;
        /**
         * Serializing this DTO also writes this nested object, the MiniAppModel, the type and the
         * dataMap, so each non-null one must be serializable at runtime or writing throws
         * NotSerializableException.
         */
        private ScratchCardProductResponse scratchCardProductResponse;
        /**
         * Null until set; no default of VISIBLE or INVISIBLE is applied.
         */
        private CardStatus cardStatus;
        /**
         * The setter keeps the caller's map reference and the getter hands that same map back, so
         * later changes to it from either side show up in this DTO.
         */
        private Map<String, String> dataMap;
		/**
		 * Primitive double, so it reads as 0.0 when never set.
		 */
		private double amountDiscount;

        public double getAmountDiscount() {
                return amountDiscount;
        }

        public String getButtonName() {
                return this.buttonName;
        }

        public CardStatus getCardStatus() {
                return this.cardStatus;
        }

        public String getClickUrl() {
                return this.clickUrl;
        }

        public Map<String, String> getDataMap() {
                return dataMap;
        }

        public String getDisplayMessage() {
                return this.displayMessage;
        }

        public String getEventName() {
                return this.eventName;
        }

        public String getIcon() {
                return this.icon;
        }

        public String getItemId() {
                return this.itemId;
        }

        public MiniAppModel getMiniAppModel() {
                return miniAppModel;
        }

        public String getOfferDescription() {
                return this.offerDescription;
        }

        public String getOfferDescriptionString() {
                return this.offerDescriptionString;
        }

        /**
         * Returns 0 for a card whose end time was never set.
         */
        public long getOfferEndTimeMillis() {
                return this.offerEndTimeMillis;
        }

        public String getOfferValidityText() {
                return this.offerValidityText;
        }

        public String getPromoType() {
                return this.promoType;
        }

        public String getResultIcon() {
                return this.resultIcon;
        }

        public String getResultValue() {
                return this.resultValue;
        }

        public String getRewardIcon() {
                return this.rewardIcon;
        }

        public String getRewardValue() {
                return this.rewardValue;
        }

        public ScratchCardProductResponse getScratchCardProductResponse() {
                return scratchCardProductResponse;
        }

        public String getShareMessage() {
                return this.shareMessage;
        }

        public HomeDataActionType getType() {
                return this.type;
        }

        public void setAmountDiscount(double amountDiscount) {
                this.amountDiscount = amountDiscount;
        }

        public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
        }

        public void setCardStatus(CardStatus cardStatus) {
                this.cardStatus = cardStatus;
        }

        public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
        }

        public void setDataMap(Map<String, String> dataMap) {
                this.dataMap = dataMap;
        }

        public void setDisplayMessage(String displayMessage) {
                this.displayMessage = displayMessage;
        }

        public void setEventName(String eventName) {
                this.eventName = eventName;
        }

        public void setIcon(String icon) {
                this.icon = icon;
        }

        public void setItemId(String itemId) {
                this.itemId = itemId;
        }

        public void setMiniAppModel(MiniAppModel miniAppModel) {
                this.miniAppModel = miniAppModel;
        }

        public void setOfferDescription(String offerDescription) {
                this.offerDescription = offerDescription;
        }

        public void setOfferDescriptionString(String offerDescriptionString) {
                this.offerDescriptionString = offerDescriptionString;
        }

        public void setOfferEndTimeMillis(long offerEndTimeMillis) {
                this.offerEndTimeMillis = offerEndTimeMillis;
        }

        public void setOfferValidityText(String offerValidityText) {
                this.offerValidityText = offerValidityText;
        }

        public void setPromoType(String promoType) {
                this.promoType = promoType;
        }

        public void setResultIcon(String resultIcon) {
                this.resultIcon = resultIcon;
        }

        public void setResultValue(String resultValue) {
                this.resultValue = resultValue;
        }

        public void setRewardIcon(String rewardIcon) {
                this.rewardIcon = rewardIcon;
        }

        public void setRewardValue(String rewardValue) {
                this.rewardValue = rewardValue;
        }

        public void setScratchCardProductResponse(ScratchCardProductResponse scratchCardProductResponse) {
                this.scratchCardProductResponse = scratchCardProductResponse;
        }

        public void setShareMessage(String shareMessage) {
                this.shareMessage = shareMessage;
        }

        public void setType(HomeDataActionType type) {
                this.type = type;
        }


}
