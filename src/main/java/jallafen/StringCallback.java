/*
 * Callback interface that receives a single String value.
 */
package jallafen;

public interface StringCallback {
    void onValue(String value);
}
