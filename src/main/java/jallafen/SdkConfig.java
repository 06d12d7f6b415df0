package jallafen;

/** The app's SDK settings with its debug, log and channel switches. */
public class SdkConfig extends ConfigEditor {
    public boolean debug;
    public boolean logEnabled;
    public String channel;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
