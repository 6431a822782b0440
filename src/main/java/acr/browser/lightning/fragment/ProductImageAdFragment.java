/*
 * Shows one product image whose URL comes from the ITEM_MEDIA_DTO argument, and opens it zoomed in
 * a generic host activity when tapped. onCreateView inflates the layout and onViewCreated wires it
 * up. Glide shows a placeholder while the image loads.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;
import acr.browser.lightning.activity.GenericActivityForFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ProductImageAdFragment extends Fragment {
    private ImageView productImage;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater, not the one passed in. attachToRoot is false because the
        // fragment manager adds the view itself.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_image_ad,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        productImage = view.findViewById(R.id.iv_product_image);

        // Without the ITEM_MEDIA_DTO key, the image view stays empty and gets no click listener.
        if (getArguments().containsKey("ITEM_MEDIA_DTO")) {
            String imageUrl = getArguments().getString("ITEM_MEDIA_DTO");

            Glide.with(getActivity()).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.placeholder_img)).into(productImage);

            productImage.setOnClickListener(v -> {
                // A tap can arrive after the fragment is detached, when there is no activity to
                // start from.
                if (getActivity() == null)
                    return;

                Intent intent = new Intent(getActivity(), GenericActivityForFragment.class);
                intent.putExtra("IMAGE_URL", imageUrl);
                intent.putExtra("FRAGMENT_TO_OPEN", ImageZoomViewFragment.class.getSimpleName());
                // SINGLE_TOP reuses the activity if it is already on top instead of stacking a
                // copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        }
    }
}
