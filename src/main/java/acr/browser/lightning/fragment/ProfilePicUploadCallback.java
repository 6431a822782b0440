/*
 * Handles the result of a profile picture upload for EditProfileFragment. It reads the image URL
 * from the response body into the fragment's profilePicUrl, which the later save request sends,
 * and shows the image with Glide. Failures and read errors show a retry dialog that repeats the
 * upload with the same path.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.utils.AppDialogs;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfilePicUploadCallback implements Callback<ResponseBody> {

    final EditProfileFragment fragment;
    final String imagePath;

    ProfilePicUploadCallback(EditProfileFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // A detached fragment has no activity for Glide or the dialog, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.rlProgressBar.setVisibility(View.GONE);

        try {
            if (response.body() != null) {
                fragment.profilePicUrl = response.body().string();
                // The body is read as plain text, and double quotes are stripped so a quoted JSON
                // string becomes the bare URL.
                fragment.profilePicUrl = fragment.profilePicUrl.replace("\"", "");
                // An empty body leaves profilePicUrl empty, which the save request skips, and
                // shows no new image.
                if (TextUtils.isEmpty(fragment.profilePicUrl)) {
                    return;
                }
                Glide.with(fragment.getActivity())
                        .load(fragment.profilePicUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                        .into(fragment.ivProfilePic);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Read and other errors are routed to onFailure, so the user gets the same retry
            // dialog.
            onFailure(call, e);
        } catch (Exception ex) {
            ex.printStackTrace();
            onFailure(call, ex);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.rlProgressBar.setVisibility(View.GONE);
        AppDialogs.getInstance().displayRetryDialog(activity, new ProfilePicRetryListener(this), false);
    }
}
