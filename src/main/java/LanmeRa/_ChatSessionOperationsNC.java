/*
 * Declares InitCallback and Send without the dispatch's Ice.Current argument.
 */
package LanmeRa;

public interface _ChatSessionOperationsNC extends Glacier2._SessionOperationsNC
{
    void InitCallback(CallbackReceiverPrx callbackReceiver);

    void Send(String to, String message);
}
