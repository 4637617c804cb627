// Stand-in for the media picker library's com.doris.media.picker.model.MediaPickerParameter.
package com.doris.media.picker.model;

import com.quexin.pickmedialib.PickerMediaActivity;

/**
 * What to pick and how many (PickerMediaActivity's pickerType and maxCount), with the page
 * colours of the picker screen. Pictures unless video() is called.
 */
public class MediaPickerParameter {
    int type = PickerMediaActivity.TYPE_PICTURE;
    int max = 1;
    boolean statusThemeDark;
    int pageColor;
    int permissionBtnColorRes;
    int permissionBtnBorderColorRes;

    public MediaPickerParameter statusThemeDark() {
        statusThemeDark = true;
        return this;
    }

    public MediaPickerParameter pageColor(int color) {
        pageColor = color;
        return this;
    }

    public MediaPickerParameter permissionBtnColorRes(int colorRes) {
        permissionBtnColorRes = colorRes;
        return this;
    }

    public MediaPickerParameter permissionBtnBorderColorRes(int colorRes) {
        permissionBtnBorderColorRes = colorRes;
        return this;
    }

    public MediaPickerParameter video() {
        type = PickerMediaActivity.TYPE_VIDEO;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }
}
