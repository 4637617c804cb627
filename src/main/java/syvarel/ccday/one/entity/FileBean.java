package syvarel.ccday.one.entity;

/**
 * One file row of WjActivity: icon by kind of file, name, readable size and absolute path.
 */
public class FileBean {
    private final int iconId;
    private final String name;
    private final String size;
    private final String path;

    public FileBean(int iconId, String name, String size, String path) {
        this.iconId = iconId;
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
