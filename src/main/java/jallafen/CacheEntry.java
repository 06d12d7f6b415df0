/*
 * Holds one cached response with its bytes, type, headers, size, tags and timestamps; isExpired
 * compares expiresAt with System.currentTimeMillis, so an entry expiring exactly now is still
 * valid.
 */
package jallafen;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {

    public byte[] data;
    public String mimeType;
    public Map<String, String> responseHeaders = Collections.emptyMap();
    public long size;
    public List<CacheTag> tags;

    public long fetchedAt;
    public long expiresAt;
    public long revalidateAt;

    public final boolean isExpired() {
        return this.expiresAt < System.currentTimeMillis();
    }

}
