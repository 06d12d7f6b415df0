/*
 * Robolectric tests of the ad code. One drives a slot's AdRegistry builder through a failed load,
 * a loaded banner, show, impression counting and release. The other checks that each MoPub load
 * helper returns null and records error code 30001 while the SDK flag is off.
 */
package jallafen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.deerbrowser.incognito.fast.pro.R;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final MainController app = (MainController) RuntimeEnvironment.getApplication();

    @Before
    public void sdkNotInitialised() {
        // The launcher (another test) may have initialised MoPub in this sandbox.
        ReflectionHelpers.setStaticField(MoPub.class, "sSdkInitialized", false);
    }

    @Test
    public void registryLoadsShowsAndReleasesASlotsAd() {
        Activity activity = Robolectric.buildActivity(ScreenActivity.Settings.class).setup().get();
        AdEntry entry = AdRegistry.getInstance().getEntries().get(600018);
        // Resetting first makes the error code and impression count asserted below come only from
        // this test.
        entry.reset();
        AdRegistry.Builder builder = AdRegistry.builderFor(600018);
        builder.load();
        // With the SDK flag off the load fails. It leaves 30001 on the entry, and the builder is
        // neither active nor able to show.
        assertEquals(30001, entry.errorCode);
        assertFalse(builder.isActive() || builder.show());
        MoPubView banner = new MoPubView(activity);
        // Attaching a MoPubView as the entry's controller, with the slot's first configured
        // placement, lets onAdLoaded proceed without the SDK.
        entry.controller = new AdHandle(banner, app.getAppSettings().getPlacement(600018).get(0));
        List<Integer> loaded = new ArrayList<>();
        // Records arg2 for R.id.me messages and 0 for any other message. The exact list [600018]
        // therefore proves one R.id.me for this slot and no other bus traffic.
        app.register(m -> loaded.add(m.what == R.id.me ? m.arg2 : 0));
        entry.onAdLoaded(AdType.BANNER);
        // Bus messages are posted to the main looper; idling it delivers them before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(600018), loaded);
        assertTrue(builder.isReady() && builder.hasAd() && !builder.isExpired() && builder.show());
        assertSame(banner, builder.getView());
        // The single show() above counted exactly one impression.
        assertEquals(1, entry.impressions);
        builder.release();
        // After release the builder no longer has an ad, but it still returns its native ad
        // configuration.
        assertFalse(builder.hasAd());
        assertEquals("https://ads.example/web/600018", builder.getNativeAd().getAdUnits().get(0).getUrl());
        // A different slot, 600011, has no native ad configuration.
        assertNull(AdRegistry.builderFor(600011).getNativeAd());
    }

    @Test
    public void moPubLoadsFailBeforeTheSdkIsInitialised() throws Exception {
        AdConfig config = new AdConfig(new JSONObject("{\"unit\":\"u\",\"size\":\"320x50\"}"));
        AdEntry events = new AdEntry(1, "");
        assertNull(MoPubAds.loadNative(null, config, events));
        assertEquals(30001, events.errorCode);
        // Resetting between calls shows that the later loads set 30001 again on their own.
        events.reset();
        assertNull(MoPubAds.loadInterstitial(null, config, events));
        assertNull(MoPubAds.loadRewardedVideo(null, config, events));
        assertNull(MoPubAds.loadBanner(null, config, events));
        assertEquals(30001, events.errorCode);
        // The size names are hidden (empty), so every size gets the default.
        assertEquals(MoPubView.MoPubAdSize.HEIGHT_250, MoPubAds.bannerSizeFor("320x50"));
    }
}
