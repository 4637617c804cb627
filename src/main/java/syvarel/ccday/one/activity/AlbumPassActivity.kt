/*
 * Runs the private-album screen: a two-column grid of album folders read from the app's imgPath2
 * directory under a header of shortcut buttons, with entry guarded by a password kept in
 * SharedPreferences. Album taps and header shortcuts record the requested action in clickPos and
 * show a video ad, and adCloseCallBack reads clickPos to choose what to do. clickPos, and model
 * for album taps, must therefore be set before showVideoAd is called. Creating or opening an album
 * goes through setPassword when no password is stored and checkPassword when one is, and a
 * confirmed setPassword always continues into createAlbum. loadData rebuilds the list from disk
 * with a blank FolderModel first, then posts it to the UI thread.
 */
package syvarel.ccday.one.activity

import syvarel.ccday.one.App
import syvarel.ccday.one.MainActivity
import syvarel.ccday.one.R
import syvarel.ccday.one.ad.AdActivity
import syvarel.ccday.one.adapter.HomeAdapter
import syvarel.ccday.one.adapter.PickerAdapterListener
import syvarel.ccday.one.entity.DelModel
import syvarel.ccday.one.entity.FolderModel
import syvarel.ccday.one.util.FileUtils
import syvarel.ccday.one.util.SharedPreferencesUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.doris.media.picker.model.MediaPickerParameter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.permissions.MyPermissionsUtils
import com.umeng.umcrash.UMCrash
import java.io.File
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_album_password.*
import kotlinx.android.synthetic.main.dialog_album_private_check_password.*
import kotlinx.android.synthetic.main.dialog_album_private_set_password.*
import kotlinx.android.synthetic.main.dialog_album_private_update_password.*
import kotlinx.android.synthetic.main.dialog_create_album.*
import kotlinx.android.synthetic.main.header_home.view.*
import org.litepal.LitePal

class AlbumPassActivity : AdActivity(), PickerAdapterListener {
    private var type = 0
    private lateinit var mMainActivity: MainActivity
    private lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>
    /**
     * The album picked by the last tap, read later by adCloseCallBack and checkPassword; it is
     * lateinit, so reading it before any album has been tapped throws.
     */
    private lateinit var model: FolderModel
    internal lateinit var mAdapter: HomeAdapter
    internal lateinit var mSpUtils: SharedPreferencesUtils
    /**
     * Name of the preferences file; mSpPassword is the key inside it, and an empty stored value is
     * treated everywhere as "no password set".
     */
    private val mSpName = "AlbumPrivate"
    internal val mSpPassword = "AlbumPrivate_Password"
    private lateinit var tvyshcc: TextView
    private lateinit var qsq: QMUIAlphaTextView
    /**
     * Action code read by adCloseCallBack: -2 before any tap, -1 for a reload after storage
     * permission, 0 for album creation, and any other value for opening the tapped album. It is
     * never reset, so a later ad close repeats the last requested action.
     */
    private var clickPos = -2

    override fun getContentViewId() = R.layout.activity_album_password

    /**
     * Builds the screen; the header is added before the adapter is attached, so it sits above the
     * blank entry and the albums.
     */
    override fun init() {
        topBar.setTitle("私密相册")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mSpUtils = SharedPreferencesUtils(mContext, mSpName)
        mAdapter = HomeAdapter(this).apply {
            addHeaderView(loadHeader())
        }
        recycler_home.apply {
            // Change animations are turned off below, so setNewInstance and picker-mode updates
            // redraw items without the default cross-fade.
            layoutManager = GridLayoutManager(mContext, 2)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
        // Stores the tapped item and its position, then defers the real action to adCloseCallBack.
        // Position 0 holds the blank FolderModel that loadData always inserts, so tapping it leads
        // to album creation.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            model = adapter.getItem(position) as FolderModel
            clickPos = position
            showVideoAd()
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Runs the action chosen before the ad. Example: clickPos 3 with "1234" stored goes to the
        // else branch and calls checkPassword("1234"), which opens model on a match. With nothing
        // stored, both 0 and 3 lead to setPassword and from there to createAlbum.
        when(clickPos){
            -2 ->AlbumMyActivity.show(mContext, model)
            -1-> loadData()
            0->{
                // Album creation requires a password, so the first creation sets one up first.
                if (mSpUtils.getValue(mSpPassword, "").isNotEmpty()) {
                    createAlbum()
                } else {
                    setPassword()
                }
            }
            else->{
                // Opening an existing album passes the stored password along for comparison.
                mSpUtils.getValue(mSpPassword, "").apply {
                    if (isNotEmpty())  checkPassword(this) else  setPassword()
                }
            }
        }

    }

    override fun onItemClick(position: Int) {
    }

    override fun onPickerDataChange(size: Int) {}

    /**
     * Puts the adapter into picking mode and swaps the top bar for select-all and cancel buttons.
     * The back button is removed until cancelPicker puts it back.
     */
    private fun showDeleteOp() {
        mAdapter.updatePicker(true)
        topBar.removeAllRightViews()
        topBar.removeAllLeftViews()
        topBar.addLeftTextButton("全选", R.id.top_bar_left_text).apply {
            setTextColor(
                ContextCompat.getColorStateList(
                    mContext, R.color.topbar_btn_color_light
                )
            )
            setOnClickListener {
                mAdapter.pickerAll()
            }
        }
        topBar.addRightTextButton("取消", R.id.top_bar_right_text).apply {
            setOnClickListener {
                cancelPicker()
            }
        }
    }

    /**
     * Undoes showDeleteOp: leaves picking mode and rebuilds the bar with only the back button,
     * which showDeleteOp removed.
     */
    private fun cancelPicker() {
        mAdapter.updatePicker(false)
        topBar.removeAllLeftViews()
        topBar.removeAllRightViews()
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
    }

    /**
     * Inflated with no parent and handed to the adapter as its header; tvyshcc and qsq are kept in
     * fields so loadData can change their visibility.
     */
    private fun loadHeader(): View {
        val header: View = LayoutInflater.from(mContext).inflate(R.layout.header_home, null)
        header.tv_look_all.setOnClickListener {
            // The header and the blank entry count for 2, so any count above 2 means at least one
            // real album exists to delete.
            if (mAdapter.itemCount > 2) {
                showDeleteOp()
            } else {
                showNormalTip(topBar, "暂无相册可删除")
            }
        }
        header.iv_private_album.setOnClickListener {
            // Same path as tapping the blank entry: create an album, or set a password first.
            clickPos = 0
            showVideoAd()
        }
        header.iv_private_video.setOnClickListener {
            // Acts as a tap on the first album (position 1), which exists only past the header and
            // the blank entry.
            if (mAdapter.itemCount <= 2) {
                showNormalTip(topBar, "暂无相册")
                return@setOnClickListener
            }
            model = mAdapter.getItem(1)
            clickPos = 1
            showVideoAd()
        }
        tvyshcc = header.tvyshcc
        qsq =header.tvsq
        // The ad, and then the -1 reload in adCloseCallBack, follow only once the storage
        // permission has been granted.
        qsq.setOnClickListener {
            clickPos = -1
            MyPermissionsUtils.requestPermissions(mActivity, App.getContext().getString(R.string.permission_storage), MyPermissionsUtils.HavePermissionListener{
                showVideoAd()
            }, Permission.WRITE_EXTERNAL_STORAGE)
        }
        return header
    }

    /**
     * Non-cancelable sheet for choosing the first password; a confirmed password is saved and
     * album creation opens next.
     */
    private fun setPassword() {
        val dialog = BottomSheetDialog(mContext).apply {
            setDismissWithAnimation(true)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_album_private_set_password)
        }
        // Each eye icon flips its selected state; selected shows the field in plain text, and
        // unselected masks it again.
        dialog.iv_set_password_op1.setOnClickListener {
            dialog.iv_set_password_op1.isSelected = !dialog.iv_set_password_op1.isSelected
            if (dialog.iv_set_password_op1.isSelected) {
                dialog.iv_set_password_op1.setImageResource(R.mipmap.ic_album_password_show)
                dialog.et_set_password1.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                dialog.iv_set_password_op1.setImageResource(R.mipmap.ic_album_password_hide)
                dialog.et_set_password1.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        dialog.iv_set_password_op2.setOnClickListener {
            dialog.iv_set_password_op2.isSelected = !dialog.iv_set_password_op2.isSelected
            if (dialog.iv_set_password_op2.isSelected) {
                dialog.iv_set_password_op2.setImageResource(R.mipmap.ic_album_password_show)
                dialog.et_set_password2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                dialog.iv_set_password_op2.setImageResource(R.mipmap.ic_album_password_hide)
                dialog.et_set_password2.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        dialog.iv_set_password_close.setOnClickListener {
            dialog.dismiss()
        }
        // Checks run in order: empty first field, then mismatch with the second; each failure
        // shows a toast and leaves the sheet open.
        dialog.iv_set_password_sure.setOnClickListener {
            val password1 = dialog.et_set_password1.text.toString()
            if (password1.isEmpty()) {
                Toast.makeText(this@AlbumPassActivity, "请输入密码！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val password2 = dialog.et_set_password2.text.toString()
            if (password1 != password2) {
                Toast.makeText(this@AlbumPassActivity, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // In the cancel action the lambda's own dialog parameter hides the sheet, so only the
            // warning closes and the sheet stays open for editing.
            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("请记住密码,设置私密相册密码后,为保护私密相册安全，无找回密码,应用卸载后私密相册内所有文件将会删除")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction("确定") { messageDialog, _ ->
                    mSpUtils.putValue(mSpPassword, password1)
                    Toast.makeText(this@AlbumPassActivity, "密码设置成功~", Toast.LENGTH_SHORT).show()
                    // Here dialog is the bottom sheet and it is the warning; both close before
                    // createAlbum opens. This happens even when the user had tapped an existing
                    // album.
                    messageDialog.let {
                        dialog.dismiss()
                        it.dismiss()
                        createAlbum()
                    }
                }.show()
        }
        dialog.show()
    }

    /**
     * pwd is the stored password passed in by adCloseCallBack, and input is compared to it as
     * plain text.
     */
    private fun checkPassword(pwd: String) {
        val dialog = BottomSheetDialog(mContext).apply {
            setDismissWithAnimation(true)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_album_private_check_password)
        }
        dialog.iv_check_password_op.setOnClickListener {
            dialog.iv_check_password_op.isSelected = !dialog.iv_check_password_op.isSelected
            if (dialog.iv_check_password_op.isSelected) {
                dialog.iv_check_password_op.setImageResource(R.mipmap.ic_album_password_show)
                dialog.et_check_password.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                dialog.iv_check_password_op.setImageResource(R.mipmap.ic_album_password_hide)
                dialog.et_check_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // The sheet closes before the reset sheet opens; after a reset, the check sheet does not
        // come back, so the album has to be tapped again.
        dialog.qtv_check_password_update.setOnClickListener {
            dialog.dismiss()
            updatePassword(pwd)
        }
        dialog.iv_check_password_close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.iv_check_password_sure.setOnClickListener {
            val password = dialog.et_check_password.text.toString()
            // Empty input and a wrong password each show a toast and keep the sheet open; only an
            // exact match opens the tapped album.
            when {
                password.isEmpty() -> {
                    Toast.makeText(this@AlbumPassActivity, "请输入密码！", Toast.LENGTH_SHORT).show()
                }
                password != pwd -> {
                    Toast.makeText(this@AlbumPassActivity, "密码不正确！", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    dialog.dismiss()
                    AlbumMyActivity.show(mContext, model)
                }
            }
        }
        dialog.show()
    }

    /**
     * Resets the password after confirming the old one against pwd, the value that checkPassword
     * received.
     */
    private fun updatePassword(pwd: String) {
        val dialog = BottomSheetDialog(mContext).apply {
            setDismissWithAnimation(true)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_album_private_update_password)
        }
        dialog.iv_update_password_op.setOnClickListener {
            dialog.iv_update_password_op.isSelected = !dialog.iv_update_password_op.isSelected
            if (dialog.iv_update_password_op.isSelected) {
                dialog.iv_update_password_op.setImageResource(R.mipmap.ic_album_password_show)
                dialog.et_update_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                dialog.iv_update_password_op.setImageResource(R.mipmap.ic_album_password_hide)
                dialog.et_update_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        dialog.iv_update_password_op1.setOnClickListener {
            dialog.iv_update_password_op1.isSelected = !dialog.iv_update_password_op1.isSelected
            if (dialog.iv_update_password_op1.isSelected) {
                dialog.iv_update_password_op1.setImageResource(R.mipmap.ic_album_password_show)
                dialog.et_update_password1.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                dialog.iv_update_password_op1.setImageResource(R.mipmap.ic_album_password_hide)
                dialog.et_update_password1.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        dialog.iv_update_password_op2.setOnClickListener {
            dialog.iv_update_password_op2.isSelected = !dialog.iv_update_password_op2.isSelected
            if (dialog.iv_update_password_op2.isSelected) {
                dialog.iv_update_password_op2.setImageResource(R.mipmap.ic_album_password_show)
                dialog.et_update_password2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                dialog.iv_update_password_op2.setImageResource(R.mipmap.ic_album_password_hide)
                dialog.et_update_password2.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        dialog.iv_update_password_close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.iv_update_password_sure.setOnClickListener {
            val oldPwd = dialog.et_update_password.text.toString()
            val newPwd = dialog.et_update_password1.text.toString()
            // Checked in order: old empty, old wrong, new empty, then the new entry against its
            // confirmation. Example: pwd "1234", old "1234", new "abcd", confirm "abcd" stores
            // "abcd"; with confirm "abce" it shows the mismatch toast instead.
            when {
                oldPwd.isEmpty() -> {
                    Toast.makeText(this@AlbumPassActivity, "请输入旧密码！", Toast.LENGTH_SHORT).show()
                }
                oldPwd != pwd -> {
                    Toast.makeText(this@AlbumPassActivity, "密码不正确！", Toast.LENGTH_SHORT).show()
                }
                newPwd.isEmpty() -> {
                    Toast.makeText(this@AlbumPassActivity, "请输入新密码！", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    val pwd2 = dialog.et_update_password2.text.toString()
                    if (newPwd != pwd2) {
                        Toast.makeText(this@AlbumPassActivity, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show()
                    } else {
                        mSpUtils.putValue(mSpPassword, newPwd)
                        Toast.makeText(this@AlbumPassActivity, "密码重置成功~", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * onResume can run before init has created the adapter, so the lateinit check guards the
     * reload.
     */
    override fun onResume() {
        super.onResume()
        if (!this::mAdapter.isInitialized) return
        // Either permission is enough; the disk scan runs on a new thread, and loadData posts its
        // UI work back itself.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)
            || XXPermissions.isGranted(mContext, Permission.WRITE_EXTERNAL_STORAGE)
        ) {
            try {
                thread { loadData() }
            } catch (e: Exception) {
                e.printStackTrace()
                UMCrash.generateCustomLog(e, "onResume-loadData")
            }
        }
    }

    /**
     * Scans on whichever thread calls it: a worker thread from onResume, but the UI thread when
     * reached through adCloseCallBack's -1 case. The blank FolderModel at index 0 is the entry
     * that starts album creation.
     */
    private fun loadData() {
        val list = mutableListOf<FolderModel>()
        list.add(FolderModel())
        list.addAll(FileUtils.getAllDataFolder(App.getContext().imgPath2))
        runOnUiThread {
            // setNewInstance replaces the whole list, so albums removed from disk disappear on the
            // next reload.
            mAdapter.setNewInstance(list)

            tvyshcc.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
            qsq.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Asks for an album name, creates its folder under imgPath2, and opens the new album.
     */
    internal fun createAlbum() {
        val dialog = BottomSheetDialog(mContext).apply {
            setDismissWithAnimation(true)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_create_album)
        }
        dialog.iv_create_album_close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.iv_create_album_sure.setOnClickListener {
            val name = dialog.et_album_name.text.toString()
            if (name.isEmpty()) {
                Toast.makeText(this@AlbumPassActivity, "请输入相册名称！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Example: the name "Trip" gives imgPath2 + "/Trip"; the name is used as typed.
            val path = App.getContext().imgPath2 + "/" + name
            // An existing folder with this name is rejected, which keeps album names unique on
            // disk.
            if (File(path).exists()) {
                Toast.makeText(this@AlbumPassActivity, "相册已存在！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            // The folder is created and same-named DelModel rows are deleted right away; the grid
            // itself is not updated here, and the next onResume reload picks up the new folder
            // when the permission is held.
            val album = FolderModel().apply {
                this.name = name
                this.img = path
                FileUtils.createFolder(App.getContext().imgPath2 + "/" + name)
                // drop stale DelModel records that carry the same album name
                LitePal.deleteAll(DelModel::class.java, "name = ?", name)
            }
            // The new album opens about 200 ms after the sheet's dismiss call, posted through the
            // top bar's handler.
            topBar.postDelayed({ AlbumMyActivity.show(mContext, album) }, 200)
        }
        dialog.show()
    }

}
