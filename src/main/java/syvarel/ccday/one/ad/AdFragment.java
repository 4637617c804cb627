// Stand-in for the ad service (fragment side): shows no ad, reports a video ad closed at once, leaves the feed slot empty.
package syvarel.ccday.one.ad;

import syvarel.ccday.one.base.BaseFragment;

import android.view.ViewGroup;

/**
 * Fragment side of the ad layer: a video ad is reported closed at once, so the stored action runs
 * in fragmentAdClose(); the feed slot stays empty.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Shows no ad and reports it closed.
     */
    public void showVideoAd() {
        fragmentAdClose();
    }

    /**
     * Runs when the video ad closes. Fragments override it to run the action they stored.
     */
    protected void fragmentAdClose() {
    }

    public void showFeedAd(ViewGroup feedView) {
        feedView.removeAllViews();
    }
}
