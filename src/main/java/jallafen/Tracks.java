/*
 * Static Track factory; the default track is named "default" with its flag false.
 */
package jallafen;

public final class Tracks {
    public static Track createNamed(String name, boolean flag) {
        return new Track(name, flag);
    }

    public static Track createDefault() {
        return new Track("default", false);
    }
}
