// Stand-in for the media picker library's com.doris.media.picker.result.contract.MediaPickerContract.
package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.quexin.pickmedialib.PickerMediaActivity;

import java.util.ArrayList;

/**
 * Opens PickerMediaActivity for the parameter's type and count; its "paths" become the result.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        return PickerMediaActivity.createIntent(context, input.getType(), input.getMax());
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> data = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            for (String path : intent.getStringArrayListExtra(PickerMediaActivity.EXTRA_PATHS)) {
                data.add(new MediaModel(path));
            }
        }
        return new MediaPickerResult(data);
    }
}
