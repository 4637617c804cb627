/*
 * Popup that lists the names of the devices in App's deviceInfoList and refreshes them through a
 * registry listener set on App. onCreate installs that listener and onDismiss clears it. Tapping a
 * row hands the device to App.setDeviceInfo and closes the popup. The activity's connectSuccessful
 * is called only if App's isConnected is true afterwards.
 */
package syvarel.ccday.one.view;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.base.BaseActivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.toupin.lib.screening.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the devices found so far and follows discovery while it is shown. A tap connects to the
 * device through App.setDeviceInfo, which reports success or failure.
 */
public class DeviceListDialog extends BasePopupView {
    /**
     * Kept so a successful connection can be reported back to the screen that opened the popup.
     */
    private final BaseActivity activity;
    private BaseQuickAdapter<DeviceInfo, BaseViewHolder> adapter;
    private TextView tvHint;

    public DeviceListDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_device_list;
    }

    @Override
    protected void onCreate() {
        tvHint = findViewById(R.id.tv_device_hint);
        RecyclerView rv = findViewById(R.id.rv_device);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_device) {
            @Override
            protected void convert(BaseViewHolder holder, DeviceInfo item) {
                holder.setText(R.id.tv_device_name, item.getName());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            App.getContext().setDeviceInfo(adapter.getItem(position));
            dismiss();
            // isConnected is read right after setDeviceInfo returns, so only a connection made
            // within that call counts here.
            if (App.getContext().isConnected) {
                activity.connectSuccessful();
            }
        });
        rv.setAdapter(adapter);
        findViewById(R.id.btn_device_cancel).setOnClickListener(v -> dismiss());
        showDevices(App.getContext().deviceInfoList);
        // This replaces any listener set earlier on App; onDismiss resets it to null.
        App.getContext().setDlnaRegistryListener(this::showDevices);
    }

    @Override
    protected void onDismiss() {
        App.getContext().setDlnaRegistryListener(null);
    }

    private void showDevices(List<DeviceInfo> list) {
        // The adapter gets its own copy, so later changes to the caller's list don't alter the
        // rows until the next setList.
        adapter.setList(new ArrayList<>(list));
        // The hint shows only while the list is empty.
        tvHint.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
