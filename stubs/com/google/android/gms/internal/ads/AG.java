// Stand-in for a bundled media library's track selection parameters (type only).
package com.google.android.gms.internal.ads;

public class AG {
}
