/*
 * Holds a ChatSession servant reference, which patch sets when an object is unmarshalled.
 */
package LanmeRa;

public final class ChatSessionHolder extends Ice.ObjectHolderBase
{
    public ChatSessionHolder()
    {
    }

    public ChatSessionHolder(ChatSession value)
    {
        this.value = value;
    }

    /**
     * Accepts null or any ChatSession; other objects raise an error naming the expected type id.
     */
    public void patch(Ice.Object v)
    {
        if(v == null || v instanceof ChatSession)
        {
            value = (ChatSession)v;
        }
        else
        {
            IceInternal.Ex.throwUOE(type(), v);
        }
    }

    public String
    type()
    {
        return _ChatSessionDisp.ice_staticId();
    }
}
