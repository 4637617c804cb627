package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The answer options of one guessing-game question, one row each.
 */
public class GuessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GuessAdapter() {
        super(R.layout.item_guess);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_option, item);
    }
}
