package syvarel.ccday.one.activity;

import syvarel.ccday.one.MainActivity;
import syvarel.ccday.one.R;
import syvarel.ccday.one.base.BaseActivity;

import android.content.Intent;

/**
 * The step after the privacy dialog: the launch screen, which goes on to MainActivity.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
