/*
 * Binds each image path or address to the photo_view ImageView of a preview row through Glide,
 * with no click handling or state.
 */
package syvarel.ccday.one.adapter

import syvarel.ccday.one.R
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImgPreviewAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_img_preview){
    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.photo_view))
    }
}
