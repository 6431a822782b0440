/*
 * Robolectric test of the path from a product image page to the zoom screen. The adapter's first
 * page is added to a plain AppCompatActivity, and its image click is captured as a started intent.
 * That intent is replayed in GenericActivityForFragment to build the zoom fragment, whose back
 * arrow must finish its activity. No backend stub is started, and setUp only enables clicks.
 */
package acr.browser.lightning.fragment;

import static acr.browser.lightning.bottomsheet.SocialSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.R;
import acr.browser.lightning.activity.GenericActivityForFragment;
import acr.browser.lightning.adapter.ProductImagePagerAdapter;
import acr.browser.lightning.bottomsheet.SocialSteps;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jsibbold.zoomage.ZoomageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Images: a product image page opens its picture in the zoom view, whose back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomViewFragmentTest {

    @Before
    public void setUp() throws Exception {
        SocialSteps.enableClicks();
    }

    @Test
    public void aTappedProductImageOpensInTheZoomView() {
        // This URL is only passed through the adapter to the zoom fragment and compared at the
        // end. Nothing is loaded from it.
        String url = "https://cdn.backend.example/ads/media/product.png";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = new ProductImagePagerAdapter(activity.getSupportFragmentManager(), url).getItem(0);
        // commitNow runs the transaction at once, so requireView on the next line finds the page's
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.requireView().findViewById(R.id.iv_product_image).performClick();

        // The image click does not open the zoom view in this activity; it starts an intent, which
        // the shadow records and which is popped here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("ImageZoomViewFragment", intent.getStringExtra("FRAGMENT_TO_OPEN"));
        GenericActivityForFragment zoomActivity = Robolectric.buildActivity(GenericActivityForFragment.class, intent).setup().get();
        // Gives the new activity's pending work time to run before its fragment is read.
        idle(100);
        ImageZoomViewFragment zoom = (ImageZoomViewFragment) zoomActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(url, zoom.imageUrl);
        assertTrue(zoom.zoomageView instanceof ZoomageView);
        zoom.back_arrow.performClick();
        idle(100);
        // The back arrow finishes the hosting activity, which is why isFinishing is checked here
        // rather than the fragment's state.
        assertTrue(zoomActivity.isFinishing());
    }
}
