package xyz.galrinex.java.collections;

import java.util.ArrayList;

/**
 * The library's list, an {@link ArrayList} built by Extension.asJList.
 */
public class JArrayList<E> extends ArrayList<E> {
    /**
     * @param initialCapacity the initial capacity of the list
     */
    public JArrayList(int initialCapacity){
        super(initialCapacity);
    }
}
