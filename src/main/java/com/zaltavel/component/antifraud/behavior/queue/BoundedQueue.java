/*
 * Deque that keeps at most capacity elements, evicting from the head on each offer.
 */
package com.zaltavel.component.antifraud.behavior.queue;

import java.util.ArrayDeque;

/**
 * 容量有限的队列：满时丢弃最早的元素
 */
public class BoundedQueue<E> extends ArrayDeque<E> {
    private final int capacity;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean offer(E e) {
        // Example: capacity 3 holding a, b, c, then offering d drops a and leaves b, c, d.
        while (size() >= capacity) {
            pollFirst();
        }
        return super.offer(e);
    }
}
