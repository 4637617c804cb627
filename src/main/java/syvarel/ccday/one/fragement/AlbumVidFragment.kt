package syvarel.ccday.one.fragement

import syvarel.ccday.one.App
import syvarel.ccday.one.R
import syvarel.ccday.one.activity.VideoPlayer
import syvarel.ccday.one.ad.AdFragment
import syvarel.ccday.one.adapter.AlbumAdapter
import syvarel.ccday.one.adapter.PickerAdapterListener
import syvarel.ccday.one.entity.event.RefshEvent
import syvarel.ccday.one.util.FileUtils
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.MediaUtils
import com.doris.media.picker.widget.LoadingView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.permissions.MyPermissionsUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The video twin of AlbumPicFragment: the private videos are the ".p" files in
 * App.getPrivateVedioPath(). Shares fragment_album_pic's views.
 */
class AlbumVidFragment : AdFragment(), PickerAdapterListener {
    private lateinit var mPickerVid: ActivityResultLauncher<MediaPickerParameter>
    private lateinit var mAdapter: AlbumAdapter
    private var mOrderType = 1//1时间降序 2时间升序 3大小升序 4大小降序
    private val mData = arrayListOf<String>()

    override fun getLayoutId() = R.layout.fragment_album_pic

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mPickerVid = registerForActivityResult(MediaPickerContract()) {
            if (it.isPicker) {
                showLoadingC("正在添加")
                thread {
                    val path = App.getContext().privateVedioPath
                    // 私密视频以 .p 结尾保存，原视频复制成功后删除
                    it.data.forEach { model ->
                        if (FileUtils.copyFile(model.path, "$path/${model.name}.p")) {
                            FileUtils.deleteFile(model.path)
                            MediaUtils.refreshSystemMedia(mContext, model.path)
                        }
                    }
                    activity?.runOnUiThread {
                        hideLoading()
                        loadData()
                    }
                }
            }
        }
    }

    override fun initKotlinWidget() {
        registerEventBus()
        mAdapter = AlbumAdapter(this)
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            QMUIDialog.MenuDialogBuilder(mContext)
                .addItems(arrayOf("移出相册", "彻底删除视频")) { dialog, which ->
                    dialog.dismiss()
                    if (which == 0) movePrivate(item) else deletePrivate(item)
                }.show()
            true
        }
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_album)
        recycler.layoutManager = GridLayoutManager(mContext, 2)
        (recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler.adapter = mAdapter
        val loading = requireView().findViewById<LoadingView>(R.id.loading_view)
        loading.setPermissionBtnColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        loading.setPermissionBtnBorderColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        loading.setPermissionBtnClickListener {
            MyPermissionsUtils.requestPermissions(
                mActivity,
                App.getContext().getString(R.string.permission_storage),
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        loadData()
                    }
                },
                Permission.WRITE_EXTERNAL_STORAGE
            )
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_delete).setOnClickListener {
            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("确定删除选中的${mAdapter.pickerSize()}个视频吗？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    requireView().findViewById<LinearLayout>(R.id.ll_album_op).visibility = View.GONE
                    // 全选 also ticks the add tile (""), which is not a file
                    mAdapter.pickerData().filter { it.isNotEmpty() }.forEach {
                        FileUtils.deleteFile(it)
                        mAdapter.remove(it)
                    }
                    mAdapter.updatePicker(false)
                }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            requireView().findViewById<LoadingView>(R.id.loading_view).showLoading()
            loadData()
        } else {
            requireView().findViewById<LoadingView>(R.id.loading_view).showPermission()
        }
    }

    private fun loadData() {
        thread {
            val path = App.getContext().privateVedioPath
            val list = arrayListOf<String>()
            File(path).list()?.forEach {
                if (it.endsWith(".p")) list.add("$path/$it")
            }
            activity?.runOnUiThread {
                mData.clear()
                mData.addAll(list)
                orderData()
                requireView().findViewById<LoadingView>(R.id.loading_view).hide()
                showData()
            }
        }
    }

    private fun showData() {
        // Index 0 holds the add tile; the videos follow.
        mAdapter.setNewInstance(arrayListOf("").apply { addAll(mData) })
    }

    private fun orderData() {
        when (mOrderType) {
            1 -> mData.sortByDescending { File(it).lastModified() }
            2 -> mData.sortBy { File(it).lastModified() }
            3 -> mData.sortBy { File(it).length() }
            4 -> mData.sortByDescending { File(it).length() }
        }
    }

    private fun orderData(type: Int) {
        if (mOrderType == type) return
        mOrderType = type
        mData.clear()
        mData.addAll(mAdapter.data.drop(1))
        orderData()
        showData()
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share).post {
            mPickerVid.launch(App.getContext().mediaPickerParameter.video().max(50))
        }
    }

    /**
     * The count includes the leading add tile.
     */
    fun getdatasize(): Int {
        return mAdapter.itemCount
    }

    /**
     * Back to the public Movies folder without the ".p" ending, and into the system gallery.
     */
    private fun movePrivate(item: String) {
        val movies = File(App.getContext().videoPath).parent
        val target = "$movies/${File(item).name.removeSuffix(".p")}"
        if (FileUtils.copyFile(item, target)) {
            FileUtils.deleteFile(item)
            MediaUtils.refreshSystemMedia(mContext, target)
            mAdapter.remove(item)
            showSuccessTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share), "移出成功")
        } else {
            showErrorTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share), "移出失败")
        }
    }

    private fun deletePrivate(item: String) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage("确定删除？")
            .addAction("取消") { dialog, _ -> dialog.dismiss() }
            .addAction("确定") { dialog, _ ->
                dialog.dismiss()
                FileUtils.deleteFile(item)
                mAdapter.remove(item)
                showSuccessTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share), "删除成功")
            }.show()
    }

    override fun onItemClick(position: Int) {
        // The add tile opens the picker; a video plays.
        if (position == 0) {
            fragmentAdClose()
        } else {
            val item = mAdapter.getItem(position)
            VideoPlayer.playVideo(mContext, File(item).name.removeSuffix(".p"), item)
        }
    }

    override fun onPickerDataChange(size: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_album_op).visibility =
            if (size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Both album pages get every command; this one acts only while it is the page shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fraRefsh(event: RefshEvent) {
        if (!userVisibleHint) return
        when (event.type) {
            0 -> mAdapter.updatePicker(true)
            1 -> mAdapter.pickerAll()
            2 -> mAdapter.updatePicker(false)
            3 -> orderData(1)
            4 -> orderData(2)
            5 -> orderData(3)
            6 -> orderData(4)
            7 -> fragmentAdClose()
        }
    }
}
