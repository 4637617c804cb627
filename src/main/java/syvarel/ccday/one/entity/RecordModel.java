package syvarel.ccday.one.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One finished screen recording, stored with LitePal: its title and the video file's path.
 */
public class RecordModel extends LitePalSupport {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
