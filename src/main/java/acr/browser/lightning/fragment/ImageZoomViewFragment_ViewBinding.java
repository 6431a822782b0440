/*
 * Binds the zoom layout's image view and back arrow into an ImageZoomViewFragment and sends clicks
 * on the arrow to its OnClick method.
 */
package acr.browser.lightning.fragment;

import acr.browser.lightning.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;

public class ImageZoomViewFragment_ViewBinding implements Unbinder {
    /**
     * No reference to the fragment is kept, so unbind has nothing to clear, and the fields and
     * listener stay set.
     */
    @UiThread
    public ImageZoomViewFragment_ViewBinding(final ImageZoomViewFragment target, View source) {
        target.zoomageView = Utils.findRequiredViewAsType(source, R.id.myZoomageView, "field 'zoomageView'", ZoomageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow' and method 'OnClick'");
        target.back_arrow = Utils.castView(view, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
        // The debounced listener passes the clicked view to OnClick, which goes back when the id
        // is the back arrow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
