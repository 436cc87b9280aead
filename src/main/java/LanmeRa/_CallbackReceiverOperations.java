package LanmeRa;

/**
 * Servant operations of CallbackReceiver, with the dispatch's Ice.Current.
 */
public interface _CallbackReceiverOperations
{
    /**
     * __current is null when called through the local Receive(from).
     */
    void Receive(String from, Ice.Current __current);
}
