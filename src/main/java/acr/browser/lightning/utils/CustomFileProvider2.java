/*
 * An empty subclass that inherits all behaviour from the androidx FileProvider.
 */
package acr.browser.lightning.utils;

import androidx.core.content.FileProvider;

public class CustomFileProvider2 extends FileProvider {
}
