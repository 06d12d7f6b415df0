/*
 * Implements TrackFactoryApi by passing each call straight to the matching static method of
 * Tracks.
 */
package jallafen;

public final class TrackFactory implements TrackFactoryApi {

    @Override
    public final Track createNamed(String name, boolean flag) throws TrackException {
        return Tracks.createNamed(name, flag);
    }

    @Override
    public final Track createDefault() {
        return Tracks.createDefault();
    }

}
