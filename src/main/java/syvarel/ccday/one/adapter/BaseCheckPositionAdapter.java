/*
 * Adds one selected position to a quick adapter. Subclasses compare baseCheckPosition inside their
 * binding to style the chosen row. updateCheckPosition moves the selection and refreshes only the
 * old and new rows.
 */
package syvarel.ccday.one.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 带选中位置的Adapter
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int baseCheckPosition;

    public BaseCheckPositionAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 更新选中的位置
     */
    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition == position) return false;
        // Rejects positions past the end: with five items the last index is 4, so 5 returns false;
        // negative values are not rejected here.
        if (position > getItemCount() - 1) return false;

        int old = baseCheckPosition;
        baseCheckPosition = position;
        // Both rows are rebound, so the old one loses its selected look and the new one gains it.
        notifyItemChanged(old);
        notifyItemChanged(baseCheckPosition);
        return true;
    }

    /**
     * 替换选中位置的数据，局部刷新
     */
    public void updateCheckData(T obj) {
        if (baseCheckPosition >= 0)
            setData(baseCheckPosition, obj);
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
