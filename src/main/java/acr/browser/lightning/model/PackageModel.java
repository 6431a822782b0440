package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * One entry of the package list in Backend/rest/package; the app reads no field of it.
 */
public class PackageModel implements Serializable {
}
