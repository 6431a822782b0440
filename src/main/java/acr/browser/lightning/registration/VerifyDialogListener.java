/*
 * Button listener for the verification dialog: either button clears the fragment's
 * error-dialog-shown flag, and the positive button then requests OTP verification by phone.
 * Nothing happens once the fragment has no activity.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.model.VerifiedVia;
import acr.browser.lightning.utils.AppDialogs;

public final class VerifyDialogListener implements AppDialogs.AlertDialogClickListener {
    final AuthenticationFragment fragment;

    VerifyDialogListener(AuthenticationFragment authenticationFragment) {
        this.fragment = authenticationFragment;
    }

    @Override
    public void onNegativeBtnClick() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.setErrorDialogShown(false);
    }

    @Override
    public void onPositiveBtnClick() {
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.setErrorDialogShown(false);
        AuthenticationFragment.requestOtpVerification(this.fragment, VerifiedVia.PHONE);
    }
}
