/*
 * Growable list of primitive longs that avoids boxing; only the first size slots of values hold
 * data.
 */
package jallafen;

import java.util.Arrays;

public final class LongArray {
    public long[] values;
    public int size;

    public LongArray() {
        this(32);
    }

    public LongArray(int capacity) {
        this.values = new long[capacity];
    }

    public void add(long value) {
        // Doubles the capacity when full: with the default capacity, the 33rd add grows the array
        // from 32 to 64.
        if (this.size == this.values.length) {
            this.values = Arrays.copyOf(this.values, this.size * 2);
        }
        this.values[this.size++] = value;
    }

    public long get(int i) {
        // Checks against size, not array length, so spare capacity slots can't be read.
        if (i >= 0 && i < this.size) {
            return this.values[i];
        }
        throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + this.size);
    }

    public int getSize() {
        return this.size;
    }

    public long[] toArray() {
        // Returns a new array of exactly size elements, so changes to it don't reach this list.
        return Arrays.copyOf(this.values, this.size);
    }
}
