/*
 * Runs the screen-recording activity from the first button press to the saved record. consent
 * builds the result that the system's capture prompt would return, carrying a binder that resolves
 * to a proxy of IMediaProjection. The test starts recording, checks the recorder through its
 * Robolectric shadow, stops with a second press, and then checks that one LitePal record holds the
 * output path.
 */
package syvarel.ccday.one.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Proxy;
import java.util.List;

import syvarel.ccday.one.App;
import syvarel.ccday.one.R;
import syvarel.ccday.one.activity.ScreenActivity;
import syvarel.ccday.one.entity.RecordModel;

/**
 * ScreenActivity. The capture consent is answered with a projection token whose
 * calls do nothing; Robolectric's display and recorder shadows stand in for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {

    /** The token the system's consent screen hands back. */
    private static Intent consent() {
        // Binder.attachInterface makes queryLocalInterface on this token return the proxy, so code
        // reading the extra gets the proxy back as an IMediaProjection.
        Binder token = new Binder();
        Object projection = Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("asBinder")) {
                        return token;
                    }
                    // Methods returning boolean get true, methods returning int get 0, and all
                    // others get null, except asBinder, which returns the token.
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        // The descriptor must match the one queryLocalInterface is asked for, or the proxy would
        // not be found.
        token.attachInterface((IInterface) projection, "android.media.projection.IMediaProjection");
        Intent data = new Intent();
        // The token is stored under the extra key that MediaProjectionManager reads when it is
        // given the result data.
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return data;
    }

    @Test
    public void recordsTheScreenAndStoppingSavesARecord() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        screen.findViewById(R.id.btn_screen_record).performClick();
        // The first press asks for consent through startActivityForResult, and the request is
        // answered with RESULT_OK and the token.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, consent());

        // The recorder is a private field, so it is read through reflection to reach its shadow.
        MediaRecorder recorder = org.robolectric.util.ReflectionHelpers.getField(screen, "recorder");
        ShadowMediaRecorder shadow = Shadow.extract(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.VideoSource.SURFACE, shadow.getVideoSource());
        String path = shadow.getOutputPath();
        // The output path must be a .mp4 file directly under the app's video folder.
        assertTrue(path.startsWith(App.getContext().getMyVideoPath() + "/") && path.endsWith(".mp4"));

        // The second press stops recording. It must save one record whose content is the path and
        // whose title is part of that path, and release the recorder.
        screen.findViewById(R.id.btn_screen_record).performClick();
        List<RecordModel> records = LitePal.findAll(RecordModel.class);
        assertEquals(1, records.size());
        assertEquals(path, records.get(0).getContent());
        assertTrue(path.contains(records.get(0).getTitle()));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
    }
}
