/*
 * Shows PictureModel items as rows that hold only an image. Glide loads the image from each item's
 * picture path and shows the empty-image placeholder until the load completes.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.PictureModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureModel item) {
        Glide.with(getContext())
                .load(item.getPicPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(asuwbt.com.wlieuf.R.id.img));
    }
}
