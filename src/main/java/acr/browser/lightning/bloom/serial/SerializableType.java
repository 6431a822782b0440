/*
 * Marker interface with no methods whose type parameter must be a Serializable object type.
 */
package acr.browser.lightning.bloom.serial;

import java.io.Serializable;

public interface SerializableType<T extends Object & Serializable> {
}
