/*
 * Wraps one host-name string. unbox_impl returns it exactly as stored, without trimming or
 * changing case.
 */
package acr.browser.lightning.database.adblock;

/**
 * A host name.
 */
public final class Host {

    private final String name;

    public Host(String name) {
        this.name = name;
    }

    public String unbox_impl() {
        return name;
    }
}
