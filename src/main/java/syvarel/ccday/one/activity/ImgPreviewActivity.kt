/*
 * Shows image paths as a horizontal pager with one page per image, and lets the user share or
 * delete the page on screen. showIntent packs the paths into a BigBinder and puts the start
 * position in the Bundle. init checks those extras and closes the screen if any is missing.
 * Sharing stores the path in mShareImg and plays a video ad; adCloseCallBack shares that path once
 * the ad closes. Deleting removes the file and the media entry, then drops the page.
 */
package syvarel.ccday.one.activity

import syvarel.ccday.one.R
import syvarel.ccday.one.ad.AdActivity
import syvarel.ccday.one.adapter.ImgPreviewAdapter
import syvarel.ccday.one.entity.BigBinder
import syvarel.ccday.one.util.FileUtils
import syvarel.ccday.one.util.ShareUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.doris.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_img_preview.*

class ImgPreviewActivity : AdActivity() {
    private var mShareImg = ""
    lateinit var mAdapter: ImgPreviewAdapter
    override fun getContentViewId(): Int {
        return R.layout.activity_img_preview
    }

    override fun init() {
        val extras = intent.extras
        if (extras == null) {
            finish()
            return
        }
        // Only a BigBinder as put by showIntent is accepted; any other binder closes the screen.
        val paths = extras.getBinder(paramsPaths)
        if (paths !is BigBinder) {
            finish()
            return
        }
        if (paths.data == null || paths.data.isEmpty()) {
            finish()
            return
        }
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        mAdapter = ImgPreviewAdapter()

        val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recycler_img_preview.adapter = mAdapter
        recycler_img_preview.layoutManager = layoutManager
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recycler_img_preview)
        mAdapter.setNewInstance(paths.data)
        val position = extras.getInt(paramsPosition, 0)
        // Position 0 needs no scroll, and out-of-range values are ignored; position 5 with 3
        // images stays on the first page.
        if (position > 0 && position < paths.data.size) {
            recycler_img_preview.scrollToPosition(position)
        }
        qib_share.setOnClickListener {
            // The page PagerSnapHelper shows or settles on, also while the pager is between
            // pages. The path is held until the ad closes.
            mShareImg = mAdapter.getItem(layoutManager.getPosition(snapHelper.findSnapView(layoutManager)!!))
            showVideoAd()
        }
        qib_delete.setOnClickListener {
            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("确定删除此图片？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    val img = mAdapter.getItem(layoutManager.getPosition(snapHelper.findSnapView(layoutManager)!!))
                    // The file and the media store entry are both removed before the page is
                    // dropped from the pager.
                    FileUtils.deleteFile(img)
                    MediaUtils.deleteImage(mContext, img)
                    mAdapter.remove(img)
                    // Each deletion reports RESULT_OK so the caller can refresh its own list.
                    setResult(Activity.RESULT_OK)
                    // Deleting the last image closes the preview, since nothing is left to show.
                    if (mAdapter.itemCount == 0) finish()
                }
                .show()
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // An empty path means no share is pending, so an ad that closes for any other reason does
        // nothing here.
        if (mShareImg.isEmpty()) return
        topBar.post {
            ShareUtils.sharePicture(mContext, mShareImg)
            // Cleared after sharing so the next ad close does not share the same image again.
            mShareImg = ""
        }
    }

    companion object {
        private const val paramsPaths = "Paths"
        private const val paramsPosition = "Position"
        /**
         * position picks the starting page and defaults to the first image.
         */
        fun showIntent(context: Context, paths: ArrayList<String>, position: Int = 0): Intent {
            val intent = Intent(context, ImgPreviewActivity::class.java)
            val bundle = Bundle()
            bundle.putBinder(paramsPaths, BigBinder(paths))
            bundle.putInt(paramsPosition, position)
            intent.putExtras(bundle)
            return intent
        }
    }

}
