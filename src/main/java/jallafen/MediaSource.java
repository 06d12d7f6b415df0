/*
 * Holds a media address with a numeric type and works out its duration in one of three ways. A
 * plain file (type 3) goes through the platform's metadata retriever, HLS sums its segment
 * lengths, and DASH and SmoothStreaming parse a duration attribute from the manifest text that the
 * data source factory opens. The nested Factory fixes the type and the data source factory, so
 * callers make sources from an address alone.
 */
package jallafen;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the player plays: an address of a type (0 DASH, 1 SmoothStreaming, 2 HLS, 3 plain file). */
public class MediaSource {
    public final Uri uri;
    public final int type;
    private final DataSources.Factory dataSourceFactory;

    public MediaSource(Uri uri, int type, DataSources.Factory dataSourceFactory) {
        this.uri = uri;
        this.type = type;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Reads the duration in ms from the manifest or playlist, or from a plain file's metadata. */
    public long loadDurationMs() throws IOException {
        if (type == 3) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(uri.toString(), new HashMap<>());
                // A missing duration makes parseLong throw, which the catch turns into an
                // IOException; release runs on every path.
                return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                throw new IOException("No duration in " + uri, e);
            } finally {
                retriever.release();
            }
        }
        String text = DataSources.readText(dataSourceFactory.open(uri));
        if (type == 2) {
            double seconds = 0;
            Matcher m = Pattern.compile("#EXTINF:([\\d.]+)").matcher(text);
            while (m.find()) {
                seconds += Double.parseDouble(m.group(1));
            }
            // Each #EXTINF tag's seconds are added up, e.g. 9.5 + 10 + 4.2 = 23.7 s, which returns
            // 23700 ms.
            return (long) (seconds * 1000);
        }
        Matcher m = Pattern.compile(type == 0 ? "mediaPresentationDuration=\"PT(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?\""
                : "Duration=\"(\\d+)\"").matcher(text);
        if (!m.find()) {
            throw new IOException("No duration in " + uri);
        }
        if (type == 1) {
            // Dividing by 10000 gives ms, e.g. 600000000 becomes 60000, one minute.
            return Long.parseLong(m.group(1)) / 10000; // 100 ns units
        }
        double seconds = 0;
        // Hours, minutes and seconds fold in with factors of 60, and absent groups count as 0:
        // PT1M30.5S gives (0*60+1)*60+30.5 = 90.5 s, so 90500 ms.
        for (int i = 1; i <= 3; i++) {
            seconds = seconds * 60 + (m.group(i) == null ? 0 : Double.parseDouble(m.group(i)));
        }
        return (long) (seconds * 1000);
    }

    /** Makes sources of one type. */
    public static class Factory {
        private final DataSources.Factory dataSourceFactory;
        private final int type;

        public Factory(DataSources.Factory dataSourceFactory, int type) {
            this.dataSourceFactory = dataSourceFactory;
            this.type = type;
        }

        public MediaSource createMediaSource(Uri uri) {
            return new MediaSource(uri, type, dataSourceFactory);
        }
    }
}
