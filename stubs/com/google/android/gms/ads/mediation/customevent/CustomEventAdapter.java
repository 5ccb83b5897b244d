// Stand-in for Google Mobile Ads' CustomEventAdapter (not served); AdapterInstantiator only keeps
// a reference to it.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
