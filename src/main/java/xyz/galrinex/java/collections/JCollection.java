package xyz.galrinex.java.collections;

import xyz.galrinex.java.collections.extension.Any;

/**
 * The library's own collections: size and conversion from Any, iteration from Iterable.
 */
public interface JCollection<E> extends Any<E>, Iterable<E> {
    /**
     * remove every element the collection allows to be removed
     * @return true if anything could be cleared
     */
    Boolean clear();

    /**
     * @return true when the collection holds no element
     */
    Boolean isEmpty();

    /**
     * @return true when the collection holds at least one element
     */
    Boolean isNotEmpty();

    /**
     * remove one element
     * @param e the element to remove
     * @return the collection
     */
    JCollection<E> remove(E e);

    /**
     * remove the elements of another collection
     * @param collection the elements to remove
     * @return the collection
     */
    JCollection<E> removeAll(JCollection<?> collection);
}
