/*
 * Hosts a two-page pager holding a picture fragment and a video fragment. Swiping is off, so two
 * image buttons switch the pages, and the pages are driven through EventBus RefshEvent codes
 * rather than direct calls. The starting page comes from the intent extra read in init, and the
 * type field then tracks the current page so showDeleteOp can check the right fragment. The top
 * bar's right button opens a popup menu whose items post codes for selection, adding and sorting
 * after a 200 ms delay. Selection mode swaps the top bar buttons, and cancelPicker restores them
 * through showMoreIcon.
 */
package syvarel.ccday.one.activity

import syvarel.ccday.one.R
import syvarel.ccday.one.ad.AdActivity
import syvarel.ccday.one.adapter.FragmentAdapter
import syvarel.ccday.one.entity.event.RefshEvent
import syvarel.ccday.one.fragement.AlbumPicFragment
import syvarel.ccday.one.fragement.AlbumVidFragment
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import syvarel.ccday.one.base.BaseFragment
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.android.synthetic.main.activity_album_private.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class AlbumPrivateActivity : AdActivity() {
    override fun getContentViewId() = R.layout.activity_album_private

    /**
     * Page index, 0 for pictures and 1 for videos. It starts as the intent extra, the tab buttons
     * rewrite it, and showDeleteOp reads it to pick which fragment to check.
     */
    private var type = 0
    companion object {
        /**
         * Starts the activity with type stored under paramsType, so passing 1 opens on the video
         * page. A null context starts nothing.
         */
        fun show(context: Context?, type: Int) {
            context?.let {
                context.startActivity<AlbumPrivateActivity>(
                    paramsType to type
                )
            }
        }

        const val paramsType = "type"
    }

    // 1 = time desc, 2 = time asc, 3 = size desc, 4 = size asc
    private var mOrderType = 1
    /**
     * Created in init before initPages, which needs both fragments to build the adapter; touching
     * either earlier throws.
     */
    private lateinit var picFragment: AlbumPicFragment
    private lateinit var videoFragment: AlbumVidFragment
    override fun init() {
        showMoreIcon()

        // Defaults to 0, the picture page, when the extra is absent.
        type = intent.getIntExtra(paramsType,0)
        picFragment = AlbumPicFragment()
        videoFragment = AlbumVidFragment()
        initPages()
        // The tab buttons change the page, type and icons but not the title, which is set only
        // once below.
        qib1.setOnClickListener{

            pager.setCurrentItem(0)
            type = 0
            qib1.setImageResource(R.mipmap.pic_sel)
            qib2.setImageResource(R.mipmap.vedio_nor)
        }
        qib2.setOnClickListener{
            pager.setCurrentItem(1)
            type = 1
            qib1.setImageResource(R.mipmap.pic_nor)
            qib2.setImageResource(R.mipmap.vedio_sel)
        }
        // Any type other than 0 or 1 matches no branch, leaving the title and icons unset and the
        // pager on its first page.
        when(type){
            0 -> {
                topBar.setTitle("照片")
                qib1.setImageResource(R.mipmap.pic_sel)
                qib2.setImageResource(R.mipmap.vedio_nor)
                pager.setCurrentItem(0)
            }
            1 ->{
                topBar.setTitle("视频")
                qib1.setImageResource(R.mipmap.pic_nor)
                qib2.setImageResource(R.mipmap.vedio_sel)
                pager.setCurrentItem(1)
            }
        }
    }
    private fun initPages() {
        val fragments = ArrayList<BaseFragment>().apply {
            add(picFragment)
            add(videoFragment)
        }
        pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // With a limit equal to the page count of 2, neither fragment is destroyed while the other
        // page shows.
        pager.offscreenPageLimit = fragments.size
        pager.setSwipeable(false)
    }

    private fun showMoreIcon() {
        // cancelPicker calls this again only after clearing both sides of the bar, so that path
        // does not add the back and menu buttons twice.
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_album_more, R.id.top_bar_right_image).setOnClickListener { showMenuPopup(it) }
    }
    fun showDeleteOp() {
        // A fragment reporting a size of exactly 1 blocks selection mode and shows a tip instead.
        // For a type other than 0 or 1, no check runs.
        when(type){
            0 ->{
                if(picFragment.getdatasize()==1){
                    showNormalTip(topBar,"暂无可选择图片")
                    return
                }
            }
            1 ->{
                if(videoFragment.getdatasize()==1){
                    showNormalTip(topBar,"暂无可选择视频")
                    return
                }
            }
        }
        // enter selection mode
        EventBus.getDefault().post(RefshEvent(0))
        // Both sides are cleared so that selection mode shows only the select-all and cancel
        // buttons.
        topBar.removeAllLeftViews()
        topBar.removeAllRightViews()
        val btn = topBar.addLeftTextButton("全选", R.id.top_bar_right_text)
        btn.setTextColor(ContextCompat.getColorStateList(mContext, R.color.topbar_btn_color))
        btn.setOnClickListener{
            //全选
            EventBus.getDefault().post(RefshEvent(1))
        }
        val cancelBtn = topBar.addRightTextButton("取消", R.id.top_bar_right_text)
        cancelBtn.setOnClickListener { cancelPicker() }
    }

    private fun cancelPicker(){
        // Code 2 is posted to the fragments before the normal buttons return.
        EventBus.getDefault().post(RefshEvent(2))
        topBar.removeAllLeftViews()
        topBar.removeAllRightViews()
        showMoreIcon()
    }


    private fun showMenuPopup(v: View) {
        // Inflated with no parent on every open, so the check marks reflect mOrderType at that
        // moment.
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.menu_album_more, null)
        val popup = QMUIPopups.popup(
            mContext,
            QMUIDisplayHelper.dp2px(mContext, 140)
        )
            .borderColor(Color.TRANSPARENT)
            .bgColor(Color.TRANSPARENT)
            .arrow(false)
            .preferredDirection(QMUINormalPopup.DIRECTION_BOTTOM)
            .view(contentView)
            .skinManager(QMUISkinManager.defaultInstance(mContext))
            .edgeProtection(QMUIDisplayHelper.dp2px(mContext, 12))
            .offsetYIfBottom(-QMUIDisplayHelper.dp2px(mContext, 10))
            .animStyle(QMUINormalPopup.ANIM_GROW_FROM_CENTER)

        contentView.findViewById<TextView>(R.id.tv_menu_picker).setOnClickListener {
            popup.dismiss()
            // Runs 200 ms after the dismiss; each menu action below uses the same delay.
            v.postDelayed({
                showDeleteOp()
            }, 200)
        }
        contentView.findViewById<TextView>(R.id.tv_menu_add).setOnClickListener {
            popup.dismiss()
            v.postDelayed(
                {
                    EventBus.getDefault().post(RefshEvent(7))
                }, 200
            )
        }
        // The sort items post codes 3 to 6, in the same order as mOrderType values 1 to 4.
        // mOrderType changes only when the delayed runnable runs, so reopening the menu within 200
        // ms still marks the old order.
        contentView.findViewById<TextView>(R.id.tv_menu_time_desc).setOnClickListener {
            popup.dismiss()
            v.postDelayed(
                {
                    EventBus.getDefault().post(RefshEvent(3))
                    mOrderType = 1
                }, 200
            )
        }
        contentView.findViewById<TextView>(R.id.tv_menu_time_asc).setOnClickListener {
            popup.dismiss()
            v.postDelayed(
                {
                    EventBus.getDefault().post(RefshEvent(4))
                    mOrderType = 2
                }, 200
            )
        }
        contentView.findViewById<TextView>(R.id.tv_menu_size_desc).setOnClickListener {
            popup.dismiss()
            v.postDelayed(
                {
                    EventBus.getDefault().post(RefshEvent(5))
                    mOrderType = 3
                }, 200
            )
        }
        contentView.findViewById<TextView>(R.id.tv_menu_size_asc).setOnClickListener {
            popup.dismiss()
            v.postDelayed(
                {
                    EventBus.getDefault().post(RefshEvent(6))
                    mOrderType = 4
                }, 200
            )
        }
        // All four marks are hidden first, so exactly one shows when mOrderType is 1 to 4.
        contentView.findViewById<ImageView>(R.id.iv_menu_time_desc).visibility = View.GONE
        contentView.findViewById<ImageView>(R.id.iv_menu_time_asc).visibility = View.GONE
        contentView.findViewById<ImageView>(R.id.iv_menu_size_desc).visibility = View.GONE
        contentView.findViewById<ImageView>(R.id.iv_menu_size_asc).visibility = View.GONE
        when (mOrderType) {
            1 -> contentView.findViewById<ImageView>(R.id.iv_menu_time_desc).visibility =
                View.VISIBLE
            2 -> contentView.findViewById<ImageView>(R.id.iv_menu_time_asc).visibility =
                View.VISIBLE
            3 -> contentView.findViewById<ImageView>(R.id.iv_menu_size_desc).visibility =
                View.VISIBLE
            4 -> contentView.findViewById<ImageView>(R.id.iv_menu_size_asc).visibility =
                View.VISIBLE
        }
        // Anchored to the tapped button and opened below it when there is room.
        popup.show(v)
    }


}
