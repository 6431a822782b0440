/*
 * Retry-dialog listener for a failed profile picture upload: the positive button repeats the
 * upload with the same file path, and the negative button does nothing.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.utils.AppDialogs;

class ProfilePicRetryListener implements AppDialogs.AlertDialogClickListener {

    final ProfilePicUploadCallback uploadCallback;

    ProfilePicRetryListener(ProfilePicUploadCallback c) {
        uploadCallback = c;
    }

    @Override
    public void onPositiveBtnClick() {
        uploadCallback.fragment.uploadProfilePic(uploadCallback.imagePath);
    }

    @Override
    public void onNegativeBtnClick() {

    }
}
