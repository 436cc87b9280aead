/*
 * Declares Receive without the dispatch's Ice.Current argument.
 */
package LanmeRa;

public interface _CallbackReceiverOperationsNC
{
    void Receive(String from);
}
