/*
 * Server-side base for CallbackReceiver. The runtime calls __dispatch with the operation name,
 * which picks a static helper that reads the arguments, calls the servant's Receive with the
 * Ice.Current and writes an empty reply.
 */
package LanmeRa;

/**
 * Base of CallbackReceiver servants: unmarshals incoming Receive calls (Ice 3.6 mapping).
 */
public abstract class _CallbackReceiverDisp extends Ice.ObjectImpl implements CallbackReceiver
{
    /**
     * Kept sorted because ice_isA looks types up with binarySearch. The last entry is this
     * interface's own type id.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::LanmeRa::CallbackReceiver"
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
        return __ids[1];
    }

    @Override
    public String ice_id(Ice.Current __current)
    {
        return __ids[1];
    }

    public static String ice_staticId()
    {
        return __ids[1];
    }

    public final void Receive(String from)
    {
        // Local call without a dispatch: the Ice.Current passed to the servant is null.
        Receive(from, null);
    }

    public static Ice.DispatchStatus ___Receive(CallbackReceiver __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        // Checks the request's mode against the Normal mode declared for Receive before any
        // argument is read.
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        String from = __is.readString();
        __inS.endReadParams();
        __obj.Receive(from, __current);
        __inS.__writeEmptyParams();
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Sorted because __dispatch finds the operation by binarySearch, and each case number in its
     * switch is an index into this array.
     */
    private final static String[] __all =
    {
        "Receive",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    @Override
    public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        // An unknown name gives a negative position and falls to default. For example, "Receive"
        // is at index 0 and goes to ___Receive.
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        switch(pos)
        {
            case 0:
                return ___Receive(this, in, __current);
            case 1:
                return ___ice_id(this, in, __current);
            case 2:
                return ___ice_ids(this, in, __current);
            case 3:
                return ___ice_isA(this, in, __current);
            case 4:
                return ___ice_ping(this, in, __current);
            default:
                throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }
    }
}
