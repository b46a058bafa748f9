/*
 * Gives BaseAdapter.ViewHolder a shorter top-level name, BaseViewHolder.
 */
package io.github.ralderen.support.adapter

typealias BaseViewHolder<I> = BaseAdapter.ViewHolder<I>
