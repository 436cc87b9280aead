/*
 * Typed begin_InitCallback callback; it reports only completion or an exception, never results.
 */
package LanmeRa;

public abstract class Callback_ChatSession_InitCallback extends Ice.OnewayCallback
{
}
