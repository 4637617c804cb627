// Stand-in for com.quexin.pickmedialib.PickerMediaContract (quexin media picker, not served): opens
// PickerMediaActivity and turns the picked paths into MediaModels.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

/**
 * The result carries the request code of the parameter it was launched with.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    private PickerMediaParameter parameter;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        parameter = input;
        return PickerMediaActivity.createIntent(context, input.pickerType, input.max);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> models = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            int flag = PickerMediaActivity.mediaFlag(parameter.pickerType);
            for (String path : intent.getStringArrayListExtra(PickerMediaActivity.EXTRA_PATHS)) {
                models.add(MediaUtils.toModel(path, flag));
            }
        }
        return new PickerMediaResutl(parameter.requestCode, models);
    }
}
