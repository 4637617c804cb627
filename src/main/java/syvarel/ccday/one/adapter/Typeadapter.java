/*
 * Shows each string as one text row of simple_list_item. The constructor passes no list, so the
 * strings are set as data afterwards.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Typeadapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Typeadapter() {
        super(R.layout.simple_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
    }
}
