package xyz.galrinex.java.collections;

import java.util.HashMap;

/**
 * The library's map, a {@link HashMap} built by Extension.asJMap and Pair.toJMap.
 */
public class JHashMap<K,V> extends HashMap<K,V> {
    /**
     * @param initialCapacity the initial capacity of the map
     */
    public JHashMap(int initialCapacity){
        super(initialCapacity);
    }
}
