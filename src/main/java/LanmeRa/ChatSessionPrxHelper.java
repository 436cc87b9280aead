/*
 * Client stub for ChatSession. Every public overload of InitCallback, Send and destroy funnels
 * into one private begin_ method per operation, which marshals the arguments into an OutgoingAsync
 * and invokes it. The blocking forms call that method with __synchronous true and then wait in the
 * matching end_ method, so each blocking call is paired with its reply. Overloads that take a
 * context map pass __explicitCtx true; those without one pass a null map and false. Failures while
 * marshalling or sending are not thrown from begin_: they are stored in the result and surface
 * from end_ or the callback.
 */
package LanmeRa;

/**
 * Client proxy of a chat session (Ice 3.6 mapping): InitCallback and Send, and destroy from the
 * Glacier2 session it extends.
 */
public final class ChatSessionPrxHelper extends Ice.ObjectPrxHelperBase implements ChatSessionPrx
{
    /**
     * Operation names as sent on the wire. Each must equal an entry in _ChatSessionDisp.__all, or
     * that dispatcher answers with OperationNotExistException.
     */
    private static final String __InitCallback_name = "InitCallback";

    private static final String __Send_name = "Send";

    private static final String __destroy_name = "destroy";

    public void InitCallback(CallbackReceiverPrx callbackReceiver)
    {
        // Blocking form: it starts the call with no callback and at once waits in
        // end_InitCallback, which also raises any error the call recorded.
        end_InitCallback(begin_InitCallback(callbackReceiver, null, false, true, null));
    }

    /**
     * Passing __explicitCtx true marks __ctx as the caller's own context for this call, in place
     * of the proxy's default context.
     */
    public void InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx)
    {
        end_InitCallback(begin_InitCallback(callbackReceiver, __ctx, true, true, null));
    }

    /**
     * Asynchronous form without a callback: the caller keeps the returned AsyncResult and passes
     * it to end_InitCallback to collect the outcome.
     */
    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver)
    {
        return begin_InitCallback(callbackReceiver, null, false, false, null);
    }

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx)
    {
        return begin_InitCallback(callbackReceiver, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, Callback_ChatSession_InitCallback __cb)
    {
        return begin_InitCallback(callbackReceiver, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx, Callback_ChatSession_InitCallback __cb)
    {
        return begin_InitCallback(callbackReceiver, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, Ice.Callback __cb)
    {
        return begin_InitCallback(callbackReceiver, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_InitCallback(callbackReceiver, __ctx, true, false, __cb);
    }

    /**
     * Every InitCallback overload ends here. __synchronous only tells prepare whether a blocking
     * caller is waiting; the marshalling is the same either way.
     */
    private Ice.AsyncResult begin_InitCallback(CallbackReceiverPrx callbackReceiver, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // Gets the outgoing call object for this operation with the optional callback attached.
        // This same object is returned to the caller whatever happens next.
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__InitCallback_name, __cb);
        try
        {
            // Normal mode means the call is not marked idempotent, so the runtime does not retry
            // it on its own once it may have reached the server.
            __result.prepare(__InitCallback_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The receiver proxy is the only in-parameter. It is written between startWriteParams
            // and endWriteParams, and ___InitCallback on the server reads it back with
            // CallbackReceiverPrxHelper.__read.
            CallbackReceiverPrxHelper.__write(__os, callbackReceiver);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // An Ice.Exception from prepare, marshalling or invoke is stored in the result instead
            // of being thrown, so callers see it only through end_InitCallback or the callback.
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_InitCallback(Ice.AsyncResult __iresult)
    {
        // Waits for the reply through the base class's __end under this operation's name, and
        // raises any failure the call recorded.
        __end(__iresult, __InitCallback_name);
    }

    public void Send(String to, String message)
    {
        end_Send(begin_Send(to, message, null, false, true, null));
    }

    public void Send(String to, String message, java.util.Map<String, String> __ctx)
    {
        end_Send(begin_Send(to, message, __ctx, true, true, null));
    }

    public Ice.AsyncResult begin_Send(String to, String message)
    {
        return begin_Send(to, message, null, false, false, null);
    }

    public Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx)
    {
        return begin_Send(to, message, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_Send(String to, String message, Callback_ChatSession_Send __cb)
    {
        return begin_Send(to, message, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx, Callback_ChatSession_Send __cb)
    {
        return begin_Send(to, message, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_Send(String to, String message, Ice.Callback __cb)
    {
        return begin_Send(to, message, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_Send(to, message, __ctx, true, false, __cb);
    }

    private Ice.AsyncResult begin_Send(String to, String message, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__Send_name, __cb);
        try
        {
            __result.prepare(__Send_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // Arguments go out as two strings, to then message. ___Send on the server reads them
            // in the same order, so swapping these lines would swap recipient and text.
            __os.writeString(to);
            __os.writeString(message);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_Send(Ice.AsyncResult __iresult)
    {
        __end(__iresult, __Send_name);
    }

    public void destroy()
    {
        // destroy is the operation inherited from the Glacier2 session; as with the others, the
        // blocking form pairs begin_destroy with end_destroy.
        end_destroy(begin_destroy(null, false, true, (IceInternal.CallbackBase)null));
    }

    public void destroy(java.util.Map<String, String> __ctx)
    {
        end_destroy(begin_destroy(__ctx, true, true, (IceInternal.CallbackBase)null));
    }

    public Ice.AsyncResult begin_destroy()
    {
        return begin_destroy(null, false, false, (IceInternal.CallbackBase)null);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx)
    {
        return begin_destroy(__ctx, true, false, (IceInternal.CallbackBase)null);
    }

    public Ice.AsyncResult begin_destroy(Ice.Callback __cb)
    {
        return begin_destroy(null, false, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_destroy(__ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(Glacier2.Callback_Session_destroy __cb)
    {
        return begin_destroy(null, false, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, Glacier2.Callback_Session_destroy __cb)
    {
        return begin_destroy(__ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        // The lambda-style overloads wrap the response, exception and optional sent callbacks in
        // one Functional_OnewayCallback. The forms without a sent callback pass null for it.
        return begin_destroy(null, false, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, null));
    }

    public Ice.AsyncResult begin_destroy(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_destroy(null, false, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_destroy(__ctx, true, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, null));
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_destroy(__ctx, true, false, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    private Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__destroy_name, __cb);
        try
        {
            __result.prepare(__destroy_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            // destroy has no parameters, so an empty parameter block is written instead of a
            // startWriteParams/endWriteParams pair.
            __result.writeEmptyParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public void end_destroy(Ice.AsyncResult __iresult)
    {
        __end(__iresult, __destroy_name);
    }

    public static ChatSessionPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        // Narrows a proxy to ChatSessionPrx without asking the server whether the object really is
        // a ChatSession. A wrong object only shows up when an operation is invoked.
        return uncheckedCastImpl(__obj, ChatSessionPrx.class, ChatSessionPrxHelper.class);
    }
}
