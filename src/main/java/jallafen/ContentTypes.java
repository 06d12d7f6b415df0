package jallafen;

import android.net.Uri;

public final class ContentTypes {

    /** 0 DASH (.mpd), 1 SmoothStreaming (.ism), 2 HLS (.m3u8), 3 anything else. */
    public static int inferContentType(Uri uri) {
        String path = String.valueOf(uri.getPath()).toLowerCase();
        return path.endsWith(".mpd") ? 0 : path.endsWith(".ism") ? 1 : path.endsWith(".m3u8") ? 2 : 3;
    }
}
