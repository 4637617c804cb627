/*
 * Shows the pictures of one named album in a two-column grid, lets the user add up to 20 images at
 * a time and opens a full-screen preview on tap. The album name comes from the "title" extra. It
 * serves both as the bar title and as the folderName value under which LitePal rows are saved and
 * queried. Each pick saves one PictureModel row per image and then reloads. loadData also reruns
 * on every resume, so the grid follows the database.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.adapter.PictureAdapter;
import syvarel.ccday.one.decoration.GridSpaceItemDecoration;
import syvarel.ccday.one.entity.PictureModel;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import java.util.List;

import org.litepal.LitePal;

public class AlbumPhotoActivity extends AdActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private String title;
    private List<PictureModel> pictureModels;
    private PictureAdapter pictureAdapter;

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_album_photo;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        // The lambda reads pickerMedia only when the button is tapped, so the launcher can be
        // registered further down in init.
        topBar.addRightTextButton("添加图片", syvarel.ccday.one.R.id.top_bar_right_image).setOnClickListener(v ->
                pickerMedia.launch(new PickerMediaParameter().picture().max(20).requestCode(1))
        );
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        rv.setLayoutManager(new GridLayoutManager(mContext, 2));            //两列
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 10)));
        pictureAdapter = new PictureAdapter();
        rv.setAdapter(pictureAdapter);
        // pictureModels is still null at this point; the real list arrives from loadData at the
        // end of init.
        pictureAdapter.setNewInstance(pictureModels);

        // Each returned path becomes its own row, so picking the same image twice stores two rows
        // with the same path.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), it -> {
            if (it.isPicker()) {
                for (MediaModel model : it.getResultData()) {

                    PictureModel pictureModel = new PictureModel();
                    pictureModel.setFolderName(title);              //设置图册名：位置标识
                    pictureModel.setPicPath(model.getPath());       //设置图片路径
                    pictureModel.save();
                }
                // The reload runs once after all rows are saved, not once per image.
                loadData();
            }
        });
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImagePreview
                    .getInstance()
                    .setContext(mActivity)
                    .setImage(pictureAdapter.getItem(position).getPicPath())
                    .setShowCloseButton(true)                       //显示关闭按钮
                    .setShowDownButton(false)                       //不显示下载按钮
                    .start();
        });
        // The empty layout appears when the query finds no rows for this album name.
        pictureAdapter.setEmptyView(syvarel.ccday.one.R.layout.empty_view);

        loadData();
    }

    /**
     * Each call replaces both the field and the adapter's data with a fresh query on the current
     * title, so only this album's pictures are shown.
     */
    private void loadData() {
        pictureModels = LitePal                                     //查询相应的图册名称的bean
                .where("folderName=?", title)
                .find(PictureModel.class);
        pictureAdapter.setNewInstance(pictureModels);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because init also calls loadData, the first opening queries twice: once in init and
        // again here.
        loadData();
    }
}
