// Stand-in for com.quexin.pickmedialib.PickerMediaParameter (quexin media picker, not served): what
// the picker should offer.
package com.quexin.pickmedialib;

/**
 * Kind of media (pictures unless video() or audio() is called), how many may be ticked (1 unless
 * max() is called) and the request code the result carries back.
 */
public class PickerMediaParameter {
    int pickerType = PickerMediaActivity.TYPE_PICTURE;
    int max = 1;
    int requestCode;

    public PickerMediaParameter picture() {
        pickerType = PickerMediaActivity.TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video() {
        pickerType = PickerMediaActivity.TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        pickerType = PickerMediaActivity.TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
