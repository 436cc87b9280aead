/*
 * Chat session servant type: session operations plus Glacier2.Session, on Ice.Object.
 */
package LanmeRa;

public interface ChatSession extends _ChatSessionOperations, _ChatSessionOperationsNC, Glacier2.Session, Ice.Object
{
    public static final long serialVersionUID = -1513600521L;
}
