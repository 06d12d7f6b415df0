/*
 * A mutable download record that DownloadFactory fills, DownloadStore saves and reloads, and
 * DownloadService updates.
 */
package jallafen;

/** A video to download: its address, name, status and, once stored, its record id. */
public class DownloadItem {
    /**
     * itemId is the store's row id, set by DownloadStore.add and by its query; id goes into the
     * vid column.
     */
    public long itemId;
    public long id;
    public long startTime;
    public String url;
    public String name;
    /**
     * Status is a numeric code kept as text, for example "5" while downloading and "4" when done.
     */
    public String status;
    public DownloadBusiness business;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getItemId() {
        return itemId;
    }

    public DownloadBusiness getBusiness() {
        return business;
    }
}
