package acr.browser.lightning.database

/**
 * A page the browser can show or offer: its url and its title.
 */
sealed class WebPage(val url: String, val title: String)

/**
 * A search suggestion. The title is the query it stands for, the url the text the list shows.
 */
class SearchSuggestion(url: String, title: String) : WebPage(url, title)

/**
 * A bookmark, or a folder of bookmarks.
 */
sealed class Bookmark(url: String, title: String) : WebPage(url, title) {

    class Entry(url: String, title: String) : Bookmark(url, title)

    sealed class Folder(url: String, title: String) : Bookmark(url, title) {

        /** The top folder, which holds the bookmarks kept in no folder. */
        object Root : Folder("", "")

        class Entry(url: String, title: String) : Folder(url, title)
    }
}
