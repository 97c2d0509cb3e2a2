// Stand-in for a Binder interface that hands back a string.
package remote;

import android.os.RemoteException;

public interface RemoteStringSource {
    String fetchString() throws RemoteException;
}
