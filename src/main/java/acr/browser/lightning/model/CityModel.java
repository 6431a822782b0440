package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A city picked in the profile form or sent in the user profile.
 */
public class CityModel implements Serializable {
    private long id;
    private String name;

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
