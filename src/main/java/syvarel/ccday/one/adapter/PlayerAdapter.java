/*
 * Lists media files with a thumbnail, a play badge, name, size, duration and modified time. The
 * item's flag picks the look: flag 1 shows a bundled audio icon, any other flag loads the file's
 * own path with Glide, and only flag 2 shows the play badge.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaModel;

public class PlayerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    private boolean show;

    public PlayerAdapter() {
        super(R.layout.item_player);
        show = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        if(item.getFlag() == 1){
            // Flag 1 rows get a fixed icon instead of a Glide load of the path.
            helper.setImageResource(R.id.iv,R.mipmap.audio_icon);
        }else {
            Glide.with(getContext())
                    .load(item.getPath())
                    .placeholder(R.mipmap.ic_empty)
                    .into((ImageView) helper.findView(R.id.iv));
        }
        // The badge is set both ways so a recycled row does not keep the state of its previous
        // item. For example, flag 1 or 3 hides it and flag 2 shows it.
        if (item.getFlag() != 2) {
            helper.setGone(R.id.ivPlay,true);
        }else {
            helper.setGone(R.id.ivPlay,false);
        }
        helper.setText(R.id.title,item.getName());
        helper.setText(R.id.size,item.getSize());
        helper.setText(R.id.duration,item.getDuration());
        helper.setText(R.id.time, FileUtils.getModifiedTime(item.getPath()));
    }
}
