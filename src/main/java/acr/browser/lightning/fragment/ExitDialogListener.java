/*
 * Answers the fragment's two-button alert: the negative button finishes the hosting activity,
 * which requires the context to be an Activity, and the positive button reloads the user profile.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.utils.AppDialogs;

import android.app.Activity;
import android.content.Context;

class ExitDialogListener implements AppDialogs.AlertDialogClickListener {
    final EditProfileFragment profileFragment;
    final Context context;

    ExitDialogListener(EditProfileFragment profileFragment, Context context) {
        this.profileFragment = profileFragment;
        this.context = context;
    }

    @Override
    public void onNegativeBtnClick() {
        ((Activity) context).finish();
    }

    @Override
    public void onPositiveBtnClick() {
        profileFragment.loadUserProfile();
    }
}
