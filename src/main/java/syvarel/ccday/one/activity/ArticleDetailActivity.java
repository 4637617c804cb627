/*
 * Shows one DataModel passed in the intent: the title in the top bar, the text fields, a cleaned
 * synopsis, and an image loaded by Glide with the launcher icon as a placeholder. Callers start it
 * through one of the showDetail overloads. With type 0 the fields are shown raw. Any other value,
 * including the -1 default when no type was passed, shows them behind Chinese labels.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.ad.AdActivity;
import syvarel.ccday.one.entity.DataModel;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import asuwbt.com.wlieuf.R;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(syvarel.ccday.one.R.id.tv_title)
    TextView tv_title;
    @BindView(syvarel.ccday.one.R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(syvarel.ccday.one.R.id.tv_rating)
    TextView tv_rating;
    @BindView(syvarel.ccday.one.R.id.tv_directors)
    TextView tv_directors;
    @BindView(syvarel.ccday.one.R.id.tv_actors)
    TextView tv_actors;
    @BindView(syvarel.ccday.one.R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img)
    ImageView img;

    private int type = -1;
    /**
     * This overload puts no type extra, so init reads -1 and uses the labelled view.
     */
    public static void showDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    public static void showDetail(Context context, DataModel model, int type) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Requires the "model" extra put by showDetail; without it model is null and the next use
        // of model.title throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        int type = getIntent().getIntExtra("type",-1);
        topBar.setTitle(model.title);
        // Only 0 selects the unlabelled view; for example, type 1 or the -1 default both go to
        // initView.
        if (type == 0) {
            initView2(model);
        } else {
            initView(model);
        }
    }

    //带字段前缀显示
    private void initView(DataModel model) {
        tv_title.setText(model.title);
        tv_locationName.setText("产地：" + model.locationName);
        tv_rating.setText("评分：" + model.rating);
        tv_directors.setText("导演：" + model.directors);
        tv_actors.setText("演员：" + model.actors);

        String content = model.content;
        // Removes the literal two-character text slash then n, not a newline; for example "a/nb"
        // becomes "ab". content must be non-null, or contains throws.
        if (content.contains("/n")) {
            content = content.replace("/n", "");
        }
        tv_content.setText("简介：" + content);
        Glide.with(activity)
                .load(model.img)
                .placeholder(syvarel.ccday.one.R.mipmap.ic_launcher)
                .into(img);
    }

    //直接显示字段内容
    private void initView2(DataModel model) {
        tv_title.setText(model.title);
        tv_locationName.setText(model.locationName);
        // Unlike initView, no label is prepended, so rating is handed to setText as it is stored
        // in the model.
        tv_rating.setText(model.rating);
        tv_directors.setText(model.directors);
        tv_actors.setText(model.actors);

        String content = model.content;
        if (content.contains("/n")) {
            content = content.replace("/n", "");
        }
        // The synopsis keeps its label even in this otherwise unlabelled view.
        tv_content.setText("简介：" + content);
        Glide.with(activity)
                .load(model.img)
                .placeholder(syvarel.ccday.one.R.mipmap.ic_launcher)
                .into(img);
    }

    @Override
    protected int getContentViewId() {
        return syvarel.ccday.one.R.layout.activity_detail_show;
    }
}
