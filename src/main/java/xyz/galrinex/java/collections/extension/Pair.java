package xyz.galrinex.java.collections.extension;

import java.util.HashMap;

import xyz.galrinex.java.collections.JHashMap;

/**
 * One key and one value, merged into a map by Extension.asMap and Extension.asJMap.
 */
public class Pair<K,V> {
    private K key;
    private V value;

    /**
     * @param key the pair's key
     * @param value the pair's value
     */
    public Pair(K key,V value){
        this.key=key;
        this.value=value;
    }

    /**
     * @return a {@link HashMap} holding this pair's one entry
     */
    public HashMap<K,V> toMap(){
        final HashMap<K,V> map=new HashMap<>(1);
        map.put(key,value);
        return map;
    }

    /**
     * @return a {@link JHashMap} holding this pair's one entry
     */
    public JHashMap<K,V> toJMap(){
        final JHashMap<K,V> map=new JHashMap<>(1);
        map.put(key,value);
        return map;
    }
}
