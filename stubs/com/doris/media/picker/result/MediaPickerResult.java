// Stand-in for the media picker library's result (com.doris.media.picker.result).
package com.doris.media.picker.result;

import com.doris.media.picker.model.MediaModel;

import java.util.ArrayList;

public class MediaPickerResult {
    private final ArrayList<MediaModel> data;

    public MediaPickerResult(ArrayList<MediaModel> data) {
        this.data = data;
    }

    /** True when the user confirmed at least one file. */
    public boolean isPicker() {
        return !data.isEmpty();
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }
}
