/*
 * Shows the image files of one folder in a three-column grid whose first cell is an add button,
 * and lets the user add images, preview them and reorder them by date or size. init reads the
 * FolderModel from the intent, registers the picker and preview launchers, and sets up the top bar
 * and grid. If storage permission is missing, it shows a request prompt instead of loading.
 * loadData refills the shared mData list on a worker thread under its lock, sorts it by
 * mOrderType, then hands the adapter a copy with an empty string at index 0. Adding goes through
 * showVideoAd, then adCloseCallBack, then the picker, then a file copy, then loadData.
 */
package syvarel.ccday.one.activity

import syvarel.ccday.one.App
import syvarel.ccday.one.R
import syvarel.ccday.one.ad.AdActivity
import syvarel.ccday.one.adapter.AlbumAdapter
import syvarel.ccday.one.adapter.PickerAdapterListener
import syvarel.ccday.one.entity.FolderModel
import syvarel.ccday.one.util.FileUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.quexin.pickmedialib.permissions.MyPermissionsUtils
import kotlinx.android.synthetic.main.activity_album_add.*
import java.io.File
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

/**
 * Acts as the adapter's PickerAdapterListener, so grid taps come back through onItemClick.
 */
class AlbumMyActivity : AdActivity(), PickerAdapterListener {
    companion object {
        /**
         * The extra key under which show puts the FolderModel and init reads it back.
         */
        private const val paramsModel = "Model"
        /**
         * A null context means nothing is started.
         */
        fun show(context: Context?, model: FolderModel) {
            context?.startActivity<AlbumMyActivity>(
                paramsModel to model
            )
        }
    }

    private lateinit var mFolderModel: FolderModel

    private lateinit var mAdapter: AlbumAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_album_add
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Without a model, the activity finishes before mFolderModel is set, so nothing after this
        // point may run.
        val model = intent.getParcelableExtra<FolderModel>(paramsModel)
        if (model == null) {
            finish()
            return
        }
        mFolderModel = model
        // On a real pick, the chosen files are copied on a worker thread into a folder under
        // imgPath2 named after the folder, which is created first. The thread sleeps 100 ms per
        // file, so 50 picked images take at least 5 seconds before loadData runs on the UI thread.
        mPickerImg =
            registerForActivityResult(MediaPickerContract()) {
                if (it.isPicker) {
                    showLoadingC("正在添加")
                    thread {
                        val folderPath = "${App.getContext().imgPath2}/${mFolderModel.name}"
                        FileUtils.createFolder(folderPath)
                        for (model in it.data) {
                            FileUtils.copyFile(model.path, "$folderPath/${model.name}")
                            Thread.sleep(100)
                        }
                        runOnUiThread {
                            loadData()
                        }
                    }
                }
            }
        // The preview screen only triggers a reload when it returns RESULT_OK.
        mTurnPreview =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    loadData()
                }
            }
        topBar.setTitle(mFolderModel.name)
        topBar.addRightImageButton(R.mipmap.ic_album_more, R.id.top_bar_right_image).setOnClickListener { showMenuPopup(it) }
        mAdapter = AlbumAdapter(this)
        recycler_album.layoutManager = GridLayoutManager(mContext, 3)
        (recycler_album.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_album.adapter = mAdapter

        // Either permission is enough to load; only when both are missing does the empty view ask
        // for WRITE_EXTERNAL_STORAGE and load on success.
        if (!XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(
                mActivity,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            empty_picker_media.show(
                false,
                "未开启权限，开启存储权限，即可获取图片",
                "",
                "立即开启"
            ) {
                MyPermissionsUtils.requestPermissions(
                    this@AlbumMyActivity,
                    App.getContext().getString(R.string.permission_storage),
                    { loadData() }, Permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else {
            loadData()
        }
    }

    private fun showDeleteOp() {
        // A count of 1 means only the add cell is present, so there is nothing to select.
        if (mAdapter.itemCount == 1) {
            showNormalTip(topBar, "暂无可选择图片")
            return
        }
        // Puts the adapter into selection mode and swaps the top bar to Select All and Cancel.
        // cancelPicker restores the back and menu buttons.
        mAdapter.updatePicker(true)
        topBar.removeAllLeftViews()
        topBar.removeAllRightViews()
        val btnSelectAll = topBar.addLeftTextButton("全选", R.id.top_bar_left_text)
        btnSelectAll.setTextColor(
            ContextCompat.getColorStateList(
                mContext,
                R.color.topbar_btn_color_light
            )
        )
        btnSelectAll.setOnClickListener {
            mAdapter.pickerAll()
        }
        topBar.addRightTextButton("取消", R.id.top_bar_right_text)
            .setOnClickListener { cancelPicker() }
    }

    /**
     * Undoes showDeleteOp: leaves selection mode and rebuilds the same top bar that init sets up.
     */
    private fun cancelPicker() {
        mAdapter.updatePicker(false)
        topBar.removeAllLeftViews()
        topBar.removeAllRightViews()
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_album_more, R.id.top_bar_right_image).setOnClickListener { showMenuPopup(it) }
    }

    /**
     * The top bar's menu: select, add, and the four orders of orderData, with a check mark on the
     * order in use.
     */
    private fun showMenuPopup(v: View) {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.menu_album_more, null)
        val popup = QMUIPopups.popup(mContext, QMUIDisplayHelper.dp2px(mContext, 140)).view(contentView)
        val actions = mapOf<Int, () -> Unit>(
            R.id.tv_menu_picker to { showDeleteOp() }, R.id.tv_menu_add to { showVideoAd() },
            R.id.tv_menu_time_desc to { orderData(1) }, R.id.tv_menu_time_asc to { orderData(2) },
            R.id.tv_menu_size_desc to { orderData(3) }, R.id.tv_menu_size_asc to { orderData(4) }
        )
        // Each item dismisses the popup before running its action.
        actions.forEach { (id, action) ->
            contentView.findViewById<View>(id).setOnClickListener { popup.dismiss(); action() }
        }
        // The list index plus one is matched against mOrderType. For example, mOrderType 3 shows
        // only the iv_menu_size_desc check mark.
        listOf(R.id.iv_menu_time_desc, R.id.iv_menu_time_asc, R.id.iv_menu_size_desc, R.id.iv_menu_size_asc)
            .forEachIndexed { i, id -> contentView.findViewById<View>(id).visibility = if (i + 1 == mOrderType) View.VISIBLE else View.GONE }
        popup.show(v)
    }

    /**
     * After returning from system settings, data loads only if MANAGE_EXTERNAL_STORAGE is now
     * granted.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            loadData()
        }
    }

    private lateinit var mPickerImg: ActivityResultLauncher<MediaPickerParameter>

    /**
     * Starts at 1, so files first appear newest first by last-modified time.
     */
    private var mOrderType = 1

    /**
     * 1 最新
     * 2 最早
     * 3 最小
     * 4 最大
     */
    private fun orderData(orderType: Int) {
        // Choosing the order already in use does nothing.
        if (mOrderType == orderType) return
        mOrderType = orderType
        thread {
            synchronized(mData) { orderData() }
            runOnUiThread {
                val data = ArrayList<String>()
                // The empty string fills position 0 of the adapter list, the add cell, so file
                // paths start at position 1.
                data.add("")
                synchronized(mData) { data.addAll(mData) }
                mAdapter.setNewInstance(data)
            }
        }
    }

    /***** 数据start */

    val mData = ArrayList<String>()

    /**
     * Reloads every time the screen returns to the foreground, on top of the load from init.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        // mData is emptied, refilled and sorted by the current mOrderType on a worker thread,
        // holding its lock, so overlapping loads (init, onResume, a pick) don't mix their lists.
        thread {
            synchronized(mData) {
                mData.clear()
                mData.addAll(FileUtils.getAllDataFileNames(mFolderModel.img))
                orderData()
            }
            runOnUiThread {
                hideLoading()
                empty_picker_media.hide()
                val data = ArrayList<String>()
                data.add("")
                synchronized(mData) { data.addAll(mData) }
                mAdapter.setNewInstance(data)
            }
        }
    }

    /**
     * Sorts mData in place by File metadata of each path, so callers hold mData's lock. Types 1
     * and 2 sort by last-modified time, descending then ascending; 3 and 4 sort by length,
     * ascending then descending. Lists of 0 or 1 items and unknown types are left as they are.
     */
    fun orderData() {
        when (mOrderType) {
            1 -> {
                if (mData.size > 1) {
                    mData.sortByDescending {
                        File(it).lastModified()
                    }
                }
            }
            2 -> {
                if (mData.size > 1) {
                    mData.sortBy {
                        File(it).lastModified()
                    }
                }
            }
            3 -> {
                if (mData.size > 1) {
                    mData.sortBy {
                        File(it).length()
                    }
                }
            }
            4 -> {
                if (mData.size > 1) {
                    mData.sortByDescending {
                        File(it).length()
                    }
                }
            }
        }
    }

    /** 数据end */

    override fun onPickerDataChange(size: Int) {

    }

    /**
     * Position 0 is the add cell. Any other position opens the preview with the list minus the
     * placeholder, so tapping position 3 opens index 2.
     */
    override fun onItemClick(position: Int) {
        if (position == 0) {
            showVideoAd()
        } else {
            val data = ArrayList(mAdapter.data.subList(1, mAdapter.data.size))
            mTurnPreview.launch(
                ImgPreviewActivity.showIntent(
                    mContext, data, position - 1
                )
            )
        }
    }

    private lateinit var mTurnPreview: ActivityResultLauncher<Intent>

    /**
     * The picker opens only after the ad closes. It is posted to the top bar's queue and capped at
     * 50 items.
     */
    override fun adCloseCallBack() {
        super.adCloseCallBack()
        topBar.post {
            mPickerImg.launch(
                App.getContext().mediaPickerParameter.max(50)
            )
        }
    }

}
