package jallafen;

/** A track made by Tracks. */
public class Track {
    public final String name;
    public final boolean flag;

    public Track(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
