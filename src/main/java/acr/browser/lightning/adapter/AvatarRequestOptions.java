/*
 * Empty Glide RequestOptions subclass whose package-private constructor limits creation to this
 * package.
 */
package acr.browser.lightning.adapter;

import com.bumptech.glide.request.RequestOptions;

public final class AvatarRequestOptions extends RequestOptions {

    AvatarRequestOptions() {}

}
