package jallafen;

/** A stored download, known by its record id. */
public class DownloadRecord {
    public long id;

    public long getId() {
        return id;
    }
}
