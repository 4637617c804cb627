// Stand-in for the ad service's full-screen video ads: shows no ad and reports it closed.
package syvarel.ccday.one.ad;

import android.app.Activity;

/**
 * Full-screen video ads. No ad service is linked in this build, so a load shows nothing and
 * reports the ad closed to the screen it was set for.
 */
public class AdManager {
    private static AdManager instance;
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * @param isReward whether the ad would be a rewarded one; either way no ad is shown
     */
    public void loadFullVideoAd(boolean isReward) {
        if (activity instanceof AdActivity) {
            ((AdActivity) activity).adCloseCallBack();
        }
        activity = null;
    }
}
