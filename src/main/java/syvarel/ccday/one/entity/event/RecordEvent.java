/*
 * Event carrying a recording's path, name and duration string, set once by the constructor.
 */
package syvarel.ccday.one.entity.event;

public class RecordEvent {

    public String path;
    public String name;
    public String duration;

    public RecordEvent(String path, String name, String duration) {
        this.path = path;
        this.duration = duration;
        this.name = name;
    }
}
