/*
 * Checks that the hosts ad blocker from the application's component blocks a host on its list and
 * nothing else. The filter only becomes available once the main looper has run, so the test polls
 * shouldBlock and drains that looper each round. It then checks one listed host, one unlisted host
 * and a string that is not a URL.
 */
package acr.browser.lightning.adblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.BrowserApp;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {

    @Test
    public void blocksTheHostsOfTheShippedListOnly() throws InterruptedException {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        BloomFilterAdBlocker adBlocker = app.appComponent().getHostsAdBlocker();
        // The hosts load off the main thread; the filter is handed over on the main looper.
        long end = System.currentTimeMillis() + 10_000;
        // The loop ends on the first blocking answer or after ten seconds; after a timeout the
        // first assertion reports the failure.
        while (!adBlocker.shouldBlock("https://ads.example.com/banner.js") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(adBlocker.shouldBlock("https://ads.example.com/banner.js"));
        assertFalse(adBlocker.shouldBlock("https://example.com/"));
        assertFalse(adBlocker.shouldBlock("not a url"));
    }
}
