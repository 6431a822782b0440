package acr.browser.lightning.utils;

/**
 * Tells the browser's own pages (bookmarks, downloads, start page, history) from other urls: they
 * are files the browser writes, under these names.
 */
public final class UrlUtils {

    private static final String FILE = "file://";

    private UrlUtils() {
    }

    public static boolean isBookmarkUrl(String url) {
        return url.startsWith(FILE) && url.endsWith("bookmarks.html");
    }

    public static boolean isDownloadsUrl(String url) {
        return url.startsWith(FILE) && url.endsWith("downloads.html");
    }

    public static boolean isStartPageUrl(String url) {
        return url.startsWith(FILE) && url.endsWith("homepage.html");
    }

    public static boolean isHistoryUrl(String url) {
        return url.startsWith(FILE) && url.endsWith("history.html");
    }
}
