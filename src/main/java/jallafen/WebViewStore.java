/*
 * Holds four AdHolder places (home, bottom, top and side), each read and replaced through its own
 * getter and setter. Every place starts null until its setter is called, and nothing here locks
 * around the fields.
 */
package jallafen;

/** The home screen's ad holders by place. */
public class WebViewStore {
    private AdHolder homeAd;
    private AdHolder bottomAd;
    private AdHolder topAd;
    private AdHolder sideAd;

    public AdHolder getHomeAd() {
        return homeAd;
    }

    public void setHomeAd(AdHolder homeAd) {
        this.homeAd = homeAd;
    }

    public AdHolder getBottomAd() {
        return bottomAd;
    }

    public void setBottomAd(AdHolder bottomAd) {
        this.bottomAd = bottomAd;
    }

    public AdHolder getTopAd() {
        return topAd;
    }

    public void setTopAd(AdHolder topAd) {
        this.topAd = topAd;
    }

    public AdHolder getSideAd() {
        return sideAd;
    }

    public void setSideAd(AdHolder sideAd) {
        this.sideAd = sideAd;
    }
}
