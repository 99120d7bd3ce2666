/*
 * Keeps elements in one ArrayList per priority level, indexed by each element's getPriority(), and
 * serves reads from a flattened snapshot ordered from bucket 0 upward, with insertion order kept
 * inside a bucket. add, remove and clear change the buckets under the write lock and then empty
 * the snapshot. contains, iterator, listIterator, size and toArray go through getSnapshot, which
 * refills the snapshot from the buckets when it is empty. Most index-based and bulk List methods
 * throw UnsupportedOperationException.
 */
package com.aliyun.alink.auikit.atopbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SimplePriorityList<E extends SimplePriorityList.PriorityInterface> implements List<E> {

    /**
     * Slot i holds the elements whose priority is i; the array length equals prioritySize.
     */
    private List<E>[] buckets;
    private int prioritySize;
    private ReadWriteLock lock;
    /**
     * A CopyOnWriteArrayList, so iterators handed out keep the contents they started with; an
     * empty snapshot is treated as invalidated and is rebuilt on the next read.
     */
    private List<E> snapshot;

    public SimplePriorityList(int prioritySize) {
        lock = new ReentrantReadWriteLock();
        snapshot = new CopyOnWriteArrayList<E>();
        // A zero or negative size is refused before any bucket is built.
        if (prioritySize <= 0) {
            throw new IllegalArgumentException("prioritySize < 0: " + prioritySize);
        }
        buckets = new ArrayList[prioritySize];
        for (int i = 0; i < prioritySize; i++) {
            buckets[i] = new ArrayList<E>();
        }
        snapshot.clear();
        this.prioritySize = prioritySize;
    }

    @Override
    public void add(int location, E object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(E object) {
        boolean ret;
        // The priority must lie in [0, prioritySize): with prioritySize 3, an element of priority
        // 3 is not stored and add returns false.
        if (isValidPriority(object)) {
            lock.writeLock().lock();
            try {
                ret = buckets[object.getPriority()].add(object);
                // Emptying the snapshot makes the next read rebuild it, so the new element shows
                // up in priority order.
                snapshot.clear();
            } finally {
                lock.writeLock().unlock();
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean addAll(int location, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        lock.writeLock().lock();
        for (List<E> list : buckets) {
            list.clear();
        }
        snapshot.clear();
        lock.writeLock().unlock();
    }

    @Override
    public boolean contains(Object object) {
        List<E> list = getSnapshot();
        return list.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E get(int location) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int indexOf(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<E> iterator() {
        List<E> list = getSnapshot();
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<E> listIterator() {
        List<E> list = getSnapshot();
        return list.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E remove(int location) {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public boolean remove(Object object) {
        boolean ret = false;
        if (object != null) {
            // An argument that is not a PriorityInterface raises ClassCastException here rather
            // than returning false.
            PriorityInterface priorityInterface = (PriorityInterface) object;
            if (isValidPriority((E) priorityInterface)) {
                lock.writeLock().lock();
                // The element is looked up in the bucket of its current priority, so its priority
                // must not change while it is stored; ArrayList.remove drops only the first equal
                // entry.
                ret = buckets[priorityInterface.getPriority()].remove(priorityInterface);
                snapshot.clear();
                lock.writeLock().unlock();
            }
        }
        return ret;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public E set(int location, E object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        List<E> list = getSnapshot();
        return list.size();
    }

    @Override
    public List<E> subList(int start, int end) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray() {
        List<E> list = getSnapshot();
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        List<E> list = getSnapshot();
        return list.toArray(array);
    }

    private boolean isValidPriority(E e) {
        // A null element passes this check.
        return e == null || (e.getPriority() >= 0 && e.getPriority() < prioritySize);
    }

    // Rebuilds the flattened, priority-ordered view when it has been invalidated
    private List<E> getSnapshot() {
        // The second isEmpty check under the write lock stops two threads that both saw an empty
        // snapshot from appending the buckets twice; when every bucket is empty, each read rescans
        // them.
        if (snapshot.isEmpty()) {
            lock.writeLock().lock();
            if (snapshot.isEmpty()) {
                // Buckets are copied in index order, so priority 0 elements come first.
                for (List<E> list : buckets) {
                    snapshot.addAll(list);
                }
            }
            lock.writeLock().unlock();
        }
        return snapshot;
    }

    /**
     * getPriority is read on both add and remove, so it should return the same value for as long
     * as the element is in the list.
     */
    public interface PriorityInterface {
        int getPriority();
    }
}
