/*
 * Binds each LogModel to an item_log row: the content text, the weather text and the date shown as
 * month/day. For example, a date of 5 March shows as 03/05.
 */
package syvarel.ccday.one.adapter;

import syvarel.ccday.one.R;
import syvarel.ccday.one.entity.LogModel;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    /**
     * These formats belong to the adapter and are reused for every row. SimpleDateFormat keeps
     * mutable state, so they suit calls on one thread, like RecyclerView binding.
     */
    SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd");
    SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
    SimpleDateFormat sdfWeek = new SimpleDateFormat("E");

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.content, item.getContent());
        // Null or empty weather, or no date, empties that view, so a reused row shows nothing of
        // the entry it showed before.
        if (!TextUtils.isEmpty(item.getWeather())) {
            helper.setText(R.id.weather, item.getWeather());
        } else {
            helper.setText(R.id.weather, "");
        }
        Date date = item.getDate();
        if (date != null) {
            helper.setText(R.id.date, sdfDate.format(date));
        } else {
            helper.setText(R.id.date, "");
        }
    }
}
