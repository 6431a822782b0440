package acr.browser.lightning.fragment;

import acr.browser.lightning.utils.AppConstants;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom-sheet option that picks the gallery as the profile image source.
 */
class GalleryOptionClickListener implements View.OnClickListener {
    final EditProfileFragment profileFragment;
    final BottomSheetDialog dialog;

    GalleryOptionClickListener(EditProfileFragment profileFragment, BottomSheetDialog dialog) {
        this.profileFragment = profileFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Missing permissions are asked for, else the source is launched, before the sheet is dismissed.
        profileFragment.checkPermissionsAndPickImage(AppConstants.IMAGE_FROM.GALLERY);
        dialog.dismiss();
    }
}
