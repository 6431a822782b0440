package com.selderix.util;

/**
 * Holds a name together with a flag.
 */
public class NamedFlag {
    public final String name;
    /**
     * Both fields are final, so a NamedFlag never changes after it is built.
     */
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
