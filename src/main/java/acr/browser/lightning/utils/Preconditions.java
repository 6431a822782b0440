package acr.browser.lightning.utils;

import androidx.annotation.Nullable;

public final class Preconditions {

    /**
     * Throws an exception if the supplied object is null.
     *
     * @param o the object that must not be null.
     * @throws RuntimeException when the object is null.
     */
    public static void checkNonNull(@Nullable Object o) {
        if (o == null) throw new RuntimeException("Object must not be null");
    }

    private Preconditions() {}

}
