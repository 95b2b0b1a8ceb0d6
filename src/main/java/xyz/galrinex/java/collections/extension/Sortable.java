package xyz.galrinex.java.collections.extension;

/**
 * Marker interface for sortable element types.
 */
public interface Sortable { }
