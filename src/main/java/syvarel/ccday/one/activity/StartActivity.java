/*
 * Entry screen that opens LauncherActivity once the privacy dialog is accepted, or straight away
 * when showPrivacy returns false. Declining only closes this screen.
 */
package syvarel.ccday.one.activity;

import syvarel.ccday.one.R;
import syvarel.ccday.one.base.BaseActivity;
import syvarel.ccday.one.view.PrivacyDialog;

import android.content.Intent;

public class StartActivity extends BaseActivity {

    @Override
    protected void init() {
        boolean shown = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                startActivity(new Intent(mContext, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNoClick() {
                finish();
            }
        });
        // showPrivacy returned false, so no callback will fire and this screen must move on by
        // itself.
        if (!shown) {
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;
    }
}
