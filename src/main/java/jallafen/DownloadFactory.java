package jallafen;

import android.net.Uri;

import java.util.ArrayList;

/** Turns what a sniff found into items the sniff screen offers for download. */
public class DownloadFactory {

    /** No entry (a result that is gone) gives no items. */
    public ArrayList<DownloadItem> createItems(MediaEntry entry) {
        ArrayList<DownloadItem> items = new ArrayList<>();
        for (String link : entry == null ? new ArrayList<String>() : entry.links) {
            DownloadItem item = new DownloadItem();
            item.setStartTime(System.currentTimeMillis());
            item.setId(item.startTime + items.size());
            item.setUrl(link);
            item.setName(Uri.parse(link).getLastPathSegment());
            item.setStatus("0");
            items.add(item);
        }
        return items;
    }
}
