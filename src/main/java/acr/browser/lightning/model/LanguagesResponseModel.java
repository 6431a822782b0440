package acr.browser.lightning.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of GET Backend/rest/language: the languages under "data".
 */
public class LanguagesResponseModel implements Serializable {
    private ArrayList<Language> data;

    public ArrayList<Language> getData() {
        return data;
    }
}
