/*
 * Feedback form screen. The back button closes it, and tapping the image slot opens a picture
 * picker whose first result Glide shows in the slot. Submit checks that some text was typed, then
 * shows a thank-you toast and closes. The picker launcher is registered in init, so it exists
 * before any click can launch it.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;
import syvarel.ccday.one.ad.AdActivity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

public class FeedbackActivity extends AdActivity {
    @BindView(asuwbt.com.wlieuf.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.qiv_choice)
    QMUIRadiusImageView2 qivChoice;

    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    @Override
    protected void init() {
        topBar.setTitle("用户反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(v -> finish());

        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            // Only a completed pick updates the slot, and get(0) takes the first selected item.
            if (result.isPicker()){
                Glide.with(mActivity).load(result.getResultData().get(0).getPath())
                        .placeholder(R.mipmap.feed_ic_empty).into(qivChoice);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.qiv_choice, R.id.btnSubmit})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // Input passes if either field has non-whitespace text; for example, a description
                // of "  " with phone "123" is accepted, while both blank shows the prompt.
                if (des.trim().isEmpty() && phone.trim().isEmpty()){
                    Toast.makeText(mActivity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case R.id.qiv_choice:
                // picture() limits the picker to images; the result arrives in the callback
                // registered in init.
                pickerMedia.launch(new PickerMediaParameter().picture().requestCode(1));
                break;
        }
    }
}
