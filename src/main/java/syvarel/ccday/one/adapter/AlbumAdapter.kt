/*
 * Shows a list of image paths where position 0 is a fixed add tile and every later path is loaded
 * through Glide. In picker mode, a tap at any other position toggles that path in a selection list
 * and reports the new count. Otherwise the tap goes to the listener as a plain click. updatePicker
 * and pickerAll both reset the selection, redraw every row and report the count.
 */
package syvarel.ccday.one.adapter

import syvarel.ccday.one.R
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AlbumAdapter constructor(val listener: PickerAdapterListener)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_album) {
    private var mIsPicker = false
    private val mPickerData = ArrayList<String>()

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Position 0 never toggles, so the add tile still works as a plain click in picker
                // mode.
                if (position != 0 && mIsPicker) {
                    val item = getItem(position)
                    // remove returns false when the path was not selected, so the first tap adds
                    // it and a second tap removes it.
                    if (!mPickerData.remove(item)) {
                        mPickerData.add(item)
                    }
                    notifyItemChanged(position)
                    listener.onPickerDataChange(mPickerData.size)
                } else {
                    listener.onItemClick(position)
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if (getItemPosition(item) == 0) {
            holder.setImageResource(R.id.iv_item1, R.mipmap.album_item_add)
            holder.setVisible(R.id.iv_item2, false)
        } else {
            Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_item1))
            holder.setVisible(R.id.iv_item2, mIsPicker)
            holder.setImageResource(R.id.iv_item2, if (mPickerData.contains(item)) R.mipmap.ic_img_picker_sel else R.mipmap.ic_img_picker_nor)
        }
    }

    fun updatePicker(isPicker: Boolean) {
        // Returning early keeps the current selection when the mode does not change; a real change
        // always clears it.
        if (mIsPicker == isPicker) return
        mIsPicker = isPicker
        mPickerData.clear()
        notifyItemRangeChanged(0, itemCount)
        listener.onPickerDataChange(mPickerData.size)
    }

    fun pickerAll(){
        mPickerData.clear()
        // Copies data without the add tile at position 0.
        mPickerData.addAll(data.drop(1))
        notifyItemRangeChanged(0, itemCount)
        listener.onPickerDataChange(mPickerData.size)
    }

    fun pickerSize() = mPickerData.size

    fun pickerData(): ArrayList<String> = mPickerData
}
