/*
 * Server-side base for ChatSession. __dispatch maps each incoming operation name to a static
 * helper that unmarshals the arguments, calls the servant's method with the Ice.Current and writes
 * an empty reply; destroy is handled by Glacier2's session dispatcher. The overloads without a
 * Current forward with a null one.
 */
package LanmeRa;

/**
 * Base of ChatSession servants: unmarshals incoming InitCallback, Send and the Glacier2 session's
 * destroy (Ice 3.6 mapping).
 */
public abstract class _ChatSessionDisp extends Ice.ObjectImpl implements ChatSession
{
    /**
     * Sorted for the binarySearch in ice_isA ("::G" before "::I" before "::L"), which puts this
     * interface's own id last, at index 2.
     */
    public static final String[] __ids =
    {
        "::Glacier2::Session",
        "::Ice::Object",
        "::LanmeRa::ChatSession"
    };

    @Override
    public boolean ice_isA(String s)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    @Override
    public boolean ice_isA(String s, Ice.Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    @Override
    public String[] ice_ids()
    {
        return __ids;
    }

    @Override
    public String[] ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    @Override
    public String ice_id()
    {
        return __ids[2];
    }

    @Override
    public String ice_id(Ice.Current __current)
    {
        return __ids[2];
    }

    public static String ice_staticId()
    {
        return __ids[2];
    }

    /**
     * Local calls without a dispatch pass a null Ice.Current to the servant's implementation.
     */
    public final void InitCallback(CallbackReceiverPrx callbackReceiver)
    {
        InitCallback(callbackReceiver, null);
    }

    public final void Send(String to, String message)
    {
        Send(to, message, null);
    }

    public final void destroy()
    {
        destroy(null);
    }

    public static Ice.DispatchStatus ___InitCallback(ChatSession __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        // Reads back the single proxy argument written by ChatSessionPrxHelper.begin_InitCallback.
        CallbackReceiverPrx callbackReceiver = CallbackReceiverPrxHelper.__read(__is);
        __inS.endReadParams();
        __obj.InitCallback(callbackReceiver, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    public static Ice.DispatchStatus ___Send(ChatSession __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        // Reads to before message, the same order in which the proxy writes them.
        String to = __is.readString();
        String message = __is.readString();
        __inS.endReadParams();
        __obj.Send(to, message, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Sorted for the binarySearch in __dispatch. The case numbers in the switch are indexes into
     * this array, so adding an operation shifts every case after it.
     */
    private final static String[] __all =
    {
        "InitCallback",
        "Send",
        "destroy",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    @Override
    public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        switch(pos)
        {
            case 0:
                return ___InitCallback(this, in, __current);
            case 1:
                return ___Send(this, in, __current);
            case 2:
                // destroy is declared by Glacier2's Session, so that interface's static helper
                // unmarshals it for this servant.
                return Glacier2._SessionDisp.___destroy(this, in, __current);
            case 3:
                return ___ice_id(this, in, __current);
            case 4:
                return ___ice_ids(this, in, __current);
            case 5:
                return ___ice_isA(this, in, __current);
            case 6:
                return ___ice_ping(this, in, __current);
            default:
                // Names not in the table end here, including names that differ only in case.
                throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }
    }
}
