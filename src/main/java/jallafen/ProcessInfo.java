package jallafen;

import android.app.Application;
import android.os.Build;

public class ProcessInfo {
    /** True in the app's main process (named like its package). */
    public static boolean isMainProcess() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || AppContainer.getInstance().getPackageName().equals(Application.getProcessName());
    }
}
