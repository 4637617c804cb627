// Stand-in for the ad service's SDK holder: keeps only the personalised-ads switch.
package syvarel.ccday.one.ad;

import syvarel.ccday.one.App;
import syvarel.ccday.one.util.SharedPreferencesUtils;

/**
 * Holds the ad SDK's personalised-ads switch. The state is kept in preferences, so it survives a
 * restart; it is on until the user turns it off.
 */
public class TTAdManagerHolder {
    private static final String PREFS_NAME = "tt_ad";
    private static final String KEY_NOTICE = "personalized_notice";

    public static boolean getNoticeState() {
        return prefs().getValue(KEY_NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        prefs().putValue(KEY_NOTICE, open);
    }

    private static SharedPreferencesUtils prefs() {
        return new SharedPreferencesUtils(App.getContext(), PREFS_NAME);
    }
}
