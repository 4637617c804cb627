/*
 * Fills the item_article row from a DataModel. The cover image goes through Glide with an empty
 * placeholder. The title and description go in as given, and directors and rating each follow a
 * fixed Chinese label.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.DataModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
        helper.setText(R.id.title, item.title);
        // Concatenation turns a null field into the literal text null after the label rather than
        // leaving the view blank.
        helper.setText(R.id.director, "作者：" + item.directors);
        helper.setText(R.id.core, "评分：" + item.rating);
        helper.setText(R.id.des, item.des);
    }
}
