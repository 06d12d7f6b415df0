/*
 * Hosts the sniff screen. It builds the status line, ad slot and download list from
 * R.layout.screen_sniff, then creates a ClipboardSniffPresenter with itself as the view and
 * forwards lifecycle calls, new share intents and activity results to it. The presenter calls back
 * through SniffView: onEvent changes the status text or the ad slot, showItems and onItemChanged
 * keep the list, and showDownloadPanel attaches a SniffPanel once. Clicking a row stores that item
 * and sends a download request for its id.
 */
package jallafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.deerbrowser.incognito.fast.pro.R;

import java.util.ArrayList;

/** The sniff screen: what ClipboardSniffPresenter finds in a shared or copied address; a click downloads an item. */
public class SniffActivity extends AppCompatActivity implements PresenterHost, SniffView {
    public ClipboardSniffPresenter presenter;
    public TextView status;
    public FrameLayout ad;
    public ArrayAdapter<DownloadItem> items;
    public SniffPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sniff);
        status = findViewById(R.id.sniff_status);
        ad = findViewById(R.id.sniff_ad);
        // Each row shows the item's name with a status label; item.status must hold a decimal
        // index into R.array.e_status, or parseInt or the array access throws.
        items = new ArrayAdapter<DownloadItem>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                DownloadItem item = getItem(position);
                view.setText(getString(R.string.e_item, item.name, getResources().getStringArray(R.array.e_status)[Integer.parseInt(item.status)]));
                return view;
            }
        };
        ListView list = findViewById(R.id.sniff_items);
        list.setAdapter(items);
        list.setOnItemClickListener((parent, view, position, id) -> download(items.getItem(position)));
        // Created after status, ad and items are set, so callbacks the presenter makes from its
        // own onCreate find the views ready.
        presenter = new ClipboardSniffPresenter(this);
        presenter.onCreate();
    }

    /** Stores the item and asks the download service for it. */
    private void download(DownloadItem item) {
        // Uses the presenter's controller, so clicks rely on the presenter created in onCreate.
        MainController controller = presenter.controller;
        controller.getDownloadStore().add(item);
        controller.sendDownloadRequest(item.getItemId(), new DownloadBusiness());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this share intent instead of the one that
        // first started the activity.
        setIntent(intent);
        presenter.handleShareIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // On each resume, refreshIfNeeded runs after the presenter's own onResume.
        presenter.refreshIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(int code, Object data) {
        // 33 names the found item; 35 and 36 switch the status text; 34 shows the view built for
        // one ad slot; 37 shows the data's string in a plain TextView. Any other code changes
        // nothing.
        if (code == 33) {
            status.setText(getString(R.string.e_found, ((DownloadItem) data).name));
        } else if (code == 35 || code == 36) {
            status.setText(code == 35 ? R.string.e_sniffing : R.string.e_nothing);
        } else if (code == 34) {
            showAd(AdRegistry.builderFor(600019).getView());
        } else if (code == 37) {
            TextView text = new TextView(this);
            text.setText(String.valueOf(data));
            showAd(text);
        }
    }

    /**
     * Clearing first means a null view leaves the slot empty; a view that still has a parent is
     * detached first, because addView throws for a child that already has one.
     */
    private void showAd(View view) {
        ad.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ad.addView(view);
        }
    }

    @Override
    public void onShareAdClicked() {
        AdRegistry.builderFor(600012).show();
    }

    @Override
    public void showItems(ArrayList<DownloadItem> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public void refresh() {
        items.notifyDataSetChanged();
        if (panel != null) {
            panel.refreshCounts();
        }
    }

    @Override
    public void onItemAdded(DownloadItem item) {
        onItemChanged(item);
    }

    /** Shows the item's new state in place of the same download in the list. */
    @Override
    public void onItemChanged(DownloadItem item) {
        // Matches by item id and reinserts at the same index, so the list order is kept.
        // onItemAdded goes through here too, so only items already listed change.
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).getItemId() == item.getItemId()) {
                items.remove(items.getItem(i));
                items.insert(item, i);
            }
        }
        // Redraws the list and, if the download panel exists, its counts.
        refresh();
    }

    @Override
    public void release() {
        // Empties the ad slot, dropping any ad view it shows.
        ad.removeAllViews();
    }

    @Override
    public void showDownloadPanel() {
        // The panel is built and bound to R.id.ui only on the first call; later calls do nothing.
        if (panel == null) {
            panel = new SniffPanel(this, 3);
            ViewBinder.bind(findViewById(R.id.ui), panel);
        }
    }
}
