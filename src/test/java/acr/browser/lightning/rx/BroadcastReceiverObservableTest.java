/*
 * Checks that the injected network connectivity model's observable emits once for each
 * connectivity broadcast and ignores unrelated broadcasts. It also checks that nothing more is
 * delivered after the observer is disposed, with Robolectric's main looper delivering each
 * broadcast.
 */
package acr.browser.lightning.rx;

import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.view.LightningView;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastReceiverObservableTest {

    @Test
    public void emitsEachConnectivityChangeUntilDisposed() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        LightningView lightningView = new LightningView();
        // Injection fills the view's networkConnectivityModel field from the app component, and
        // the test reads that field only afterwards.
        app.appComponent().injectLightningView(lightningView);

        TestObserver<Boolean> observer = lightningView.networkConnectivityModel.connectivity().test();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Broadcasts are queued on the main looper, so nothing is delivered until it is idled. Of
        // the two sent, only the connectivity action counts, which gives exactly one value.
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertValueCount(1);

        observer.dispose();
        // After dispose, the same broadcast must add nothing, so the count stays at one.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertValueCount(1);
    }
}
