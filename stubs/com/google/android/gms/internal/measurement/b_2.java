// Stand-in for an internal class of Google Measurement (the Firebase Analytics SDK): the event
// that app.layout.SubButtonBinding's merged event-copy role (kind 3) holds and clones. Only its
// constructor (name, timestamp, parameters) and clone() are used.
package com.google.android.gms.internal.measurement;

public final class b_2 implements Cloneable {
    public final String name;
    public final long timestamp;
    public final Object params;

    public b_2(String name, long timestamp, Object params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public b_2 clone() {
        return new b_2(name, timestamp, params);
    }
}
