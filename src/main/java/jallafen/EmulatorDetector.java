/*
 * Decides whether the app seems to run on an emulator by combining network and hardware checks
 * into two cached static flags, gated by a remote-config setting. detect must run before
 * isEmulator, because isEmulator reads only the cached flags and never rechecks the device. The
 * network flag comes from interface names and system properties, the hardware flag from the
 * Bluetooth adapter and the build product name.
 */
package jallafen;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class EmulatorDetector {
    /**
     * Both flags stay false until detect, checkNetwork or checkHardware writes them.
     */
    public static boolean networkEmulator;
    public static boolean hardwareEmulator;

    public static void detect() {
        checkNetwork();
        checkHardware();
    }

    public static void checkHardware() {
        hardwareEmulator = hasBluetoothEmulator() || isKnownProduct();
    }

    public static void checkNetwork() {
        networkEmulator = hasKnownInterface() || hasPropertiesSet();
    }

    public static boolean isConfigEnabled() {
        return ((RemoteConfig) AppContainer.getInstance().getService(StringDecoder
                .decode(""))).getSettings().isEnabled();
    }

    public static boolean isEmulator() {
        // Returns false whenever the remote setting is off, whatever the cached flags hold.
        return isConfigEnabled() && (networkEmulator || hardwareEmulator);
    }

    public static boolean isKnownProduct() {
        String deviceModel = Build.MODEL;
        String productName = Build.PRODUCT;
        // A null product name counts as no match; otherwise one exact match or either of two
        // substring matches is enough.
        return productName != null && (productName.equals(StringDecoder.decode
                ("")) || productName.contains(StringDecoder.decode
                ("")) ||productName.contains(StringDecoder.decode
                ("")));
    }

    public static boolean hasKnownInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                Iterator<NetworkInterface> iterator = Collections.list(interfaces).iterator();

                while(iterator.hasNext()) {
                    NetworkInterface networkInterface = iterator.next();
                    // An interface matches only if it is up, has at least one address and its name
                    // equals one of two names.
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0 && (StringDecoder.decode("").equals(networkInterface.getName()) || StringDecoder.decode("").equals(networkInterface.getName()))) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while enumerating interfaces is printed and the method returns false.
            e.printStackTrace();
        }
        return false;
    }


    public static boolean hasPropertiesSet() {
        String firstValue = System.getProperty(StringDecoder.decode(""));
        String property  =System.getProperty(StringDecoder.decode(""));
        // When the second property is absent a fallback string is parsed in its place.
        if (property==null){
            property = StringDecoder.decode("");
        }
        int number = Integer.parseInt(
                property);
        // True only when the first property is non-empty and the parsed number is anything other
        // than -1.
        return !TextUtils.isEmpty(firstValue) && number!=-1;
    }

    public static boolean hasBluetoothEmulator() {
        try {
            BluetoothAdapter bluetoothAdapter =   BluetoothAdapter.getDefaultAdapter();
            // A missing adapter or one with an empty name counts as an emulator sign; an exception
            // falls through to false.
            if (bluetoothAdapter== null) {
                return true;
            } else if (TextUtils.isEmpty(bluetoothAdapter.getName())) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
