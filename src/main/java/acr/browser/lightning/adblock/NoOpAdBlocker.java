package acr.browser.lightning.adblock;

/**
 * An ad blocker that doesn't block ads.
 */
public final class NoOpAdBlocker implements AdBlocker {


        @Override
        public boolean shouldBlock(String url) {
            // Never blocks, whatever the url is.
            return false;
        }


}
