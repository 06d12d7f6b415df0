package jallafen;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the application as {@code appContainer}, the activity as
 * {@code host}, and the app's messages while attached.
 */
public class BaseFragment<T extends AppContainer> extends Fragment implements AppContainer.Receiver {
    public T appContainer;
    public Activity host;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (Activity) context;
        appContainer = (T) context.getApplicationContext();
        appContainer.register(this);
    }

    @Override
    public void onDetach() {
        appContainer.unregister(this);
        super.onDetach();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /** Whether the fragment took the back press; the activity asks it first. */
    public boolean onBackPressed() {
        return false;
    }

    public void onTabChanged(int index) {
    }
}
