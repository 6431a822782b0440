/*
 * Subclasses Glide's RequestOptions without adding anything, and only this package can construct
 * it.
 */
package acr.browser.lightning.adapter;

import com.bumptech.glide.request.RequestOptions;

public final class PlaceholderRequestOptions extends RequestOptions {

    PlaceholderRequestOptions() {
    }
}
