/*
 * Yes-or-no membership check, implemented by BloomFilter and DelegatingFilter.
 */
package acr.browser.lightning.bloom;

public interface MembershipTest<T> {
    boolean test(T obj);
}
