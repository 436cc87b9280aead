/*
 * Client-side contract for the remote Receive operation, which sends one string and returns
 * nothing. Each call comes in a blocking form and as begin_Receive paired with end_Receive, each
 * optionally with a per-call context map and a typed or generic callback.
 */
package LanmeRa;

public interface CallbackReceiverPrx extends Ice.ObjectPrx
{
    public void Receive(String from);

    public void Receive(String from, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_Receive(String from);

    public Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_Receive(String from, Callback_CallbackReceiver_Receive __cb);

    public Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx, Callback_CallbackReceiver_Receive __cb);

    public Ice.AsyncResult begin_Receive(String from, Ice.Callback __cb);

    public Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    public void end_Receive(Ice.AsyncResult __result);
}
