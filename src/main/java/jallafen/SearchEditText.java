package jallafen;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.deerbrowser.incognito.fast.pro.R;

/** The home search box: the address typed and sent from the keyboard opens as a link (R.id.nt). */
public class SearchEditText extends EditText {
    public SearchEditText(Context context) {
        super(context);
        setImeOptions(EditorInfo.IME_ACTION_GO);
        setOnEditorActionListener((v, action, event) -> {
            AppContainer.getInstance().sendMessage(Message.obtain(null, R.id.nt, getText().toString()));
            return true;
        });
    }
}
