/*
 * Checks the failure and precondition paths of casting, using the main activity and helpers
 * inherited from CastTestBase. A renderer removed after connecting makes both a cast and a
 * reconnect fail with a toast. Tapping pictures while not connected shows the device list instead
 * of a picker. Casting from the file screen needs a selected file first and then a connection. The
 * record screen explains, asks the system for permission, and only opens the recorder once that
 * permission is granted.
 */
package syvarel.ccday.one.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.toupin.lib.screening.DLNAManager;
import com.toupin.lib.screening.DLNAPlayer;
import com.toupin.lib.screening.bean.DeviceInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AudioTPActivity;
import syvarel.ccday.one.activity.TPActivity;
import syvarel.ccday.one.activity.WjActivity;
import syvarel.ccday.one.adapter.WjAdapter;

/**
 * The rules casting rests on: failed connections, the not-connected path, permissions.
 */
public class CastRulesTest extends CastTestBase {

    @Test
    public void deviceGoneOfflineFailsCastAndConnect() {
        openTpTab();
        DeviceInfo tv = connect("会关机的电视");
        // Removing the renderer from DLNAManager after connecting leaves the app holding a device
        // the manager no longer lists.
        DLNAManager.getInstance().removeRenderer(tv);

        // cast returns false and leaves the device's media path unset.
        assertFalse(TPActivity.cast(main, "/sdcard/a.jpg", DLNAPlayer.IMAGE));
        assertEquals("投屏失败，请重新连接设备", toast());
        assertNull(tv.getMediaPath());

        // Setting the removed device again counts as a connection attempt, which fails and leaves
        // isConnected false.
        app().setDeviceInfo(tv);
        assertEquals("连接设备失败", toast());
        assertFalse(app().isConnected);
    }

    @Test
    public void picturesWithoutConnectionOpenDeviceList() {
        openTpTab();
        click(R.id.iv_image);
        assertEquals("请先连接设备", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device) != null);
        // The device list is shown instead of a picker, so no activity was started for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void fileCastNeedsSelectionThenConnection() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file(Environment.DIRECTORY_MUSIC, "a.mp3");
        WjActivity wj = Robolectric.buildActivity(WjActivity.class).setup().get();
        RecyclerView rv = wj.findViewById(R.id.rv_wj);
        // The file list loads asynchronously, so this waits until it has rows.
        waitFor(() -> !((WjAdapter) rv.getAdapter()).getData().isEmpty());
        wj.findViewById(R.id.btn_wj_tp).performClick();
        assertEquals("请先选择文件", toast());

        // Selecting row 0 passes the selection check, so the next tap reaches the connection
        // check.
        row(rv, 0).performClick();
        wj.findViewById(R.id.btn_wj_tp).performClick();
        assertEquals("请先连接设备", toast());
        assertTrue(wj.deviceListDialog != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recordAsksSystemForPermissionFirst() {
        AudioTPActivity audio = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.empty_picker_media).getVisibility());
        // The third child of the empty view is the button that asks for permission.
        View permit = ((android.view.ViewGroup) audio.findViewById(R.id.empty_picker_media)).getChildAt(2);
        assertEquals("点击申请权限", ((android.widget.Button) permit).getText().toString());

        audio.findViewById(R.id.iv_add).performClick();
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the explanation dialog is what leads to the system permission request.
        explain.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(audio).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));

        // Granting in the shadow application and then passing all-granted results to
        // onRequestPermissionsResult plays the part of the system's answer.
        grant(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        audio.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(record.isShowing());
        assertTrue(record.findViewById(R.id.btn_record) != null);
    }
}
