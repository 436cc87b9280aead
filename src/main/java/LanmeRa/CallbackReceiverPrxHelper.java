/*
 * Implements the CallbackReceiver proxy. Every Receive overload funnels into one private
 * begin_Receive that marshals the from string and invokes the operation, and the blocking forms
 * just wait in end_Receive. The static casts turn a generic proxy into this type: uncheckedCast
 * takes the caller's word, while checkedCast asks the remote object via ice_isA first. __read and
 * __write move such proxies through a stream.
 */
package LanmeRa;

public final class CallbackReceiverPrxHelper extends Ice.ObjectPrxHelperBase implements CallbackReceiverPrx
{
    /**
     * Used both to send the request and, in end_Receive, to match a result against this operation.
     */
    private static final String __Receive_name = "Receive";

    @Override
    public void Receive(String from)
    {
        // explicitCtx=false lets the proxy's default context apply, whereas the map overloads pass
        // true to mark the context as the caller's own.
        Receive(from, null, false);
    }

    @Override
    public void Receive(String from, java.util.Map<String, String> __ctx)
    {
        Receive(from, __ctx, true);
    }

    /**
     * Blocking form: passes synchronous=true, then end_Receive waits for completion and rethrows
     * any failure.
     */
    private void Receive(String from, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_Receive(begin_Receive(from, __ctx, __explicitCtx, true, null));
    }

    @Override
    public Ice.AsyncResult begin_Receive(String from)
    {
        return begin_Receive(from, null, false, false, null);
    }

    @Override
    public Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx)
    {
        return begin_Receive(from, __ctx, true, false, null);
    }

    @Override
    public Ice.AsyncResult begin_Receive(String from, Ice.Callback __cb)
    {
        return begin_Receive(from, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_Receive(from, __ctx, true, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_Receive(String from, Callback_CallbackReceiver_Receive __cb)
    {
        return begin_Receive(from, null, false, false, __cb);
    }

    @Override
    public Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx, Callback_CallbackReceiver_Receive __cb)
    {
        return begin_Receive(from, __ctx, true, false, __cb);
    }

    /**
     * Shared path for every Receive overload. It gets an outgoing request bound to the callback,
     * stamps the name, Normal mode and context via prepare, then writes the single string
     * parameter between startWriteParams and endWriteParams before invoking, so the request is set
     * up before its parameters are appended.
     */
    private Ice.AsyncResult begin_Receive(String from, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__Receive_name, __cb);
        try
        {
            __result.prepare(__Receive_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(from);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // A local Ice failure is not thrown here; abort records it on the result, so it
            // surfaces from end_Receive or the callback.
            __result.abort(__ex);
        }
        return __result;
    }

    @Override
    public void end_Receive(Ice.AsyncResult __iresult)
    {
        __end(__iresult, __Receive_name);
    }

    /**
     * A proxy already of this type is returned as is, with no remote call. Otherwise ice_isA makes
     * a remote call, which can throw if the target is unreachable. A null input or a negative
     * answer yields null.
     */
    public static CallbackReceiverPrx checkedCast(Ice.ObjectPrx __obj)
    {
        CallbackReceiverPrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof CallbackReceiverPrx)
            {
                __d = (CallbackReceiverPrx)__obj;
            }
            else
            {
                if(__obj.ice_isA(ice_staticId()))
                {
                    CallbackReceiverPrxHelper __h = new CallbackReceiverPrxHelper();
                    // The new helper takes over the source proxy's target, so both address the
                    // same object.
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    /**
     * Same as the one-argument form, but the context map travels with the ice_isA request.
     */
    public static CallbackReceiverPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        CallbackReceiverPrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof CallbackReceiverPrx)
            {
                __d = (CallbackReceiverPrx)__obj;
            }
            else
            {
                if(__obj.ice_isA(ice_staticId(), __ctx))
                {
                    CallbackReceiverPrxHelper __h = new CallbackReceiverPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    /**
     * Retargets to the named facet first, so even an already-typed proxy goes through ice_isA. A
     * facet the server lacks makes the cast return null instead of throwing.
     */
    public static CallbackReceiverPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        CallbackReceiverPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId()))
                {
                    CallbackReceiverPrxHelper __h = new CallbackReceiverPrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
                // Missing facet: the cast yields null.
            }
        }
        return __d;
    }

    public static CallbackReceiverPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        CallbackReceiverPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId(), __ctx))
                {
                    CallbackReceiverPrxHelper __h = new CallbackReceiverPrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
                // Missing facet: the cast yields null.
            }
        }
        return __d;
    }

    /**
     * No remote call is made, so a wrong type only shows up on a later invocation.
     */
    public static CallbackReceiverPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        CallbackReceiverPrx __d = null;
        if(__obj != null)
        {
            if(__obj instanceof CallbackReceiverPrx)
            {
                __d = (CallbackReceiverPrx)__obj;
            }
            else
            {
                CallbackReceiverPrxHelper __h = new CallbackReceiverPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * Always builds a new helper for the facet without checking that the facet exists.
     */
    public static CallbackReceiverPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        CallbackReceiverPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            CallbackReceiverPrxHelper __h = new CallbackReceiverPrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    /**
     * Most derived id first; index 0 is the id every ice_isA check asks about.
     */
    public static final String[] __ids =
    {
        "::LanmeRa::CallbackReceiver",
        "::Ice::Object"
    };

    public static String ice_staticId()
    {
        return __ids[0];
    }

    public static void __write(IceInternal.BasicStream __os, CallbackReceiverPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * Wraps whatever proxy is read without a remote type check; a null proxy comes back as null.
     */
    public static CallbackReceiverPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            CallbackReceiverPrxHelper result = new CallbackReceiverPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
