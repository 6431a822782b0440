package com.selderix.adsview.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image at path into a banner page.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
