/*
 * A RecyclerView that installs its own CoverFlowLayoutManger when constructed and forwards the 3D,
 * loop, selection-listener and selected-position calls to it, so callers never set a layout
 * manager themselves.
 */
package syvarel.ccday.one.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a cover flow by CoverFlowLayoutManger.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private CoverFlowLayoutManger layoutManger;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so the manager exists however the view is built or
     * inflated.
     */
    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManger = new CoverFlowLayoutManger();
        setLayoutManager(layoutManger);
    }

    public void set3DItem(boolean is3DItem) {
        layoutManger.set3DItem(is3DItem);
    }

    public void setLoop() {
        layoutManger.setLoop();
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected onSelected) {
        layoutManger.setOnSelected(onSelected);
    }

    public int getSelectedPos() {
        return layoutManger.getSelectedPos();
    }
}
