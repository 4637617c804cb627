/*
 * Binds DataModel items into the horizontal article layout. Glide loads the image with an empty
 * placeholder, and the title, directors and actors are set as text.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.DataModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ArticleHorAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleHorAdapter() {
        super(R.layout.item_article_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
        helper.setText(R.id.title, item.title);
        // Unlike the vertical article rows, directors and actors are shown as given, with no
        // label, and rating and description are not shown.
        helper.setText(R.id.director, item.directors);
        helper.setText(R.id.actor, item.actors);
    }
}
