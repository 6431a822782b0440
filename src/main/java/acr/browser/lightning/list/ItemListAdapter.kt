/*
 * Binds each ListDialogItem's title to a one-line row. Clicks are forwarded through the callback
 * set with setOnItemClick.
 */
package acr.browser.lightning.list

import acr.browser.lightning.dialog.ListDialogItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each list dialog entry by its title; a click hands the entry on.
 */
class ItemListAdapter(
    private val items: List<ListDialogItem>
) : RecyclerView.Adapter<TextViewHolder>() {

    /**
     * This stays null until setOnItemClick runs. Until then, clicks are ignored.
     */
    private var onItemClick: ((ListDialogItem) -> Unit)? = null

    fun setOnItemClick(onItemClick: (ListDialogItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextViewHolder(parent)

    /**
     * The click listener is replaced on every bind, so a recycled row reports the item it now
     * shows. The callback is read at click time, so one set after binding still applies.
     */
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val item = items[position]
        holder.textView.setText(item.titleRes)
        holder.textView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount() = items.size
}
