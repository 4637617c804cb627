package syvarel.ccday.one.entity.event;

/**
 * Command from AlbumPrivateActivity to its album fragments: 0 select mode, 1 select all,
 * 2 cancel, 3 to 6 the four sort orders, 7 add.
 */
public class RefshEvent {

    public int type;

    public RefshEvent(int type) {
        this.type = type;
    }
}
