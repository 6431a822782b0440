/*
 * Interface with no methods; implementing it adds only the type.
 */
package acr.browser.lightning.interfaces;

public interface EmptyListener {
}
