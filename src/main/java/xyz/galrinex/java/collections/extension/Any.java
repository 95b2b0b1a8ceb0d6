package xyz.galrinex.java.collections.extension;

/**
 * Use this interface, to implements collections transform
 */
public interface Any<E> {
    /**
     *  Collection types a collection can be converted to
     */
    enum TYPE {
        /**
         * Passed to toAny to choose the target; the result is typed Any, so callers get no
         * concrete collection class back.
         */
        JArrayList, JLinkedLIst,
        JHashMap, JHashSet
    }

    /**
     * Default Collection
     */
    public static final int JArrayList = 1;

    /**
     * the basic function of Collection
     * @return
     */
    Integer size();

    /**
     * convert Collection to another Collection
     * @param type
     * @return
     */
    Any<? extends E> toAny(TYPE type);
}
