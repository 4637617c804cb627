/*
 * Dialog with one text field and two buttons. Cancel only closes it, while the confirm button
 * checks the text before passing it on.
 */
package syvarel.ccday.one.view;

import syvarel.ccday.one.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for a new album's name; 确定 with a name closes the dialog and hands the name on.
 */
public class DialogAddAlbum extends Dialog {
    private ImgListener imgListener;

    public DialogAddAlbum(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_album);
        EditText etName = findViewById(R.id.et_add_album_name);
        findViewById(R.id.tv_add_album_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_add_album_sure).setOnClickListener(v -> {
            String name = etName.getText().toString();
            // Only an empty field is refused, with a toast. A name made of spaces passes, because
            // the text is not trimmed.
            if (name.isEmpty()) {
                Toast.makeText(context, R.string.album_name_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            // Needs setImgListener to have been called first. The dialog is dismissed before the
            // name is delivered.
            imgListener.onClick(name);
        });
    }

    public DialogAddAlbum setImgListener(ImgListener imgListener) {
        this.imgListener = imgListener;
        return this;
    }

    public interface ImgListener {
        void onClick(String name);
    }
}
