package jallafen;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.deerbrowser.incognito.fast.pro.R;

/**
 * Draws one home-grid item as a tile of its name: a click opens it (R.id.ot), a long click asks to
 * remove it (R.id.nk).
 */
public class ItemRenderer {
    /** The columns the item takes of a row of {@code columns}. */
    public int span(int columns) {
        return 1;
    }

    public RecyclerView.ViewHolder create(ViewGroup parent) {
        TextView tile = new TextView(parent.getContext());
        tile.setGravity(Gravity.CENTER);
        tile.setBackgroundResource(R.color.tile);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp(parent.getContext(), 64)));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    public void bind(View view, Site site) {
        ((TextView) view).setText(site.getName());
        view.setOnClickListener(v -> AppContainer.getInstance().sendMessage(Message.obtain(null, R.id.ot, site.getUrl())));
        view.setOnLongClickListener(v -> {
            AppContainer.getInstance().sendMessage(Message.obtain(null, R.id.nk, site));
            return true;
        });
    }
}
