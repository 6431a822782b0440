package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * An occupation from GET Backend/rest/occupation.
 */
public class Occupation implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
