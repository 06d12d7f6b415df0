package jallafen;

import java.util.ArrayList;

/** What a sniff of an address found: the media addresses in it. */
public class MediaEntry {
    public final String url;
    public final ArrayList<String> links = new ArrayList<>();

    public MediaEntry(String url) {
        this.url = url;
    }
}
