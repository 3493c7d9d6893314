/*
 * Binds DLPopItem rows into RecyclerView holders; update swaps the whole list and redraws every
 * row. Holders are recycled, so onBindViewHolder first resets each attribute (background, tint,
 * colour filter, image). It then applies the item's value through DLPopItem's non-zero helpers, so
 * nothing from an earlier item survives.
 */
package com.welnorel.rep.dlpopwindow

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of DLPopupWindow (layout pop_item); a tap reports the position and item to the listener.
 * An empty title or message is hidden, and so is the icon when iconResId is 0.
 */
class PopAdapter(private var mList: List<DLPopItem>,
                 private val listener: DLPopupWindow.OnItemClickListener) : RecyclerView.Adapter<PopAdapter.Holder>() {

    fun update(list: List<DLPopItem>) {
        mList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.pop_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mList[position]
        // A 0 colour sets the tint to null rather than skipping it, which removes any tint left by
        // an earlier item bound to this holder.
        holder.clItem.backgroundTintList = if (item.itemBgColorValue != 0) ColorStateList.valueOf(item.itemBgColorValue) else null
        holder.imgIcon.backgroundTintList = if (item.iconBgColorValue != 0) ColorStateList.valueOf(item.iconBgColorValue) else null
        // A 0 divider colour restores the layout's own colour, captured when the holder was
        // created, not the colour of the last item bound here.
        if (item.dividerColorValue != 0) holder.divider.setBackgroundColor(item.dividerColorValue)
        else holder.dividerColor?.let { holder.divider.setBackgroundColor(it) }
        holder.clItem.background = null
        DLPopItem.setConstraintLayoutBgRes(holder.clItem, item.itemBgResId)
        holder.imgIcon.background = null
        DLPopItem.setImageBgRes(holder.imgIcon, item.iconBgResId)
        holder.imgIcon.clearColorFilter()
        DLPopItem.setImageColor(holder.imgIcon, item.iconColorValue)
        holder.imgIcon.setImageDrawable(null)
        DLPopItem.setImageRes(holder.imgIcon, item.iconResId)
        holder.imgIcon.setPadding(item.iconPadding, item.iconPadding, item.iconPadding, item.iconPadding)
        holder.imgIcon.visibility = if (item.iconResId == 0) View.GONE else View.VISIBLE
        holder.txtTitle.text = item.textTitle
        holder.txtTitle.visibility = if (item.textTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.txtMsg.text = item.textMsg
        holder.txtMsg.visibility = if (item.textMsg.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.divider.alpha = item.dividerAlpha
        // bindingAdapterPosition is read at click time, so it reflects moves since binding. It is
        // NO_POSITION (-1) if the row has been removed.
        holder.itemView.setOnClickListener { listener.onClick(holder.bindingAdapterPosition, item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val clItem: ConstraintLayout = view.findViewById(R.id.cl_item)
        val imgIcon: ImageView = view.findViewById(R.id.img_icon)
        val txtTitle: TextView = view.findViewById(R.id.txt_title)
        val txtMsg: TextView = view.findViewById(R.id.txt_msg)
        val divider: View = view.findViewById(R.id.divider)
        /**
         * Read once at creation, before any bind changes the background, so it keeps the inflated
         * layout's divider colour. It is null when that background is not a plain ColorDrawable.
         */
        val dividerColor: Int? = (divider.background as? ColorDrawable)?.color
    }
}
