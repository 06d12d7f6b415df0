package jallafen;

/** A sniff task of one type (4: a video), as TaskStore keeps it. */
public class ListItem {
    public final long id;
    public final int type;
    public final String url;

    public ListItem(long id, int type, String url) {
        this.id = id;
        this.type = type;
        this.url = url;
    }

    public long getId() {
        return id;
    }
}
