/*
 * Its factory makes MediaSources of type 3, whose duration comes from the file's metadata, not
 * from a manifest.
 */
package jallafen;

/** A plain media file. */
public final class ProgressiveSource {

    public static final class ProgressiveFactory extends MediaSource.Factory {
        public ProgressiveFactory(DataSources.Factory dataSourceFactory) {
            super(dataSourceFactory, 3);
        }
    }
}
