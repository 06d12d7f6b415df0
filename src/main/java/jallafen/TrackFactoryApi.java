/*
 * Contract for making Track objects, either named with a flag or default.
 */
package jallafen;

public interface TrackFactoryApi {
    Track createNamed(String name, boolean flag) throws TrackException;

    Track createDefault();
}
