package acr.browser.lightning.dialog

import androidx.annotation.StringRes

/**
 * An entry of a list dialog: its title, whether it is shown, and what choosing it does.
 */
class ListDialogItem(
    @StringRes val titleRes: Int,
    val isVisible: Boolean = true,
    private val onSelect: () -> Unit
) {
    fun onSelect() = onSelect.invoke()
}
