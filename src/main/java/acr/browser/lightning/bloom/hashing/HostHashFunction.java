/*
 * Hashes a Host by the string unbox_impl returns, using the same Preconditions.hash as
 * StringHashFunction, so a Host and its plain string hash alike.
 */
package acr.browser.lightning.bloom.hashing;

import acr.browser.lightning.Preconditions;
import acr.browser.lightning.database.adblock.Host;

import java.io.Serializable;

public final class HostHashFunction implements HashFunction<Host>, Serializable {
    @Override
    public int hash(Host host) {
        String hostName = host.unbox_impl();
        return Preconditions.hash(hostName);
    }
}
