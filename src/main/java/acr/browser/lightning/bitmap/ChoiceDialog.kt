/*
 * Adds a single-choice list of labels to an AlertDialog builder and passes clicks back as values;
 * if selected is absent, indexOf gives -1 and no row starts checked.
 */
package acr.browser.lightning.bitmap

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun <T> AlertDialog.Builder.withSingleChoiceItems(
    items: List<Pair<T, String>>,
    selected: T,
    onClick: (T) -> Unit
) {
    val checkedItem =
        items.map { (value, _) -> value }.indexOf(selected)
    val names = items.map { (_, name) -> name }.toTypedArray()
    this.setSingleChoiceItems(
        names,
        checkedItem
    ) { _, index -> onClick(items[index].first) }
}
