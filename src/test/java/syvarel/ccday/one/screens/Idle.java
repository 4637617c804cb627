package syvarel.ccday.one.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until work done on other threads has come back to it; hosts a fragment.
 */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Makes a named pipe at the path that a thread writes four bytes to after a second. A copy
     * from it waits for that writer; the flag turns true as the writer starts.
     */
    public static AtomicBoolean pipeWrittenLater(File pipe) throws Exception {
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        AtomicBoolean writing = new AtomicBoolean();
        Thread writer = new Thread(() -> {
            try {
                Thread.sleep(1000);
                writing.set(true);
                try (FileOutputStream out = new FileOutputStream(pipe)) {
                    out.write(new byte[]{0, 0, 0, 24});
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        writer.setDaemon(true);
        writer.start();
        return writing;
    }

    public static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        until(() -> true);
        return fragment;
    }
}
