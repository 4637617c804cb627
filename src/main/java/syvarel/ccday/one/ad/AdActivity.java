// Stand-in for the ad service (activity side): shows no ad, reports a video ad closed at once, leaves banner slots empty.
package syvarel.ccday.one.ad;

import syvarel.ccday.one.base.BaseActivity;

import android.view.ViewGroup;

/**
 * Ad layer of the screens. No ad service is linked in this build: a video ad is reported closed at
 * once, so the action the screen stored before showVideoAd() runs in adCloseCallBack(), and the
 * banner slots stay empty.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Shows no ad and reports it closed.
     */
    public void showVideoAd() {
        adCloseCallBack();
    }

    /**
     * Runs when the video ad closes. Screens override it to run the action they stored.
     */
    protected void adCloseCallBack() {
    }

    public void showSecondPage_OneBanner(ViewGroup bannerView) {
        bannerView.removeAllViews();
    }

    public void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        showSecondPage_OneBanner(bannerView);
        showSecondPage_OneBanner(bannerView2);
    }
}
