/*
 * Shows a looping 3D cover flow of the first 90 records with a header image, title and actors line
 * that follow the selected cover. Each selection change calls initView, which reads the record at
 * the cover flow's selected position from data. Taps store clickModel and call showVideoAd.
 * fragmentAdClose then opens a full-screen preview of that record's image and clears clickModel.
 */
package syvarel.ccday.one.fragement;

import syvarel.ccday.one.R;
import syvarel.ccday.one.ad.AdFragment;
import syvarel.ccday.one.adapter.CFAdapter;
import syvarel.ccday.one.decoration.GridSpaceItemDecoration;
import syvarel.ccday.one.entity.DataModel;
import syvarel.ccday.one.util.SQLdm;
import syvarel.ccday.one.view.CoverFlowLayoutManger;
import syvarel.ccday.one.view.RecyclerCoverFlow;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class HomeFragment extends AdFragment {
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(asuwbt.com.wlieuf.R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.actor)
    TextView actor;
    private List<DataModel> data;
    private CFAdapter cfAdapter;
    /**
     * model is the record shown in the header; clickModel is the pending tap and is null when none
     * is pending.
     */
    private DataModel model, clickModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {

        cfAdapter = new CFAdapter();
        rcf.setAdapter(cfAdapter);
        rcf.set3DItem(true);
        rcf.setLoop();
        // The spacing values are given in dp and converted to pixels for the screen with dp2px.
        rcf.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(mContext, 0), QMUIDisplayHelper.dp2px(mContext, 20)));
        cfAdapter.setOnItemClickListener((adapter, view, i) -> {
            clickModel = cfAdapter.getItem(i);
            showVideoAd();
        });
        rcf.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {

            @Override
            public void onItemSelected(int position) {

                initView();
            }
        });
        loadData();
    }

    @Override
    protected void fragmentAdClose() {
        img.post(() -> {
            if (clickModel != null) {
                ImagePreview.getInstance()
                        .setContext(mActivity)
                        .setImage(clickModel.img)
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            }
            clickModel = null;
        });
    }

    private void loadData() {

        showLoading("");
        // post runs this block on the main thread, so the query runs there too, and runOnUiThread
        // then executes its action immediately.
        img.post(() -> {
            data = SQLdm.queryData().subList(0, 90);
            mActivity.runOnUiThread(() -> {
                hideLoading();
                // initView reads data directly, not through the adapter, so it can run before
                // setNewInstance; data was assigned just above.
                initView();
                cfAdapter.setNewInstance(data);
            });
        });
    }

    private void initView() {

        final int selectedPos = rcf.getSelectedPos();

        // Throws if data is still null or has fewer than selectedPos + 1 items.
        model = data.get(selectedPos);

        title.setText(model.title);
        actor.setText(model.actors + "主演电影系列");
        Glide.with(mContext)
                .load(model.img)
                .placeholder(R.mipmap.home_ic_banner)
                .into(img);
    }
}
