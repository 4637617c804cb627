/*
 * Shows a row of casting buttons and a horizontal list of saved records, where every action first
 * shows a video ad and runs only after that ad closes. Each button stores a pending action code in
 * clickPos before calling showVideoAd, and fragmentAdClose later reads that code to open the
 * connect dialog, a media picker or another activity. Tapping a record stores it in recordModel
 * instead, and the ad close plays it. Picker results come back through the launcher registered in
 * onAttach, which forwards the chosen media to the image or video activity.
 */
package syvarel.ccday.one.fragement

import syvarel.ccday.one.App
import syvarel.ccday.one.MainActivity
import syvarel.ccday.one.R
import syvarel.ccday.one.activity.AudioTPActivity
import syvarel.ccday.one.activity.ImageTPActivity
import syvarel.ccday.one.activity.VideoPlayer
import syvarel.ccday.one.activity.VideoTPActivity
import syvarel.ccday.one.activity.WjActivity
import syvarel.ccday.one.ad.AdFragment
import syvarel.ccday.one.adapter.WorkAdapter
import syvarel.ccday.one.entity.RecordModel

import android.content.Context
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class TpFragment : AdFragment() {
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    private var workAdapter: WorkAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_tp
    }

    // Action to run once the video ad closes; -1 means none is pending
    private var clickPos = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because AndroidX requires result launchers to be registered
        // before the fragment is created. Request code 1 comes from the picture picker and 2 from
        // the video picker, both launched in fragmentAdClose.
        pickerMedia =
            registerForActivityResult(PickerMediaContract()) { result: PickerMediaResutl ->
                //处理返回结果
                if (result.isPicker) {
                    //判断是否选择了媒体
                    when (result.requestCode) {
                        1 -> {//图片
                            requireActivity().startActivity<ImageTPActivity>("MODEL_LIST" to result.resultData)
                        }
                        2 -> {//视频
                            requireActivity().startActivity<VideoTPActivity>("MODEL_LIST" to result.resultData)
                        }

                    }
                    // Reset only when media was actually picked.
                    clickPos = -1
                }
            }
    }

    override fun initKotlinWidget() {
        showFeedAd(requireView().find(R.id.fl_feed))
        requireView().find<QMUIAlphaImageButton>(R.id.iv_connect).setOnClickListener {
            clickPos = 1
            showVideoAd()
        }
        requireView().find<QMUIAlphaImageButton>(R.id.iv_image).setOnClickListener {
            // Image, video and audio need a connected device. Without one, the tap falls back to
            // code 1, so the ad close opens the connect dialog instead.
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                clickPos = 1
                showVideoAd()
                return@setOnClickListener
            }
            clickPos = 2
            showVideoAd()
        }
        requireView().find<QMUIAlphaImageButton>(R.id.iv_video).setOnClickListener {
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                clickPos = 1
                showVideoAd()
                return@setOnClickListener
            }
            clickPos = 3
            showVideoAd()
        }
        requireView().find<QMUIAlphaImageButton>(R.id.iv_folder).setOnClickListener {
            clickPos = 4
            showVideoAd()
        }

        requireView().find<QMUIAlphaImageButton>(R.id.iv_audio).setOnClickListener {
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                clickPos = 1
                showVideoAd()
                return@setOnClickListener
            }
            clickPos = 5
            showVideoAd()
        }

        // Records scroll horizontally.
        requireView().find<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        workAdapter = WorkAdapter()
        requireView().find<RecyclerView>(R.id.rv).adapter = workAdapter
        // A record tap sets recordModel and clears clickPos; playback waits for the ad to close and
        // runs only while clickPos is -1.
        workAdapter!!.setOnItemClickListener { adapter, view, i ->
            recordModel = workAdapter!!.getItem(i)
            clickPos = -1
            showVideoAd()
        }
        workAdapter!!.setEmptyView(R.layout.empty_view)
        loadWorkData()
    }

    private var recordModel: RecordModel? = null

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting to the feed container runs the dispatch on the main thread after the current
        // ad-close callback returns.
        requireView().find<FrameLayout>(R.id.fl_feed).post {
            if (clickPos != -1) {
                when (clickPos) {
                    // Casts mActivity to MainActivity, so this branch only works when the fragment
                    // is hosted by that activity.
                    1 -> {
                        (mActivity as MainActivity).showConnectDialog()
                    }
                    2 -> {
                        // Example: tapping the image button while connected sets code 2, and the
                        // ad close launches a picker for up to 20 pictures with request code 1.
                        pickerMedia?.launch(PickerMediaParameter().picture().max(20).requestCode(1))
                    }
                    3 -> {
                        pickerMedia?.launch(PickerMediaParameter().video().max(1).requestCode(2))
                    }
                    4 -> {
                        requireActivity().startActivity<WjActivity>("type" to 1)
                        // Only this branch clears clickPos itself. The picker branches rely on the
                        // result callback, and codes 1 and 5 keep their value until the next tap
                        // sets a new one.
                        clickPos=-1
                    }
                    5 -> {
                        requireActivity().startActivity<AudioTPActivity>()
                    }
                }
            } else {
                // Reached after a record tap, which set clickPos to -1. Plays the record's content
                // with its title.
                if (recordModel != null) {
                    VideoPlayer.playVideo(
                        mContext,
                        recordModel!!.title,
                        recordModel!!.content
                    )
                }
            }
            // Cleared after every ad close, so a tapped record plays at most once per tap.
            recordModel = null

        }
    }

    override fun onResume() {
        super.onResume()
        loadWorkData()
    }

    private fun loadWorkData() {
        // Replaces the list with every saved record, newest first by descending id. It relies on
        // initKotlinWidget having created workAdapter, otherwise the !! throws. It also runs from
        // onResume, so records saved on other screens appear on return.
        workAdapter!!.setNewInstance(LitePal.order("id desc").find(RecordModel::class.java))
    }

}
