package syvarel.ccday.one.view;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.PrivacyActivity;
import syvarel.ccday.one.util.SharedPreferencesUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * First-start dialog asking the user to agree to the user agreement and the privacy policy. The
 * agreement is stored, so once agreed the dialog is not shown again.
 */
public class PrivacyDialog extends Dialog {
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREED = "agreed";

    private final Activity activity;
    private final OnClickBottomListener listener;
    private final SharedPreferencesUtils prefs;

    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }

    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        prefs = new SharedPreferencesUtils(activity, PREFS_NAME);
    }

    /**
     * Shows the dialog unless the user has already agreed. Returns whether it was shown.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        PrivacyDialog dialog = new PrivacyDialog(activity, listener);
        if (dialog.prefs.getValue(KEY_AGREED, false)) {
            return false;
        }
        dialog.show();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Only the two buttons answer the dialog.
        setCancelable(false);
        findViewById(R.id.tv_privacy_user).setOnClickListener(v ->
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v ->
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy));
        findViewById(R.id.btn_privacy_yes).setOnClickListener(v -> {
            prefs.putValue(KEY_AGREED, true);
            dismiss();
            listener.onYesClick();
        });
        findViewById(R.id.btn_privacy_no).setOnClickListener(v -> {
            dismiss();
            listener.onNoClick();
        });
    }
}
