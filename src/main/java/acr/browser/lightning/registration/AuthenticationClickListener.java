/*
 * A single View.OnClickListener whose integer action picks one of nine handlers on an
 * AuthenticationFragment target. The handlers close the sheet, request verification or sign-in,
 * show the language dialog, focus the phone field with a hint or the keyboard, and set the phone
 * input state. They also pick a contact number, validate and submit the OTP, or open the terms.
 * The target is held as Object and cast to the fragment in every case. Several cases return
 * without effect once the fragment has no activity.
 */
package acr.browser.lightning.registration;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.R;
import acr.browser.lightning.utils.AppDialogs;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.LocalDB;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class AuthenticationClickListener implements View.OnClickListener {
    /**
     * Valid values are 0 to 8; onClick throws a NullPointerException for any other value.
     */
    public final int action;
    public final Object target;

    public AuthenticationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // One listener class serves several views; the action index selects the behaviour.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (((AuthenticationFragment) this.target).getActivity() != null) {
                    BrowserApp.logEvent("login_sheet_cross_pressed");
                    FragmentActivity activity = ((AuthenticationFragment) this.target).getActivity();
                    if (activity != null) {
                        // The back press goes to the host activity, which for
                        // AuthenticationActivity simply finishes it.
                        activity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (((AuthenticationFragment) this.target).getActivity() != null) {
                    AuthenticationFragment.requestVerificationOrSignIn((AuthenticationFragment) this.target);
                    return;
                }
                return;
            case 2:
                if (((AuthenticationFragment) this.target).getActivity() != null) {
                    Dialog languageDialog = AuthenticationFragment.getLanguageDialog((AuthenticationFragment) this.target);
                    if (languageDialog != null) {
                        languageDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((AuthenticationFragment) this.target).findCachedView(R.id.et_number).requestFocus();
                // The phone hint is requested only when the field is empty and no hint was asked
                // for before. Later taps, or taps on a filled field, just move the focus.
                if (TextUtils.isEmpty(String.valueOf(((EditText) ((AuthenticationFragment) this.target).findCachedView(R.id.et_number)).getText())) && !AuthenticationFragment.isHintRequested((AuthenticationFragment) this.target)) {
                    AuthenticationFragment.requestPhoneHint((AuthenticationFragment) this.target);
                    return;
                }
                return;
            case 4:
                AuthenticationFragment.setPhoneInputState((AuthenticationFragment) this.target, true);
                return;
            case 5:
                ((AuthenticationFragment) this.target).findCachedView(R.id.et_number).requestFocus();
                AuthenticationFragment.KeyboardHelper keyboardHelper = AuthenticationFragment.getKeyboardHelper((AuthenticationFragment) this.target);
                if (keyboardHelper != null) {
                    keyboardHelper.showKeyboard();
                    return;
                }
                return;
            case 6:
                // Let the user pick a contact's phone number
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // This MIME type limits the picker to phone-number entries. The chosen entry
                    // comes back to the fragment's onActivityResult with request code 128.
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    ((AuthenticationFragment) this.target).startActivityForResult(intent, 128);
                    BrowserApp.logEvent("pick_referer_contact");
                    return;
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the pick, a localized toast is shown instead and no
                    // event is logged.
                    Toast.makeText(((AuthenticationFragment) this.target).getActivity(), CommonUtils.Companion.getLocalizedString(((AuthenticationFragment) this.target).getActivity(), R.string.no_app_to_handle_this), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
            case 7:
                // The checks run in order: phone prefix, then OTP length, then the terms box. The
                // first one that fails shows its own error and stops the flow.
                if (!AuthenticationFragment.hasMobilePrefix((AuthenticationFragment) this.target)) {
                    AuthenticationFragment.showPhoneNumberError((AuthenticationFragment) this.target);
                    return;
                }
                // The OTP must be at least as long as the length stored in LocalDB. With a stored
                // length of 6, "12345" shows the OTP error, while "123456" moves on to the terms
                // check.
                if (String.valueOf(((EditText) ((AuthenticationFragment) this.target).findCachedView(R.id.et_otp)).getText()).length() >= LocalDB.getInstance().getOtpLength(((AuthenticationFragment) this.target).getActivity())) {
                    if (!((CheckBox) ((AuthenticationFragment) this.target).findCachedView(R.id.cb_agree)).isChecked()) {
                        AppDialogs.displayAlert(((AuthenticationFragment) this.target).getActivity(), CommonUtils.Companion.getLocalizedString(((AuthenticationFragment) this.target).getActivity(), R.string.error), CommonUtils.Companion.getLocalizedString(((AuthenticationFragment) this.target).getActivity(), R.string.please_accept_t_n_c));
                        return;
                    }
                    AuthenticationFragment.submitOtp((AuthenticationFragment) this.target);
                    return;
                }
                AuthenticationFragment.showOtpError((AuthenticationFragment) this.target);
                return;
            case 8:
                AuthenticationFragment.openTermsConditions((AuthenticationFragment) this.target);
                return;
            default:
                throw null;
        }
    }
}
