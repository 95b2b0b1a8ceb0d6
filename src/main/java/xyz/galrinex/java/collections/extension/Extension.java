package xyz.galrinex.java.collections.extension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import xyz.galrinex.java.collections.JArrayList;
import xyz.galrinex.java.collections.JHashMap;

/**
 *  Extension of Java Collections Framework.
 *  Factory helpers that build lists, maps and sets from arrays and pairs.
 */
public class Extension {

    /**
     * Create an {@link ArrayList} object with parameters
     * @param elements     elements put into the list
     * @param <E>  element type belong to the list
     * @return the List used the functions of Java Collections Framework, this only use {@link ArrayList}
     */
    public static @SafeVarargs <E> ArrayList<E> asList(E... elements){
        // The list is sized to the argument count up front, so adding every element causes no
        // regrowth; elements keep argument order, nulls and duplicates included.
        final ArrayList<E> arrayList =new ArrayList<>(null!=elements?elements.length:0);
        if(null!=elements)
            for(E e:elements) arrayList.add(e);
        return arrayList;
    }
    /**
     * Create an {@link JArrayList} object with parameters
     * @param elements     elements put into the list
     * @param <E>  element type belong to the list
     * @return the List used the functions of Extension, this only use {@link JArrayList}
     */
    public static @SafeVarargs <E> JArrayList<E> asJList(E... elements){
        // Same rule as asList, but the result is this library's JArrayList.
        final JArrayList<E> arrayList =new JArrayList<>(null!=elements?elements.length:0);
        if(null!=elements)
            for(E e:elements) arrayList.add(e);
        return arrayList;
    }
    /**
     * Create an {@link HashMap} object with parameters
     * @param pairs the {@link Pair} of {@link K} and {@link V} pairs
     * @param <K> the type of key
     * @param <V> the type of value
     * @return the Map used the functions of Java Collections Framework, this only use {@link HashMap}
     */
    public static @SafeVarargs <K,V> HashMap<K,V> asMap(Pair<K,V>... pairs){
        // Each pair is merged with putAll, so a key repeated in a later pair replaces the value
        // from an earlier one.
        final HashMap<K,V> hashMap =new HashMap<>(null!=pairs?pairs.length:0);
        if(null!=pairs)
            for(Pair<K,V> pair:pairs) hashMap.putAll(pair.toMap());
        return hashMap;
    }

    /**
     * Create an {@link HashMap} object with parameters
     * @param keys the {@link K} of {@link K} and {@link V} pairs
     * @param values the {@link V} of {@link K} and {@link V} pairs
     * @param <K> the type of key
     * @param <V> the type of value
     * @return the Map used the functions of Java Collections Framework, this only use {@link HashMap}
     * @throws IllegalArgumentException if values holds more than one element and its length differs from keys
     */
    public static <K, V> HashMap<K, V> asMap(K[] keys, V[] values){
        HashMap<K,V> data =new HashMap<>();
        //use this branch as the kind of <E>,[<E>,<E>....]
        if(values.length==1){
            // A single value is shared by every key: keys {a, b, c} with values {1} give {a=1,
            // b=1, c=1}.
            for(K e : keys)
                data.put(e,values[0]);
            return data;
        }
        //check values length
        if(keys.length!=values.length)
            throw new IllegalArgumentException("The tow arrays mus be the same length.");
        // Keys and values are paired by position, so keys {a, b} with values {1, 2} give {a=1,
        // b=2}; a repeated key keeps the later value.
        for(int i=0;i<keys.length;i++){
            data.put(keys[i],values[i]);
        }
        return data;
    }
    /**
     * Create an {@link JHashMap} object with parameters
     * @param pairs the {@link Pair} of {@link K} and {@link V} pairs
     * @param <K> the type of key
     * @param <V> the type of value
     * @return the Map used the functions of Extension, this only use {@link JHashMap}
     */
    public static @SafeVarargs <K,V> JHashMap<K,V> asJMap(Pair<K,V>... pairs){
        // Same merge rule as the pair form of asMap, built from toJMap into a JHashMap.
        final JHashMap<K,V> hashMap =new JHashMap<>(null!=pairs?pairs.length:0);
        if(null!=pairs)
            for(Pair<K,V> pair:pairs) hashMap.putAll(pair.toJMap());
        return hashMap;
    }
    /**
     * Create an {@link HashSet} object with parameters
     * @param elements     elements put into the list
     * @param <E>  element type belong to the list
     * @return the Set used the functions of Java Collections Framework, this only use {@link HashSet}
     */
    public static @SafeVarargs <E> HashSet<E> asSet(E... elements){
        // Duplicates collapse, so asSet(1, 2, 2) holds two elements; the initial capacity still
        // counts every argument.
        final HashSet<E> hashSet=new HashSet<>(null!=elements?elements.length:0);
        if(null!=elements)
            for(E e:elements) hashSet.add(e);
        return hashSet;
    }
}
