/*
 * Lists RecordModel entries as an image plus a title. Glide loads the image from whatever
 * getContent returns, with the empty-image placeholder until it completes.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.RecordModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WorkAdapter extends BaseQuickAdapter<RecordModel, BaseViewHolder> {
    private final SimpleDateFormat mSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordModel item) {
        Glide.with(getContext())
                .load(item.getContent())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
        helper.setText(R.id.title,item.getTitle());
    }
}
