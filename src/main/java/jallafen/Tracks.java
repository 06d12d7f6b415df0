package jallafen;

public final class Tracks {
    public static Track createNamed(String name, boolean flag) throws TrackException {
        if (name == null || name.isEmpty()) {
            throw new TrackException("A named track needs a name");
        }
        return new Track(name, flag);
    }

    public static Track createDefault() {
        return new Track("default", false);
    }
}
