/*
 * Unchecked exception that carries a message and a wrapped exception as its cause.
 */
package welmeza;

public class WrappedException extends RuntimeException
{

    public WrappedException(String s, Exception e)
    {
        super(s, e);
    }
}
