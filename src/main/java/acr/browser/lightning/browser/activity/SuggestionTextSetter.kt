/*
 * Fills an autocomplete field from a chosen entry: search suggestions put their title in the
 * field, and other pages put their URL.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.database.SearchSuggestion
import acr.browser.lightning.database.WebPage
import android.widget.AutoCompleteTextView

internal class SuggestionTextSetter(private val view: AutoCompleteTextView) : Function1<WebPage, Unit> {
    override fun invoke(webPage: WebPage) {
        val title = webPage.title
        val url = webPage.url
        if (webPage !is SearchSuggestion)
            view.setText(url)
        else
            view.setText(title)
        // The cursor goes to the end of the inserted text, so a URL "a.com" puts it at 5.
        view.setSelection(if (webPage !is SearchSuggestion) url.length else title.length)
    }
}
