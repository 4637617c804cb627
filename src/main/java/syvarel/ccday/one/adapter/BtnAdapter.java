/*
 * Shows a list of drawable resource ids as image buttons. Each row's image is set straight from
 * its Integer item, so every item must be a valid drawable id.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BtnAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public BtnAdapter(List<Integer> data) {
        super(R.layout.item_btn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(asuwbt.com.wlieuf.R.id.img, item);
    }
}
