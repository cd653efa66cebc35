package app.core;

/** A row of the EPG sources list: the server's guide (url "", not removable) or a custom XMLTV URL. */
public final class EpgSourceItem {
    public final String name;
    public final String url;
    public final boolean removable;
    public final String status;
    public final String updated;

    public EpgSourceItem(String name, String url, boolean removable, String status, String updated) {
        this.name = name;
        this.url = url;
        this.removable = removable;
        this.status = status;
        this.updated = updated;
    }
}
