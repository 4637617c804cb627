/*
 * Shows each media item from the picker library as a row: an image that Glide loads from the
 * item's path, with the item's name as the title.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

public class MoreAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.findView(asuwbt.com.wlieuf.R.id.img));
        helper.setText(R.id.title,item.getName());
    }
}
