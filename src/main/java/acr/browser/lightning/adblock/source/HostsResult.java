package acr.browser.lightning.adblock.source;

import java.util.List;

/**
 * The result of loading hosts: the hosts, or the reason they could not be loaded.
 */
public abstract class HostsResult {

    private HostsResult() {
    }

    public static final class Success extends HostsResult {
        private final List<String> hosts;

        public Success(List<String> hosts) {
            this.hosts = hosts;
        }

        public List<String> getHosts() {
            return hosts;
        }
    }

    public static final class Failure extends HostsResult {
        private final Exception cause;

        public Failure(Exception cause) {
            this.cause = cause;
        }

        public Exception getCause() {
            return cause;
        }
    }
}
