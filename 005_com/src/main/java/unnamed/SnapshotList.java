/*
 * A copy-on-write set: writers are synchronized and swap in a new array, so readers get the array
 * as it was without locking.
 */
package unnamed;

public class SnapshotList<E> {
    private static final Object[] EMPTY = new Object[0];
    private transient volatile Object[] elements = EMPTY;

    public synchronized boolean add(E e) {
        boolean z;
        // Duplicates by equals are rejected; a null argument throws inside indexOf.
        if (indexOf(e) >= 0) {
            z = false;
        } else {
            Object[] newElements = new Object[(this.elements.length + 1)];
            System.arraycopy(this.elements, 0, newElements, 0, this.elements.length);
            newElements[this.elements.length] = e;
            this.elements = newElements;
            z = true;
        }
        return z;
    }

    public synchronized boolean remove(E e) {
        boolean z = false;
        int index = indexOf(e);
        if (index != -1) {
            // Example: removing index 1 of [a, b, c] copies a, then c, into a two-slot array.
            Object[] newElements = new Object[(this.elements.length - 1)];
            System.arraycopy(this.elements, 0, newElements, 0, index);
            System.arraycopy(this.elements, index + 1, newElements, index, (this.elements.length - index) - 1);
            this.elements = newElements;
            z = true;
        }
        return z;
    }

    private int indexOf(Object s) {
        for (int i = 0; i < this.elements.length; i++) {
            if (s.equals(this.elements[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live array, not a copy; writers never change it in place, since they replace it.
     */
    public Object[] getSnapshot() {
        return this.elements;
    }

    public int getSize() {
        return this.elements.length;
    }

    public synchronized void clear() {
        this.elements = EMPTY;
    }
}
