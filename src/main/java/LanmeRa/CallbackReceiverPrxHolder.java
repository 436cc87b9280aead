/*
 * Mutable box that lets a CallbackReceiverPrx be passed back through a parameter.
 */
package LanmeRa;

public final class CallbackReceiverPrxHolder
{
    public CallbackReceiverPrxHolder()
    {
    }

    public CallbackReceiverPrxHolder(CallbackReceiverPrx value)
    {
        this.value = value;
    }

    public CallbackReceiverPrx value;
}
