package syvarel.ccday.one.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One photo album, stored with LitePal; its pictures are the PictureModel rows with the same
 * folderName.
 */
public class AlbumModel extends LitePalSupport {

    private long id;
    private String folderName;
    private String time;

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
