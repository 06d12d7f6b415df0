/*
 * Compares two Uris with Objects.equals, so two nulls count as the same.
 */
package jallafen;

import android.net.Uri;

import java.util.Objects;

public final class ValidationUtils {

    public static boolean isSame(Uri first, Uri second) {
        return Objects.equals(first, second);
    }
}
