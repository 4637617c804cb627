/*
 * Keeps a private album of ".p" image files in the app's private folder and shows them in a
 * two-column grid whose first item is an empty placeholder that opens the media picker. Picked
 * images are copied into the folder, their originals removed from the gallery, and the list is
 * rebuilt from disk. mData holds the sorted paths; worker threads fill and sort it under its lock,
 * and each adapter list is a fresh copy with "" in front. EventBus events switch selection mode
 * and sort order, while long presses and the delete button move files out or delete them. Both
 * result launchers are registered in onAttach, so they exist before any launch.
 */
package syvarel.ccday.one.fragement

import syvarel.ccday.one.App
import syvarel.ccday.one.R
import syvarel.ccday.one.activity.ImgPreviewActivity
import syvarel.ccday.one.ad.AdFragment
import syvarel.ccday.one.adapter.AlbumAdapter
import syvarel.ccday.one.adapter.PickerAdapterListener
import syvarel.ccday.one.entity.event.RefshEvent
import syvarel.ccday.one.util.FileUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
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
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException

/**
 * The adapter reports taps and selection changes back through onItemClick and onPickerDataChange.
 */
class AlbumPicFragment : AdFragment(), PickerAdapterListener {
    /**
     * Launched only from fragmentAdClose; its result drives the import that copies picked images
     * into the private folder.
     */
    private lateinit var mPickerImg: ActivityResultLauncher<MediaPickerParameter>
    /**
     * Reloads the whole list from disk on RESULT_OK, since the preview screen may have changed the
     * files.
     */
    private lateinit var mTurnPreview: ActivityResultLauncher<Intent>
    private lateinit var mAdapter: AlbumAdapter
    /**
     * Events 3 to 6 set this to 1 to 4 through orderData(type); any other value leaves the order
     * in which the folder listed its files.
     */
    private var mOrderType = 1//1时间降序 2时间升序 3大小升序 4大小降序
    /**
     * Absolute paths of the ".p" files only; the "" placeholder is added just to the copies handed
     * to the adapter.
     */
    private val mData = arrayListOf<String>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_album_pic
    }

    /**
     * Registration happens here because result launchers must be registered before the fragment
     * reaches STARTED.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mPickerImg = registerForActivityResult(MediaPickerContract()) {
            // A cancelled pick does nothing, not even the loading dialog.
            if (it.isPicker) {
                showLoadingC("正在添加")
                // Copying and deleting run off the main thread; the adapter is only updated back
                // on the UI thread, while the fragment still has its activity.
                thread {
                    val path = App.getContext().privatePath
                    it.data.forEach { model ->
                        // 私密相册中的图片以 .p 结尾保存
                        val target = "$path/${model.name}.p"
                        // The original is removed from the gallery only when its copy succeeded,
                        // so a failed copy leaves the picked image in place.
                        val copied = FileUtils.copyFile(model.path, target)
                        if (copied) {
                            MediaUtils.deleteImage(mContext, model.path)
                        }
                        // An entry under imgPath with the picked file's name is deleted as well,
                        // once the copy succeeded.
                        FileUtils.getAllDataFileNames(App.getContext().imgPath)
                            .forEach { name ->
                                if (copied && File(name).name == model.name) {
                                    FileUtils.deleteFile(name)
                                    MediaUtils.deleteImage(mContext, name)
                                    Log.i("8989", "init: ${model.name}path:${name}")

                                }
                            }

                    }
                    // The list is rebuilt from the private folder's contents, not from the picked
                    // items, so it shows exactly the ".p" files on disk. mData's lock keeps an
                    // overlapping load from mixing into it.
                    synchronized(mData) {
                        mData.clear()
                        // list() gives null when the folder doesn't exist, which leaves mData
                        // empty and the grid showing only the placeholder.
                        File(path).list()?.forEach {
                            if (it.endsWith(".p")) {
                                mData.add("$path/$it")
                            }
                        }
                        orderData()
                    }
                    // The UI update runs only while the fragment is still attached to an activity.
                    activity?.runOnUiThread {
                        hideLoading()
                        val list = arrayListOf<String>().apply {
                            add("")
                            synchronized(mData) { addAll(mData) }
                        }
                        mAdapter.setNewInstance(list)
                    }


                }
            }
        }
        mTurnPreview =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    loadData()
                }
            }
    }

    /**
     * The event bus is registered first, so fraRefsh gets events from the moment the grid is set
     * up.
     */
    override fun initKotlinWidget() {
        registerEventBus()
        mAdapter = AlbumAdapter(this)
        // The menu acts on the item under the press: index 0 moves it back to the gallery, index 1
        // asks before deleting it; returning true consumes the long press.
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            QMUIDialog.MenuDialogBuilder(mContext)
                .addItems(arrayOf("移出相册", "彻底删除图片")) { dialog, which ->
                    dialog.dismiss()
                    if (which == 0)
                        movePrivate(item)
                    else
                        deletePrivate(item)

                }.show()
            true
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_album).layoutManager =
            GridLayoutManager(mContext, 2)
        (requireView().findViewById<RecyclerView>(R.id.recycler_album).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        requireView().findViewById<RecyclerView>(R.id.recycler_album).adapter = mAdapter
        requireView().findViewById<LoadingView>(R.id.loading_view).setPermissionBtnColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        requireView().findViewById<LoadingView>(R.id.loading_view).setPermissionBtnBorderColor(
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        // Once storage permission is granted, the folder is read again.
        requireView().findViewById<LoadingView>(R.id.loading_view).setPermissionBtnClickListener {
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
        // Batch delete: the count shown comes from the adapter's current selection.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_delete)
            .setOnClickListener {
                QMUIDialog.MessageDialogBuilder(mContext)
                    .setMessage("确定删除选中的${mAdapter.pickerSize()}个视频吗？")
                    .addAction("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        requireView().findViewById<LinearLayout>(R.id.ll_album_op).visibility =
                            View.GONE
                        // lifecycleScope runs this block on the main thread, so the deletions run
                        // on the UI thread and stop when the fragment's lifecycle is destroyed.
                        lifecycleScope.launch {
                            showLoadingC("")
                            mAdapter.pickerData().forEach {
                                FileUtils.deleteFile(it)
                                mAdapter.remove(it)
                                mData.remove(it)
                            }
                            hideLoading()
                            // Leaves selection mode once the chosen files are gone.
                            cancelPicker()
                        }
                    }.show()
            }
    }

    /**
     * Every resume re-reads the folder when all-files access is granted; otherwise the loading
     * view shows its permission button instead.
     */
    override fun onResume() {
        super.onResume()
        if (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            requireView().findViewById<LoadingView>(R.id.loading_view).showLoading()
            loadData()
        } else {
            requireView().findViewById<LoadingView>(R.id.loading_view).showPermission()
        }
    }

    /**
     * After returning from the system permission screen the list loads only if access is now
     * granted.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            requireView().findViewById<LoadingView>(R.id.loading_view).showLoading()
            loadData()
        }
    }


    /**
     * Runs the same disk read and sort as the import path, then hides the loading view instead of
     * the loading dialog.
     */
    fun loadData() {
        // mData is cleared and filled on the worker thread, holding its lock, so overlapping loads
        // (a resume, a pick) don't mix their lists.
        thread {
            val path = App.getContext().privatePath
            synchronized(mData) {
                mData.clear()
                File(path).list()?.forEach {
                    if (it.endsWith(".p")) {
                        mData.add("$path/$it")
                    }
                }
                orderData()
            }
            activity?.runOnUiThread {
                requireView().findViewById<LoadingView>(R.id.loading_view).hide()
                val list = arrayListOf<String>().apply {
                    add("")
                    synchronized(mData) { addAll(mData) }
                }
                mAdapter.setNewInstance(list)
            }
        }


    }

    /**
     * Callers must hold mData's lock. The sort key is modification time for types 1 and 2 and file
     * length for 3 and 4; a missing or empty path counts as 0. For example, times 300, 100 and 200
     * become 300, 200, 100 under type 1, and a missing file sorts last there but first under type
     * 2. Lists of zero or one item and unknown types are left as they are.
     */
    fun orderData() {
        when (mOrderType) {
            1 -> {
                if (mData.size > 1)
                    mData.sortByDescending {
                        if (it.isNotEmpty() && File(it).exists()) File(it).lastModified() else 0L
                    }
            }
            2 -> {
                if (mData.size > 1)
                    mData.sortBy {
                        if (it.isNotEmpty() && File(it).exists()) File(it).lastModified() else 0L
                    }
            }
            3 -> {
                if (mData.size > 1)
                    mData.sortBy {
                        if (it.isNotEmpty() && File(it).exists()) File(it).length() else 0L
                    }
            }
            4 -> {
                if (mData.size > 1)
                    mData.sortByDescending {
                        if (it.isNotEmpty() && File(it).exists()) File(it).length() else 0L
                    }
            }
        }
    }

    /**
     * Picking the current order returns at once; otherwise only the existing paths are re-sorted
     * and re-published, with no fresh read of the folder.
     */
    private fun orderData(type: Int) {
        if (mOrderType == type) return
        mOrderType = type
        thread {
            synchronized(mData) { orderData() }
            activity?.runOnUiThread {
                val list = arrayListOf<String>().apply {
                    add("")
                    synchronized(mData) { addAll(mData) }
                }
                mAdapter.setNewInstance(list)
            }
        }
    }

    /**
     * Posting to the share button's view delays the picker launch until the current UI work
     * finishes; at most 50 images can be picked at once.
     */
    override fun fragmentAdClose() {
        super.fragmentAdClose()
        requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share).post {
            mPickerImg.launch(App.getContext().mediaPickerParameter.max(50))
        }


    }

    /**
     * The count includes the placeholder, so an empty album returns 1.
     */
    fun getdatasize(): Int {
        return mAdapter.itemCount
    }

    /**
     * Runs on the main thread through lifecycleScope. On success the private copy is deleted and
     * the system media store is told about the target, so the gallery can list the restored image.
     */
    fun movePrivate(item: String) {
        lifecycleScope.launch {
            showLoadingC("正在移出")
            try {
                // The target name is the last path segment minus its last extension, e.g.
                // ".../abc.jpg.p" becomes "<imgParentPath>/abc.jpg". A name with no "." makes
                // substring throw, and a failed copy throws, both landing in the catch branch
                // with the private file kept.
                val target = "${App.getContext().imgParentPath}/${
                    item.substring(
                        item.lastIndexOf("/") + 1,
                        item.lastIndexOf(".")
                    )
                }"
                if (!FileUtils.copyFile(item, target)) throw IOException("copy to $target failed")
                FileUtils.deleteFile(item)
                MediaUtils.refreshSystemMedia(mContext, target)
                hideLoading()
                mAdapter.remove(item)
                mData.remove(item)
                showSuccessTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share), "移出成功")
            } catch (e: Exception) {
                e.printStackTrace()
                hideLoading()
                showSuccessTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share), "移出失败，请联系客服解决")
            }
        }

    }

    /**
     * Nothing is deleted until the user confirms, and no loading dialog is shown because only one
     * file is removed.
     */
    fun deletePrivate(item: String) {
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage("确定删除？")
            .addAction("取消") { dialog, _ ->
                dialog.dismiss()
            }.addAction("确定") { dialog, _ ->
                dialog.dismiss()
                FileUtils.deleteFile(item)
                mAdapter.remove(item)
                mData.remove(item)
                showSuccessTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.qib_share), "删除成功")
            }.show()
    }

    /**
     * Position 0 is the placeholder and opens the picker. Other positions pass the list without
     * the placeholder, so the index shifts down by one: tapping position 3 opens preview index 2.
     */
    override fun onItemClick(position: Int) {
        if (position == 0) {
            fragmentAdClose()
        } else
            mTurnPreview.launch(
                ImgPreviewActivity.showIntent(
                    mContext,
                    ArrayList(mAdapter.data.asSequence().toMutableList().subList(1, mAdapter.data.size)),
                    position - 1
                )
            )
    }

    /**
     * The bottom operation bar is shown only while at least one item is selected.
     */
    override fun onPickerDataChange(size: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_album_op).visibility =
            if (size > 0) View.VISIBLE else View.GONE
    }

    fun cancelPicker() {
        mAdapter.updatePicker(false)
    }

    /**
     * Delivered on the main thread and ignored unless this page is visible to the user. Type 0
     * enters selection mode, 1 selects all, 2 leaves it, 3 to 6 set sort orders 1 to 4, and 7
     * opens the picker; a null event or any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun fraRefsh(event: RefshEvent?) {
        if (!userVisibleHint) return
        when (event?.type) {
            0 -> {
                mAdapter.updatePicker(true)
            }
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
