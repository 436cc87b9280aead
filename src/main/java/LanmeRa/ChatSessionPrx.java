/*
 * Client proxy for a Glacier2 session that adds two operations to the base session proxy.
 * InitCallback hands the server a CallbackReceiverPrx, through which the server can call Receive
 * on the client; Send passes a recipient and message text. Both return nothing, and each comes in
 * blocking, begin/end asynchronous, context-map and callback forms.
 */
package LanmeRa;

public interface ChatSessionPrx extends Glacier2.SessionPrx
{
    public void InitCallback(CallbackReceiverPrx callbackReceiver);

    public void InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver);

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, Callback_ChatSession_InitCallback __cb);

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx, Callback_ChatSession_InitCallback __cb);

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, Ice.Callback __cb);

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    /**
     * Must receive the AsyncResult from the matching begin_InitCallback; it blocks until that call
     * completes and rethrows its failure.
     */
    public void end_InitCallback(Ice.AsyncResult __result);

    public void Send(String to, String message);

    public void Send(String to, String message, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_Send(String to, String message);

    public Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_Send(String to, String message, Callback_ChatSession_Send __cb);

    public Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx, Callback_ChatSession_Send __cb);

    public Ice.AsyncResult begin_Send(String to, String message, Ice.Callback __cb);

    public Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    public void end_Send(Ice.AsyncResult __result);
}
