/*
 * Text list with one selected row, starting at the first item. Selection is shown by setting the
 * title view's selected state, so its styling comes from how that view reacts to being selected.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> data) {
        super(R.layout.item_check, data);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        ImageView check = helper.getView(R.id.check);
        // The row's position comes from looking the string up in the data, so equal strings share
        // the index of the first match.
        if (baseCheckPosition == getItemPosition(item)) {
            helper.getView(R.id.title).setSelected(true);
        } else {
            helper.getView(R.id.title).setSelected(false);
        }

    }
}
