package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * An app language: server id, language code (sent as the lang header) and display name.
 */
public class Language implements Serializable {
    private String id;
    private String language_code;
    private String language;

    public Language(String id, String language_code, String language) {
        this.id = id;
        this.language_code = language_code;
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getLanguage() {
        return language;
    }
}
