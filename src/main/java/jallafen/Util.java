package jallafen;

import android.os.Build;

/** Small helpers shared by the media code. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * Index of the first element of the ascending array that is at least value (above value when
     * not inclusive); the array length if there is none, or its last index when stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return stayInBounds ? Math.min(array.length - 1, low) : low;
    }
}
