// Stand-in for the media picker library's picked-file model (com.doris.media.picker.model).
package com.doris.media.picker.model;

import java.io.File;

public class MediaModel {
    private final String path;
    private final String name;

    public MediaModel(String path) {
        this.path = path;
        this.name = new File(path).getName();
    }

    public String getPath() {
        return path;
    }

    /** The file name, e.g. "a.jpg" for "/sdcard/DCIM/a.jpg". */
    public String getName() {
        return name;
    }
}
