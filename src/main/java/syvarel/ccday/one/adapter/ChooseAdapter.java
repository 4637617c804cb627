/*
 * Minimal string list on the item_choose layout. Each row's name view shows the item as given,
 * with no selection state or click handling set here.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChooseAdapter() {
        super(R.layout.item_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
    }
}
