/*
 * Drives AlbumPassActivity against a real folder tree under the app's second image path. setUp
 * creates one album folder, 旅行, and grants storage write permission; tearDown deletes the whole
 * tree. start() opens the screen and waits for a blank first tile plus that folder. The password
 * lives in the AlbumPrivate preferences under AlbumPrivate_Password, and its presence decides the
 * flow. With none, the header leads to setting one and then creating an album; with 1234 preset,
 * it leads through checking, updating and opening an album.
 */
package syvarel.ccday.one.albums;

import static org.junit.Assert.*;
import static syvarel.ccday.one.albums.AlbumTestKit.*;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.AlbumMyActivity;
import syvarel.ccday.one.activity.AlbumPassActivity;
import syvarel.ccday.one.entity.FolderModel;

/** The password album's folders, password set/check/update and album creation. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPassActivityTest {
    private File root;
    private AlbumPassActivity activity;
    private BaseQuickAdapter<Object, ?> adapter;

    @Before
    public void setUp() throws Exception {
        root = new File(app().getImgPath2());
        new File(root, "旅行").mkdirs();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Removes folders made by the tests, such as 家人, so a later test does not see them.
        deleteTree(root);
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(AlbumPassActivity.class).setup().get();
        adapter = adapter(activity.getWindow().getDecorView(), R.id.recycler_home);
        // Loading is asynchronous, so waitFor polls until the blank tile and 旅行 are listed.
        waitFor(() -> adapter.getData().size() == 2);
    }

    private SharedPreferences prefs() {
        return app().getSharedPreferences("AlbumPrivate", Context.MODE_PRIVATE);
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Runs posted work after the click, then checks the latest toast only when toast is non-null;
     * null is used for steps that lead into another dialog or screen.
     */
    private static void click(Dialog d, int id, String toast) {
        d.findViewById(id).performClick();
        idle();
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The eye shows the field's text; a second tap hides it again. */
    private static void eye(Dialog d, int eye, int field) {
        // HideReturnsTransformationMethod shows the characters, and PasswordTransformationMethod
        // masks them.
        EditText et = d.findViewById(field);
        d.findViewById(eye).performClick();
        assertTrue(et.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        d.findViewById(eye).performClick();
        assertTrue(et.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void setPasswordThenCreateAlbum() throws Exception {
        start();
        // a blank first tile, then the album folder
        assertEquals("", ((FolderModel) adapter.getData().get(0)).getName());
        assertEquals("旅行", ((FolderModel) adapter.getData().get(1)).getName());

        // With no password saved, the header's private-album button opens the set-password dialog.
        adapter.getHeaderLayout().findViewById(R.id.iv_private_album).performClick();
        idle();
        Dialog set = latestDialog();
        eye(set, R.id.iv_set_password_op1, R.id.et_set_password1);
        eye(set, R.id.iv_set_password_op2, R.id.et_set_password2);

        // The sure button checks in order: an empty first field, then a mismatch between the two
        // fields; only matching text passes.
        click(set, R.id.iv_set_password_sure, "请输入密码！");
        type(set, R.id.et_set_password1, "1234");
        type(set, R.id.et_set_password2, "12");
        click(set, R.id.iv_set_password_sure, "两次输入的密码不一致！");
        type(set, R.id.et_set_password2, "1234");
        click(set, R.id.iv_set_password_sure, null);
        // Confirms the follow-up dialog by its button text; after that the success toast shows and
        // 1234 is stored as typed.
        clickDialogText("确定");
        assertEquals("密码设置成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs().getString("AlbumPrivate_Password", ""));

        // Setting a password leads straight into the create-album dialog.
        Dialog create = latestDialog();
        click(create, R.id.iv_create_album_sure, "请输入相册名称！");
        type(create, R.id.et_album_name, "旅行");
        // A name matching an existing folder is refused; 家人 is new, so its folder is created.
        click(create, R.id.iv_create_album_sure, "相册已存在！");
        type(create, R.id.et_album_name, "家人");
        click(create, R.id.iv_create_album_sure, null);
        assertTrue(new File(root, "家人").isDirectory());
        // The album screen opens after a delay, so the looper is advanced 300 ms before the
        // started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent opened = nextStarted(activity);
        assertEquals(AlbumMyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("家人", opened.<FolderModel>getParcelableExtra("Model").getName());
        // the new album opens on its folder
        assertEquals(new File(root, "家人").getPath(), opened.<FolderModel>getParcelableExtra("Model").getImg());
    }

    @Test
    public void checkAndUpdatePassword() throws Exception {
        prefs().edit().putString("AlbumPrivate_Password", "1234").commit();
        start();
        // With a password preset, tapping the album at position 1 asks for it first.
        clickItem(adapter, 1);
        Dialog check = latestDialog();
        eye(check, R.id.iv_check_password_op, R.id.et_check_password);
        click(check, R.id.iv_check_password_sure, "请输入密码！");
        type(check, R.id.et_check_password, "1");
        click(check, R.id.iv_check_password_sure, "密码不正确！");

        // The update link on the check dialog opens the update dialog.
        check.findViewById(R.id.qtv_check_password_update).performClick();
        idle();
        Dialog update = latestDialog();
        eye(update, R.id.iv_update_password_op, R.id.et_update_password);
        eye(update, R.id.iv_update_password_op1, R.id.et_update_password1);
        eye(update, R.id.iv_update_password_op2, R.id.et_update_password2);
        // Update checks in order: old password empty, old password wrong, new password empty, the
        // two new fields differing; e.g. 5678 against 567 fails only the last check.
        click(update, R.id.iv_update_password_sure, "请输入旧密码！");
        type(update, R.id.et_update_password, "9");
        click(update, R.id.iv_update_password_sure, "密码不正确！");
        type(update, R.id.et_update_password, "1234");
        click(update, R.id.iv_update_password_sure, "请输入新密码！");
        type(update, R.id.et_update_password1, "5678");
        type(update, R.id.et_update_password2, "567");
        click(update, R.id.iv_update_password_sure, "两次输入的密码不一致！");
        type(update, R.id.et_update_password2, "5678");
        click(update, R.id.iv_update_password_sure, "密码重置成功~");
        assertEquals("5678", prefs().getString("AlbumPrivate_Password", ""));

        // a fresh screen's 私密视频 acts as a tap on the first album
        start();
        adapter.getHeaderLayout().findViewById(R.id.iv_private_video).performClick();
        idle();
        check = latestDialog();
        // The updated password 5678 is accepted, and the screen opened is for 旅行, the only album.
        type(check, R.id.et_check_password, "5678");
        click(check, R.id.iv_check_password_sure, null);
        Intent opened = nextStarted(activity);
        assertEquals(AlbumMyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new File(root, "旅行").getAbsolutePath(),
                opened.<FolderModel>getParcelableExtra("Model").getImg());
    }

    @Test
    public void privateVideoWithNoAlbumOpensNothing() throws Exception {
        prefs().edit().putString("AlbumPrivate_Password", "1234").commit();
        // With the only folder gone, the list holds just the blank tile.
        deleteTree(new File(root, "旅行"));
        activity = Robolectric.buildActivity(AlbumPassActivity.class).setup().get();
        adapter = adapter(activity.getWindow().getDecorView(), R.id.recycler_home);
        waitFor(() -> adapter.getData().size() == 1);
        adapter.getHeaderLayout().findViewById(R.id.iv_private_video).performClick();
        idle();
        // A QMUI tip dialog shows instead of a password check, and no screen starts.
        assertTrue(latestDialog() instanceof QMUITipDialog);
        assertNull(nextStarted(activity));
    }
}
