package jallafen;

import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.deerbrowser.incognito.fast.pro.R;

/**
 * The launcher: hosts HomeFragment in R.id.le, starts the ad SDKs and hands the fragment's messages
 * (R.id.om) back to it. It is also the home route; its launch data reaches HomeFragment.onViewCreated.
 */
public class HostActivity extends AppCompatActivity {
    public HomeFragment home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host);
        MainController app = (MainController) getApplication();
        app.initMoPub(this);
        app.initUnityAds(this, false);
        home = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        if (home == null) {
            home = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.le, home, "home").commitNow();
        }
    }

    public void handleMessage(Message msg) {
        home.handleMessage(msg);
    }

    @Override
    public void onBackPressed() {
        if (!home.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
