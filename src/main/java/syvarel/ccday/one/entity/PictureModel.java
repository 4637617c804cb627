package syvarel.ccday.one.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One picture of a photo album, stored with LitePal: the album name and the picture's path.
 */
public class PictureModel extends LitePalSupport {

    private String folderName;
    private String picPath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
