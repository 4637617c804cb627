/*
 * Turns one horizontal scroll offset into the place, scale and Y rotation of each visible cover.
 * scrollHorizontallyBy moves offset, fill rebuilds the children around it, and notifySelected
 * reports the centred position when it changes. Unless looping, offset is held between the first
 * and last cover. When scrolling stops, onScrollStateChanged glides offset to a multiple of the
 * interval. The cover size is measured once, from item 0, and every item is laid out at that size.
 */
package syvarel.ccday.one.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays covers out in one horizontal row around the centre: the centred cover is the selected one,
 * covers shrink (and, as 3D items, turn away) with their distance from it, and a finished scroll
 * settles on the nearest cover. Looping repeats the items endlessly in both directions.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {
    /**
     * Distance between two neighbouring cover centres, as a share of a cover's width.
     */
    private static final float INTERVAL_RATIO = 0.6f;
    /**
     * Each interval away from the centre takes 0.15 off the scale, so MIN_SCALE is reached at
     * three intervals: 1 - 3 × 0.15 = 0.55.
     */
    private static final float SCALE_STEP = 0.15f;
    private static final float MIN_SCALE = 0.55f;
    /**
     * Degrees of Y rotation for 3D items. A cover reaches this angle one interval from the centre
     * and keeps it beyond that.
     */
    private static final float MAX_ROTATION = 50f;

    private boolean is3DItem;
    private boolean isLoop;
    private OnSelected onSelected;
    private RecyclerView recyclerView;
    /**
     * How far the row has moved from item 0 in the centre, in pixels.
     */
    private int offset;
    private int itemWidth;
    private int itemHeight;
    /**
     * Starts at -1 so the first layout always reports a selection, since getSelectedPos never
     * returns a negative value.
     */
    private int lastSelected = -1;

    public interface OnSelected {
        void onItemSelected(int position);
    }

    public void set3DItem(boolean is3DItem) {
        this.is3DItem = is3DItem;
        requestLayout();
    }

    public void setLoop() {
        isLoop = true;
        requestLayout();
    }

    public void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    /**
     * The adapter position of the centred cover.
     */
    public int getSelectedPos() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        // Example: itemWidth 200 gives an interval of 120, and offset 300 gives round(2.5) = 3.
        // With looping and 5 items, offset -130 gives round(-1.08) = -1, which mod turns into 4.
        int index = Math.round((float) offset / interval());
        return isLoop ? mod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // The first layout adds item 0 only to measure it, then recycles it.
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (!isLoop) {
            // Keeps offset inside the range after the item count changes.
            offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * interval()));
        }
        fill(recycler);
        notifySelected();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            return 0;
        }
        int newOffset = offset + dx;
        if (!isLoop) {
            newOffset = Math.max(0, Math.min(newOffset, (getItemCount() - 1) * interval()));
        }
        // Returning less than dx at an end tells RecyclerView that the row could not move any
        // further.
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        notifySelected();
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Once the row stops, it glides on to centre the nearest cover.
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && getItemCount() > 0) {
            // Example: interval 120 and offset 170 give round(1.42) × 120 - 170 = -50. Once that
            // glide ends, dx is 0 and no further scroll starts.
            int dx = Math.round((float) offset / interval()) * interval() - offset;
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }

    private static int mod(int index, int count) {
        // Java's % keeps the sign of the dividend, so adding count makes the result non-negative:
        // (-1 % 5 + 5) % 5 = 4.
        return (index % count + count) % count;
    }

    private int interval() {
        // Kept at 1 or more so the divisions by interval stay valid while itemWidth is still 0.
        return Math.max(1, Math.round(itemWidth * INTERVAL_RATIO));
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int interval = interval();
        int centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        int top = (getPaddingTop() + getHeight() - getPaddingBottom() - itemHeight) / 2;
        int center = Math.round((float) offset / interval);
        // Enough indices on each side to cover half the row plus one cover. Example: centerX 540,
        // itemWidth 200 and interval 120 give (540 + 200) / 120 + 1 = 7.
        int half = (centerX + itemWidth) / interval + 1;
        int from = center - half;
        int to = center + half;
        if (!isLoop) {
            from = Math.max(from, 0);
            to = Math.min(to, count - 1);
        }
        // Farther covers are added first, so nearer ones are drawn over them.
        List<Integer> order = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            order.add(i);
        }
        Collections.sort(order, (a, b) -> Math.abs(b * interval - offset) - Math.abs(a * interval - offset));
        for (int i : order) {
            // Looped indices map onto adapter positions, so with 5 items both index -1 and index 4
            // show position 4.
            View child = recycler.getViewForPosition(mod(i, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // Cover i's centre sits i × interval - offset pixels from the row's centre.
            int left = centerX + i * interval - offset - itemWidth / 2;
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
            float distance = (float) (i * interval - offset) / interval;
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(distance) * SCALE_STEP);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // The sign is flipped, so covers right of the centre get a negative Y rotation.
            // Distance is clamped to ±1, so the angle never exceeds MAX_ROTATION.
            child.setRotationY(is3DItem ? -Math.max(-1f, Math.min(distance, 1f)) * MAX_ROTATION : 0);
        }
        // Views that this pass did not reuse stay in scrap and are recycled here. The list is
        // copied first because recycling removes views from it.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * The listener hears a position only when it differs from the last one reported.
     */
    private void notifySelected() {
        int selected = getSelectedPos();
        if (selected != lastSelected) {
            lastSelected = selected;
            if (onSelected != null) {
                onSelected.onItemSelected(selected);
            }
        }
    }
}
