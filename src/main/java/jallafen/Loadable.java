package jallafen;

import java.io.IOException;

/** Work that a LoadTask runs on its owner's executor. */
public interface Loadable {
    void cancelLoad();

    boolean isLoadCanceled();

    void load() throws IOException, InterruptedException;
}
