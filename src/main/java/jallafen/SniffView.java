package jallafen;

import java.util.ArrayList;

/**
 * The sniff screen. Events: 33 first item found (data: the DownloadItem), 34 ad 600019 ready, 35 sniffing,
 * 36 nothing found, 37 ad 600020 ready (data: its payload).
 */
public interface SniffView {
    void onEvent(int code, Object data);

    void onShareAdClicked();

    void showItems(ArrayList<DownloadItem> items);

    void refresh();

    void onItemAdded(DownloadItem item);

    void onItemChanged(DownloadItem item);

    void release();

    void showDownloadPanel();
}
