package jallafen;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startBuildsComponentScenesAndServices() {
        MainController app = (MainController) RuntimeEnvironment.getApplication();
        assertTrue(app.isInitialized());
        assertTrue(app.getService("M-OkScene") instanceof RemoteConfig);
        assertTrue(app.getService("deerll_mod") instanceof DeerllModule);
        assertNotNull(((ChannelModule) app.getService("cnelm")).callback);
        assertTrue(app.getService("video_download") instanceof VideoDownloadFactory);
        assertTrue(app.getService("m3u8_download") instanceof M3u8DownloadFactory);
        assertNull(app.getService("nope"));
        assertEquals("incognito", app.getSdkConfig().channel);
        assertTrue(app.getDownloadDir().endsWith("/video/download"));
        assertSame(app.getTaskStore(), app.getTaskStore());
    }
}
