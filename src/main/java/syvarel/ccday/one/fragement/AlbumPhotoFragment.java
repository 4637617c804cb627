/*
 * Shows the user's albums in a three-column grid and the newest pictures in a horizontal row, both
 * read from the LitePal database. Taps on an album, on a picture or on the add button do not act
 * at once. Each one stores its choice in a field and calls showVideoAd. fragmentAdClose later
 * reads those fields to open the album, preview the picture or show the add-album dialog, then
 * clears them. A long press deletes an album after confirmation, and initView reloads both lists
 * from init, onResume, and after every add or delete.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.activity.AlbumPhotoActivity;
import syvarel.ccday.one.ad.AdFragment;
import syvarel.ccday.one.adapter.AlbumPhotoAdapter;
import syvarel.ccday.one.adapter.PictureNowAdapter;
import syvarel.ccday.one.decoration.GridSpaceItemDecoration;
import syvarel.ccday.one.entity.AlbumModel;
import syvarel.ccday.one.entity.PictureModel;
import syvarel.ccday.one.util.DateUtils;
import syvarel.ccday.one.util.SharedPreferencesUtils;
import syvarel.ccday.one.view.DialogAddAlbum;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class AlbumPhotoFragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(syvarel.ccday.one.R.id.rv_hor)
    RecyclerView rvHor;
    AlbumPhotoAdapter albumAdapter;
    List<AlbumModel> albumModels = new ArrayList<>();

    PictureNowAdapter pictureNowAdapter;
    private List<AlbumModel> data = new ArrayList<>();
    private Intent intent;

    /**
     * Holds the id of the clicked view until the ad closes; -1 means no button click is pending.
     */
    private int clickPos = -1;

    private String mSpName = "AlbumPrivate";
    private SharedPreferencesUtils mSpUtils;
    private String mSpPassword = "AlbumPrivate_Password";
    /**
     * Album tapped in the grid, kept until fragmentAdClose opens it and then set back to null.
     */
    private AlbumModel item;
    /**
     * Picture tapped in the row, kept for the preview shown after the ad; reset to null together
     * with the other pending fields.
     */
    private PictureModel model;


    @Override
    protected void init() {
        showFeedAd(flFeed);

        mSpUtils = new SharedPreferencesUtils(mContext, mSpName);
        rvHor.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        pictureNowAdapter = new PictureNowAdapter();
        rvHor.setAdapter(pictureNowAdapter);
        pictureNowAdapter.setOnItemClickListener((adapter, view, position) -> {
            model = pictureNowAdapter.getItem(position);
            showVideoAd();
        });

        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(requireContext(), 15),
                QMUIDisplayHelper.dp2px(requireContext(), 2)));
        albumAdapter = new AlbumPhotoAdapter();
        rv.setAdapter(albumAdapter);
        // The position is captured here but the album is looked up again inside the delete action,
        // at the moment the dialog's button is pressed.
        albumAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("提示信息：")
                    .setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                            new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    AlbumModel item = albumAdapter.getItem(position);
                                    // The database row is deleted by id first, then the item is
                                    // dropped from the adapter so the grid matches before initView
                                    // reloads it.
                                    LitePal.delete(AlbumModel.class, item.getId());
                                    albumAdapter.remove(item);
                                    initView();
                                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }).show();
            // consumed, so the press does not also open the album
            return true;
        });
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            item = albumAdapter.getItem(position);
            showVideoAd();
        });
        // Shown in the grid whenever the album list has no items.
        albumAdapter.setEmptyView(syvarel.ccday.one.R.layout.empty_layout);
        initView();
    }

    @OnClick(syvarel.ccday.one.R.id.qib_add)
    public void onClick(View view) {
        clickPos = view.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting the block runs it on the UI thread. The checks run in a fixed order: a pending
        // button click wins over a tapped album, which wins over a tapped picture, so each ad
        // close triggers at most one action.
        rv.post(() -> {
            if (clickPos != -1) {
                if (clickPos == syvarel.ccday.one.R.id.qib_add) {
                    new DialogAddAlbum(mContext).setImgListener(new DialogAddAlbum.ImgListener() {
                        @Override
                        public void onClick(String name) {
                            // Names are matched exactly with a parameterised where clause; a name
                            // already stored only shows a toast, and nothing is saved.
                            List<AlbumModel> sameNameAlbums = LitePal.where("folderName=?", name)
                                    .find(AlbumModel.class);
                            if (sameNameAlbums.size() > 0) {
                                showToast("相册已存在");
                            } else {
                                AlbumModel albumModel = new AlbumModel();
                                albumModel.setFolderName(name);
                                albumModel.setTime(DateUtils.getDateByString());
                                albumModel.save();
                            }

                            // Reached in both branches, so the grid is refreshed whether or not a
                            // new album was saved.
                            initView();
                        }
                    }).show();
                }
            } else if (item != null) {
                intent = new Intent(mContext, AlbumPhotoActivity.class);
                intent.putExtra("title", item.getFolderName());
                startActivity(intent);

            } else if (model != null) {
                ImagePreview.getInstance().setContext(mActivity).setImage(model.getPicPath()).
                        setShowCloseButton(true).setShowDownButton(false)
                        .start();

            }
            // All three fields are cleared, so the next ad close does nothing unless a new tap
            // sets one of them again.
            clickPos = -1;
            item = null;
            model = null;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Reads every album for the grid and every picture, newest first by descending id, for the
     * row, then hands both lists to the adapters inside runOnUiThread.
     */
    final void initView() {
        flFeed.post(() -> {
            albumModels = LitePal.findAll(AlbumModel.class);
            data = LitePal.order("id desc").find(AlbumModel.class);
            List<PictureModel> list = LitePal.order("id desc").find(PictureModel.class);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    albumAdapter.setNewInstance(albumModels);
                    // at most the ten newest pictures are shown
                    if (list.size() > 10) {
                        pictureNowAdapter.setNewInstance(list.subList(0, 10));
                    } else if (list.size() > 0 && list.size() <= 10){
                        pictureNowAdapter.setNewInstance(list);
                    }else{
                        // With no pictures the row is emptied and gets an empty view.
                        pictureNowAdapter.setNewInstance(list);
                        pictureNowAdapter.setEmptyView(syvarel.ccday.one.R.layout.empty_view);
                    }
                }
            });

        });


    }


    /**
     * Layout inflated by the base fragment; it must contain rv, fl_feed, rv_hor and qib_add for
     * the binding to succeed.
     */
    @Override
    protected int getLayoutId() {
        return syvarel.ccday.one.R.layout.fragment_album_photo;
    }

}
