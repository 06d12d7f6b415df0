/*
 * Remote service contract for looking up string values by key and listing native ad configs.
 */
package jallafen;

import java.util.List;

public interface ConfigLoader extends RemoteService {

    String lookup(String key) throws ServiceException;
    List<NativeAdConfig> getItems();
}
