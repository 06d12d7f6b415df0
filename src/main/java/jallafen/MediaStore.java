/*
 * Keeps the latest sniff result for each sniffed address in a concurrent map; a second put for the
 * same address replaces the first.
 */
package jallafen;

import java.util.concurrent.ConcurrentHashMap;

/** The sniff results by sniffed address. */
public class MediaStore {
    private final ConcurrentHashMap<String, MediaEntry> entries = new ConcurrentHashMap<>();

    public void put(MediaEntry entry) {
        entries.put(entry.url, entry);
    }

    public MediaEntry findByUrl(String url) {
        return entries.get(url);
    }
}
