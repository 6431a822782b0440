/*
 * Closes whatever dialog the fragment's dialog field holds when the view is clicked.
 */
package acr.browser.lightning.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final EditProfileFragment profileFragment;

    DismissClickListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        profileFragment.dialog.dismiss();
    }
}
