// Stand-in for com.quexin.pickmedialib.PickerMediaResutl (quexin media picker, not served): the
// answer of the picker.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResutl {
    private final int requestCode;
    private final boolean picker;
    private final ArrayList<MediaModel> resultData;

    PickerMediaResutl(int requestCode, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.picker = !resultData.isEmpty();
        this.resultData = resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * true when at least one file was picked.
     */
    public boolean isPicker() {
        return picker;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
