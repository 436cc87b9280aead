package LanmeRa;

/**
 * Servant operations of ChatSession, with the dispatch's Ice.Current.
 */
public interface _ChatSessionOperations extends Glacier2._SessionOperations
{
    /**
     * destroy, with its Current, comes from the Glacier2 session operations.
     */
    void InitCallback(CallbackReceiverPrx callbackReceiver, Ice.Current __current);

    void Send(String to, String message, Ice.Current __current);
}
