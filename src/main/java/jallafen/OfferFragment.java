/*
 * Shows the offer string as centered text on a white background, building the view in code instead
 * of inflating a layout.
 */
package jallafen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.deerbrowser.incognito.fast.pro.R;

/** The offer shown over the home screen (back closes it). */
public class OfferFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The text view is the fragment's whole view, made from the inflater's context so it takes
        // that context's theme.
        TextView offer = new TextView(inflater.getContext());
        offer.setText(R.string.offer);
        offer.setGravity(Gravity.CENTER);
        offer.setBackgroundColor(Color.WHITE);
        return offer;
    }
}
