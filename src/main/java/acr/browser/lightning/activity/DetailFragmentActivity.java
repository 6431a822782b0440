/*
 * Opens one post by id: onCreate fetches it asynchronously, and the Retrofit callback hands the
 * parsed FeedLiteModel to showPost. showPost picks a fragment by card type and replaces the
 * content view with it. Any failed request or unreadable response ends the activity.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.api.ApiClientFactory;
import acr.browser.lightning.api.BackendApi;
import acr.browser.lightning.fragment.ImageZoomViewFragment;
import acr.browser.lightning.model.FeedCardViewType;
import acr.browser.lightning.model.FeedLiteModel;
import acr.browser.lightning.videoVerticalFeeds.VideoVerticalDetailFragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the post a notification names (extra postId): fetches it (fetchfeedLiteBy/{postId}) and
 * shows it full screen in the fragment the app uses for its card type, the zoomable image for
 * image boards, else the vertical video pager. A failed fetch closes the screen.
 */
public class DetailFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the shown fragment, so no new fetch is made.
        // If the first fetch had not finished yet, there is no fragment, and the post is fetched
        // again.
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            return;
        }
        // A missing extra gives post id 0, which is still sent to the server.
        long postId = getIntent().getLongExtra("postId", 0L);
        ApiClientFactory.getClient(this).create(BackendApi.class).fetchFeedLite(postId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An unsuccessful response has a null body, so the string() call throws. That
                    // failure, like a Gson parse failure, lands in the catch block and closes the
                    // screen.
                    showPost(new Gson().fromJson(response.body().string(), FeedLiteModel.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                finish();
            }
        });
    }

    private void showPost(FeedLiteModel post) {
        // The response can arrive after the user left or after state was saved. A commit at that
        // point would throw, so the post is dropped instead.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Fragment fragment;
        Bundle args = new Bundle();
        // Image board cards only need their media URL, while every other card goes to the video
        // pager as a one-item list.
        if (post.getFeedCardViewType() == FeedCardViewType.SHARE_BOARD_IMAGE
                || post.getFeedCardViewType() == FeedCardViewType.DHARMIK_BOARD_IMAGE) {
            fragment = new ImageZoomViewFragment();
            args.putString("IMAGE_URL", post.getMediaUrl());
        } else {
            fragment = new VideoVerticalDetailFragment();
            ArrayList<FeedLiteModel> posts = new ArrayList<>();
            posts.add(post);
            args.putSerializable("feedLiteModelList", posts);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
