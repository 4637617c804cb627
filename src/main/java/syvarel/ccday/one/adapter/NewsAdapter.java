/*
 * Lists the ArticleModel entries given at construction. Each row loads the article's image with
 * Glide, showing the empty-image placeholder until the load completes, and shows the title and the
 * time text.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.ArticleModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {


    public NewsAdapter(List<ArticleModel> list) {
        super(R.layout.item_news, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
        helper.setText(R.id.title, item.title);
        // The time string goes into the des view as it is, with no formatting.
        helper.setText(R.id.des, item.time);
    }
}
