/*
 * Returns a fresh Player on each call; the context is not used.
 */
package jallafen;

import android.content.Context;

public final class PlayerFactory {

    public static Player createPlayer(Context context) {
        return new Player();
    }
}
