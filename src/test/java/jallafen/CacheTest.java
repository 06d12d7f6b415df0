/*
 * Unit tests of cache pieces: LongArray growing past its capacity, an independent FlagState copy
 * and CacheEntry expiry. CachedContent's span lifecycle is covered too: add, commit into the cache
 * file name, lookups, removal and metadata mutation.
 */
package jallafen;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void valuesGrowCopyAndExpire() {
        // Capacity 1 with five adds forces the array to grow; get(5) is one past the size of 5, so
        // it throws.
        LongArray list = new LongArray(1);
        for (long i = 0; i < 5; i++) {
            list.add(i * 10);
        }
        assertArrayEquals(new long[] {0, 10, 20, 30, 40}, list.toArray());
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
        FlagState flags = new FlagState();
        flags.pending = true;
        FlagState copy = flags.copy();
        flags.pending = false;
        assertTrue(copy.pending);
        CacheEntry entry = new CacheEntry();
        // A fresh entry counts as expired; setting expiresAt a minute ahead makes it live.
        assertTrue(entry.isExpired());
        entry.expiresAt = System.currentTimeMillis() + 60_000;
        assertFalse(entry.isExpired());
    }

    @Test
    public void contentFindsCommitsAndRemovesSpans() throws Exception {
        CachedContent content = new CachedContent(7, "k");
        File file = folder.newFile();
        // A span at position 100 with length 50, backed by a temporary file that the commit
        // renames.
        CacheSpan span = CacheSpan.createBounded("k", 100, 50).copyWithFile(file, 0);
        content.addSpan(span);
        CacheSpan committed = content.commitSpan(span, 50, true);
        // The committed file takes the cache name for content id 7, position 100 and length 50 in
        // the same folder, so the temporary file no longer exists.
        assertEquals(CacheSpan.getCacheFile(folder.getRoot(), 7, 100, 50), committed.file);
        assertTrue(committed.file.exists());
        assertFalse(file.exists());
        // Position 149 is the last byte of 100 to 149, so it is still inside the committed span.
        assertSame(committed, content.findSpan(149));
        // Position 20 lies before the cached span, so a gap up to position 100 is returned: 100 -
        // 20 = 80 bytes.
        CacheSpan gap = content.findSpan(20);
        assertEquals(80, gap.length);
        // Past the last span the hole is open-ended, reported as length -1.
        assertEquals(-1, content.findSpan(150).length);
        // A gap span that is not held as a cached span cannot be committed.
        assertThrows(IllegalStateException.class, () -> content.commitSpan(gap, 1, false));

        CacheSpan missing = CacheSpan.createBounded("k", 200, 5).copyWithFile(new File(folder.getRoot(), "gone"), 0);
        content.addSpan(missing);
        // When the span's file does not exist, the commit keeps the original file reference.
        assertSame(missing.file, content.commitSpan(missing, 5, true).file);

        assertTrue(content.removeSpan(committed));
        assertFalse(committed.file.exists());
        // The second removal returns false because the span is no longer held.
        assertFalse(content.removeSpan(committed));

        Mutation mutation = new Mutation().set("length", "50");
        assertTrue(content.applyMutation(mutation));
        // A mutation that changes nothing reports false. Setting length to null removes it and
        // brings the metadata back to EMPTY.
        assertFalse(content.applyMutation(mutation));
        assertTrue(content.applyMutation(new Mutation().set("length", null)));
        assertEquals(CacheMetadata.EMPTY, content.getMetadata());
    }
}
