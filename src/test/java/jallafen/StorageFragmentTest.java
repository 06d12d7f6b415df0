/*
 * Opens StorageActivity with a faked storage path and a chosen AppState.mode, then checks the
 * StorageFragment. It covers the usage bar and text, where ad slots are placed, the share message
 * and the close action, plus how the mode picks the action label and section.
 */
package jallafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.deerbrowser.incognito.fast.pro.R;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageFragmentTest {

    private StorageActivity open(int mode) {
        // ShadowStatFs stats are 100 blocks with 75 free and 75 available. With Robolectric's
        // 4096-byte blocks that is 25 used blocks, or 102400 bytes (100.0 KB) of 409600 (400.0
        // KB), and a progress of 25.
        ShadowStatFs.registerStats(StorageUtils.getStoragePath(), 100, 75, 75);
        // The static mode is set before the activity is built so the fragment sees it when it is
        // created.
        AppState.mode = mode;
        return Robolectric.buildActivity(StorageActivity.class).setup().get();
    }

    @Test
    public void showsStorageAdsSharesAndCloses() throws Exception {
        StorageActivity activity = open(0);
        StorageFragment page = activity.page;
        assertEquals(25, page.progressBar.getProgress());
        assertEquals("100.0 KB used of 400.0 KB", page.storageText.getText().toString());
        // Each slot is marked loaded with a banner handle. An R.id.me message carrying the slot in
        // arg2 must put the ad view first in sectionOne for 600005 and in sectionTwo for 600006.
        // reset() clears the registry entry so it does not carry into other tests.
        for (int slot = 600005; slot <= 600006; slot++) {
            AdEntry entry = AdRegistry.getInstance().getEntries().get(slot);
            entry.loaded = true;
            entry.controller = new AdHandle(new MoPubView(activity), new AdConfig(new JSONObject("{\"type\": \"banner\"}")));
            AppContainer.getInstance().sendMessage(Message.obtain(null, R.id.me, 0, slot));
            assertSame(entry.controller.ad, (slot == 600005 ? page.sectionOne : page.sectionTwo).getChildAt(0));
            entry.reset();
        }
        // R.id.oh with text in obj should start a chooser whose wrapped intent carries that text
        // as EXTRA_TEXT.
        AppContainer.getInstance().sendMessage(Message.obtain(null, R.id.oh, "look at this"));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("look at this", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        page.actionLabel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeTwoShowsDownloadedSectionOthersDownloading() {
        // Mode 2 gives Downloaded with R.id.fh resolving to sectionTwo; mode 5 gives Downloading
        // with sectionOne. Each open builds a new activity.
        StorageFragment page = open(2).page;
        assertEquals("Downloaded", page.actionLabel.getText().toString());
        assertSame(page.sectionTwo, page.findViewById(R.id.fh));
        page = open(5).page;
        assertEquals("Downloading", page.actionLabel.getText().toString());
        assertSame(page.sectionOne, page.findViewById(R.id.fh));
    }
}
