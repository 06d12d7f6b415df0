package jallafen;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.deerbrowser.incognito.fast.pro.R;

/** The home screen's title. Its messages stay with it: any of them redraws it. */
public class HeaderView extends TextView {
    public HeaderView(Context context) {
        super(context);
        setText(R.string.c0);
        setTextSize(18);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void sendEmpty(int what) {
        post(this::invalidate);
    }
}
