/*
 * Builds and drives a home screen with a search box and header, a four-column shortcut grid, a
 * start-side drawer menu, a bottom panel shown only when sniffing is enabled, and several ad slots
 * keyed by numeric ids. onCreateView inflates the layout and calls setupContent, which creates
 * recyclerView's adapter and shortcutController. onViewCreated then wires the drawer, acts on the
 * launching intent's data, creates the bottom panel, preloads ads and calls
 * shortcutController.load, so it depends on onCreateView having run first. Later work arrives
 * through handleMessage, keyed on msg.what, and through onResult, and both mostly end in
 * shortcutController.refreshItems. Ad views go into the shared adManager taken in onCreate and
 * cleared in onDestroy.
 */
package jallafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.deerbrowser.incognito.fast.pro.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<MainController> implements ResultListener, View.OnClickListener {

    /**
     * Reset to 0 in onViewCreated and appended to the analytics event name logged in onDestroy.
     */
    public int clickCount;
    public SearchEditText searchBox;
    /**
     * Shared store taken from appContainer in onCreate. prepareAd fills its home, bottom, side and
     * top slots, and onDestroy sets all four to null.
     */
    public WebViewStore adManager;
    /**
     * Created in onViewCreated, after onCreateView has already run initShortcuts, so the code that
     * uses it checks for null.
     */
    public SniffPanel bottomSheet;
    public RecyclerView recyclerView;
    public HeaderView header;
    /**
     * Created lazily by the R.id.or message and cancelled in onDestroy. The stage messages skip it
     * while it is still null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Built in initShortcuts during onCreateView. Most refresh paths call it without a null check,
     * so they rely on the view having been created.
     */
    public ShortcutController shortcutController;
    /**
     * Assigned in onViewCreated. onResume dereferences it without a check.
     */
    public TextView menuLink;

    /**
     * Set by the R.id.oi message and cleared by onTabChanged(0). While it stays set, onResume
     * replays the tab change, which covers a message that arrived while the fragment was not
     * visible.
     */
    public boolean pendingRefresh = false;

    /**
     * Created on the first showSubscribeHelper call and reused after that. The R.id.op message
     * dismisses it.
     */
    public SubscribeHelper subscribeHelper;

    /**
     * Set when an R.id.mf message carries slot 600011. onResume consumes it once by selecting tab
     * R.id.nb in the tab bar.
     */
    public boolean needsRefresh;

    /**
     * Builds the shortcut grid: an adapter that picks a renderer by item view type, a 4-column
     * GridLayoutManager whose span sizes come from ShortcutSpanLookup, and the controller that
     * later loads and refreshes the items.
     */
    public final void initShortcuts(View view) {
        ViewGroup.LayoutParams matchWrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams fullWidthLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fullWidthLp.width = DimensionUtils.screenWidth(appContainer);
        fullWidthLp.height = (matchWrap.width * 5) / 17;

        SiteRenderer siteRenderer = new SiteRenderer();
        NewsRenderer newsRenderer = new NewsRenderer();
        VideoRenderer videoRenderer = new VideoRenderer();
        GameRenderer gameRenderer = new GameRenderer();
        ToolRenderer toolRenderer = new ToolRenderer();
        AdRenderer adRenderer = new AdRenderer();
        PromoRenderer promoRenderer = new PromoRenderer();
        FallbackRenderer fallbackRenderer = new FallbackRenderer();
        // Keys are item view types. Any type without an entry, such as 7 or 9, is drawn by
        // fallbackRenderer, which the controller also receives.
        Map<Integer, ItemRenderer> rendererMap = new HashMap<>();
        rendererMap.put(3, siteRenderer);
        rendererMap.put(5, newsRenderer);
        rendererMap.put(4, videoRenderer);
        rendererMap.put(2, gameRenderer);
        rendererMap.put(6, toolRenderer);
        rendererMap.put(8, adRenderer);
        rendererMap.put(10, promoRenderer);
        ShortcutAdapter adapter = new ShortcutAdapter(rendererMap, fallbackRenderer);

        GridLayoutManager layoutManager = new GridLayoutManager(appContainer, 4);
        layoutManager.setSpanSizeLookup(new ShortcutSpanLookup(4, adapter));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        ShortcutStore store = new ShortcutStore(appContainer);
        ShortcutDecoration decoration = new ShortcutDecoration(store, recyclerView);
        shortcutController = new ShortcutController(adapter, decoration, fallbackRenderer);

        // On the first onCreateView the panel does not exist yet. This branch matters only when
        // the view is rebuilt while an earlier panel is still held.
        if (bottomSheet != null) {
            bottomSheet.setVisibility(appContainer.isSniffEnabled() ? View.VISIBLE : View.GONE);
        }

        // Hides the keyboard and drops search focus, then posts R.id.om to the host activity. The
        // R.id.om case in handleMessage below opens the start drawer.
        view.findViewById(R.id.ln).setOnClickListener(v -> {
            HostActivity activity = (HostActivity) getActivity();
            if (activity == null) {
                return;
            }
            KeyboardUtils.hide(activity);
            if (searchBox != null) {
                searchBox.clearFocus();
            }
            Message msg = Message.obtain();
            msg.what = R.id.om;
            activity.handleMessage(msg);
        });
    }


    /**
     * Dispatches drawer menu clicks by view id. Three items start activities from ActivityRoutes,
     * the feedback item opens an email composer and the rate item shows RateDialog. After any
     * branch, including an id that matches nothing, it hides the keyboard and closes the start
     * drawer.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rc) {
            Intent intent = new Intent(appContainer, ActivityRoutes.browserActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContainer.startActivity(intent);

        } else if (view.getId() == R.id.r7) {
            Intent intent = new Intent(getActivity(), ActivityRoutes.settingsActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);

        } else if (view.getId() == R.id.r8) {
            Intent i = new Intent(appContainer, ActivityRoutes.historyActivity());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContainer.startActivity(i);

        } else if (view.getId() == R.id.r9) {
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The subject is
            // the same string used as the feedback item's label.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:support@app.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, StringResolver.resolve(appContainer, R.string.pi));
            // startActivity throws when no app can handle the intent. The catch keeps the menu
            // working, and FeedbackPrefs.setSent is skipped in that case, so the flag is set only
            // after a composer has actually launched.
            try {
                startActivity(intent);
                FeedbackPrefs.setSent(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.r_) {
            RateDialog rateDialog = new RateDialog();
            rateDialog.show(getChildFragmentManager(), "tag_rate_fragment");

        } else if (view.getId() == R.id.ra) {
            Intent i = new Intent(getActivity(), ActivityRoutes.helpActivity());
            getActivity().startActivity(i);
        }
        FragmentActivity context = getActivity();
        if (context != null) KeyboardUtils.hide(context);
        DrawerLayout drawerLayout = getView().findViewById(R.id.g3);
        drawerLayout.closeDrawer(Gravity.START);
    }


    /**
     * adManager is assigned here because onCreate runs before onCreateView, and setupContent and
     * the later ad code read it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adManager = appContainer.getWebViewStore();
    }

    /**
     * Inflates layout a8 and binds a programmatically built header and search box into their
     * placeholders. Each new view gets its placeholder's id before ViewBinder.bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.a8, container, false);
        header = new HeaderView(getActivity());
        header.setId(androidx.room.R.id.title);
        ViewBinder.bind(v.findViewById(androidx.room.R.id.title), header);
        searchBox = new SearchEditText(getActivity());
        searchBox.setId(R.id.gi);
        searchBox.setSingleLine(true);
        searchBox.setTextColor(appContainer.getResources().getColor(R.color.bj));
        searchBox.setHintTextColor(appContainer.getResources().getColor(R.color.bk));
        searchBox.setTextSize(13);
        searchBox.setBackgroundResource(R.drawable.an);
        searchBox.setCompoundDrawablesWithIntrinsicBounds(appContainer.getResources().getDrawable(R.drawable.j9), null, null, null);
        // Sizes are given in dp and converted by DimensionUtils.dp: 8 dp between the leading icon
        // and the text, and padding of 15 dp on the left, 10 dp on the right and 8 dp top and
        // bottom.
        searchBox.setCompoundDrawablePadding(DimensionUtils.dp(appContainer, 8));
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT);
        searchBox.setHint(StringResolver.resolve(getContext(), R.string.pc));
        searchBox.setPadding(DimensionUtils.dp(appContainer, 15), DimensionUtils.dp(appContainer, 8), DimensionUtils.dp(appContainer, 10), DimensionUtils.dp(appContainer, 8));
        ViewBinder.bind(v.findViewById(R.id.gi), searchBox);
        // Must be assigned before setupContent, because initShortcuts sets its layout manager and
        // adapter.
        recyclerView = v.findViewById(R.id.a1f);
        setupContent(v);
        return v;
    }

    /**
     * Releases everything this fragment placed in shared objects: the four adManager slots are set
     * to null and the builders for 600003, 600018, 600016, 600017 and 600011 are dismissed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adManager.setHomeAd(null);
        adManager.setBottomAd(null);
        adManager.setTopAd(null);
        adManager.setSideAd(null);

        AdRegistry.builderFor(600003).dismiss();
        AdRegistry.builderFor(600018).dismiss();
        AdRegistry.builderFor(600016).dismiss();
        AdRegistry.builderFor(600017).dismiss();

        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        AdRegistry.builderFor(600011).dismiss();
        // Cancels a pending R.id.ny so the delayed redisplay of ad 600003, scheduled by the
        // R.id.p5 case, cannot fire after destruction.
        appContainer.cancelMessage(R.id.ny);
        // For example, a count of 3 logs the event "click_web_count3".
        Analytics.logEvent(appContainer, "fun", "click", "click_web_count" + clickCount);

    }

    /**
     * Hides the keyboard and clears focus so the search box is not left focused when the fragment
     * is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            KeyboardUtils.hide(getActivity());
        }
        if (searchBox != null) searchBox.clearFocus();
    }

    /**
     * Re-syncs the screen each time the fragment resumes. The whole body sits in one try, so an
     * exception in any step skips the steps after it instead of crashing, and the grid refresh at
     * the end is skipped too.
     */
    @Override
    public void onResume() {
        super.onResume();
        appContainer.sendEmpty(R.id.nx);
        try{
            searchBox.setFocusable(true);
            searchBox.setFocusableInTouchMode(true);
            if (bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE) {
                bottomSheet.onModeChanged(3);
            }
            if (appContainer.isReloadPending()) {
                showSubscribeHelper();
            }
            if (needsRefresh && getView() != null) {
                needsRefresh = false;
                TabContainer tabBar = getView().findViewById(R.id.tv);
                if (tabBar != null) {
                    tabBar.setSelectedTab(R.id.nb);
                }
            }
            // The same test runs in onViewCreated, but that code only hides the link. Repeating it
            // here also makes the link visible again if the sniff setting became enabled while the
            // fragment was paused.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && appContainer.isSniffEnabled()) {
                menuLink.setOnClickListener(this);
                menuLink.setVisibility(View.VISIBLE);
            } else {
                menuLink.setVisibility(View.GONE);
            }
            // Runs on every resume. showOfferFragment's own gates decide whether anything appears.
            showOfferFragment();
            if (pendingRefresh) {
                onTabChanged(0);
            }
            shortcutController.refreshItems(R.id.nb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the drawer menu, handles the launching intent's data, creates the bottom panel, sets
     * up the status bar and preloads ads on a fresh start. It ends with shortcutController.load,
     * so the controller built in onCreateView must already exist.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View appMenuLayout = view.findViewById(R.id.re);
        // A tap on the menu layout itself closes the drawer. getView is checked because the
        // fragment's view may already be gone when the click is handled.
        appMenuLayout.setOnClickListener(v -> {
            FragmentActivity context = getActivity();
            if (context != null) KeyboardUtils.hide(context);
            View parentView = getView();
            if (parentView != null) {
                DrawerLayout drawerLayout = parentView.findViewById(R.id.g3);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        DrawerLayout drawerLayout = view.findViewById(R.id.g3);
        // Refreshes the mode icon every time the drawer opens, because the mode can change while
        // it is closed. The R.id.p1 message also updates the icon directly.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                ImageView modeIcon = drawerView.findViewById(R.id.a1c);
                if (modeIcon != null) {
                    modeIcon.setImageResource(appContainer.isDeerllModeOn() ? R.drawable.me : R.drawable.mf);
                }
            }
        });
        TextView label = appMenuLayout.findViewById(R.id.rb);
        label.setText(R.string.c0);
        TextView settingsItem = appMenuLayout.findViewById(R.id.r7);
        settingsItem.setText(StringResolver.resolve(appContainer, R.string.pg));
        settingsItem.setOnClickListener(this);
        TextView browserItem = appMenuLayout.findViewById(R.id.rc);
        browserItem.setText(StringResolver.resolve(appContainer, R.string.pl));
        browserItem.setOnClickListener(this);
        TextView feedbackItem = appMenuLayout.findViewById(R.id.r9);
        feedbackItem.setText(StringResolver.resolve(appContainer, R.string.pi));
        feedbackItem.setOnClickListener(this);
        menuLink = appMenuLayout.findViewById(R.id.ra);
        menuLink.setText(StringResolver.resolve(appContainer, R.string.pk));
        // The item assigned to menuLink opens the help activity through onClick. It is clickable
        // only below Android 10 (API 29) when sniffing is enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && appContainer.isSniffEnabled()) {
            menuLink.setOnClickListener(this);
        } else {
            menuLink.setVisibility(View.GONE);
        }
        TextView rate = appMenuLayout.findViewById(R.id.r_);
        rate.setText(StringResolver.resolve(appContainer, R.string.pj));
        rate.setOnClickListener(this);
        ImageView modeIcon = appMenuLayout.findViewById(R.id.a1c);
        modeIcon.setImageResource(appContainer.isDeerllModeOn() ? R.drawable.me : R.drawable.mf);
        TextView historyItem = appMenuLayout.findViewById(R.id.r8);
        // The history item is shown and clickable only when the permission store reports enabled.
        if (appContainer.getPermissionStore().isEnabled()) {
            historyItem.setOnClickListener(this);
            historyItem.setVisibility(View.VISIBLE);
        } else {
            historyItem.setVisibility(View.GONE);
        }
        Intent i = getActivity().getIntent();
        if (i != null) {
            Uri uri = i.getData();
            if (uri != null) {
                // Empty launch data is cleared from the intent. An https URI is opened as a link, a
                // keyword URI's words as typed in the search box.
                if ("".equals(uri.toString())) {
                    i.setData(null);
                } else if ("https".equals(uri.getScheme())) {
                    // A null word with fromList false means openLink does not attach the list ad
                    // 600004.
                    openLink(null, uri.toString(), false);
                } else if ("keyword".equals(uri.getScheme())) {
                    openLink(null, uri.getAuthority() + uri.getPath(), false);
                }
            }
        }

        // Created here, after setupContent, which is why initShortcuts and the other callers check
        // it for null.
        bottomSheet = new SniffPanel(getActivity(), 1);
        ViewBinder.bind(view.findViewById(R.id.ui), bottomSheet);

        if (!appContainer.isSniffEnabled()) {
            bottomSheet.setVisibility(View.GONE);
        }

        StatusBarHelper.setStatusMode(getActivity(), 0);
        StatusBarHelper.applyPadding(view);
        // The status bar color is set only when the helper reports support and the API level is at
        // least 21.
        if (StatusBarHelper.isSupported() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarHelper.setStatusColor(getActivity(), getResources().getColor(R.color.aw));
        }

        // Ads are preloaded only on a fresh creation. When the fragment is restored,
        // savedInstanceState is non-null and this block is skipped.
        if (savedInstanceState == null) {
            try {
                // The home ad holder is marked for preload only when show() on builder 600003
                // returns true.
                if (AdRegistry.builderFor(600003).show()) {
                    adManager.getHomeAd().setPreload(true);
                }

                prepareAd(600016);
                prepareAd(600017);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        clickCount = 0;
        shortcutController.load();
    }

    /**
     * Consumes Back by closing the start drawer and returning true when the drawer is open.
     * Otherwise the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        View view = getView();
        DrawerLayout drawerLayout = view.findViewById(R.id.g3);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
        return super.onBackPressed();
    }

    public final void showLinkDialog() {
        // Passes empty strings for the two text arguments and this fragment, a ResultListener, as
        // the last argument.
        LinkDialog linkDialog = new LinkDialog(host, "", "", null, this);
        linkDialog.show();
    }

    /**
     * Sends mode 3 only to a panel that exists and is visible. Many message cases and onResume use
     * it.
     */
    public final void collapseBottomSheet() {
        if (bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE) {
            bottomSheet.onModeChanged(3);
        }
    }

    /**
     * Only index 0 has an effect. It clears pendingRefresh, forwards R.id.oi to the header, shows
     * home ad 600003, re-applies the panel's visibility from the sniff setting, collapses the
     * panel and preloads web ads 600016 and 600017.
     */
    @Override
    public void onTabChanged(int index) {
        if (index == 0) {
            pendingRefresh = false;
            header.sendEmpty(R.id.oi);
            AdRegistry.builderFor(600003).show();
            if (bottomSheet != null) {
                bottomSheet.setVisibility(appContainer.isSniffEnabled() ? View.VISIBLE : View.GONE);
                bottomSheet.onModeChanged(3);
            }
            prepareAd(600016);
            prepareAd(600017);
        }
    }

    public final void prepareLayout() {
    }

    /**
     * Has three gates: ActionThrottle on R.id.ek, appContainer.isOfferSkipped, and builder 400007
     * having an ad. Only when all three pass does it start the browser activity and add an
     * OfferFragment to container R.id.le. The fragment goes on the back stack as "offer_fragment",
     * so Back removes it.
     */
    public final void showOfferFragment() {
        if (ActionThrottle.isBlocked(R.id.ek)) {
            return;
        }
        if (appContainer.isOfferSkipped()) {
            return;
        }
        AdRegistry.Builder builder = AdRegistry.builderFor(400007);
        if (!builder.hasAd()) {
            return;
        }
        builder.release();
        Intent intent = new Intent(appContainer, ActivityRoutes.browserActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContainer.startActivity(intent);
        try {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                OfferFragment offerFragment = new OfferFragment();
                transaction.add(R.id.le, offerFragment);
                transaction.addToBackStack("offer_fragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // commitAllowingStateLoss does not throw when onResume-driven calls arrive after
                // the state was saved. If that happens, the added fragment may be missing after a
                // restore.
                transaction.commitAllowingStateLoss();
                AdRegistry.builderFor(400007).release();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The reload flag is cleared only after the helper was shown in an activity. While the
     * fragment is detached the flag stays set, and the next onResume tries again.
     */
    public final void showSubscribeHelper() {
        if (subscribeHelper == null) {
            subscribeHelper = new SubscribeHelper();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            subscribeHelper.show(activity);
            appContainer.setReloadPending(false);
        }
    }

    /**
     * Runs from onCreateView. initShortcuts needs recyclerView to be already assigned, and the ads
     * are bound only after the grid exists. Ad 600004 is then shown with its cache skipped.
     */
    public final void setupContent(View view) {
        prepareLayout();
        initShortcuts(view);
        appContainer.bindAds();
        AdRegistry.Builder builder = AdRegistry.builderFor(600004);
        builder.withSkipCache();
        builder.show();
    }

    /**
     * Only the result's type and code are read, not error or extra. Code 0 refreshes the grid and
     * search and shows string eh. Code 2 shows string dz, and for an add it also sends R.id.n0.
     * Any other code does nothing.
     */
    @Override
    public void onResult(TaskResult result, ServiceException error, Object extra) {
        if (result instanceof AddResult) {
            Message msg = Message.obtain();
            int code = result.getCode();
            if (code == 0) {
                shortcutController.refreshItems(R.id.nb);
                msg.what = R.id.n1;
                // For an add, R.id.n1 is also sent through appContainer. The R.id.n1 case in
                // handleMessage notifies the adapter and refreshes the search box.
                appContainer.sendMessage(msg);
                DeviceUtils.refreshSearch(appContainer, searchBox);
                Toaster.showText(appContainer, StringResolver.resolve(appContainer, R.string.eh));
            } else if (code == 2) {
                msg.what = R.id.n0;
                appContainer.sendMessage(msg);
                Toaster.showText(appContainer, StringResolver.resolve(appContainer, R.string.dz));
            }
        } else if (result instanceof RemoveResult) {
            int code = result.getCode();
            if (code == 0) {
                shortcutController.refreshItems(R.id.nb);
                DeviceUtils.refreshSearch(appContainer, searchBox);
                Toaster.showText(appContainer, StringResolver.resolve(appContainer, R.string.eh));
            } else if (code == 2) {
                Toaster.showText(appContainer, StringResolver.resolve(appContainer, R.string.dz));
            }
        }
    }


    /**
     * Maps a slot id to an adManager slot. 600003 goes to home and 600018 to bottom, both using
     * the builder's view. 600016 goes to side and 600017 to top, both using a WebView from
     * loadWebAd. A slot is replaced only when a view was obtained. For any other id the holder is
     * built and then discarded.
     */
    public final void prepareAd(int type) {
        if (getActivity() == null) {
            return;
        }
        AdRegistry.Builder builder = AdRegistry.builderFor(type);
        if (builder == null) {
            return;
        }
        AdHolder adHolder = new AdHolder();
        adHolder.setPreload(true);
        View adView = builder.getView();
        switch (type) {
            case 600003:
                if (adView != null) {
                    adHolder.setView(adView);
                    adManager.setHomeAd(adHolder);
                }
                break;
            case 600018:
                if (adView != null) {
                    adHolder.setView(adView);
                    adManager.setBottomAd(adHolder);
                }
                break;
            case 600016:
                loadWebAd(adHolder, 600016);
                if (adHolder.getView() != null) {
                    adManager.setSideAd(adHolder);
                }
                break;
            case 600017:
                loadWebAd(adHolder, 600017);
                if (adHolder.getView() != null) {
                    adManager.setTopAd(adHolder);
                }
                break;
        }
    }

    /**
     * Uses only the first ad unit of the native ad config for webId. The WebView is created with
     * that unit's slot id and ad type, starts loading the unit's URL and becomes the holder's
     * view. A missing config, an empty unit list or a null first unit leaves the holder without a
     * view, and prepareAd then leaves the slot unchanged.
     */
    public final void loadWebAd(AdHolder adHolder, int webId) {
        NativeAdConfig adConfig = appContainer.getAppSettings().getSdkConfig().getNativeAd(webId);
        if (adConfig == null) {
            TaskRunner.warn("no exist %s in ad config.", webId);
            return;
        }
        List<AdUnit> adUnits = adConfig.getAdUnits();
        if (adUnits == null || adUnits.isEmpty()) {
            return;
        }
        AdUnit adUnit = adUnits.get(0);
        if (adUnit == null) {
            return;
        }
        WebView webView = WebViewFactory.create(appContainer, adUnit.getSlotId(), webId, adUnit.getAdType());
        webView.loadUrl(adUnit.getUrl());
        adHolder.setView(webView);
    }


    /**
     * Does nothing without an attached activity, without a url, or unless the activity's class is
     * an AppCompatActivity. A stored site matched by host and marked target "out" opens
     * externally. Any other url opens in the app with mode 1.
     */
    public final void openLink(String word, String url, boolean fromList) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AppCompatActivity.class.isAssignableFrom(getActivity().getClass())) {
            Site site = findSiteByUrl(url);
            if (site != null && "out".equals(site.getTarget())) {
                ShareHelper.openExternal(url);
            } else {
                ShareHelper.openInApp(getActivity(), url, 1);
            }
            // For list clicks, an expired ad 600004 is dismissed. Otherwise the feedback flag is
            // set and the ad is attached.
            if (fromList) {
                AdRegistry.Builder builder = AdRegistry.builderFor(600004);
                if (builder.isExpired()) {
                    builder.dismiss();
                } else {
                    FeedbackPrefs.setSent(true);
                    builder.attach();
                }
            }
        }
    }

    /**
     * Returns the first stored site whose URL authority equals the given URL's authority, or null.
     * Authority includes the port, so host:8080 does not match host. Sites whose URL has no
     * authority are never matched.
     */
    public final Site findSiteByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri siteUri = Uri.parse(url);
        List<Site> sites = appContainer.getShareStore().getSites();
        for (Site site : sites) {
            String authority = Uri.parse(site.getUrl()).getAuthority();
            if (authority != null && authority.length() != 0 && authority.equals(siteUri.getAuthority())) {
                return site;
            }
        }
        return null;
    }

    /**
     * Runs the base handling first, then ignores the message once the fragment is no longer added,
     * so view and dialog work is skipped after detach. The remaining work depends on msg.what.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!isAdded()) {
            return;
        }
        switch (msg.what) {
            case R.id.oq:
                RouletteRulesDialog dialog = new RouletteRulesDialog();
                dialog.show(getChildFragmentManager(), "RouletteRulesFragment");
                break;
            case R.id.pc:
                collapseBottomSheet();
                Toaster.showCode(appContainer, msg.arg1);
                break;
            case R.id.mf:
                // Only slot 600011 moves the loading dialog to stage 7 and marks the tab to be
                // reselected on the next resume.
                if (msg.arg2 == 600011) {
                    if (loadingDialog != null) {
                        loadingDialog.setStage(7);
                    }
                    needsRefresh = true;
                }
                break;
            case R.id.mu:
                if (loadingDialog != null) {
                    loadingDialog.setStage(8);
                }
                break;
            case R.id.ot:
                if (isVisible()) {
                    // Acts only while visible. If the grid was clicked within the last 2000 ms the
                    // link is not opened, but the shortcuts still reload.
                    if (!ClickThrottle.isRecent(recyclerView, 2000L)) {
                        openLink("", (String) msg.obj, true);
                    }
                    shortcutController.reload();
                }
                break;
            case R.id.m7:
            case R.id.m8:
            case R.id.m9:
            case R.id.pd:
            case R.id.ph:
            case R.id.pe:
            case R.id.pf:
            case R.id.pb:
            case R.id.pa:
            case R.id.pg:
                collapseBottomSheet();
                break;
            case R.id.nr:
                if (shortcutController != null) {
                    // When the bottom slot is empty, an empty holder marked forceLoad is stored
                    // before the grid refresh. An existing holder is kept.
                    if (adManager.getBottomAd() == null) {
                        AdHolder adHolder = new AdHolder();
                        adHolder.setForceLoad(true);
                        adManager.setBottomAd(adHolder);
                    }
                    shortcutController.refreshItems(R.id.nb);
                }
                break;
            case R.id.p1:
                if (getView() != null) {
                    ImageView modeIcon = getView().findViewById(R.id.a1c);
                    modeIcon.setImageResource(appContainer.isDeerllModeOn() ? R.drawable.me : R.drawable.mf);
                }
                break;
            case R.id.n1:
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                DeviceUtils.refreshSearch(appContainer, searchBox);
                break;
            case R.id.nq:
                shortcutController.refreshItems(R.id.nb);
                break;
            case R.id.op:
                // Dismisses the helper if one was created, then starts the browser activity with
                // the extra from=subscribe_success.
                if (subscribeHelper != null) {
                    subscribeHelper.dismiss();
                }
                Intent intent = new Intent(appContainer, ActivityRoutes.browserActivity());
                intent.putExtra("from", "subscribe_success");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContainer.startActivity(intent);
                break;
            case R.id.nt:
                openLink("", (String) msg.obj, false);
                break;
            case R.id.p5:
                // Example: if the ad is ready and expired with 3500 ms elapsed, it is dismissed
                // and R.id.ny shows it again about 2000 ms later. If only 2500 ms have elapsed, or
                // the ad is not expired, it is shown at once.
                AdRegistry.Builder builder = AdRegistry.forActivity(host);
                builder.withId(600003);
                if (builder.isReady() && builder.isExpired() && builder.getElapsedTime() > 3000L) {
                    builder.dismiss();
                    appContainer.sendEmptyDelayed(R.id.ny, 2000L);
                } else {
                    builder.show();
                }
                break;
            case R.id.oi:
                // pendingRefresh is always set, but the tab change and refresh run now only when
                // the fragment is visible. Otherwise onResume replays them, and onTabChanged
                // clears the flag.
                pendingRefresh = true;
                if (isAdded() && isVisible()) {
                    onTabChanged(0);
                    shortcutController.refreshItems(R.id.nb);
                }
                // Writes R.id.o1 into the message's arg1, as the handled ad-slot path of R.id.me
                // also does.
                msg.arg1 = R.id.o1;
                break;
            case R.id.om:
                if (getView() != null) {
                    DrawerLayout drawerLayout = getView().findViewById(R.id.g3);
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.ny:
                AdRegistry.Builder firstLoadAd = AdRegistry.builderFor(600003);
                firstLoadAd.show();
                break;
            case R.id.or:
                // Reuses one dialog with style sd and replaces its content from msg.obj each time.
                // show() is called only if the dialog is not already showing, so repeated messages
                // update it instead of stacking.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity(), R.style.sd);
                }
                loadingDialog.setContent(msg.obj);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                break;
            case R.id.os:
                showSubscribeHelper();
                break;
            case R.id.of:
                AdRegistry.Builder bottomAd = AdRegistry.builderFor(600018);
                bottomAd.show();
                break;
            case R.id.me:
                // Slot 600011 only advances a dialog that is currently showing, to stage 6, and
                // ends without touching arg1.
                if (msg.arg2 == 600011) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.setStage(6);
                    }
                    break;
                }
                // only these ad slots are handled here; any other ends the handling
                if (msg.arg2 != 600003 && msg.arg2 != 600016 && msg.arg2 != 600017 && msg.arg2 != 600018) {
                    return;
                }
                // Exceptions in these three steps are caught, so arg1 is still written afterwards.
                try {
                    prepareAd(msg.arg2);
                    shortcutController.refreshItems(R.id.nb);
                    collapseBottomSheet();
                } catch (Exception e) {
                }
                msg.arg1 = R.id.o1;
                break;
            case R.id.nk:
                // msg.obj must be a Site, or the cast throws.
                Site site = (Site) msg.obj;
                showRemoveConfirm(site);
                break;
            case R.id.mz:
                showLinkDialog();
                break;
        }
    }

    /**
     * Builds the dialog on the app context from AppContainer.getInstance(). Confirming on a
     * TYPE_LOCAL site only shows string w. Any other site goes to confirmRemove with this fragment
     * as the listener, whose onResult handles RemoveResult codes. The cast requires that the app
     * instance is a MainController.
     */
    public final void showRemoveConfirm(Site site) {
        String resolve = StringResolver.resolve(getActivity(), R.string.ez);
        String msg = StringResolver.resolve(getActivity(), R.string.ey);
        RemoveDialog removeDialog = new RemoveDialog(AppContainer.getInstance().getContext());
        removeDialog.setTitle(resolve);
        removeDialog.setMessage(msg);
        removeDialog.setPositiveListener(view -> {
            if (site.getType() == Site.TYPE_LOCAL) {
                Toaster.showText(view.getContext(), StringResolver.resolve(view.getContext(), R.string.w));
            } else {
                MainController controller = (MainController) AppContainer.getInstance();
                RemoveResult result = controller.getStatsStore().createRequest();
                controller.getAdController().confirmRemove(this, result, site);
            }
            removeDialog.dismiss();
        });
        removeDialog.setNegativeListener(view -> removeDialog.dismiss());
        removeDialog.show();
    }

    /**
     * Gives static callers access to a fragment's appContainer field.
     */
    public static AppContainer hostOf(HomeFragment fragment) {
        return fragment.appContainer;
    }


}
