/*
 * Reads the external storage root's total and used bytes through StatFs, and formats byte counts
 * with one decimal and a 1024-based unit.
 */
package jallafen;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

public final class StorageUtils {

    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static long getUsedSpace(String path) {
        StatFs stat = new StatFs(path);
        return stat.getTotalBytes() - stat.getAvailableBytes();
    }

    public static long getTotalSpace(String path) {
        return new StatFs(path).getTotalBytes();
    }

    /** For example 1536 gives "1.5 KB". */
    public static String formatSize(long bytes) {
        double size = bytes;
        int unit = 0;
        // Divides by 1024 at most four times: 1536 stops at 1.5 with unit 1 (KB), and sizes past
        // TB stay in TB, so 2048 TB prints "2048.0 TB".
        for (; size >= 1024 && unit < 4; unit++) {
            size /= 1024;
        }
        return String.format(Locale.US, "%.1f %s", size, new String[]{"B", "KB", "MB", "GB", "TB"}[unit]);
    }
}
