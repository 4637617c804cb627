package syvarel.ccday.one.entity;

import java.io.Serializable;

/**
 * One row of data.db as SQLdm reads it (the same field holds different columns depending on the
 * table). Serializable so screens can pass it as an Intent extra.
 */
public class DataModel implements Serializable {
    public String title;
    public String des;
    public String img;
    public String content;
    public String movieContentType;
    public String movieType;
    public String rating;
    public String directors;
    public String actors;
    public String locationName;
    /**
     * 1 for odd row ids, 0 otherwise (set by SQLdm).
     */
    public int pos;
}
