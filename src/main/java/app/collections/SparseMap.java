/*
 * Maps int keys to values through two parallel arrays kept sorted by key, and lookups
 * binary-search the first size entries. put appends directly when the key is larger than every
 * stored key and otherwise falls back to insert. insert overwrites an existing key, reuses a
 * DELETED slot at the insertion point, or shifts the tail right by one. Both arrays grow to
 * lengths taken from idealBytes. clone gives the copy its own key and value arrays.
 */
package app.collections;

import androidx.collection.internal.ContainerHelpersKt;

public final class SparseMap<E>
implements Cloneable {

    /**
     * sentinel value indicate removed value.
     */
    public static final Object DELETED = new Object();

    /**
     * Only indices below size hold entries, and the keys there are strictly increasing.
     */
    public int keys[];
    public Object values[];
    public int size;

    public SparseMap() {
        // idealBytes(40) returns 52 (2^6 - 12), so both arrays start with 13 slots.
        int n = idealBytes(40) / 4;
        this.keys = new int[n];
        this.values = new Object[n];
    }

    public final void put(int key, E value) {
        int i = this.size;
        // Fast path: an empty map, or a key above the last one, keeps the order by simply
        // appending.
        if (i == 0 || key > keys[i - 1]) {
            if (i >= this.keys.length) {
                int i2 = i + 1;
                // Example: with 13 slots full, idealBytes(56) returns 116 (2^7 - 12), so the
                // arrays grow to 29 slots.
                int n = idealBytes(i2 * 4) / 4;
                int[] idealLongArray = new int[n];
                Object[] objArr = new Object[n];
                System.arraycopy(this.keys, 0, idealLongArray, 0, this.keys.length);
                System.arraycopy(this.values, 0, objArr, 0, this.values.length);
                this.keys = idealLongArray;
                this.values = objArr;
            }
            this.keys[i] = key;
            this.values[i] = value;
            this.size = i + 1;
            return;
        }
        insert(key, value);
    }

    public final void insert(int key, E value) {
        // A negative result is the bitwise complement of the insertion point.
        int o = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
        if (o >= 0) {
            this.values[o] = value;
            return;
        }
        int i = ~o;
        // The key at i is larger than the new key and the key before i is smaller, so overwriting
        // a DELETED slot here keeps the order.
        if (i < this.size && this.values[i] == DELETED) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }
        int i2 = this.size;
        if (i2 >= this.keys.length) {
            int i3 = i2 + 1;
            int n = idealBytes(i3 * 4) / 4;
            int[] idealLongArray = new int[n];
            Object[] objArr = new Object[n];
            System.arraycopy(this.keys, 0, idealLongArray, 0, this.keys.length);
            System.arraycopy(this.values, 0, objArr, 0, this.values.length);
            this.keys = idealLongArray;
            this.values = objArr;
        }
        // Counts the entries at or after the insertion point, which shift right by one. For
        // example, size 5 and i 2 move indices 2..4 to 3..5.
        int i4 = this.size - i;
        if (i4 != 0) {
            int[] iArr = this.keys;
            int i5 = i + 1;
            System.arraycopy(iArr, i, iArr, i5, i4);
            Object[] objArr2 = this.values;
            System.arraycopy(objArr2, i, objArr2, i5, this.size - i);
        }
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
    }

    @Override
    public final String toString() {
        int i = this.size;
        if (i <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(i * 28);
        sb.append('{');
        for (int i2 = 0; i2 < this.size; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i2]);
            sb.append('=');
            Object obj = this.values[i2];
            // A map stored inside itself is printed as a marker, which stops endless recursion.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final SparseMap<E> clone() {
        SparseMap sparseMap;
        try {
            // super.clone copies size and the array references; the next two lines give the copy
            // arrays of its own.
            sparseMap = (SparseMap) super.clone();
            sparseMap.keys = this.keys.clone();
            sparseMap.values = this.values.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }

        return sparseMap;
    }

    public final Object get(int key, Integer valueIfKeyNotFound) {
        int o = ContainerHelpersKt.binarySearch(this.keys, this.size, key);
        // A key whose value is DELETED counts as missing and yields the default.
        return (o < 0 || this.values[o] == DELETED) ? valueIfKeyNotFound : this.values[o];
    }

    public final int size() {
        return this.size;
    }

    // Rounds a byte count up to the next size of the form 2^n - 12.
    private static int idealBytes(int len) {
        for (int i = 4; i < 32; i++) {
            int i2 = (1 << i) - 12;
            if (len <= i2) {
                return i2;
            }
        }
        // Reached only when len is larger than every candidate; len is then returned unchanged.
        return len;
    }
    }
