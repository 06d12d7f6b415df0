/*
 * Contract for an analytics backend: logging events under an origin and name, setting the user ID
 * and default event parameters, and querying user properties, conditional properties, limits, time
 * and app identity.
 */
package jallafen;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsLogger {

    void logEvent(String origin, String name, Bundle params);

    void setUserId(String value);




    List<Bundle> getConditionalUserProperties(String prefix, String value);

    Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal);


    void setDefaultEventParameters(Bundle defaultParams);

    long getCurrentTimeMillis();

    void unregisterListener(String id);

    void logEventFromApp(String origin, String name, Bundle data);

    int getMaxUserProperties(String adUnit);

    String getAppId();

    String getAppInstanceId();

    String getAppName();

    String getAppVersion();



}
