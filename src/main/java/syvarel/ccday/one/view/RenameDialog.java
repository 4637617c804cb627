/*
 * Shows a title-less dialog whose EditText starts with the given name and the cursor at its end.
 * The OK button dismisses the dialog and passes the edited text to OnClickBottomListener; cancel
 * only dismisses.
 */
package syvarel.ccday.one.view;

import syvarel.ccday.one.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

/**
 * Asks for a new name, starting from the current one; 确定 hands the text to the listener.
 */
public class RenameDialog extends Dialog {
    private final String name;
    private final OnClickBottomListener listener;

    public RenameDialog(Activity activity, String name, OnClickBottomListener listener) {
        super(activity);
        this.name = name;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rename);
        EditText etName = findViewById(R.id.et_rename);
        etName.setText(name);
        // Puts the cursor after the last character so typing appends; name must be non-null
        // because its length is read.
        etName.setSelection(name.length());
        findViewById(R.id.btn_rename_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_rename_ok).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and the text is passed as typed,
            // even when empty.
            dismiss();
            listener.onPositiveClick(etName.getText().toString());
        });
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String name);
    }
}
