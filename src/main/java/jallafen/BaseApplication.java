/*
 * Sets up the app's ad, crash and device-info services by overriding hooks of BaseAdsApplication.
 * initServices starts helpers in a fixed order and ends with collectDeviceInfo, which fills the
 * DeviceInfo from getDeviceInfo. Most of that data comes from the Wi-Fi, telephony, package,
 * build, display, time-zone and system-settings sources on the calling thread; the advertising id
 * comes later, from a new thread. Unity Ads and MoPub are started only when an activity asks, and
 * only when the RemoteConfig from getAppSettings enables them. Keys, service names and separators
 * all pass through StringDecoder.decode.
 */
package jallafen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.unity3d.ads.UnityAds;

import java.util.Locale;
import java.util.TimeZone;

public abstract class BaseApplication<B extends AppComponent, C extends AppModule, D extends AppService, E extends AppManager, F extends AppProvider, G extends ConfigEditor>
        extends BaseAdsApplication<B, C, D, E, F, G> {
    /**
     * Skips the work when Unity Ads reports itself initialized or the remote ad config disables
     * it; testMode goes straight to UnityAds.initialize.
     */
    public void initUnityAds(Activity activity, boolean testMode) {
        if (!UnityAds.isInitialized()) {
            RemoteConfig remoteConfig = getAppSettings();
            if (remoteConfig.getAdConfig().isUnityEnabled()) {
                UnityAds.initialize(activity, StringDecoder.decode(""), testMode);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run right after the base context is attached, before classes
        // from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void initServices() throws PackageManager.NameNotFoundException {
        AdsInit.init(this);
        StringResolver.init(-11927);
        TaskRunner.setDispatcher(new Dispatcher());
        AppHelper.init(this);
        collectDeviceInfo(getDeviceInfo());
    }

    @Override
    public void initAds() throws PackageManager.NameNotFoundException {
        // The base ad setup runs first, then the Mobile Ads SDK, then CrashReporter, which logs
        // and deletes any crash file CrashHandler left from an earlier run.
        super.initAds();
        MobileAds.initialize(this);
        CrashReporter.init(this);
    }

    @Override
    public void configureLocale() {
        ConfigEditor editor = getSdkConfig();
        editor.setAppKey(StringDecoder.decode(""));
        Locale locale = getResources().getConfiguration().locale;
        editor.setAppId(StringDecoder.decode(""));
        editor.setAppName(StringDecoder.decode(""));
        editor.setLanguage(locale.getLanguage() + StringDecoder.decode("") + locale.getCountry());
        editor.setEnabled(true);
    }

    public RemoteConfig getAppSettings() {
        // The cast throws ClassCastException if the service under that name is not a RemoteConfig.
        return (RemoteConfig) getService(StringDecoder.decode(""));
    }

    public boolean isEnabled() {
        return getAppSettings().isEnabled();
    }

    public void initMoPub(Activity activity) {
        // Returns at once when MoPub reports its SDK initialized; otherwise it starts only if the
        // remote ad config enables MoPub.
        if (MoPub.isSdkInitialized()) {
            return;
        }
        RemoteConfig remoteConfig = getAppSettings();
        if (remoteConfig.getAdConfig().isMoPubEnabled()) {
            // Uses debug logging and an empty completion listener, so nothing here waits on or
            // reacts to the result.
            MoPub.initializeSdk(activity, new SdkConfiguration.Builder(StringDecoder.decode("")).withLogLevel(MoPubLog.LogLevel.DEBUG).build(), () -> {
            });
        }
    }

    @Override
    public void collectDeviceInfo(DeviceInfo info) throws PackageManager.NameNotFoundException {
        // The MAC address read has its own try, so a failing Wi-Fi lookup or missing connection
        // info is printed and the rest of the collection still runs.
        try {
            info.setMacAddress(((WifiManager) getSystemService(StringDecoder.decode(""))).getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setModel(Build.MODEL);
        info.setBrand(Build.BRAND);
        info.setSimOperator(((TelephonyManager) getSystemService(StringDecoder.decode(""))).getSimOperator());
        // A null PackageInfo falls back to a decoded version name and version code 1; if
        // getPackageInfo throws, the fields set above stay filled and the rest are left unset.
        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
        if (pi != null) {
            info.setVersionName(pi.versionName);
            info.setVersionCode(pi.versionCode);
        } else {
            info.setVersionName(StringDecoder.decode(""));
            info.setVersionCode(1);
        }
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setSdkVersion(Build.VERSION.SDK);
        // Builds the ABI text: a blank primary ABI becomes empty, and a non-blank secondary ABI is
        // appended after a decoded separator, so "arm64-v8a" with a null secondary gives just
        // "arm64-v8a".
        String cpu_abi = Build.CPU_ABI;
        if (cpu_abi == null || cpu_abi.trim().length() == 0) {
            cpu_abi = "";
        }
        String cpu_abi2 = DeviceUtils.getSecondaryAbi();
        if (cpu_abi2 == null || cpu_abi2.trim().length() == 0) {
            cpu_abi2 = null;
        }
        if (cpu_abi2 != null) {
            cpu_abi = cpu_abi + StringDecoder.decode("") + cpu_abi2;
        }
        info.setCpuAbi(cpu_abi);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(dm);
        // Width and height are the default display's pixel sizes as getMetrics reports them,
        // joined by a decoded separator.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        info.setResolution(width + StringDecoder.decode("") + height);
        info.setDensity(String.valueOf(DeviceUtils.getDensity(dm)));
        // The offset in milliseconds for the current instant, so it includes daylight saving when
        // that applies.
        info.setTimeZoneOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        info.setSystemSetting(Settings.System.getString(getContentResolver(), StringDecoder.decode("")));
        // The advertising id lookup is made off the calling thread; info receives its id later,
        // InstallTracker runs only after a non-null result, and failures are only printed.
        new Thread() {
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.this);
                    if (adInfo != null) {
                        info.setAdvertisingId(adInfo.getId());
                        InstallTracker.track(BaseApplication.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Both message callbacks ignore every message here.
     */
    @Override
    public void onMessageSent(Message message) {
    }

    @Override
    public void onMessage(Message message) {
    }
}
