/*
 * Checks Extension's builders: lists keep order, nulls and duplicates; sets collapse duplicates;
 * maps are built from pairs or from key and value arrays.
 */
package xyz.galrinex.java.collections.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import xyz.galrinex.java.collections.JArrayList;

public class ExtensionTest {

    @Test
    public void listsKeepOrderAndSetCollapsesDuplicates() {
        assertEquals(Arrays.asList("a", null, "a"), Extension.asList("a", null, "a"));
        JArrayList<String> list = Extension.asJList("b", null, "b");
        assertEquals(Arrays.asList("b", null, "b"), list);
        // The elements 1, 2, 2 leave two distinct elements.
        assertEquals(2, Extension.asSet(1, 2, 2).size());
    }

    @Test
    public void laterPairReplacesEarlierValue() {
        HashMap<String, Integer> expected = new HashMap<>();
        expected.put("k", 2);
        expected.put("j", 3);
        // Key k is given 1 and then 2, and the map ends with 2, so a later pair wins.
        assertEquals(expected, Extension.asMap(new Pair<>("k", 1), new Pair<>("j", 3), new Pair<>("k", 2)));
        assertEquals(expected, Extension.asJMap(new Pair<>("k", 1), new Pair<>("j", 3), new Pair<>("k", 2)));
    }

    @Test
    public void arraysPairByPositionOrShareOneValue() {
        assertEquals("{a=1, b=2}", Extension.asMap(new String[]{"a", "b"}, new Integer[]{1, 2}).toString());
        // A value array of length one is shared by every key.
        assertEquals("{a=7, b=7, c=7}", Extension.asMap(new String[]{"a", "b", "c"}, new Integer[]{7}).toString());
        // One key with two values is neither matched lengths nor a single shared value, so it
        // throws.
        assertThrows(IllegalArgumentException.class, () -> Extension.asMap(new String[]{"a"}, new Integer[]{1, 2}));
    }
}
