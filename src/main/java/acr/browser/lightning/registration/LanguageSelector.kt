/*
 * Handles a language pick in the authentication fragment: it shows the chosen name in et_language,
 * closes the language dialog if it is showing, and saves the choice through LocalDB.
 */
package acr.browser.lightning.registration

import acr.browser.lightning.R
import acr.browser.lightning.adapter.LanguageAdapter
import acr.browser.lightning.customviews.TextInputEditTextLocalized
import acr.browser.lightning.utils.LocalDB

class LanguageSelector(private val fragment: AuthenticationFragment) :
    LanguageAdapter.LanguageSelectListener {

    override fun onLanguageSelected(position: Int) {
        if (fragment.activity == null)
            return
        val et = fragment.requireView().findViewById<TextInputEditTextLocalized>(R.id.et_language)
        // position indexes getLanguageList(), so the adapter must list languages in the same order
        // as that list.
        val language = fragment.getLanguageList()[position]
        et.setText(language.language)
        val menuDialog = fragment.getLanguageDialog()
        if (menuDialog != null && menuDialog.isShowing) {
            menuDialog.dismiss()
        }
        LocalDB.getInstance().saveLanguage(
            (fragment.activity ?: throw NullPointerException()),
                fragment.getLanguageList()[position])
    }
}
