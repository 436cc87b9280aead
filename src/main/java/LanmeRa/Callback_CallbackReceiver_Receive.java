/*
 * Typed begin_Receive callback; it reports only completion or an exception, never results.
 */
package LanmeRa;

public abstract class Callback_CallbackReceiver_Receive extends Ice.OnewayCallback
{
}
