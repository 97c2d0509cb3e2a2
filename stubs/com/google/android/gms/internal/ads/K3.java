// Stand-in for an ads SDK type (type only).
package com.google.android.gms.internal.ads;

public class K3 {
}
