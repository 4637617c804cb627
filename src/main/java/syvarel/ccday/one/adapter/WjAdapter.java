/*
 * Lists FileBean entries with icon, name, size and modified time, and marks at most one row as
 * selected. The selected adapter position is kept in pos. setPos stores it and redraws every row;
 * convert then gives the matching row check level 2 with its edit view shown, and every other row
 * level 1 with edit hidden.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.FileBean;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class WjAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    private int pos;
    private int type;


    public WjAdapter(List<FileBean> list) {
        super(R.layout.item_wj, list);
        // -1 matches no adapter position, so no row starts selected.
        pos = -1;
        type = 1;
    }

    private final ArrayList<FileBean> checkModels = new ArrayList<>();

    public void setPos(int pos) {
        this.pos = pos;
        // Redraws all rows, not just the new one, so the previously selected row is reset too.
        notifyDataSetChanged();
    }

    public int getPos() {
        return this.pos;
    }


    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconId());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_size, item.getSize());
        helper.setText(asuwbt.com.wlieuf.R.id.tv_time, FileUtils.getModifiedTime(item.getPath()));
        ImageView ivCheck = helper.getView(R.id.iv_item_home_file_check);

        // Compared with the holder's current adapter position, so pos must be set in that same
        // numbering.
        if (helper.getAdapterPosition() == pos) {
            // The check image is switched by drawable level: 2 for the selected row, 1 for all
            // others.
            ivCheck.setImageLevel(2);
            helper.setGone(R.id.edit, false);
        } else {
            ivCheck.setImageLevel(1);
            helper.setGone(R.id.edit, true);
        }
    }
}
