package jallafen;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.deerbrowser.incognito.fast.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Takes MainController's download intents. A request or retry runs the item on a worker thread with the
 * downloader registered for it (m3u8_download for an HLS playlist, else video_download) into the download
 * directory (an HLS download as one .ts file); pause and cancel stop it, delete also removes its file, record and
 * video task; an intent for an item the store no longer holds is ignored. The item's status (5
 * downloading, 6 paused, 2 cancelled, 1 failed, 4 done) is kept in the download store and reported on the
 * bus: R.id.tk (status), R.id.tf (progress) and R.id.mh (done) with a DownloadEvent, R.id.pi / pj with the item.
 * A finished download becomes a video task (type 4) that the video screen plays.
 */
public class DownloadService extends Service {
    private static final String ACTION = "com.deer.video.a.ACTION_DEER_VIDEO_DOWNLOAD_";
    private final ConcurrentHashMap<Long, Task> tasks = new ConcurrentHashMap<>();

    /** Writes what an address holds into a task, part by part. */
    public interface Downloader {
        void download(String url, Task task) throws IOException;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MainController app = (MainController) getApplication();
        DownloadItem item = app.getDownloadStore().find(intent.getLongExtra("download_item_id", 0));
        if (item == null) {
            return START_NOT_STICKY;
        }
        Task task = new Task(app, item);
        tasks.remove(task.item.itemId);
        switch (intent.getAction().substring(ACTION.length())) {
            case "REQUEST":
            case "RETRY":
                tasks.put(task.item.itemId, task);
                task.start();
                break;
            case "PAUSE":
                task.report("6", R.id.tk);
                break;
            case "CANCEL":
                task.report("2", R.id.tk);
                break;
            case "DELETE":
                task.file.delete();
                app.getDownloadStore().delete(task.item.itemId);
                app.getTaskStore().delete(task.file.getPath());
                break;
        }
        return START_NOT_STICKY;
    }

    /** One run of a download; it stops at its next part once it is no longer the item's current task. */
    public class Task extends Thread {
        private final MainController app;
        private final DownloadItem item;
        private final String service;
        private final File file;
        private OutputStream out;
        private long size;
        private long reported;

        Task(MainController app, DownloadItem item) {
            this.app = app;
            this.item = item;
            service = ContentTypes.inferContentType(Uri.parse(item.url)) == 2 ? "m3u8_download" : "video_download";
            file = new File(app.getDownloadDir(), item.itemId + "_" + item.name + (service.startsWith("m3u8") ? ".ts" : ""));
        }

        @Override
        public void run() {
            report("5", R.id.tk);
            app.postMessage(Message.obtain(null, R.id.pi, item));
            boolean done = false;
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                this.out = out;
                ((Downloader) app.getService(service)).download(item.url, this);
                done = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (tasks.remove(item.itemId, this)) {
                if (done) {
                    app.getTaskStore().add(4, file.getPath());
                }
                report(done ? "4" : "1", done ? R.id.mh : R.id.tk);
            }
        }

        /** Appends a stream to the file and reports progress at most twice a second. */
        public void write(InputStream in) throws IOException {
            try (InputStream input = in) {
                byte[] buffer = new byte[65536];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    if (tasks.get(item.itemId) != this) {
                        throw new InterruptedIOException("stopped");
                    }
                    out.write(buffer, 0, n);
                    size += n;
                    if (SystemClock.elapsedRealtime() - reported > 500) {
                        reported = SystemClock.elapsedRealtime();
                        post(R.id.tf);
                    }
                }
            }
        }

        void report(String status, int what) {
            item.status = status;
            app.getDownloadStore().update(item);
            post(what);
            app.postMessage(Message.obtain(null, R.id.pj, item));
        }

        private void post(int what) {
            app.postMessage(Message.obtain(null, what, new DownloadEvent(String.valueOf(item.itemId), item.name, file.getPath(), size)));
        }
    }
}
