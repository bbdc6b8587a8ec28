// Stand-in for DSBridge (not served by any registry): hands an asynchronous result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
