/*
 * Hashes a string with Preconditions.hash, and is Serializable so a BloomFilter holding it can be
 * serialized.
 */
package acr.browser.lightning.bloom.hashing;

import acr.browser.lightning.Preconditions;

import java.io.Serializable;

public final class StringHashFunction implements HashFunction<String>, Serializable {
    @Override
    public int hash(String item) {
        return Preconditions.hash(item);
    }
}
