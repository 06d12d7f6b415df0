package jallafen;

/** Transport stream payload helpers. */
public final class TsPayload {

    /** Gives each new track of a stream the next id, from 1; the format id is that id as text. */
    public static final class IdGenerator {
        private int trackId;

        public void generateNewId() {
            trackId++;
        }

        public int getTrackId() {
            return trackId;
        }

        public String getFormatId() {
            return String.valueOf(trackId);
        }
    }
}
