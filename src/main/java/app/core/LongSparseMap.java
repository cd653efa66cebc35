/*
 * Maps long keys to objects using two parallel arrays kept sorted by key and searched with
 * CancellableHelper.binarySearch. A slot whose value is the Assertions.DELETED marker is dead, and
 * the garbage flag says such slots may be present. put, keyAt, valueAt and size2 pack live entries
 * to the front while garbage is set, so index-based reads see only live entries in key order.
 */
package app.core;

import java.util.Arrays;

public final class LongSparseMap implements Cloneable {
    /**
     * While true, some slots below size may hold the DELETED marker and have to be packed out
     * before index-based reads.
     */
    public boolean garbage;
    public long[] keys;
    /**
     * Count of used slots, dead ones included until packing; array cells past it are ignored.
     */
    public int size;
    public Object[] values;

    /**
     * Picks the smallest (1 << n) - 12 that reaches 80, with n starting at 4: 52 is too small and
     * 116 fits, so both arrays start with 116 / 8 = 14 slots.
     */
    public LongSparseMap() {
        int length;
        int iIdealByteArraySize = 4;
        while (true) {
            if (iIdealByteArraySize >= 32) {
                length = 80;
                break;
            }
            int i = (1 << iIdealByteArraySize) - 12;
            if (80 <= i) {
                length = i;
                break;
            }
            iIdealByteArraySize++;
        }
        int i2 = length / 8;
        this.keys = new long[i2];
        this.values = new Object[i2];
    }

    public final void put(long j, Object obj) {
        // A negative result is the bitwise complement of the insertion point; a found key only has
        // its value replaced.
        int iO2 = CancellableHelper.binarySearch(this.keys, this.size, j);
        if (iO2 >= 0) {
            this.values[iO2] = obj;
            return;
        }
        int i = ~iO2;
        int i2 = this.size;
        Object obj2 = Assertions.DELETED;
        // Reusing a dead slot at the insertion point keeps the keys sorted, because j lies between
        // that slot's neighbours, and no entries need to shift.
        if (i < i2 && this.values[i] == obj2) {
            this.keys[i] = j;
            this.values[i] = obj;
            return;
        }
        // Compact deleted entries before growing
        if (this.garbage && i2 >= this.keys.length) {
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj3 = objArr[i4];
                if (obj3 != obj2) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj3;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.garbage = false;
            this.size = i3;
            // Packing moves entries, so the insertion point has to be searched again over the
            // packed range.
            i = ~CancellableHelper.binarySearch(this.keys, i3, j);
        }
        int i5 = this.size;
        // Growth example: at size 14 the target is 15 * 8 = 120; 116 falls short and 244 fits, so
        // the capacity becomes 244 / 8 = 30 slots.
        if (i5 >= this.keys.length) {
            int iLength = (i5 + 1) * 8;
            int iIdealByteArraySize = 4;
            while (true) {
                if (iIdealByteArraySize >= 32) {
                    break;
                }
                int i6 = (1 << iIdealByteArraySize) - 12;
                if (iLength <= i6) {
                    iLength = i6;
                    break;
                }
                iIdealByteArraySize++;
            }
            int i7 = iLength / 8;
            this.keys = Arrays.copyOf(this.keys, i7);
            this.values = Arrays.copyOf(this.values, i7);
        }
        // Entries from i up to size move up one place to free slot i; nothing moves when the new
        // key is the largest.
        int i8 = this.size - i;
        if (i8 != 0) {
            long[] jArr2 = this.keys;
            int i9 = i + 1;
            System.arraycopy(jArr2, i, jArr2, i9, i8);
            Object[] objArr2 = this.values;
            ArrayHelper.copyInto(i9, i, this.size, objArr2, objArr2);
        }
        this.keys[i] = j;
        this.values[i] = obj;
        this.size++;
    }

    @Override
    public final String toString() {
        // size2 packs out dead entries first, so the loop below runs over live entries only.
        if (size2() <= 0) {
            return "{}";
        }
        StringBuilder sbAppend = new StringBuilder(this.size * 28);
        sbAppend.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sbAppend.append(", ");
            }
            sbAppend.append(keyAt(i2));
            sbAppend.append('=');
            Object objValueAt = valueAt(i2);
            if (objValueAt != sbAppend) {
                sbAppend.append(objValueAt);
            } else {
                sbAppend.append("(this Map)");
            }
        }
        sbAppend.append('}');
        return sbAppend.toString();
    }

    public final void clear() {
        int i = this.size;
        Object[] objArr = this.values;
        for (int i2 = 0; i2 < i; i2++) {
            // Values are nulled so the map drops its references; keys stay in the array but lie
            // beyond size.
            objArr[i2] = null;
        }
        this.size = 0;
        this.garbage = false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        LongSparseMap longSparseMap = (LongSparseMap) super.clone();
        // Cloning the arrays keeps puts on the copy out of this map's arrays; the stored value
        // objects are shared.
        longSparseMap.keys = (long[]) this.keys.clone();
        longSparseMap.values = (Object[]) this.values.clone();
        return longSparseMap;
    }

    public final Object get(long j) {
        int iO2 = CancellableHelper.binarySearch(this.keys, this.size, j);
        // Null comes back for a missing key, a dead slot or a stored null alike, so callers cannot
        // tell these apart.
        if (iO2 < 0) {
            return null;
        }
        Object obj = this.values[iO2];
        if (obj == Assertions.DELETED) {
            return null;
        }
        return obj;
    }

    public final long keyAt(int i) {
        if (i < 0 || i >= this.size) {
            throw new IllegalArgumentException(VisibilityUtils.buildVisibilityMessage(i, "Expected index to be within 0..size()-1, but was ").toString());
        }
        // Pending deletions are packed out first, so i counts positions among live entries in key
        // order.
        if (this.garbage) {
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i2 = this.size;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                if (obj != Assertions.DELETED) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.garbage = false;
            this.size = i3;
        }
        return this.keys[i];
    }

    public final int size2() {
        // Returns the live count, packing first while deletions are pending so that dead slots are
        // excluded.
        if (this.garbage) {
            int i = this.size;
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object obj = objArr[i3];
                if (obj != Assertions.DELETED) {
                    if (i3 != i2) {
                        jArr[i2] = jArr[i3];
                        objArr[i2] = obj;
                        objArr[i3] = null;
                    }
                    i2++;
                }
            }
            this.garbage = false;
            this.size = i2;
        }
        return this.size;
    }

    public final Object valueAt(int i) {
        if (i < 0 || i >= this.size) {
            throw new IllegalArgumentException(VisibilityUtils.buildVisibilityMessage(i, "Expected index to be within 0..size()-1, but was ").toString());
        }
        // Packs like keyAt, so the same index gives the matching key and value.
        if (this.garbage) {
            long[] jArr = this.keys;
            Object[] objArr = this.values;
            int i2 = this.size;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                if (obj != Assertions.DELETED) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.garbage = false;
            this.size = i3;
        }
        return this.values[i];
    }
}
