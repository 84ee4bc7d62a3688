/*
 * Binder interface that adds no methods beyond IInterface.
 */
package welmeza;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
