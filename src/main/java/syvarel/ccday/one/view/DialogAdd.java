/*
 * Plain dialog with two buttons. Each button closes the dialog first, then calls the listener with
 * its own code.
 */
package syvarel.ccday.one.view;

import syvarel.ccday.one.R;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shown after a right guess: leave the game (0) or go on to the next question (1).
 */
public class DialogAdd extends Dialog {
    private ImgListener imgListener;

    public interface ImgListener {
        void onClick(int which);
    }

    public DialogAdd(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_add);
        findViewById(R.id.btn_leave).setOnClickListener(v -> choose(0));
        findViewById(R.id.btn_next).setOnClickListener(v -> choose(1));
    }

    public DialogAdd setImgListener(ImgListener imgListener) {
        this.imgListener = imgListener;
        return this;
    }

    private void choose(int which) {
        dismiss();
        // setImgListener must have been called before any button is tapped.
        imgListener.onClick(which);
    }
}
