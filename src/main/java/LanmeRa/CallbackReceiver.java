/*
 * Combines both CallbackReceiver operation interfaces with Ice.Object into one servant type.
 */
package LanmeRa;

public interface CallbackReceiver extends _CallbackReceiverOperations, _CallbackReceiverOperationsNC, Ice.Object
{
    public static final long serialVersionUID = 544681308L;
}
