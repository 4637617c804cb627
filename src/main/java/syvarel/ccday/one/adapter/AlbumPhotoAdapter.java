/*
 * Same album binding as the horizontal list, but with its own layout. It shows the folder name,
 * runs a per-row LitePal query for that folder's pictures, and uses the first picture as the cover
 * next to a picture count.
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

public class AlbumPhotoAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    public AlbumPhotoAdapter() {
        super(R.layout.item_album_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        helper.setText(R.id.title, item.getFolderName());
        List<PictureModel> pictures = LitePal.where("folderName=?", item.getFolderName()).find(PictureModel.class);
        // With pictures present, the empty-album image serves only as the placeholder while Glide
        // loads the first path. With none, that image becomes the final picture and the count
        // reads 0.
        if (pictures.size() > 0) {
            Glide.with(getContext())
                    .load(pictures.get(0).getPicPath())
                    .placeholder(R.mipmap.album_empty)
                    .into((ImageView) helper.getView(asuwbt.com.wlieuf.R.id.img));
            helper.setText(R.id.des, pictures.size() + " 张");
        } else {
            helper.setImageResource(asuwbt.com.wlieuf.R.id.img, R.mipmap.album_empty);
            helper.setText(R.id.des, "0 张");
        }
    }
}
