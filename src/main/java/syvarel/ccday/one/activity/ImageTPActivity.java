/*
 * Shows the picked pictures one at a time with a position counter, and casts each picture as it
 * comes on screen. init reads the list, wires the previous and next buttons, and opens the first
 * picture. show(int) is the one step that updates the image, the counter and the cast, which keeps
 * index in step with what is displayed.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;
import syvarel.ccday.one.base.BaseActivity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.toupin.lib.screening.DLNAPlayer;

import java.util.ArrayList;

/**
 * Shows the picked pictures (extra MODEL_LIST) one at a time and casts the one shown to the
 * connected device.
 */
public class ImageTPActivity extends BaseActivity {
    /**
     * The pictures from the MODEL_LIST extra; index below is the position of the one shown.
     */
    private ArrayList<MediaModel> models;
    private int index;
    private ImageView ivImage;
    private TextView tvIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_tp;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(R.string.title_image_tp);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        models = getIntent().getParcelableArrayListExtra("MODEL_LIST");
        ivImage = findViewById(R.id.iv_tp_image);
        tvIndex = findViewById(R.id.tv_tp_index);
        findViewById(R.id.btn_tp_previous).setOnClickListener(v -> {
            // At either end of the list the buttons do nothing, so index stays within 0 to size -
            // 1.
            if (index > 0) {
                show(index - 1);
            }
        });
        findViewById(R.id.btn_tp_next).setOnClickListener(v -> {
            if (index < models.size() - 1) {
                show(index + 1);
            }
        });
        show(0);
    }

    private void show(int index) {
        this.index = index;
        String path = models.get(index).getPath();
        Glide.with(this).load(path).into(ivImage);
        // The counter is one-based, so index 0 of 5 pictures shows 1/5.
        tvIndex.setText((index + 1) + "/" + models.size());
        TPActivity.cast(this, path, DLNAPlayer.IMAGE);
    }
}
