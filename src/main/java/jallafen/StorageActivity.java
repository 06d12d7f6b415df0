/*
 * Creates a StorageFragment for this activity in onCreate, then forwards onStart, onStop and
 * update calls to it. The page must exist before those calls run.
 */
package jallafen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The storage page's screen: the section shown follows AppState.mode (2: downloaded, else downloading). */
public class StorageActivity extends AppCompatActivity implements FragmentHost, StorageView {
    public StorageFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new StorageFragment(this);
        page.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        page.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        page.onStop();
    }

    /**
     * Called through StorageView to show the fragment's storage figures again.
     */
    @Override
    public void update() {
        page.updateStorageInfo();
    }
}
