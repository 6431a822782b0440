/*
 * Shows a single image from the "IMAGE_URL" argument in a zoomable view, with a back arrow that
 * returns to the previous screen. The base class inflates the layout and binds zoomageView and
 * back_arrow before onViewCreated runs.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;

public class ImageZoomViewFragment extends AnalyticsBaseFragment {
    ZoomageView zoomageView;
    String imageUrl;
    ImageView back_arrow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zoom_imageview;
    }

    /**
     * Reached through the binding class; only the back arrow is handled.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment's own views were already bound in the base onCreateView; this call binds
        // the hosting activity as the target.
        ButterKnife.bind(getActivity());


        // With no image URL argument the view stays empty.
        if (getArguments() != null && getArguments().containsKey("IMAGE_URL")) {

            imageUrl = getArguments().getString("IMAGE_URL");

            // The transition name lets a shared-element transition match this view to the one it
            // came from.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String transitionName = getArguments().getString("TRANSITION_NAME");
                zoomageView.setTransitionName(transitionName);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // With NO_CACHE set, the image skips both Glide's disk and memory caches, so it is
                // fetched fresh; otherwise a placeholder shows while it loads.
                boolean isFromStory = getArguments().getBoolean("NO_CACHE", false);
                if (isFromStory) {
                    Glide.with(ImageZoomViewFragment.this)
                            .load(imageUrl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(zoomageView);
                } else
                    Glide.with(ImageZoomViewFragment.this)
                            .load(imageUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder_img))
                            .into(zoomageView);

            }
        }

    }

}
