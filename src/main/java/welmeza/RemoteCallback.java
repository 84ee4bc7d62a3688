/*
 * Marker interface for a Binder interface, adding no methods of its own.
 */
package welmeza;

import android.os.IInterface;

public interface RemoteCallback extends IInterface
{
}
