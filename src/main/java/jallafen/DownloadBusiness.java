package jallafen;

import java.io.Serializable;

/** What a download request carries to the download service: how often it was retried. */
public class DownloadBusiness implements Serializable {
    public int retryCount;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
