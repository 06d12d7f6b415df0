/*
 * Callback for a click on a named asset of a native ad; it may throw RemoteException.
 */
package jallafen;

import android.os.RemoteException;

public interface CustomClickHandler {
    void onCustomClick(NativeAdData ad, String asset) throws RemoteException;
}
