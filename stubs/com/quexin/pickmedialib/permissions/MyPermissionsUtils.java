// Stand-in for com.quexin.pickmedialib.permissions.MyPermissionsUtils (pickmedialib): explains, then asks for permissions.
package com.quexin.pickmedialib.permissions;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * Runs the listener at once when every permission is held. Otherwise shows why they are
     * needed (explain) and asks the system; the listener runs only once all are granted.
     */
    public static void requestPermissions(FragmentActivity activity, String explain,
                                          HavePermissionListener listener, String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            listener.havePermission();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(explain)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            if (all) {
                                listener.havePermission();
                            }
                        }

                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            Toast.makeText(activity, never ? "权限已被禁止，请在设置中开启" : "未获得权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .show();
    }
}
