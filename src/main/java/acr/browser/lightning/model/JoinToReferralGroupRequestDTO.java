/*
 * Wraps one referral code string, null until setReferralCode is called; final blocks subclassing.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public final class JoinToReferralGroupRequestDTO implements Serializable {
   private String referralCode;

   public final String getReferralCode() {
      return this.referralCode;
   }

   public final void setReferralCode(String referralCode) {
      this.referralCode = referralCode;
   }
}
