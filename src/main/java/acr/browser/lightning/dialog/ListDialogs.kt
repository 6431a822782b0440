/*
 * Builds and shows AlertDialogs from ListDialogItem entries. The two list variants inflate a
 * layout holding a RecyclerView, keep only visible items, and close the dialog after running the
 * tapped item's onSelect. The single-choice, confirm and text-input variants use the builder's own
 * widgets instead. Every variant calls setDialogSize after show() so the window width is capped to
 * the screen and a maximum size.
 */
package acr.browser.lightning.dialog

import acr.browser.lightning.R
import acr.browser.lightning.utils.DeviceUtils
import acr.browser.lightning.list.ItemListAdapter
import acr.browser.lightning.list.MappedListAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ListDialogs {

    @JvmStatic
    fun showListDialogRes(
        activity: Activity,
        @StringRes title: Int,
        vararg items: ListDialogItem
    ) {
        // Resolves the title resource, then delegates to the selectable variant, so each row's
        // label comes from the item's titleRes through MappedListAdapter.
        showSelectableListDialog(activity, activity.getString(title), *items)
    }

    fun showListDialog(
        context: Context,
        title: String?,
        vararg items: ListDialogItem
    ) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogLayout = inflater.inflate(R.layout.list_dialog, null)
        val titleView = dialogLayout.findViewById<TextView>(R.id.dialog_title)
        val listView = dialogLayout.findViewById<RecyclerView>(R.id.dialog_list)
        // Hidden items are dropped before the adapter is built; if every item is hidden, the
        // dialog shows an empty list.
        val list = items.filter(ListDialogItem::isVisible).toMutableList()
        val adapter = ItemListAdapter(list)
        // A null or empty title leaves the layout's default title text untouched.
        if (title?.isNotEmpty() == true) {
            titleView.text = title
        }
        listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adapter
        listView.setHasFixedSize(true)


        builder.setView(dialogLayout)
        val dialog = builder.show()
        setDialogSize(builder.context, dialog)
        // A tap runs the item's action first and then closes the dialog, so the action still runs
        // even if closing the dialog fails.
        adapter.setOnItemClick {
            it.onSelect()
            dialog.dismiss()
        }
    }

    @JvmStatic
    fun showSelectableListDialog(
        activity: Activity,
        title: String?,
        vararg items: ListDialogItem
    ) {
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)
        val dialogLayout = inflater.inflate(R.layout.list_dialog, null)
        val titleView = dialogLayout.findViewById<TextView>(R.id.dialog_title)
        val listView = dialogLayout.findViewById<RecyclerView>(R.id.dialog_list)
        val list = items.filter(ListDialogItem::isVisible).toMutableList()
        // Each item's label is resolved from its titleRes through the activity.
        val adapter = MappedListAdapter<ListDialogItem>(
            list,
        ) {
            activity.getString(
                it.titleRes
            )
        }
        if (title?.isNotEmpty() == true) {
            titleView.text = title
        }
        listView.layoutManager = LinearLayoutManager(
            listView.context,
            RecyclerView.VERTICAL,
            false
        )
        listView.adapter = adapter
        listView.setHasFixedSize(true)


        builder.setView(dialogLayout)
        val dialog = builder.show()
        setDialogSize(builder.context, dialog)
        adapter.setOnItemClick {
            it.onSelect()
            dialog.dismiss()
        }
    }

    fun showSingleChoiceDialog(
        activity: Activity,
        @StringRes title: Int,
        vararg items: ListDialogItem
    ) {
        AlertDialog.Builder(activity).apply {
            setTitle(title)

            // Unlike the list dialogs, every item is listed here, visible or not; isVisible only
            // picks the row checked at start.
            val titles = items.map { activity.getString(it.titleRes) }.toTypedArray()
            // The index of the first visible item becomes the checked row; with no visible item
            // this is -1, and no row starts checked.
            val selected = items.indexOfFirst(ListDialogItem::isVisible)
            // Picking a row runs onSelect at once and leaves the dialog open; only OK closes it.
            setSingleChoiceItems(titles, selected) { _, index ->
                items[index].onSelect()
            }
            setPositiveButton(activity.getString(R.string.action_ok), null)
        }.run { show().also { setDialogSize(context, it) } }
    }

    @JvmStatic
    fun showConfirmDialog(
        activity: Activity,
        @StringRes title: Int,
        @StringRes messageRes: Int,
        formatArgs: Array<Any>? = null,
        positiveButton: ListDialogItem,
        negativeButton: ListDialogItem,
        onCancel: () -> Unit
    ) {
        // With formatArgs the message is formatted, e.g. args [3] fill a %1$d placeholder; null
        // args give the raw string.
        val message = formatArgs?.let { activity.getString(messageRes, *it) }
            ?: activity.getString(messageRes)

        AlertDialog.Builder(activity).apply {
            setTitle(title)
            setMessage(message)
            // Only a cancel, such as back or an outside tap, reaches onCancel; the two buttons
            // call their own items instead.
            setOnCancelListener {
                onCancel()
            }
            setPositiveButton(positiveButton.titleRes) { _, _ ->
                positiveButton.onSelect()
            }
            setNegativeButton(negativeButton.titleRes) { _, _ ->
                negativeButton.onSelect()
            }
        }.run { show().also { setDialogSize(context, it) } }
    }

    @JvmStatic
    fun showTextInputDialog(
        activity: Activity,
        @StringRes title: Int,
        @StringRes hint: Int,
        @StringRes positiveButton: Int,
        textInputListener: (String) -> Unit
    ) {
        showTextInputDialogWithText(activity, title, hint, null, positiveButton, textInputListener)
    }

    @JvmStatic
    fun showTextInputDialogWithText(
        activity: Activity,
        @StringRes title: Int,
        @StringRes hint: Int,
        text: String?,
        @StringRes positiveButton: Int,
        textInputListener: (String) -> Unit
    ) {
        val inflater = LayoutInflater.from(activity)

        val dialogLayout = inflater.inflate(R.layout.dialog_edit_text, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.dialog_edit_text)

        editText.setHint(hint)

        // Null text leaves the field empty, so only the hint shows.
        if (text != null) editText.setText(text)

        AlertDialog.Builder(activity).apply {
            setTitle(title)
            setView(dialogLayout)
            // The text is read when the button is pressed, so the listener gets the final edited
            // value; closing the dialog any other way reports nothing.
            setPositiveButton(positiveButton) { _, _ ->
                textInputListener(editText.text.toString())
            }
        }.run { show().also { setDialogSize(context, it) } }

    }

    /**
     * Limits the dialog width to the maximum dialog size or the screen width minus padding,
     * whichever is smaller.
     */
    @JvmStatic
    fun setDialogSize(context: Context, dialog: Dialog) {
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.dialog_max_size)
        val dialogPadding = context.resources.getDimensionPixelSize(R.dimen.dialog_padding)
        // Example: a 1080px screen with 24px padding gives 1032; a 900px max replaces it, while a
        // 1200px max leaves 1032.
        var width = (DeviceUtils.getScreenWidth(context) - dialogPadding * 2)
        if (maxWidth <= width) {
            width = maxWidth
        }
        val window = dialog.window
        // Height wraps the content; if the dialog has no window, nothing is set.
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
