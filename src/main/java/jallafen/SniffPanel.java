/*
 * Builds a panel from a layout with three action buttons, a launch button and two count
 * containers, showing or hiding them by a mode set at construction and by a controller feature
 * flag. Clicks on the three buttons are forwarded as messages carrying action ids; the launch
 * button and containers open pages instead. Badge counts come from the controller's task and
 * download stores and are recomputed on attach and on mode change 3, while changes 5 and 4 restyle
 * the containers in mode 3.
 */
package jallafen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.deerbrowser.incognito.fast.pro.R;

public class SniffPanel extends BasePanel<MainController> implements View.OnClickListener {

    public Activity activity;
    public TextView firstButton, closeButton, secondButton, thirdButton;
    public View firstContainer, secondContainer;
    public TextView firstCount, secondCount;
    public TextView firstLabel, secondLabel;
    /**
     * Display mode fixed at construction: 1 and 3 hide the three action buttons, 4 also treats the
     * launch button specially, and any other value shows the buttons and hides the launch button.
     */
    public int mode;

    public SniffPanel(Activity activity, int mode) {
        super(activity);
        this.activity = activity;
        setContentLayout(R.layout.ap);
        firstButton = findViewById(R.id.dk);
        closeButton = findViewById(R.id.dl);
        secondButton = findViewById(R.id.dg);
        thirdButton = findViewById(R.id.dj);
        firstContainer = findViewById(R.id.di);
        secondContainer = findViewById(R.id.dh);
        firstCount = firstContainer.findViewById(R.id.fw);
        secondCount = secondContainer.findViewById(R.id.fu);
        firstLabel = firstContainer.findViewById(R.id.fv);
        secondLabel = secondContainer.findViewById(R.id.ft);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        secondContainer.setOnClickListener(this);
        firstContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        this.mode = mode;
        if (mode == 1) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
        } else if (mode == 3) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
        } else if (mode == 4) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            // In mode 4 the launch button is hidden when the feature is off, otherwise restyled
            // with an icon, highlight background and white text; a click on it opens no page in
            // this mode.
            if (!controller.isFeatureEnabled()) {
                closeButton.setVisibility(View.GONE);
            } else {
                setIconDrawable(closeButton, R.drawable.jx);
                closeButton.setBackgroundResource(R.color.hg);
                closeButton.setTextColor(Color.WHITE);
            }
            firstLabel.setId(R.id.fj);
        } else {
            // Other modes drop both count containers when the feature is off.
            if (!controller.isFeatureEnabled()) {
                secondContainer.setVisibility(View.GONE);
                firstContainer.setVisibility(View.GONE);
            }
            closeButton.setVisibility(View.GONE);
            firstLabel.setId(R.id.fj);
        }
        // Texts are set in every mode, including on hidden views.
        firstButton.setText(getString(R.string.d7));
        secondButton.setText(getString(R.string.d3));
        thirdButton.setText(getString(R.string.d5));
        firstLabel.setText(getString(R.string.d6));
        secondLabel.setText(getString(R.string.d4));
        closeButton.setText(getString(R.string.q9));
    }

    public final String getString(@StringRes int res, Object... args) {
        // Resolves the resource through the controller and formats it with the arguments.
        return StringResolver.format(controller, res, args);
    }

    public final void setCountText(TextView view, int count) {
        // A zero or negative count hides the badge while still updating its text, e.g. count 0
        // hides it with text 0, count 3 shows 3.
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        view.setText(String.valueOf(count));
    }

    public void setSecondIcon(boolean playing) {
        if (playing) {
            setIconDrawable(secondButton, R.drawable.l2);
        } else {
            setIconDrawable(secondButton, R.drawable.l1);
        }
    }

    public void setThirdIcon(boolean on) {
        if (on) {
            setIconDrawable(thirdButton, R.drawable.l4);
        } else {
            setIconDrawable(thirdButton, R.drawable.l3);
        }
    }

    public void setFirstIcon(boolean on) {
        if (on) {
            setIconDrawable(firstButton, R.drawable.ky);
        } else {
            setIconDrawable(firstButton, R.drawable.kx);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Counts are recomputed each time the panel is attached, so it starts with current
        // numbers.
        refreshCounts();
    }

    @Override
    public void onClick(View view) {
        // A fresh message is taken from the pool for each click; only the three action buttons
        // post it.
        Message message = Message.obtain();
        switch (view.getId()) {
            case R.id.dk:
                message.what = R.id.p_;
                postMessage(message);
                break;
            case R.id.dl:
                // Mode 4 neither opens the page nor logs; mode 3 additionally closes the host
                // activity after opening it.
                if (mode != 4) {
                    PageLauncher.openSniff(getContext());
                    Analytics.logEvent(controller, "fun", "click", "sniff_button");
                }
                if (mode == 3) {
                    activity.finish();
                }
                break;
            case R.id.dg:
                message.what = R.id.p6;
                postMessage(message);
                break;
            case R.id.dj:
                message.what = R.id.p9;
                postMessage(message);
                break;
            case R.id.di:
                // Reuses onModeChanged to highlight the tapped container, which only has an effect
                // in mode 3; mode 1 additionally sends R.id.p5.
                onModeChanged(5);
                PageLauncher.openFirstList(getContext());
                if (mode == 1) {
                    controller.sendAction(R.id.p5);
                }
                break;
            case R.id.dh:
                onModeChanged(4);
                PageLauncher.openSecondList(getContext());
                if (mode == 1) {
                    controller.sendAction(R.id.p5);
                }
                break;
        }
    }

    @Override
    public void onModeChanged(int mode) {
        switch (mode) {
            case 3:
                refreshCounts();
                break;
            case 5:
                // Highlights the first container and greys the second; case 4 below is the mirror
                // image.
                if (this.mode == 3) {
                    firstContainer.setBackgroundResource(R.color.hg);
                    secondContainer.setBackgroundResource(R.drawable.aa);
                    setIconDrawable(firstLabel, R.drawable.j2);
                    setIconDrawable(secondLabel, R.drawable.l0);
                    firstLabel.setTextColor(Color.WHITE);
                    secondLabel.setTextColor(Color.GRAY);
                }
                break;
            case 4:
                if (this.mode == 3) {
                    firstContainer.setBackgroundResource(R.drawable.aa);
                    secondContainer.setBackgroundResource(R.color.hg);
                    setIconDrawable(firstLabel, R.drawable.j3);
                    setIconDrawable(secondLabel, R.drawable.kz);
                    firstLabel.setTextColor(Color.GRAY);
                    secondLabel.setTextColor(Color.WHITE);
                }
                break;
        }
    }

    // Updates the badge counts shown on both containers.
    public void refreshCounts() {
        // Reads the stores from the controller returned by AppContainer, cast to MainController.
        MainController mainController = (MainController) AppContainer.getController();
        TaskStore taskStore = mainController.getTaskStore();
        DownloadStore downloadStore = mainController.getDownloadStore();
        // Example: store counts 2, 0 and 1 for arguments 0, 5 and 6 plus download lists of sizes 1
        // and 0 show 4.
        int mediaTaskCount = taskStore.count(0) + taskStore.count(5) +
                taskStore.count(6) + downloadStore.getTasks(5).size() + downloadStore.getTasks(6).size();
        setCountText(firstCount, mediaTaskCount);
        int videoCount = 0;
        // Only tasks returned for 4 that ItemFilter does not exclude by id are counted.
        for (ListItem taskInfo : taskStore.getTasks(4)) {
            if (!ItemFilter.isExcluded(taskInfo.getId())) {
                videoCount++;
            }
        }
        setCountText(secondCount, videoCount);
    }

    public final void setIconDrawable(TextView view, int drawable) {
        // Places the drawable above the text at its intrinsic size and clears the other three
        // sides.
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }
}
