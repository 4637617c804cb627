/*
 * Binds each album row: it shows the folder name, queries LitePal for the pictures stored under
 * that exact folder name, and uses the first match as a cover image with a count label. A folder
 * with no pictures gets a default icon and a zero count instead.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.AlbumModel;
import syvarel.ccday.one.entity.PictureModel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.litepal.LitePal;

public class AlbumHorAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    public AlbumHorAdapter() {
        super(R.layout.item_album_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        helper.setText(R.id.title, item.getFolderName());
        // Runs a database query on every bind, so each time a recycled row is rebound the lookup
        // happens again on the calling thread.
        List<PictureModel> pictures = LitePal.where("folderName=?", item.getFolderName()).find(PictureModel.class);
        if (pictures.size() > 0) {
            Glide.with(getContext())
                    .load(pictures.get(0).getPicPath())
                    .placeholder(R.mipmap.album_item_ic)
                    .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
            helper.setText(R.id.des, pictures.size() + " 张");
        } else {
            helper.setImageResource(asuwbt.com.wlieuf.R.id.img, R.mipmap.album_item_default);
            helper.setText(R.id.des, "0 张");
        }
    }
}
