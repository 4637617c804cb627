/*
 * Lists videos picked for compression and shows status for one video at a time.
 * setCompressPosition stores which row is compressing and its progress, then refreshes that row.
 * convert shows the status text only on that row and hides it on every other.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

public class CompressVidAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private int compressProgress;
    /**
     * -1 matches no row, so all status labels start hidden.
     */
    private int compressPosition = -1;

    public CompressVidAdapter(List<MediaModel> data) {
        super(R.layout.item_compress_vid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.getPath()).into(imageView);
        helper.setText(R.id.tv_item1, item.getDuration());
        int p = getItemPosition(item);
        TextView tv = helper.getView(R.id.tv_item2);
        if (p == compressPosition) {
            tv.setVisibility(View.VISIBLE);
            // Progress 100 shows as done and -100 as failed; any other value, e.g. 42, shows as
            // compressing 42%.
            if (compressProgress == 100) {
                tv.setText("压缩完成~");
            } else if (compressProgress == -100) {
                tv.setText("压缩失败！");
            } else {
                tv.setText("压缩中 " + compressProgress + "%");
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Only the new row is refreshed, so a row that was reporting earlier keeps its last text until
     * it is rebound for some other reason.
     */
    public void setCompressPosition(int compressPosition, int compressProgress) {
        this.compressPosition = compressPosition;
        this.compressProgress = compressProgress;
        notifyItemChanged(compressPosition);
    }
}
