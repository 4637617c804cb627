/*
 * Banner carousel adapter for the image-with-title layout. Each page's holder finds the image
 * view, and binding loads data.img through Glide without memory or disk caching, so every page
 * shown fetches the image again. updateData refills the adapter's existing list and refreshes
 * every page.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.DataModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<DataModel, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<DataModel> datas) {
        super(datas);
    }

    public void updateData(List<DataModel> data) {
        //这里是自己需要的刷新数据方法
        mDatas.clear();
        // Clears and then copies into the list the base adapter already holds. If the argument is
        // that same list, the clear runs first and the result is empty.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataModel data, int position, int size) {
        // Only the image is bound on each page; the title and description views in the holder are
        // not filled here.
        Glide.with(holder.itemView)
                .load(data.img)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);

    }

    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public TextView des;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(asuwbt.com.wlieuf.R.id.img);
        }
    }
}
