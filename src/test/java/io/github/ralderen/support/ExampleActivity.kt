/*
 * A minimal host for the library's list and view-binding helpers: an Activity whose delegated
 * binding supplies the layout, and whose RecyclerView is driven by a BaseAdapter of strings.
 * ExampleBinding builds its views in code so that the tests need no layout resources, and
 * NameAdapter shows each string in a plain TextView.
 */
package io.github.ralderen.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.github.ralderen.support.adapter.BaseAdapter
import io.github.ralderen.support.adapter.BaseViewHolder
import io.github.ralderen.support.extension.bindView

/** A calling app's Activity: its binding becomes the content view, and its list shows names. */
class ExampleActivity : FragmentActivity() {

    /**
     * The delegate turns the factory's result into the content view, so binding is usable by the
     * time onCreate reaches the lines below.
     */
    val binding by bindView(ExampleBinding::inflate)
    val adapter = NameAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A RecyclerView with no layout manager creates no child views, so the tests would find
        // the list empty.
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
    }
}

class NameAdapter : BaseAdapter<String>() {

    /**
     * Each holder gets a bare TextView created from the parent's context; bind then sets its text
     * to the item.
     */
    override fun getViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int) =
        object : BaseViewHolder<String>(TextView(parent.context)) {
            override fun bind(item: String) {
                (itemView as TextView).text = item
            }
        }
}

/** Written by hand as the generated binding of a layout with a title and a list would be. */
class ExampleBinding(private val root: LinearLayout, val title: TextView, val list: RecyclerView) : ViewBinding {

    override fun getRoot() = root

    companion object {
        /**
         * The first view added is the title and the second is the list, and the list is given
         * match-parent size in both directions so it fills the rest of the vertical LinearLayout.
         */
        fun inflate(inflater: LayoutInflater): ExampleBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val title = TextView(context).apply { text = "Names" }
            val list = RecyclerView(context)
            root.addView(title)
            root.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            return ExampleBinding(root, title, list)
        }
    }
}
