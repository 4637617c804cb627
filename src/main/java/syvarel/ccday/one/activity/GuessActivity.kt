/*
 * Runs a picture quiz. init reads the intent extras and wires the buttons, then initList sets up
 * the options list and calls initData. initData picks source rows by type, turns them into
 * GuessModel questions with Util.getGuess and sets maxPos. loadData shows the question at pos. The
 * pre and next buttons and the success dialog all move the shared pos index between 0 and maxPos
 * and then call loadData, which needs initData to have filled models first.
 */
package syvarel.ccday.one.activity

import syvarel.ccday.one.R
import syvarel.ccday.one.ad.AdActivity
import syvarel.ccday.one.adapter.GuessAdapter
import syvarel.ccday.one.entity.DataModel
import syvarel.ccday.one.entity.GuessModel
import syvarel.ccday.one.util.SQLdm
import syvarel.ccday.one.util.Util
import syvarel.ccday.one.view.DialogAdd
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.android.synthetic.main.activity_guess.*
import org.jetbrains.anko.startActivity

 class GuessActivity : AdActivity() {
    /**
     * Question on screen; the click handler checks answers against it.
     */
    var model: GuessModel? = null
    /**
     * Index into models for the current question; loadData reads models[pos].
     */
    var pos = 0
    var maxPos: Int = 0
    var type = -1
    var models: MutableList<GuessModel> = mutableListOf()
    var datamodels: MutableList<DataModel> = mutableListOf()
    var madapter = GuessAdapter()
    private var title = ""
    var checkPos = 0
    private var dataModel: DataModel? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_guess
    }

    override fun init() {
        topBar?.addLeftBackImageButton()?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        title = (intent.getStringExtra("title") as String?).toString()
        // Defaults to -1 when only a DataModel was passed, which selects the single-movie branch
        // in initData.
        type = intent.getIntExtra("type", -1)
        // Index within the slice of rows that type 0 or 1 takes; only the three-argument show sets
        // it.
        checkPos = intent.getIntExtra("pos", -1)
        // show(context, model) passes one movie instead of a type
        dataModel = intent.getSerializableExtra("model") as DataModel?


        pre.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Lower bound: pos never goes below 0, so the Toast replaces the move.
                if (pos == 0) {
                    Toast.makeText(this@GuessActivity, "已经是第一个了", Toast.LENGTH_SHORT).show()
                    return
                }
                pos--
                loadData()
            }
        })
        next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Upper bound: if getGuess returned one question, maxPos is 0 and both buttons
                // only show their Toasts.
                if (pos == maxPos) {
                    Toast.makeText(this@GuessActivity, "已经是最后一个了", Toast.LENGTH_SHORT).show()
                    return
                }
                pos++
                loadData()
            }
        })
        initList()
    }

    private fun initList() {
        list2.layoutManager = LinearLayoutManager(mActivity)
        list2.adapter = madapter
        madapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // The tapped row index is compared with the answer index stored in the question;
                // if model is still null, null == position is false and the tap counts as wrong.
                if (model?.mAddGuessModel?.pos == position) {//猜对了
                    DialogAdd(mActivity!!).setImgListener(object : DialogAdd.ImgListener {
                        override fun onClick(which: Int) {
                            // Choice 0 closes the quiz; choice 1 moves to the next question with
                            // the same bounds check as the next button.
                            when (which) {
                                0 -> {
                                    finish()
                                }
                                1 -> {
                                    if (pos == maxPos) {
                                        Toast.makeText(this@GuessActivity, "已经是最后一个了", Toast.LENGTH_SHORT).show()
                                        return
                                    }
                                    pos++
                                    loadData()
                                }
                            }
                        }
                    }).show()
                } else {
                    Toast.makeText(this@GuessActivity, "您猜错了", Toast.LENGTH_SHORT).show()
                }
            }
        })
        initData()


    }


    /**
     * The adapter rows are the current question's options, so a row's position is the option index
     * that the click handler compares.
     */
    fun loadData() {
        model = models.get(pos)
        Glide.with(mActivity).load(model?.img).into(img)
        madapter.setNewInstance(models.get(pos).mAddGuessModel.options)
    }

    private fun initData() {
        datamodels.clear()
        Log.d("89757", "initData: " + checkPos)
        showLoading("问题加载中...")
        // post runs the block on the main thread, so the queries below run there too, and
        // runOnUiThread then runs its body straight away.
        topBar.post {
            when (type) {
                -1 -> {
                    topBar.setTitle("猜剧情")
                    tv2.text = "根据影视图片选择该影视的剧情？"
                    dataModel?.let { datamodels.add(it) }
                }
                0 -> {
                    topBar.setTitle("猜剧情")
                    tv2.text = "根据影视图片选择该影视的剧情？"
                    // Takes rows 50 to 99 of the query result; checkPos 3 picks row 53. There must
                    // be at least 100 rows.
                    datamodels.add(SQLdm.queryData().subList(50, 100).get(checkPos))
                }
                1 -> {
                    topBar.setTitle("猜剧情")
                    tv2.text = "根据影视图片选择该影视的剧情？"
                    // Takes rows 100 to 189, so checkPos may be 0 to 89 and the query must return
                    // at least 190 rows.
                    datamodels.add(SQLdm.queryData().subList(100, 190).get(checkPos))
                }
                2 -> {
                    topBar.setTitle("猜剧")
                    tv2.text = "根据图片猜猜电影名字?"
                    // This replaces the list instead of adding to it, taking all 100 rows the
                    // query returns (its limit). It needs 100 matches or subList throws.
                    datamodels = SQLdm.queryDataByScore("5.").subList(0, 100)

                }
                3 -> {
                    topBar.setTitle("猜小说")
                    tv2.text = "猜猜图片中小说属于什么类型？"
                    // Type 3 quizzes over every row the query returns.
                    datamodels = SQLdm.queryData();
                }


            }
            models = Util.getGuess(datamodels, type)
            // Last valid index; e.g. 10 questions give maxPos 9.
            maxPos = models.size - 1
            runOnUiThread(object : Runnable {
                override fun run() {
                    hideLoading()
                    loadData()
                }
            })
        }
    }


    companion object {
        fun show(context: Context?, type: Int, pos: Int) {
            context?.startActivity<GuessActivity>("pos" to pos, "type" to type)
        }

        fun show(context: Context?, type: Int) {
            context?.startActivity<GuessActivity>("type" to type)
        }

        fun show(context: Context?, model: DataModel) {
            context?.startActivity<GuessActivity>("model" to model)
        }
    }


}
