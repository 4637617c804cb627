/*
 * Shows folders where position 0 is an add card and each later position shows its folder name and
 * a choice icon. Picker mode works as in the album list: taps past position 0 toggle the folder in
 * a selection list and report the count, and other taps go to the listener. pickerAll copies every
 * entry in data, position 0 included.
 */
package syvarel.ccday.one.adapter

import syvarel.ccday.one.R
import syvarel.ccday.one.entity.FolderModel
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeAdapter constructor(val listener: PickerAdapterListener)
    : BaseQuickAdapter<FolderModel, BaseViewHolder>(R.layout.item_home) {
    private var mIsPicker = false
    private val mPickerData = ArrayList<FolderModel>()

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position != 0 && mIsPicker) {
                    val item = getItem(position)
                    if (!mPickerData.remove(item)) {
                        mPickerData.add(item)
                    }
                    notifyItemChanged(position+1)
                    listener.onPickerDataChange(mPickerData.size)
                } else {
                    listener.onItemClick(position)
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: FolderModel) {
        if (getItemPosition(item) == 0) {
            // setGone with false shows a view and with true hides it, so position 0 shows only the
            // add views and other rows show only cl_item.
            holder.setGone(R.id.add, false)
            holder.setGone(R.id.add_title, false)
            holder.setGone(R.id.cl_item, true)
        } else {
            holder.setGone(R.id.add, true)
            holder.setGone(R.id.add_title, true)
            holder.setGone(R.id.cl_item, false)
            holder.setText(R.id.title, item.name)
            holder.setGone(asuwbt.com.wlieuf.R.id.img, false)
            holder.setImageResource(R.id.choice, if (mPickerData.contains(item)) R.mipmap.ic_album_picker_sel else R.mipmap.ic_album_picker_nor)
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
        mPickerData.addAll(data)
        notifyItemRangeChanged(0, itemCount)
        listener.onPickerDataChange(mPickerData.size)
    }

    fun pickerSize() = mPickerData.size

    fun pickerData(): ArrayList<FolderModel> = mPickerData
}
