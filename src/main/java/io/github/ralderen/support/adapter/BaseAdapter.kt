/*
 * Supplies a generic RecyclerView adapter over its own item list: subclasses build holders in
 * getViewHolder, and each bind passes the item at that position to the holder's bind and attaches
 * click and long-click handlers that forward item and position to the optional callbacks. Direct
 * edits through itemList trigger no notify call.
 */
package io.github.ralderen.support.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<I> : RecyclerView.Adapter<BaseAdapter.ViewHolder<out I>>() {

    private val mutableItemList = mutableListOf<I>()

    /**
     * Returns the backing list itself, so edits through it change what getItemCount reports.
     */
    val itemList: MutableList<I> get() = mutableItemList

    var onItemClickListener: ((I, Int) -> Unit)? = null
    var onItemLongClickListener: ((I, Int) -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<I> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return getViewHolder(parent, layoutInflater, viewType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder<out I>, position: Int) {
        itemList[position].also {
            (holder as ViewHolder<I>).bind(it)
            holder.itemView.setOnClickListener { _ -> onItemClickListener?.invoke(it, position) }
            // With no long-click callback set, the handler returns false, so the press is not
            // consumed.
            holder.itemView.setOnLongClickListener { _ -> onItemLongClickListener?.invoke(it, position) ?: false }
        }
    }

    abstract fun getViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): ViewHolder<I>

    override fun getItemCount(): Int = itemList.size

    fun addItem(item: I) {
        itemList.add(item)
        notifyItemInserted(itemList.size - 1)
    }

    fun setItemList(items: List<I>) {
        itemList.apply {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }

    open class ViewHolder<I> : RecyclerView.ViewHolder {

        constructor(view: View) : super(view)

        open fun bind(item: I) {}
    }
}
