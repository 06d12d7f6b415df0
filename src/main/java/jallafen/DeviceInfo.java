/*
 * Holds device and app details as public fields, each with a setter that only stores its argument;
 * nothing here reads or checks the values.
 */
package jallafen;

/** What the app knows of the device it runs on. */
public class DeviceInfo {
    /**
     * Every string field stays null until its setter runs, so readers must allow for unset values.
     */
    public String macAddress, model, brand, simOperator, versionName, osVersion, sdkVersion, cpuAbi,
            resolution, density, systemSetting, advertisingId;
    /**
     * Both ints stay 0 until set, so a stored 0 cannot be told apart from one never set.
     */
    public int versionCode, timeZoneOffset;

    public void setMacAddress(String v) {
        macAddress = v;
    }

    public void setModel(String v) {
        model = v;
    }

    public void setBrand(String v) {
        brand = v;
    }

    public void setSimOperator(String v) {
        simOperator = v;
    }

    public void setVersionName(String v) {
        versionName = v;
    }

    public void setVersionCode(int v) {
        versionCode = v;
    }

    public void setOsVersion(String v) {
        osVersion = v;
    }

    public void setSdkVersion(String v) {
        sdkVersion = v;
    }

    public void setCpuAbi(String v) {
        cpuAbi = v;
    }

    public void setResolution(String v) {
        resolution = v;
    }

    public void setDensity(String v) {
        density = v;
    }

    public void setTimeZoneOffset(int v) {
        timeZoneOffset = v;
    }

    public void setSystemSetting(String v) {
        systemSetting = v;
    }

    public void setAdvertisingId(String v) {
        advertisingId = v;
    }
}
