/*
 * Brush color picker for graffiti. Colors from ThisUtils.getColor() tint each swatch image, and a
 * separate indicator view is visible only on the selected row.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.util.ThisUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ThisUtils.getColor());
        // Selection starts on the second color, index 1, rather than the first.
        baseCheckPosition = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setVisible(R.id.riv_item1, getItemPosition(item) == baseCheckPosition);
        QMUIRadiusImageView riv = helper.getView(R.id.riv_item2);
        riv.setColorFilter(item);
    }
}
