/*
 * Maps an item to one int, from which BloomFilter derives all of that item's bit positions.
 */
package acr.browser.lightning.bloom.hashing;

public interface HashFunction<T> {
    int hash(T item);
}
