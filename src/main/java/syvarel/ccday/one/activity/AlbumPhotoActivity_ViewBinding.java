/*
 * Looks up the top bar and the grid in the given root and stores them in the activity's fields,
 * failing at once if either id is absent or of the wrong type; unbind clears both and works only
 * once.
 */
package syvarel.ccday.one.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import asuwbt.com.wlieuf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {
    private AlbumPhotoActivity target;

    public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumPhotoActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.rv = null;
    }
}
