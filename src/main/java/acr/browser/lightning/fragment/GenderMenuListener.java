/*
 * Applies a gender choice from a popup menu. The male item sets the fragment's gender to "male",
 * any other item sets "female", and the item's title is shown in tvGender.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

class GenderMenuListener implements PopupMenu.OnMenuItemClickListener {
    final EditProfileFragment profileFragment;

    GenderMenuListener(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.male) {
            profileFragment.gender = "male";
        } else {
            profileFragment.gender = "female";
        }
        profileFragment.tvGender.setText(item.getTitle().toString());
        // Returning true marks the click as handled.
        return true;
    }
}
