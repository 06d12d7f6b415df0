package jallafen;

/** A download's progress or status change, as the bus carries it (R.id.tf, tk, mh). */
public class DownloadEvent {
    private final String key;
    private final String title;
    private final String path;
    private final long size;

    public DownloadEvent(String key, String title, String path, long size) {
        this.key = key;
        this.title = title;
        this.path = path;
        this.size = size;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
