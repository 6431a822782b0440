/*
 * Serializable holder for one reward: a Long id, a reward value, card and reward icon strings, a
 * display date kept as text, a Status and a nested ScratchcardDTO. Accessors only store and return
 * fields with no checks or defaults, so every field starts null until set.
 */
package acr.browser.lightning.scratchCard;

import java.io.Serializable;

public class RewardDTO implements Serializable{

        private Long id;
        private String rewardValue;
        private String cardIcon;
        private String rewardIcon;
        /**
         * Held as a ready-made string; nothing here parses or formats it as a date.
         */
        private String displayDate;
		private Status status;
        /**
         * Serializing a RewardDTO also writes this nested card and everything it holds, so each
         * non-null field inside it must itself be serializable or writing fails.
         */
        private ScratchcardDTO scratchcardDTO;

        public String getCardIcon() {
                return this.cardIcon;
        }

        public String getDisplayDate() {
                return this.displayDate;
        }

        public Long getId() {
                return this.id;
        }

        public String getRewardIcon() {
                return this.rewardIcon;
        }

        public String getRewardValue() {
                return this.rewardValue;
        }
        public Status getStatus() {
                return this.status;
        }


        public ScratchcardDTO getScratchcardDTO() {
                return scratchcardDTO;
        }

        public void setCardIcon(String cardIcon) {
                this.cardIcon = cardIcon;
        }

        public void setDisplayDate(String displayDate) {
                this.displayDate = displayDate;
        }

        public void setId(Long id) {
                this.id = id;
        }

        public void setRewardIcon(String rewardIcon) {
                this.rewardIcon = rewardIcon;
        }

        public void setRewardValue(String rewardValue) {
                this.rewardValue = rewardValue;
        }

        public void setStatus(Status status) {
                this.status = status;
        }

        public void setScratchcardDTO(ScratchcardDTO scratchcardDTO) {
                this.scratchcardDTO = scratchcardDTO;
        }

}
