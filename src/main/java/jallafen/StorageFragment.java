/*
 * Shows how much of the storage path is used through a progress bar and a size label, and switches
 * two ad sections and a sniff panel between two layouts chosen by AppState.mode. initViews builds
 * the views and both ActionButtons; handleEvent with event 1 binds the section that suits the
 * mode, loads its ad and tries to bind it, and R.id.me events carry an ad id to bind. Both
 * sections start in state 0 and move to R.id.me once their ad view is bound.
 */
package jallafen;

import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.deerbrowser.incognito.fast.pro.R;

import java.util.List;

public class StorageFragment extends BasePage<StorageView, MainController> {

    public ProgressBar progressBar;
    public TextView storageText;
    public TextView actionLabel;
    public ActionButton sectionOne;
    public ActionButton sectionTwo;
    public SniffPanel sniffPanel;

    public StorageFragment(FragmentHost fragmentHost) {
        super(fragmentHost);
    }

    @Override
    public void initViews(View root) {

        progressBar = root.findViewById(R.id.su);
        storageText = root.findViewById(R.id.zu);
        sectionOne = new ActionButton(getHostActivity(), 1);
        sectionOne.setId(R.id.fh);
        sectionTwo = new ActionButton(getHostActivity(), 2);
        sectionTwo.setId(R.id.fh);
        // updateStorageInfo reads progressBar and storageText, so it must run after both are
        // looked up.
        updateStorageInfo();

        actionLabel = root.findViewById(R.id.zx);
        actionLabel.setOnClickListener(v -> getHostActivity().finish());
        sniffPanel = new SniffPanel(context, 3);
        ViewBinder.bind(root.findViewById(R.id.ui), sniffPanel);
        // Mode 2 shows label d4 and panel mode 4; any other mode shows d6 and panel mode 5,
        // matching the two branches of handleEvent.
        if (AppState.mode == 2) {
            actionLabel.setText(formatString(R.string.d4));
            sniffPanel.onModeChanged(4);
        } else {
            actionLabel.setText(formatString(R.string.d6));
            sniffPanel.onModeChanged(5);
        }

        sendEvent(1);
        sectionOne.setState(0);
        sectionTwo.setState(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    /**
     * Only 600005 and 600006 are bound, to the first and second section; other ids, a missing
     * builder or a builder with no view yet leave both sections unchanged.
     */
    public final void bindSectionAd(int adId) {
        AdRegistry.Builder builder = AdRegistry.builderFor(adId);
        if (builder == null) {
            return;
        }
        View adView = builder.getView();
        if (adView == null) {
            return;
        }
        ViewWrapper adViewWrapper = new ViewWrapper(adView);
        switch (adId) {
            case 600005:
                controller.getNativeAdBinder().bindFirstSection(adViewWrapper);
                sectionOne.setState(R.id.me);
                break;
            case 600006:
                controller.getNativeAdBinder().bindSecondSection(adViewWrapper);
                sectionTwo.setState(R.id.me);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void updateStorageInfo() {
        String externalStoragePath = StorageUtils.getStoragePath();
        long usedStorage = StorageUtils.getUsedSpace(externalStoragePath);
        long totalStorage = StorageUtils.getTotalSpace(externalStoragePath);
        int maxStorage = progressBar.getMax();
        // Multiplying before dividing keeps precision in long arithmetic: 30 GB used of 60 GB with
        // a max of 100 gives 50. totalStorage must be nonzero, since long division by zero throws.
        int progress = (int) ((usedStorage * maxStorage) / totalStorage);
        progressBar.setProgress(progress);
        storageText.setText(StringResolver.format(controller, R.string.x, StorageUtils.formatSize(usedStorage), StorageUtils.formatSize(totalStorage)));
    }

    @Override
    public void handleEvent(int eventId, Object data) {
        if (eventId == R.id.me) {
            // data must be an Integer holding the ad id, as it is unboxed here.
            int adId = (int) data;
            bindSectionAd(adId);
        } else if (eventId == R.id.nl) {
            // R.id.nl puts both sections in that state and recounts the panel.
            sectionOne.setState(eventId);
            sectionTwo.setState(eventId);
            sniffPanel.refreshCounts();
        } else if (eventId == 1) {
            if (AppState.mode == 2) {
                sniffPanel.onModeChanged(4);
                actionLabel.setText(formatString(R.string.d4));
                // Binds the second button to the view found under R.id.fh, the id both buttons
                // were given in initViews.
                ViewBinder.bind(findViewById(R.id.fh), sectionTwo);
                List<ListItem> list = controller.getTaskStore().getTasks(4);
                // The 600007 ad is reset and reloaded only when getTasks(4) is non-empty; the
                // other mode counts only items that ItemFilter does not exclude.
                if (list != null && list.size() > 0) {
                    AdRegistry.Builder builder = AdRegistry.builderFor(600007);
                    builder.reset();
                    builder.load();
                }
                // The section is loaded before bindSectionAd, which returns early if its
                // view is not built yet.
                AdRegistry.builderFor(600006).load();
                bindSectionAd(600006);
            } else {
                sniffPanel.onModeChanged(5);
                actionLabel.setText(formatString(R.string.d6));
                ViewBinder.bind(findViewById(R.id.fh), sectionOne);
                int validCount = 0;
                for (ListItem item : controller.getTaskStore().getTasks(4)) {
                    if (!ItemFilter.isExcluded(item.getId())) {
                        validCount++;
                    }
                }
                if (validCount > 0) {
                    AdRegistry.Builder builder = AdRegistry.builderFor(600007);
                    builder.reset();
                    builder.load();
                }
                AdRegistry.builderFor(600005).load();
                bindSectionAd(600005);
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.oh) {
            view.update();
            // message.obj must be a String; it is shared only after the view has updated.
            ShareHelper.share(context, (String) message.obj);
            sniffPanel.refreshCounts();
        }
    }


}
