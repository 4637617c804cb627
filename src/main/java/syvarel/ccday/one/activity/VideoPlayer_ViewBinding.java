/*
 * Butter Knife binder that fills the screen's three annotated view fields by looking up each id
 * under a root view, and nulls them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it only works after the content view is set.
 */
package syvarel.ccday.one.activity;

import android.view.View;
import android.view.ViewGroup;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;

public class VideoPlayer_ViewBinding implements Unbinder {
  private VideoPlayer target;

  public VideoPlayer_ViewBinding(VideoPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or the view has another type; the string names
    // the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    VideoPlayer target = this.target;
    // A second unbind throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.videoPlayer = null;
    target.bannerView = null;
  }
}
