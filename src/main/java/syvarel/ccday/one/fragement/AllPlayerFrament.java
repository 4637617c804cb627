/*
 * Lists media files stored in the app's own video, audio and photo folders in a four-column grid.
 * Above the grid it shows a banner of movie entries from SQLdm, a search box and an add button.
 * Every tap first records its choice in a field (clickPos, mediaModel, model or typeFun) and shows
 * a video ad. fragmentAdClose then acts on the first pending choice and clears all of them. The
 * add button launches a media picker; picked files are copied into the matching folder on a worker
 * thread, and a RefreshEvent posted afterwards makes refsh reload the grid.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ArticleDetailActivity;
import syvarel.ccday.one.activity.PlayAudioActivity;
import syvarel.ccday.one.activity.SearchActivity;
import syvarel.ccday.one.activity.VideoPlayer;
import syvarel.ccday.one.ad.AdFragment;
import syvarel.ccday.one.adapter.CheckAdapter;
import syvarel.ccday.one.adapter.ImageBannerAdapter;
import syvarel.ccday.one.adapter.PlayerAdapter;
import syvarel.ccday.one.decoration.GridSpaceItemDecoration;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.entity.event.RefreshEvent;
import syvarel.ccday.one.util.SQLdm;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.youth.banner.Banner;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllPlayerFrament extends AdFragment {

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(asuwbt.com.wlieuf.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.btnList)
    RecyclerView checkList;
    @BindView(R.id.search)
    EditText search;
    @BindView(asuwbt.com.wlieuf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    private CheckAdapter checkAdapter;

    private int clickPos = -1;

    private PlayerAdapter playerAdapter;
    /**
     * There is one tab title, so a tab click can only set type to 0.
     */
    private String[] tabTitles = new String[]{"本地视频"};
    /**
     * Selects the media kind for loadData and for the picker request: 0 video, 1 audio, 2
     * pictures.
     */
    private int type = 0;
    private MediaModel mediaModel;
    private int pos = -1;
    private DataModel model;
    /**
     * -1 means no search is pending; 5 marks a keyword search that uses inputStr.
     */
    private int typeFun = -1;
    private String inputStr;

    @Override
    protected void init() {
        // Registration lets refsh receive each RefreshEvent.
        registerEventBus();
        showFeedAd(fl);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the Enter key's down event, so the matching up event does not
                // search a second time. The keyboard is hidden whether or not text was entered,
                // and returning false leaves the key event to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    inputStr = search.getText().toString();
                    if (TextUtils.isEmpty(inputStr)) {
                        showToast("未输入关键词");
                    } else {
                        typeFun = 5;
                        showVideoAd();
                    }
                    QMUIKeyboardHelper.hideKeyboard(search);
                }
                return false;
            }
        });

        // subList(10, 20) shows the eleventh to twentieth movie rows and throws
        // IndexOutOfBoundsException if the query returns fewer than 20.
        banner.setAdapter(new ImageBannerAdapter(SQLdm.queryDataTvType("电影").subList(10, 20)));
        banner.setLoopTime(4000);
        banner.setOnBannerListener((data, position) -> {
            model = (DataModel) data;
            showVideoAd();
        });

        qibAdd.setOnClickListener(v -> {
            clickPos = 0;
            showVideoAd();
        });
        checkList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        checkAdapter = new CheckAdapter(Arrays.asList(tabTitles));
        checkList.setAdapter(checkAdapter);
        // A tab click stores the position as type, reloads the grid for that kind, then moves the
        // check mark.
        checkAdapter.setOnItemClickListener((adapter, view, position) -> {
            type = position;
            loadData();
            checkAdapter.updateCheckPosition(position);
        });
        playerAdapter = new PlayerAdapter();
        rv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv.addItemDecoration(new GridSpaceItemDecoration(4,
                QMUIDisplayHelper.dp2px(mContext, 20),
                QMUIDisplayHelper.dp2px(mContext, 12)));
        rv.setAdapter(playerAdapter);
        playerAdapter.setOnItemClickListener((adapter, view, position) -> {
            mediaModel = playerAdapter.getItem(position);
            showVideoAd();
        });
        playerAdapter.setEmptyView(R.layout.empty_view);
        loadData();
    }

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here, early in the lifecycle, because AndroidX rejects result registrations
        // made once the fragment has moved past its created state.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), r -> {
            if (r.isPicker()) {
                showLoading("");
                // The copies run on a worker thread, so the loading dialog shows meanwhile.
                new Thread(() -> {
                    // The request code set in fragmentAdClose picks the target folder: 0 video, 1
                    // audio, 2 photos. Each file keeps its name; for example, a picked clip.mp4 is
                    // copied to the video folder plus "/clip.mp4" and then announced to the media
                    // scanner.
                    switch (r.getRequestCode()) {
                        case 0:
                            for (MediaModel model : r.getResultData()) {
                                FileUtils.copyFile(model.getPath(), App.getContext().getMyVideoPath()
                                        + "/" + model.getName());
                                MediaUtils.refreshSystemMedia(mActivity,
                                        App.getContext().getMyVideoPath() + "/" + model.getName());
                            }
                            break;
                        case 1:
                            for (MediaModel model : r.getResultData()) {
                                FileUtils.copyFile(model.getPath(), App.getContext().getMyAudioPath()
                                        + "/" + model.getName());
                                MediaUtils.refreshSystemMedia(mActivity,
                                        App.getContext().getMyAudioPath() + "/" + model.getName());
                            }
                            break;
                        case 2:
                            for (MediaModel model : r.getResultData()) {
                                FileUtils.copyFile(model.getPath(), App.getContext().getMyPhotoPath()
                                        + "/" + model.getName());
                                MediaUtils.refreshSystemMedia(mActivity,
                                        App.getContext().getMyPhotoPath() + "/" + model.getName());
                            }
                            break;
                    }
                    // View.postDelayed queues the post on the UI thread 500 ms later, even though
                    // this line runs on the worker thread. The event reaches refsh, whose loader
                    // callback hides the loading dialog.
                    topBar.postDelayed(() -> EventBus.getDefault().post(new RefreshEvent()), 500);
                }).start();
            }
        });
    }

    /**
     * Loads nothing unless all-files access or write-storage permission is already granted; it
     * never asks for permission itself.
     */
    private void loadData() {
        if (XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)
                || XXPermissions.isGranted(requireActivity(), Permission.WRITE_EXTERNAL_STORAGE)) {
            switch (type) {
                case 0:
                    loadVideo();
                    break;
                case 1:
                    loadAudio();
                    break;
                case 2:
                    loadImage();
                    break;
            }
        }
    }

    @Override
    protected void fragmentAdClose() {
        // Pending choices are checked in a fixed order: add button, grid item, banner entry, then
        // search. Only the first one found runs, and all are cleared afterwards. A picker request
        // allows at most nine items and carries type as its request code.
        topBar.post(() -> {
            if (clickPos != -1) {
                switch (type) {
                    case 0:
                        pickerMedia.launch(new PickerMediaParameter().video().max(9)
                                .requestCode(0));
                        break;
                    case 1:
                        pickerMedia.launch(new PickerMediaParameter().audio().max(9)
                                .requestCode(1));
                        break;
                    case 2:
                        pickerMedia.launch(new PickerMediaParameter().picture().max(9)
                                .requestCode(2));
                        break;
                }
            } else if (mediaModel != null) {
                // The item's flag chooses the viewer: 0 opens an image preview, 1 the audio player
                // screen, 2 the video player.
                switch (mediaModel.getFlag()) {
                    case 0:
                        ImagePreview.getInstance().setContext(mActivity).setImage(mediaModel.getPath()).
                                setShowCloseButton(true).setShowDownButton(false)
                                .start();
                        break;
                    case 1:
                        PlayAudioActivity.startJump(mContext, mediaModel);
                        break;
                    case 2:
                        VideoPlayer.playVideo(mActivity, mediaModel.getName(), mediaModel.getPath());
                        break;
                }

            } else if (model != null) {
                ArticleDetailActivity.showDetail(mContext, model);
            } else {
                if (typeFun != -1) {
                    if (typeFun != 5) {
                        // typeFun 5 is the keyword search and also passes the typed text; other
                        // values open the search screen by type alone.
                        SearchActivity.startJump(mContext, typeFun);
                    } else {
                        SearchActivity.startJump(mContext, typeFun, inputStr);
                    }
                }
            }
            typeFun = -1;
            clickPos = -1;
            model = null;
            mediaModel = null;
        });
    }


    /**
     * Each loader scans one folder; its callback hides the loading dialog and replaces the grid's
     * items with the result.
     */
    private void loadVideo() {
        MediaUtils.loadVideos(mActivity, App.getContext().getMyVideoPath(), videos -> {
            hideLoading();
            playerAdapter.setNewInstance(videos);
        });
    }

    private void loadAudio() {
        MediaUtils.loadAudios(mActivity, App.getContext().getMyAudioPath(), audios -> {
            hideLoading();
            playerAdapter.setNewInstance(audios);
        });
    }

    private void loadImage() {
        MediaUtils.loadPictures(mActivity, App.getContext().getMyPhotoPath(), false, pictures -> {
            hideLoading();
            playerAdapter.setNewInstance(pictures);
        });
    }


    /**
     * Called on the main thread for each RefreshEvent, including the one posted after a pick, and
     * reloads the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refsh(RefreshEvent refreshEvent) {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_all;
    }
}
