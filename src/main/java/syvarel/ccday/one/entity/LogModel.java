package syvarel.ccday.one.entity;

import java.util.Date;

/**
 * One diary entry as LogAdapter shows it: its text, the weather of the day and its date.
 */
public class LogModel {
    private String content;
    private String weather;
    private Date date;

    public String getContent() {
        return content;
    }

    public String getWeather() {
        return weather;
    }

    public Date getDate() {
        return date;
    }
}
