/*
 * Holds a CallbackReceiver servant reference, which patch fills in when an object is unmarshalled.
 */
package LanmeRa;

public final class CallbackReceiverHolder extends Ice.ObjectHolderBase
{
    public CallbackReceiverHolder()
    {
    }

    public CallbackReceiverHolder(CallbackReceiver value)
    {
        this.value = value;
    }

    public void patch(Ice.Object v)
    {
        // Null is accepted; an object of any other type raises an error naming the expected type
        // id.
        if(v == null || v instanceof CallbackReceiver)
        {
            value = (CallbackReceiver)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    public String
    type()
    {
        return _CallbackReceiverDisp.ice_staticId();
    }
}
