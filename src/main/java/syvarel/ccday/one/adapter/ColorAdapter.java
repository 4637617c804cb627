/*
 * Text color picker built on the selected-position base, with colors taken from
 * ThisUtils.getTextColor(). Each bind restyles the swatch's background GradientDrawable with a 1dp
 * outline in the item color and 15dp corners.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.util.ThisUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, ThisUtils.getTextColor());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View check = helper.getView(R.id.iv_item);
        // The cast requires the iv_item background to be a GradientDrawable, and the drawable is
        // changed in place on every bind.
        GradientDrawable myGrad = (GradientDrawable) check.getBackground();
        myGrad.setStroke(SizeUtils.dp2px(1), item);
        myGrad.setCornerRadius(SizeUtils.dp2px(15));
        // The selected swatch is filled with its color. Other swatches keep only the 1dp outline
        // and a transparent fill.
        if (getItemPosition(item) == baseCheckPosition) {
            myGrad.setColor(item);
        } else {
            myGrad.setColor(Color.TRANSPARENT);
        }

    }
}
