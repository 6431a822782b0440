package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.utils.AppDialogs;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import j.f0;

import java.io.IOException;

import m.b;

/**
 * Handles the profile picture upload result and keeps the file path so a failed upload can be
 * retried.
 */
class ProfilePicUploadCallback implements m.d_2<f0> {

    final EditProfileFragment fragment;
    final String imagePath;

    ProfilePicUploadCallback(EditProfileFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public void onResponse(b<f0> call, m.n<f0> response) {

        // Responses arriving after the fragment is detached are dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.rlProgressBar.setVisibility(View.GONE);

        try {
            if (response.a() != null) {
                fragment.profilePicUrl = response.a().m();
                // The body holds the URL in quotes, which are stripped so "abc" becomes abc. If
                // nothing is left, the old image stays shown and no URL is sent with the update.
                fragment.profilePicUrl = fragment.profilePicUrl.replace("\"", "");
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(b<f0> call, Throwable t) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.rlProgressBar.setVisibility(View.GONE);
        AppDialogs.getInstance().displayRetryDialog(activity, new ProfilePicRetryListener(this), false);
    }
}
