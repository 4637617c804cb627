/*
 * Shows the videos in the app's video folder in a list, with a feed ad above them. The add button,
 * the record button and a list item tap each store a pending action and then show a video ad.
 * fragmentAdClose carries out that action: it opens ScreenActivity, launches the picker for up to
 * 9 videos, or plays the item. Picked videos are copied into the folder off the main thread. A
 * RefreshEvent through EventBus then reloads the list.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.App;
import syvarel.ccday.one.activity.ScreenActivity;
import syvarel.ccday.one.activity.VideoPlayer;
import syvarel.ccday.one.ad.AdFragment;
import syvarel.ccday.one.adapter.PlayerAdapter;
import syvarel.ccday.one.entity.event.RefreshEvent;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPlayerFragment extends AdFragment {

    /**
     * Pending button action: -1 means none, 1 means record and 2 means add. The value is also
     * passed as the picker request code.
     */
    private int clickPos = -1;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @BindView(syvarel.ccday.one.R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    @BindView(syvarel.ccday.one.R.id.menu_record)
    QMUIAlphaImageButton menuRecord;

    /**
     * List item tapped before the ad; fragmentAdClose plays it and then clears it.
     */
    private MediaModel model;

    private PlayerAdapter playerAdapter;

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because androidx requires the launcher to be registered before
        // the fragment is created. It is launched later, from fragmentAdClose.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            // A cancelled pick does nothing, so no loading dialog appears.
            if (result.isPicker()) {
                showLoading("视频过大,请稍等...");
                // Only request code 2 copies picks into the video folder, on a worker thread so
                // the loading dialog shows. Each copy is then announced so the system media index
                // sees it.
                new Thread(() -> {
                    // Code 2 is the clickPos value that fragmentAdClose passes to requestCode()
                    // when it launches the picker.
                    if (result.getRequestCode() == 2) {
                        for (MediaModel bean : result.getResultData()) {
                            String target = App.getContext().getMyVideoPath() + "/" + bean.getName();
                            FileUtils.copyFile(bean.getPath(), target);
                            MediaUtils.refreshSystemMedia(mActivity, target);
                        }
                    }
                    // The refresh is posted 500 ms after the copies. The reload's callback is what
                    // hides the loading dialog.
                    flFeed.postDelayed(() -> EventBus.getDefault().post(new RefreshEvent()), 500);
                }).start();
            }
        });
    }

    @Override
    protected void init() {
        registerEventBus();
        showFeedAd(flFeed);
        qibAdd.setOnClickListener(view -> {
            clickPos = 2;
            showVideoAd();
        });
        menuRecord.setOnClickListener(view -> {
            clickPos = 1;
            showVideoAd();
        });
        playerAdapter = new PlayerAdapter();
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(playerAdapter);
        // A tap only records the item, and playback waits for the ad to close.
        playerAdapter.setOnItemClickListener((adapter, view, position) -> {
            model = playerAdapter.getItem(position);
            showVideoAd();
        });
        playerAdapter.setEmptyView(syvarel.ccday.one.R.layout.empty_view);
        loadData();
    }


    private void loadData() {
        // Without either storage permission nothing is queried, and the adapter keeps its current
        // items.
        if (XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE) ||
                XXPermissions.isGranted(requireActivity(), Permission.WRITE_EXTERNAL_STORAGE)) {
            loadVideo();
        }
    }

    private void loadVideo() {
        // Replaces the whole adapter list with the folder's videos. This callback is also where
        // the loading dialog from a pick is hidden.
        MediaUtils.loadVideos(mActivity, App.getContext().getMyVideoPath(), lists -> {
            hideLoading();
            playerAdapter.setNewInstance(lists);
        });
    }


    @Override
    protected void fragmentAdClose() {
        // Posted to the view so the action runs on the main thread.
        flFeed.post(() -> {
            // A pending button action takes priority, and a stored item is only used when clickPos
            // is -1.
            if (clickPos != -1) {
                if (clickPos == 1) {
                    startActivity(new Intent(mContext, ScreenActivity.class));
                } else if (clickPos == 2) {
                    pickerMedia.launch(new PickerMediaParameter().video().max(9).requestCode(clickPos));
                }
            } else if (model != null) {
                // Only items whose flag is 2 are played. Any other tapped item does nothing.
                if (model.getFlag() == 2) {
                    VideoPlayer.playVideo(mActivity, model.getName(), model.getPath());
                }
            }
            // Both are cleared so a later ad close does not repeat this action.
            clickPos = -1;
            model = null;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return syvarel.ccday.one.R.layout.fragment_player_add;
    }

}
