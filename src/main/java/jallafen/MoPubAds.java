/*
 * Adapts the MoPub SDK to the app's ad events for native, interstitial, rewarded video and banner
 * formats. Each load method fails at once with code 30001 and returns null when the SDK is not
 * initialized; otherwise it wires SDK listeners to the given events object, starts the request and
 * returns an AdHandle holding the SDK object. The show, readiness, view and destroy methods
 * dispatch on AdType and cast the stored object back to the type the matching load method created,
 * so the object and type passed in must come from the same load.
 */
package jallafen;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.deerbrowser.incognito.fast.pro.R;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.lang.ref.WeakReference;
import java.util.Set;

public class MoPubAds {

    public static @Nullable AdHandle loadNative(Activity activity, AdConfig adConfig, final NativeAdEvents events) {
        if (!MoPub.isSdkInitialized()) {
            // 30001 is the code reported for an uninitialized SDK, and the caller gets no handle.
            events.onAdFailedToLoad(AdType.NATIVE, 30001);
            return null;
        }
        MoPubNative moPubNative = new MoPubNative(activity, adConfig.getAdUnitId(), new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // SDK error codes are passed on as their integer values.
                events.onAdFailedToLoad(AdType.NATIVE, errorCode.getIntCode());
            }

            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // The ad is stored on events before onAdLoaded, so code reacting to the load can
                // already read it; impression and click listeners are attached afterwards.
                events.setNativeAd(nativeAd);
                events.onAdLoaded(AdType.NATIVE);
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        events.onAdImpression(AdType.NATIVE);
                    }

                    @Override
                    public void onClick(View view) {
                        events.onAdClicked(AdType.NATIVE);
                    }
                });
            }
        });
        // Create a Static native ad renderer.
        ViewBinder binder = new ViewBinder.Builder(R.layout.gnt_mp_medium_static_template_view)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build();
        // The static template binds title, text, main image, icon, call to action, privacy icon
        // and sponsored text to views by ID.
        MoPubStaticNativeAdRenderer staticRenderer = new MoPubStaticNativeAdRenderer(binder);


        // Create a Video native ad renderer.
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(R.layout.gnt_mp_medium_video_template_view)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build();
        // The video template reuses the same view IDs but has a media layout where the static one
        // has a main image.
        MoPubVideoNativeAdRenderer videoRenderer = new MoPubVideoNativeAdRenderer(mediaViewBinder);


        // Register the renderers with the native ad loader.
        moPubNative.registerAdRenderer(staticRenderer);
        // Both renderers are registered before makeRequest so that a static or a video ad can be
        // rendered.
        moPubNative.registerAdRenderer(videoRenderer);

        moPubNative.makeRequest();
        // The handle holds the MoPubNative loader; the loaded NativeAd reaches the caller only
        // through events.setNativeAd.
        return new AdHandle(moPubNative, adConfig);
    }

    public static @Nullable AdHandle loadInterstitial(Activity activity, AdConfig adConfig, final AdEvents events) {
        if (!MoPub.isSdkInitialized()) {
            events.onAdFailedToLoad(AdType.INTERSTITIAL, 30001);
            return null;
        }
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, adConfig.getAdUnitId());
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                events.onAdLoaded(AdType.INTERSTITIAL);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                events.onAdFailedToLoad(AdType.INTERSTITIAL, errorCode.getIntCode());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // Showing is reported as an impression and dismissal as a close.
                events.onAdImpression(AdType.INTERSTITIAL);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                events.onAdClicked(AdType.INTERSTITIAL);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                events.onAdClosed(AdType.INTERSTITIAL);
            }
        });
        // load only starts the request; readiness arrives through onInterstitialLoaded, and showAd
        // checks isReady again before showing.
        interstitial.load();
        return new AdHandle(interstitial, adConfig);
    }

    public static @Nullable AdHandle loadRewardedVideo(Activity activity, AdConfig adConfig, final AdEvents events) {
        if (!MoPub.isSdkInitialized()) {
            events.onAdFailedToLoad(AdType.REWARDED, 30001);
            return null;
        }
        // The rewarded listener is set through a static SDK call, so a later load replaces the
        // listener of an earlier one and events of both go to the latest events object.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                events.onAdLoaded(AdType.REWARDED);
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                events.onAdFailedToLoad(AdType.REWARDED, errorCode.getIntCode());
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                events.onAdImpression(AdType.REWARDED);
            }

            // Playback errors are not passed on to events.
            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

            }

            @Override
            public void onRewardedVideoClicked(@NonNull String adUnitId) {
                events.onAdClicked(AdType.REWARDED);
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                // Completion, not a click or a close, is what triggers onRewarded.
                events.onRewarded(AdType.REWARDED);
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                events.onAdClosed(AdType.REWARDED);
            }
        });
        MoPubRewardedVideos.loadRewardedVideo(adConfig.getAdUnitId());
        // The SDK tracks rewarded videos by ad unit ID, and later calls look them up by that ID,
        // so the handle wraps a new Object.
        return new AdHandle(new Object(), adConfig);
    }

    public static @Nullable AdHandle loadBanner(Activity activity, AdConfig adConfig, final AdEvents events) {
        if (!MoPub.isSdkInitialized()) {
            events.onAdFailedToLoad(AdType.BANNER, 30001);
            return null;
        }
        MoPubView banner = new MoPubView(activity);
        banner.setAdUnitId(adConfig.getAdUnitId());
        // The size string is mapped through bannerSizeFor, which falls back to HEIGHT_250.
        banner.setAdSize(bannerSizeFor(adConfig.getAdSize()));
        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {
                events.onAdLoaded(AdType.BANNER);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                events.onAdFailedToLoad(AdType.BANNER, errorCode.getIntCode());
            }


            @Override
            public void onBannerClicked(MoPubView banner) {
                events.onAdClicked(AdType.BANNER);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        banner.loadAd();
        return new AdHandle(banner, adConfig);
    }

    public static MoPubView.MoPubAdSize bannerSizeFor(String adSize) {
        // Switching on hashCode and then calling equals works like a string switch: the hash picks
        // the case and equals confirms it, since different strings can share a hash.
        switch (adSize.hashCode()) {
            case -1915008769: {
                if (adSize.equals(StringDecoder.decode(""))) {
                    return MoPubView.MoPubAdSize.MATCH_VIEW;
                }
                break;
            }
            case 1172144307: {
                if (adSize.equals(StringDecoder.decode(""))) {
                    return MoPubView.MoPubAdSize.HEIGHT_50;
                }
                break;
            }
            case 1172144431: {
                if (adSize.equals(StringDecoder.decode(""))) {
                    return MoPubView.MoPubAdSize.HEIGHT_90;
                }
                break;
            }
            case 1976732469: {
                if (adSize.equals(StringDecoder.decode(""))) {
                    return MoPubView.MoPubAdSize.HEIGHT_250;
                }
                break;
            }
            case 1976732562: {
                if (adSize.equals(StringDecoder.decode(""))) {
                    return MoPubView.MoPubAdSize.HEIGHT_280;
                }
                break;
            }
        }
        // Any unmatched size gives HEIGHT_250; a null adSize throws NullPointerException at
        // hashCode.
        return MoPubView.MoPubAdSize.HEIGHT_250;
    }




    public static void showAd(@NonNull Object ad, AdType adType, @Nullable String adUnit, WeakReference<Activity> activity, NativeAdEvents events) {
        // Only interstitial and rewarded ads are shown here; banner and native ads are displayed
        // through the view that resolveAdView returns.
        switch (adType) {
            case BANNER:
                break;
            case INTERSTITIAL:
                MoPubInterstitial interstitial = (MoPubInterstitial) ad;
                // If the interstitial is not ready, nothing is shown and nothing is reported.
                if (interstitial.isReady()) {
                    interstitial.show();
                }
                break;
            case REWARDED:
                // Rewarded ads are found by ad unit ID, so adUnit must be the ID used when
                // loading.
                if (MoPubRewardedVideos.hasRewardedVideo(adUnit)) {
                    MoPubRewardedVideos.showRewardedVideo(adUnit);
                }
                break;
            case NATIVE:
                break;
        }
    }

    public static boolean isAdReady(Object ad, AdType adType, @Nullable Object nativeAd, String adUnit) {
        switch (adType) {
            // Banners count as ready at once; native readiness depends only on whether a NativeAd
            // was delivered.
            case BANNER:
                return true;
            case INTERSTITIAL:
                MoPubInterstitial interstitial = (MoPubInterstitial) ad;
                return interstitial.isReady();
            case REWARDED:
                return MoPubRewardedVideos.hasRewardedVideo(adUnit);
            case NATIVE:
                return nativeAd != null;
        }
        return true;
    }


    public static @Nullable View resolveAdView(Object ad, AdType adType, NativeAdEvents events, Object nativeAd) {
        switch (adType) {
            case BANNER:
                // Every call for a banner records one impression on events, so calling this twice
                // counts two.
                events.onAdImpression(adType);
                return (MoPubView) ad;
            case INTERSTITIAL:
                // Full-screen formats have no view to embed, so they give null.
                break;
            case REWARDED:
                break;
            case NATIVE:
                // The native view is built from the delivered NativeAd, not from the loader passed
                // as ad.
                return createNativeAdView(nativeAd, events.isTemplateView());
        }
        return null;
    }


    public static void destroyAd(@NonNull Object ad, AdType adType, @Nullable Object nativeAd) {
        switch (adType) {
            case BANNER:
                ((MoPubView) ad).destroy();
                break;
            case INTERSTITIAL:
                ((MoPubInterstitial) ad).destroy();
                break;
            case REWARDED:
                // Rewarded videos are not destroyed one by one; clearing the static listener stops
                // further events from reaching any events object.
                MoPubRewardedVideos.setRewardedVideoListener(null);
                break;
            // Native ads destroy the loader and, when one was delivered, the loaded NativeAd too.
            case NATIVE:
                ((MoPubNative) ad).destroy();
                if (nativeAd instanceof NativeAd){
                    ((NativeAd) nativeAd).destroy();
                }
                break;
        }
    }



    public static @Nullable View createNativeAdView(Object nativeAd, boolean gnt) {
        // Any value that is not a NativeAd, including null, gives null.
        if (nativeAd instanceof NativeAd){
            ViewBinder binder = new ViewBinder.Builder(0).build();
            AdapterHelper helper=new AdapterHelper(AppContainer.getInstance(), 0,3);
            // A null convert view and parent are passed, so no existing view is reused.
            return helper.getAdView(null, null,(NativeAd) nativeAd, binder);
        }
        return null;
    }
}
