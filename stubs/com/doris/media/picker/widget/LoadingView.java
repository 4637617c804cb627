// Stand-in for the media picker library's com.doris.media.picker.widget.LoadingView.
package com.doris.media.picker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it loads (spinner), asks for the storage permission (message and button),
 * shows a message with an optional button, or is hidden. Views are built in code.
 */
public class LoadingView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button permissionBtn;
    private final GradientDrawable permissionBtnBg = new GradientDrawable();
    private View.OnClickListener permissionListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(40 * dp, 40 * dp));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 12 * dp, 0, 12 * dp);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        permissionBtn = new Button(context);
        permissionBtnBg.setCornerRadius(20 * dp);
        permissionBtnBg.setColor(Color.TRANSPARENT);
        permissionBtnBg.setStroke(dp, Color.GRAY);
        permissionBtn.setBackground(permissionBtnBg);
        addView(permissionBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showLoading();
    }

    public void showLoading() {
        show(true, "加载中...", "", "", null);
    }

    public void showPermission() {
        show(false, "未开启存储权限，开启后即可查看", "", "开启权限", permissionListener);
    }

    /**
     * Shows a spinner when loading, the title and detail lines, and a button when btnText is not
     * empty.
     */
    public void show(boolean loading, String title, String detail, String btnText, View.OnClickListener listener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setText(detail.isEmpty() ? title : title + "\n" + detail);
        permissionBtn.setText(btnText);
        permissionBtn.setOnClickListener(listener);
        permissionBtn.setVisibility(btnText.isEmpty() ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setPermissionBtnColor(int color) {
        permissionBtn.setTextColor(color);
    }

    public void setPermissionBtnBorderColor(int color) {
        permissionBtnBg.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()), color);
    }

    public void setPermissionBtnClickListener(View.OnClickListener listener) {
        permissionListener = listener;
    }
}
