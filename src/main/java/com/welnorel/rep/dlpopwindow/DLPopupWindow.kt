/*
 * Shows a list of DLPopItem entries as a wrap-sized popup whose RecyclerView is fed by PopAdapter.
 * Each item click goes from the adapter through an internal listener, which forwards it to the
 * optional caller listener and then closes the window.
 */
package com.welnorel.rep.dlpopwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 可设置选项的popwindow
 */
class DLPopupWindow(private val mContext: Context,
                    private var mList: List<DLPopItem>) : PopupWindow() {
    private val mInflater: LayoutInflater
    private val mContentView: View
    private var onItemClickListener: OnItemClickListener? = null
    private val mAdapter: PopAdapter
    /**
     * Declared above the init block so it is already assigned when handed to PopAdapter, since
     * Kotlin runs initializers in source order.
     */
    private var adapterClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onClick(position: Int, item: DLPopItem) {
            // With no listener set, a click only dismisses the popup.
            onItemClickListener?.onClick(position, item)
            dismiss()
        }
    }

    fun setOnItemClickListener(on: OnItemClickListener) {
        onItemClickListener = on
    }

    /**
     * Hands the new list to the adapter only; mList keeps the list given to the constructor.
     */
    fun updateList(list: List<DLPopItem>) {
        mAdapter.update(list)
    }

    init {
        mInflater = LayoutInflater.from(mContext)
        mContentView = mInflater.inflate(R.layout.pop_window, null, false)
        contentView = mContentView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        val recyclerView = mContentView.findViewById<RecyclerView>(R.id.rcv)
        mAdapter = PopAdapter(mList, adapterClickListener)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
    }

    interface OnItemClickListener {
        fun onClick(position: Int, item: DLPopItem)
    }
}
