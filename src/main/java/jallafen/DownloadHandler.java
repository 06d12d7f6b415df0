/*
 * Turns download status and progress calls into notifications. Both paths go through one private
 * method that posts under an id taken from the download key's hash, so later calls for the same
 * key replace the earlier notification. On Android O and newer, the constructor creates the
 * low-importance channel before any notification can use it.
 */
package jallafen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

/** Shows each download's progress and status as a notification, one per download key. */
public class DownloadHandler {
    private static final String CHANNEL = "downloads";
    private final Context context;
    private final NotificationManager manager;

    public DownloadHandler(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void onStatusChanged(String key, String title, String path) {
        notify(key, title, path);
    }

    public void onProgressChanged(String key, String title, String path, Long size) {
        // The size is unboxed for formatting, so it must not be null; the readable size is put
        // before the path.
        notify(key, title, Formatter.formatFileSize(context, size) + " " + path);
    }

    private void notify(String key, String title, String text) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        // Keys whose hash codes are equal share one notification slot.
        manager.notify(key.hashCode(), builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title).setContentText(text).build());
    }
}
