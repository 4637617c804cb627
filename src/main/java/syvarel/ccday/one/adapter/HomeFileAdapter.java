/*
 * File list with click, long-click and check-mark selection. convert fills in the name, time, icon
 * or thumbnail and count text, and wires listeners for each row. The selection lives in
 * checkModels, which the bulk methods clear or fill before rebinding every row. The check icon's
 * drawable level holds the state: 1 is unchecked and 2 is checked.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.HomeFileModel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFileAdapter extends BaseQuickAdapter<HomeFileModel, BaseViewHolder> {

    private Listener listener;
    /**
     * Matched with contains and remove, so HomeFileModel equality decides membership.
     * getCheckModels returns this same list, not a copy.
     */
    private final ArrayList<HomeFileModel> checkModels = new ArrayList<>();
    private boolean isCheck;
    private boolean single = false;

    public HomeFileAdapter(List<HomeFileModel> data) {
        super(R.layout.item_home_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFileModel item) {
        helper.setText(R.id.tv_item_home_file_name, item.getFileName());
        helper.setText(R.id.tv_item_home_file_time, item.getTime());

        ImageView imageView = helper.getView(R.id.iv_item_home_file);
        // Rows with flag 9 load the file itself as a center-cropped thumbnail; every other flag
        // shows the model's icon resource.
        if (item.getFlag() != 9) {
            imageView.setImageResource(item.getIcon());
        } else {
            Glide.with(getContext())
                    .load(item.getFile())
                    .placeholder(R.color.default_bg)
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
        TextView tv = helper.getView(R.id.tv_item_home_file_des);
        if (TextUtils.isEmpty(item.getCount())) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getCount());
        }
        ImageView checkView = helper.getView(R.id.iv_item_home_file_check);
        checkView.setVisibility(View.VISIBLE);
        // The level is reset on every bind because recycled views would otherwise keep the
        // previous row's level.
        checkView.setImageLevel(checkModels.contains(item) ? 2 : 1);
        helper.getView(R.id.ll_item_home_file).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, getItemPosition(item));
            }
        });
        helper.getView(R.id.iv_item_home_file_check).setOnClickListener(v -> {
            // Single mode makes this item the whole selection, then rebinds all rows so the
            // previous check clears.
            if (single) {
                checkModels.clear();
                checkModels.add(item);
                notifyDataSetChanged();
            } else {
                if (listener != null) {
                    // Multi mode toggles only while a listener is set. It flips the current level,
                    // e.g. 1 becomes 2 and the item is added. Only this view is updated, without a
                    // rebind.
                    int level = checkView.getDrawable().getLevel() == 1 ? 2 : 1;
                    checkView.setImageLevel(level);
                    if (level == 2) {
                        checkModels.add(item);
                    } else {
                        checkModels.remove(item);
                    }
                }
            }
        });

        helper.getView(R.id.ll_item_home_file).setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(item, getItemPosition(item));
            }
            // Returning false leaves the long press unconsumed, so the view may still go on to
            // handle it as a normal click.
            return false;
        });
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
        checkModels.clear();
        notifyDataSetChanged();
    }

    public void setunCheck() {
        checkModels.clear();
        notifyDataSetChanged();
    }

    public void checkAll(boolean check) {
        checkModels.clear();
        // Selecting all copies the current data items; items added later are not selected
        // automatically.
        if (check)
            checkModels.addAll(getData());
        notifyDataSetChanged();
    }

    public ArrayList<HomeFileModel> getCheckModels() {
        return checkModels;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public interface Listener {
        void onItemClick(HomeFileModel model, int position);

        void onItemLongClick(HomeFileModel model, int position);
    }
}
