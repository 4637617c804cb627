/*
 * Serves as the app's Application object: it stores itself in a static field, sets up storage,
 * HTTP, database and analytics libraries when it starts, and supplies folder paths and shared
 * settings to the rest of the app. Most path getters build a folder under a public external
 * directory or the app's data folder, create it, and return its path. The casting state works in
 * steps: initDLNAManager brings up the DLNA manager, and its connect callback calls initDlna.
 * initDlna builds the player and starts device discovery. Discovered lists are passed on to
 * whichever dlnaRegistryListener is set, and setDeviceInfo connects through the player built in
 * initDlna.
 */
package syvarel.ccday.one;

import syvarel.ccday.one.ad.AdConfig;
import syvarel.ccday.one.util.FileUtils;
import syvarel.ccday.one.util.RxHttpManager;
import syvarel.ccday.one.util.SQLdm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ToastUtils;
import com.doris.media.picker.app.MediaPickerApp;
import com.doris.media.picker.model.MediaPickerParameter;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.toupin.lib.screening.DLNAManager;
import com.toupin.lib.screening.DLNAPlayer;
import com.toupin.lib.screening.bean.DeviceInfo;
import com.toupin.lib.screening.listener.DLNADeviceConnectListener;
import com.toupin.lib.screening.listener.DLNARegistryListener;
import com.toupin.lib.screening.listener.DLNAStateCallback;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class App extends MediaPickerApp {
    private static final String TAG = "App";
    /**
     * Set in onCreate and null before it; getContext, getAlbumDir, getPrivatePath,
     * getPrivateVedioPath and getMediaPickerParameter all read it.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup below, so any code that calls getContext from here on
        // gets the instance.
        context = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        // Copies data.db out of the assets on the first start; the connection is not kept.
        SQLiteDatabase db = new SQLdm().openDatabase(this);
        if (db != null) db.close();

        // 初始化友盟SDK
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }

    /**
     * getExternalCacheDir returns null when shared storage is unavailable, so the internal cache
     * directory is the fallback whenever the external one is null or missing.
     */
    public String getCachePath() {
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir.getAbsolutePath();
        } else {
            return getCacheDir().getAbsolutePath();
        }
    }

    /**
     * Adds "/temp" to the chosen cache path, for example ".../cache" becomes ".../cache/temp", and
     * calls createFolder on every call.
     */
    public String getCacheTempPath() {
        String path = getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    /**
     * The parent of the public Pictures directory, which is the root of shared storage (for
     * example /storage/emulated/0/Pictures gives /storage/emulated/0).
     */
    public File getRootDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
    }

    /**
     * 启用 MultiDex
     */
    @Override
    protected void attachBaseContext(Context base) {
        // super must attach the base context before MultiDex.install uses it, and this runs before
        // onCreate, so extra dex files are loaded before any startup code needs them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Static, but it reads the instance field, so onCreate must have run. The path keeps its
     * trailing slash, and mkdirs also creates missing parent folders.
     */
    public static String getAlbumDir() {
        String albumDir = context.getFilesDir() + "/album/";
        File album = new File(albumDir);
        if (!album.exists()) {
            album.mkdirs();
        }
        return albumDir;
    }

    /**
     * Returns Pictures/<app_name> and prints the createFolder result to standard output.
     */
    public String getImgPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * A system value of exactly 1 gives DCIM/Screenshots, and any other value gives
     * Pictures/Screenshots.
     */
    public String getSystemScreenshotPath(int system) {
        String type = system == 1 ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES;
        String path = Environment.getExternalStoragePublicDirectory(type).getAbsolutePath() + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + path);
        FileUtils.createFolder(path);
        return path;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }


    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    /**
     * Same path as getImgPath, but the folder is created through createAlbumFolder.
     */
    public String getImgPath2() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createAlbumFolder(path));
        return path;
    }

    /**
     * Puts s on the clipboard as plain text labelled "text", then always shows the copied toast.
     */
    public void copyText(String s) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("text", s));
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    /*投屏*/
    public DeviceInfo deviceInfo;
    /**
     * Replaced with each device list that discovery reports, and empty until the first report.
     */
    public List<DeviceInfo> deviceInfoList = new ArrayList<>();
    /**
     * Null until initDlna runs, so setDeviceInfo fails if it is called before casting setup
     * finishes.
     */
    public DLNAPlayer dLNAPlayer;
    /**
     * Set true only by the DLNA manager's connect callback and cleared by its disconnect callback.
     */
    public boolean isInitDLNA = false;
    public boolean isConnected = false;

    /**
     * Holds one listener only; each call replaces the one before, and that listener receives every
     * device list discovery reports.
     */
    public void setDlnaRegistryListener(DLNARegistryListener listener) {
        this.dlnaRegistryListener = listener;
    }

    public DLNARegistryListener dlnaRegistryListener;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // The connection result arrives later through the connect listener set in initDlna, and a
        // success there overwrites deviceInfo again.
        dLNAPlayer.connect(deviceInfo);
    }

    /**
     * 初始化DLNA
     */
    public void initDLNAManager() {
        // Once the manager is up, only the player and listeners are built again, so each call in
        // this state creates a new DLNAPlayer and registers one more registry listener.
        if (isInitDLNA) {
            initDlna();
        } else {
            // Player setup waits for the manager's connected callback rather than running right
            // after init.
            DLNAManager.getInstance().init(App.getContext(), new DLNAStateCallback() {
                @Override
                public void onConnected() {
                    isInitDLNA = true;
                    initDlna();
                }

                @Override
                public void onDisconnected() {
                    // Cleared so that the next initDLNAManager call runs the manager init again.
                    isInitDLNA = false;
                }
            });
        }

    }

    private void initDlna() {
        dLNAPlayer = new DLNAPlayer(this);
        dLNAPlayer.setConnectListener(new DLNADeviceConnectListener() {
            @Override
            public void onConnect(DeviceInfo deviceInfo, int errorCode) {
                // 100000 表示连接成功
                if (errorCode == DLNAPlayer.CONNECT_SUCCESS) {
                    App.getContext().deviceInfo = deviceInfo;
                    ToastUtils.showLong("连接设备成功");
                    isConnected = true;
                }
            }

            @Override
            public void onDisconnect(DeviceInfo deviceInfo, int errorCode, int errorType) {
                // Every disconnect shows the failure toast and clears isConnected, but deviceInfo
                // keeps the last device.
                ToastUtils.showLong("连接设备失败");
                isConnected = false;
            }
        });

        DLNAManager.getInstance().registerListener(new DLNARegistryListener() {
            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceList) {
                // Stores the reported list itself, not a copy, and then passes it to the external
                // listener if one is set.
                deviceInfoList = deviceList;
                if (dlnaRegistryListener != null) {
                    dlnaRegistryListener.onDeviceChanged(deviceInfoList);
                }
            }
        });
        // Discovery starts only after both listeners are in place, so no device change is missed.
        DLNAManager.getInstance().startBrowser();
    }

    /**
     * This getter and the two after it return a "tems" folder under Movies, Music or Pictures and
     * create it first.
     */
    public String getMyVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/tems";
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getMyAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/tems";
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getMyPhotoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/tems";
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getPrivatePath() {
        // Builds the path by hand from the package name, as <package>/<app_name>/p under
        // /data/data, and logs the path joined with the createAlbumFolder result.
        String path = "/data/data/" + context.getPackageName() + "/" + getText(R.string.app_name) + "/p";
        logD("getPrivatePath(): ", path, FileUtils.createAlbumFolder(path));
        return path;
    }

    public String getPrivateVedioPath() {
        // Same base as getPrivatePath, ending in "pvedio", with the folder created through
        // createFolder2.
        String path = "/data/data/" + context.getPackageName() + "/" + getText(R.string.app_name) + "/pvedio";
        logD("getPrivateVedioPath(): ", path, FileUtils.createFolder2(path));
        return path;
    }

    public String getImgParentPath() {
        // Returns the public Pictures directory itself, without an app subfolder.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        logD("getImgParentPath(): ", path, FileUtils.createFolder2(path));
        return path;
    }

    public MediaPickerParameter getMediaPickerParameter() {
        // Builds a new parameter object on each call, with a dark status bar and the page colour
        // taken from R.color.topBar.
        return new MediaPickerParameter()
                .statusThemeDark()
                .pageColor(ContextCompat.getColor(context, R.color.topBar))
                .permissionBtnColorRes(R.color.white)
                .permissionBtnBorderColorRes(R.color.white);
    }

    /**
     * Joins the arguments with no separator, so ("a: ", "/x", "true") logs "a: /xtrue". A null
     * element prints as "null", and a null or empty array logs an empty message.
     */
    private void logD(String... s) {
        StringBuilder sb = new StringBuilder();
        if (s != null && s.length > 0) {
            for (String string : s) {
                sb.append(string);
            }
        }
        Log.d(TAG, sb.toString());
    }

}
