/*
 * Lists the device's audio files so that one can be cast to another screen, recorded, renamed or
 * removed from the list. On init it registers for events and builds the list adapter. It then
 * loads audio right away, or, if storage permission is missing, shows an empty view whose button
 * asks for it first. The add button asks for record and storage permission, loads the list if that
 * has not happened yet, then opens the record dialog. A finished recording comes back as a
 * RecordEvent and is inserted at the top. Tapping cast on a row opens TPActivity with that item
 * and the audio type.
 */
package syvarel.ccday.one.activity

import syvarel.ccday.one.App
import syvarel.ccday.one.R
import syvarel.ccday.one.ad.AdActivity
import syvarel.ccday.one.entity.event.RecordEvent
import syvarel.ccday.one.view.RecordDialog
import syvarel.ccday.one.view.RenameDialog

import android.Manifest
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.permissions.MyPermissionsUtils
import com.toupin.lib.screening.DLNAPlayer

import kotlinx.android.synthetic.main.activity_audio_tp.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class AudioTPActivity : AdActivity() {

    private lateinit var listAdapter: BaseQuickAdapter<MediaModel, BaseViewHolder>

    override fun init() {
        // Registering first lets doEventMessage receive RecordEvent posts while this screen is
        // open.
        registerEventBus()
        topBar.setTitle("音频投屏")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        initAdapter()

        // The empty prompt appears only when both the all-files and the write-storage permissions
        // are missing; either one alone is enough to load at once.
        if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)) {
            empty_picker_media.show(
                false,
                "未开启权限，开启存储权限，即可获取音频",
                "",
                "点击申请权限"
            ) { requestPermissions() }
        } else {
            loadData()
        }

        iv_add.setOnClickListener {
            MyPermissionsUtils.requestPermissions(
                mActivity, App.getContext().getString(R.string.permission_record_storage),
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        // Permission may only now be granted for the first time, so the list is
                        // loaded here if the startup check skipped it; once loaded, it is not
                        // loaded again.
                        if (!isLoadAudio) {
                            loadData()
                        }
                        XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .asCustom(RecordDialog(mContext))
                            .show()
                    }
                }, Manifest.permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // Fills the two banner views in the layout with the second-page banner ads.
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    private fun requestPermissions() {
        MyPermissionsUtils.requestPermissions(
            mActivity, App.getContext().getString(R.string.permission_storage),
            object : MyPermissionsUtils.HavePermissionListener {
                override fun havePermission() {
                    // Only storage is requested on this path, unlike the add button, which also
                    // asks for audio recording.
                    loadData()
                }
            }, Permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Set only by loadData and never reset, so it tells the add button whether the list has been
     * filled at least once.
     */
    private var isLoadAudio: Boolean = false
    private fun loadData() {
        empty_picker_media.hide()
        isLoadAudio = true
        // The callback replaces the adapter's whole list with the loaded audios, so any rows shown
        // before are dropped.
        MediaUtils.loadAudios(mActivity, MediaUtils.LoadMediaCallback { list -> listAdapter.setNewInstance(list) })
    }

    private fun initAdapter() {
        listAdapter = object : BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_audio) {

            override fun convert(holder: BaseViewHolder, item: MediaModel) {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(asuwbt.com.wlieuf.R.id.tv_time, item.duration)
                val iv_delete = holder.getView<ImageView>(R.id.iv_delete)
                iv_delete.setOnClickListener {
                    // The position is read when the click happens, not when the row is bound. Rows
                    // shift after a recording is inserted at the top, so a position captured at
                    // bind time could be stale.
                    // A second tap while the row is animating out finds no position.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) removeAt(holder.adapterPosition)
                }

                val iv_tp = holder.getView<ImageView>(R.id.iv_tp)
                iv_tp.setOnClickListener {
                    tp(item)
                }

                val iv_rename = holder.getView<ImageView>(R.id.iv_rename)
                iv_rename.setOnClickListener {
                    // For a name like "song.live.mp3", the dialog is given "song.live" and the
                    // extension "mp3" is kept. Entering "demo" results in "demo.mp3"; a name
                    // without a dot is renamed whole.
                    val baseName = item.name.substringBeforeLast(".")
                    val extension = item.name.substringAfterLast(".", "")
                    // The listener only changes the model's name field and redraws its row; the
                    // item's path is left as it was.
                    RenameDialog(mActivity!!, baseName, object : RenameDialog.OnClickBottomListener {
                        override fun onPositiveClick(name: String) {
                            item.name = if (extension.isEmpty()) name else "$name.$extension"
                            // The position is read when the dialog is confirmed, so the row
                            // redrawn is where the item sits now, even after recordings were
                            // inserted above it.
                            setData(holder.adapterPosition, item)
                        }
                    }).show()
                }
            }
        }
        recycler_view.adapter = listAdapter
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.setHasFixedSize(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: RecordEvent) {
        // A recording is wrapped as a MediaModel from the event's name, path and duration, the
        // same type as loaded audio, so its row gets the same cast, rename and delete actions.
        val model = MediaModel(event.name, event.path, event.duration)
        // Index 0 puts the newest recording first, and scrolling there shows it even when the list
        // was scrolled down.
        listAdapter.addData(0, model)
        recycler_view.scrollToPosition(0)
    }

    private fun tp(model: MediaModel) {
        // TPActivity is started with the item under "MODEL" and DLNAPlayer.AUDIO under "TYPE" as
        // the media kind.
        startActivity<TPActivity>(
            Pair("MODEL", model),
            Pair("TYPE", DLNAPlayer.AUDIO)
        )
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_audio_tp
    }
}
