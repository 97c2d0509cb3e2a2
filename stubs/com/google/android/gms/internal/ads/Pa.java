// Stand-in for the Mobile Ads SDK's remote mediation listener: c is closed, p is opened.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Pa {
    void c() throws RemoteException;

    void p() throws RemoteException;
}
