/*
 * Binds rows the same way as PictureAdapter but inflates item_picture_now. Each PictureModel row
 * shows only an image that Glide loads from its picture path, with the empty-image placeholder
 * meanwhile.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.PictureModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PictureNowAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {

    public PictureNowAdapter() {
        super(R.layout.item_picture_now);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureModel item) {
        Glide.with(getContext())
                .load(item.getPicPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(asuwbt.com.wlieuf.R.id.img));
    }
}
