/*
 * Types a remote service as an IInterface while adding no members of its own.
 */
package welmeza;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
