/*
 * Typed begin_Send callback; it reports only completion or an exception, never results.
 */
package LanmeRa;

public abstract class Callback_ChatSession_Send extends Ice.OnewayCallback
{
}
