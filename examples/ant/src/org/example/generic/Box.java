package org.example.generic;

import java.util.ArrayList;
import java.util.List;

/** A small generic class for the Ant example. */
public class Box<T> {

    private final List<T> m_items = new ArrayList<T>();

    public void put(T item) {
        m_items.add(item);
    }

    public T first() {
        return m_items.get(0);
    }
}
