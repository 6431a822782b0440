package acr.browser.lightning.interfaces;

import java.util.ArrayList;

/**
 * One listener for bookmark, credential, download, history and URL actions. Each method is a
 * single command; what the boolean flags and extra strings mean is set by the implementation, not
 * by this interface.
 */
public interface DataListener {
    void addBookmark(String url, String title, String folder, boolean enabled, boolean visible, String extra);

    void addCredential(boolean enabled, String key, String value);

    void addDownload(long id, String url, String title, String path);

    void addHistory(String url);

    void clearAll();

    void clearUrl(String url);

    void closeAll();

    void closeUrl(String url);

    void copyUrl(String url, String title);

    void deleteUrl(String url);

    void findUrl(String url);

    void flushAll();

    void hideUrl(String url);

    void ignoreUrl(String url);

    void loadAll();

    void notifyUrl(String url);

    void reloadAll();

    void removeIds(long[] ids, int position);

    void removeUrl(String url);

    void removeUrls(String[] urls, boolean enabled, String extra);

    void renameTitle(String url, String title);

    void replaceLists(ArrayList<String> oldItems, ArrayList<String> newItems);

    void resetAll();

    void setBookmarkFlag(String url, boolean enabled);

    void setEnabled(boolean enabled);

    void setFullscreen(boolean fullscreen);

    void setHidden(boolean hidden);

    void setItemFlag(Long id, boolean enabled);

    void setLocked(boolean locked);

    void setMuted(boolean muted);

    void setVisible(boolean visible);

    void updateHistory(String url, String title);
}
