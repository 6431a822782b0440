package acr.browser.lightning.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows each item as one line of text, the mapper's label for it; a click hands the item on.
 */
class MappedListAdapter<T>(
    private val items: List<T>,
    private val mapper: (T) -> String
) : RecyclerView.Adapter<TextViewHolder>() {

    private var onItemClick: ((T) -> Unit)? = null

    fun setOnItemClick(onItemClick: (T) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextViewHolder(parent)

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = mapper(item)
        holder.textView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount() = items.size
}

/**
 * A row of one line of text.
 */
class TextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
) {
    val textView: TextView = itemView as TextView
}
