/*
 * Wires AlbumPhotoFragment to its layout. The constructor looks up the two lists and the feed
 * container by id and stores them in the fragment's fields. It also routes clicks on the add
 * button to the fragment's onClick. unbind undoes all of this once, clearing the fields and the
 * click listener.
 */
package syvarel.ccday.one.fragement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumPhotoFragment_ViewBinding implements Unbinder {
  private AlbumPhotoFragment target;

  private View addView;

  public AlbumPhotoFragment_ViewBinding(final AlbumPhotoFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rvHor = Utils.findRequiredViewAsType(source, syvarel.ccday.one.R.id.rv_hor, "field 'rvHor'", RecyclerView.class);
    view = Utils.findRequiredView(source, syvarel.ccday.one.R.id.qib_add, "method 'onClick'");
    addView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a quick double tap cannot start two ad requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumPhotoFragment target = this.target;
    // A second unbind throws instead of silently working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.flFeed = null;
    target.rvHor = null;

    // The listener is removed so the button no longer refers back to the fragment.
    addView.setOnClickListener(null);
    addView = null;
  }
}
