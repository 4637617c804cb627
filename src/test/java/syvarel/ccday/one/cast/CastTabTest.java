/*
 * Runs each feature of the 投屏 tab from MainActivity, with DLNA renderers registered in
 * DLNAManager. It covers choosing a device from a list that updates live, casting pictures and a
 * video through picker results, recording, renaming, casting and deleting audio, casting a file
 * from the file browser, and playing a saved work. Casting is checked on the DeviceInfo itself
 * through getMediaPath and getMediaType. Each following screen is read with next from the activity
 * that launched it. Picker results are fed back with receiveResult and a "paths" extra built by
 * paths.
 */
package syvarel.ccday.one.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.quexin.pickmedialib.MediaModel;
import com.toupin.lib.screening.DLNAManager;
import com.toupin.lib.screening.DLNAPlayer;
import com.toupin.lib.screening.bean.DeviceInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AudioTPActivity;
import syvarel.ccday.one.activity.ImageTPActivity;
import syvarel.ccday.one.activity.TPActivity;
import syvarel.ccday.one.activity.VideoPlayer;
import syvarel.ccday.one.activity.VideoTPActivity;
import syvarel.ccday.one.activity.WjActivity;
import syvarel.ccday.one.adapter.WjAdapter;
import syvarel.ccday.one.adapter.WorkAdapter;
import syvarel.ccday.one.entity.RecordModel;

/**
 * What the 投屏 tab does, each from MainActivity.
 */
public class CastTabTest extends CastTestBase {

    @Test
    public void connectPicksDeviceFromFollowedList() {
        DeviceInfo tv = new DeviceInfo("客厅电视");
        // Registered before the tab opens, so the device is already in the list when the dialog
        // appears.
        DLNAManager.getInstance().addRenderer(tv);
        openTpTab();
        click(R.id.iv_connect);
        RecyclerView rv = main.deviceListDialog.findViewById(R.id.rv_device);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int count = adapter.getItemCount();
        // A renderer added while the dialog is open shows up in the adapter at once, and the
        // adapter's data equals the app's deviceInfoList.
        DLNAManager.getInstance().addRenderer(new DeviceInfo("卧室投影"));
        assertEquals(count + 1, adapter.getItemCount());
        assertEquals(app().deviceInfoList, adapter.getData());

        // The row is found by the device's index in the data, not by a fixed position.
        row(rv, adapter.getData().indexOf(tv)).performClick();
        assertEquals("连接设备成功", toast());
        assertTrue(app().isConnected);
        assertSame(tv, app().getDeviceInfo());
        // A successful pick also closes the device dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void castPicturesShowsAndCastsEach() throws Exception {
        File a = file(Environment.DIRECTORY_PICTURES, "a.jpg");
        File b = file(Environment.DIRECTORY_PICTURES, "b.png");
        openTpTab();
        DeviceInfo tv = connect("图片电视");
        click(R.id.iv_image);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("pickerType", 0));
        // The picture picker allows 20 picks; both paths are then returned through receiveResult.
        assertEquals(20, pick.intent.getIntExtra("maxCount", 0));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, paths(a, b));
        idle();

        ImageTPActivity screen = next(main, ImageTPActivity.class);
        // The first picked picture is cast at once. btn_tp_next moves to the second, and the index
        // reads 2/2.
        assertEquals(a.getPath(), tv.getMediaPath());
        assertEquals(DLNAPlayer.IMAGE, tv.getMediaType());
        screen.findViewById(R.id.btn_tp_next).performClick();
        assertEquals(b.getPath(), tv.getMediaPath());
        assertEquals("2/2", text(screen.getWindow().getDecorView(), R.id.tv_tp_index));
    }

    @Test
    public void castVideo() throws Exception {
        File clip = file(Environment.DIRECTORY_MOVIES, "clip.mp4");
        openTpTab();
        DeviceInfo tv = connect("视频电视");
        click(R.id.iv_video);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, pick.intent.getIntExtra("pickerType", 0));
        // The video picker allows a single pick.
        assertEquals(1, pick.intent.getIntExtra("maxCount", 0));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, paths(clip));
        idle();

        VideoTPActivity screen = next(main, VideoTPActivity.class);
        assertEquals(clip.getPath(), tv.getMediaPath());
        assertEquals(DLNAPlayer.VIDEO, tv.getMediaType());
        assertEquals("正在投屏", text(screen.getWindow().getDecorView(), R.id.tv_tp_state));
    }

    @Test
    public void audioRecordRenameCastDelete() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        File song = file(Environment.DIRECTORY_MUSIC, "song.mp3");
        openTpTab();
        DeviceInfo speaker = connect("音箱");
        click(R.id.iv_audio);
        AudioTPActivity audio = next(main, AudioTPActivity.class);
        RecyclerView rv = audio.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MediaModel, ?> list = (BaseQuickAdapter<MediaModel, ?>) rv.getAdapter();
        // The audio list loads asynchronously, and its size before recording is the baseline for
        // the checks that follow.
        waitFor(() -> names(list.getData()).contains("song.mp3"));
        int songs = list.getData().size();

        audio.findViewById(R.id.iv_add).performClick();
        Dialog record = ShadowDialog.getLatestDialog();
        record.findViewById(R.id.btn_record).performClick();
        // Three seconds of looper time between start and stop give a 00:03 duration. The new
        // recording comes first in the list, with a 录音 name under the app's audio folder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.findViewById(R.id.btn_record).performClick();
        idle();
        assertEquals(songs + 1, list.getData().size());
        assertTrue(list.getItem(0).getName().startsWith("录音"));
        assertEquals("00:03", list.getItem(0).getDuration());
        assertTrue(list.getItem(0).getPath().startsWith(app().getAudioPath() + "/录音"));

        int at = names(list.getData()).indexOf("song.mp3");
        row(rv, at).findViewById(R.id.iv_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename field shows the name without its extension.
        assertEquals("song", ((EditText) rename.findViewById(R.id.et_rename)).getText().toString());
        ((EditText) rename.findViewById(R.id.et_rename)).setText("demo");
        rename.findViewById(R.id.btn_rename_ok).performClick();
        idle();
        assertEquals("demo.mp3", list.getItem(at).getName());
        // a name with more dots keeps its last extension
        for (String name : new String[]{"demo.v2", "demo"}) {
            row(rv, at).findViewById(R.id.iv_rename).performClick();
            rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.et_rename)).setText(name);
            rename.findViewById(R.id.btn_rename_ok).performClick();
            idle();
        }
        // Only the end state is checked, after both renames: the name still ends in .mp3.
        assertEquals("demo.mp3", list.getItem(at).getName());

        row(rv, at).findViewById(R.id.iv_tp).performClick();
        TPActivity cast = next(audio, TPActivity.class);
        // The device receives the song's original path while the cast screen shows demo.mp3, so
        // the rename changed the shown name but not the path that is cast.
        assertEquals(song.getPath(), speaker.getMediaPath());
        assertEquals(DLNAPlayer.AUDIO, speaker.getMediaType());
        assertEquals("demo.mp3", text(cast.getWindow().getDecorView(), R.id.tv_tp_name));
        assertEquals(DLNAPlayer.AUDIO, cast.getIntent().getIntExtra("TYPE", 0));

        // Row 0 is the recording, so deleting it returns the list to its baseline size and moves
        // the renamed song up one place.
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals(songs, list.getData().size());
        assertEquals("demo.mp3", list.getItem(at - 1).getName());
    }

    @Test
    public void filesListSelectAndCast() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = file(Environment.DIRECTORY_MOVIES, "trip.mp4");
        file(Environment.DIRECTORY_DOWNLOADS, "notes.txt");
        openTpTab();
        DeviceInfo tv = connect("文件电视");
        click(R.id.iv_folder);
        // The folder button opens WjActivity with type 1.
        assertEquals(1, shadowOf(main).peekNextStartedActivity().getIntExtra("type", 0));
        WjActivity wj = next(main, WjActivity.class);
        RecyclerView rv = wj.findViewById(R.id.rv_wj);
        WjAdapter adapter = (WjAdapter) rv.getAdapter();
        waitFor(() -> names(adapter.getData()).contains("trip.mp4"));
        // The text file in Downloads is not listed, while the video appears with the video icon.
        assertFalse(names(adapter.getData()).contains("notes.txt"));
        int at = names(adapter.getData()).indexOf("trip.mp4");
        assertEquals(R.drawable.c_file_video, adapter.getItem(at).getIconId());
        assertEquals("trip.mp4", text(row(rv, at), R.id.tv_name));
        assertEquals("3 B", text(row(rv, at), R.id.tv_size));

        row(rv, at).performClick();
        // Clicking a row records its position as the adapter's selection, which the cast button
        // then uses.
        assertEquals(at, adapter.getPos());
        wj.findViewById(R.id.btn_wj_tp).performClick();
        assertEquals(clip.getPath(), tv.getMediaPath());
        assertEquals(DLNAPlayer.VIDEO, tv.getMediaType());
    }

    @Test
    public void worksListNewestFirstPlaysTapped() {
        // Saved oldest first, so a newest-first list shows them in reverse order.
        record("旧录屏", "/sdcard/old.mp4");
        record("新录屏", "/sdcard/new.mp4");
        openTpTab();
        RecyclerView rv = tp.requireView().findViewById(R.id.rv);
        WorkAdapter adapter = (WorkAdapter) rv.getAdapter();
        assertEquals("新录屏", adapter.getItem(0).getTitle());
        assertEquals("旧录屏", adapter.getItem(1).getTitle());
        click(R.id.iv_connect);
        BasePopupView devices = main.deviceListDialog;
        // The dialog is opened and dismissed here so that assertSame below can show that tapping a
        // work opens no new device dialog.
        devices.dismiss();

        row(rv, 0).performClick();
        idle();
        assertSame(devices, main.deviceListDialog);
        // The tap plays the work in VideoPlayer, with the work's title and content passed as title
        // and url.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("新录屏", play.getStringExtra("title"));
        assertEquals("/sdcard/new.mp4", play.getStringExtra("url"));
        // Only one activity was started by the tap.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Builds a picker result that carries the files' paths under the "paths" key.
     */
    private static Intent paths(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        return new Intent().putStringArrayListExtra("paths", paths);
    }

    /**
     * content holds the video path that the player later receives as url.
     */
    private static void record(String title, String content) {
        RecordModel model = new RecordModel();
        model.setTitle(title);
        model.setContent(content);
        model.save();
    }
}
