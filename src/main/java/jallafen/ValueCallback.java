/*
 * Generic single-method callback that receives one value of type T.
 */
package jallafen;

public interface ValueCallback<T> {
    void setValue(T value);
}
