/*
 * Binds DataModel entries into the item_article2 layout. The image loads asynchronously through
 * Glide, showing an empty-state placeholder until it arrives. Title, directors, rating and
 * description fill text views, with directors and rating shown after fixed Chinese labels.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.DataModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Article2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Article2Adapter() {
        super(R.layout.item_article2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
        helper.setText(R.id.title, item.title);
        // Plain string concatenation, so a null directors or rating value appears as the text null
        // after its label.
        helper.setText(R.id.director, "作者：" + item.directors);
        helper.setText(R.id.core, "评分：" + item.rating);
        helper.setText(R.id.des, item.des);
    }
}
