/*
 * Checks JTree's boxes by index. addChildren appends new boxes after the highest index used, and
 * rmChildren drops a node's whole subtree, leaving null slots. clear keeps only the root, and
 * toString prints one line per parent-child edge.
 */
package xyz.galrinex.java.collections.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import xyz.galrinex.java.collections.extension.Extension;

public class JTreeTest {

    /** root -> a, b at 1 and 2; a -> c, d at 3 and 4 */
    private static JTree<String> grow() {
        JNodeBox<String> root = new JNodeBox<>(0, "root", null);
        JTree<String> tree = new JTree<>(new JNodeBox[]{root});
        tree.addChildren(root, Extension.asJList("a", "b"));
        // getNodes returns a raw JNodeBox array, so taking a typed box needs the unchecked cast.
        @SuppressWarnings("unchecked")
        JNodeBox<String> a = tree.getNodes()[1];
        tree.addChildren(a, Extension.asJList("c", "d"));
        return tree;
    }

    @Test
    public void addChildrenAppendsInListOrder() {
        JTree<String> tree = grow();
        // Five boxes: root 0, a 1, b 2, c 3, d 4.
        assertEquals(Integer.valueOf(5), tree.size());
        Map<Integer, String> expected = new HashMap<>();
        expected.put(1, "a");
        expected.put(2, "b");
        assertEquals(expected, tree.getChildDataMap(tree.getNodes()[0]));
        expected.clear();
        expected.put(3, "c");
        expected.put(4, "d");
        assertEquals(expected, tree.getChildDataMap(tree.getNodes()[1]));
        assertEquals("d", tree.value(4));
    }

    @Test
    public void rmChildrenRemovesSubtreesAndClearKeepsRoot() {
        JTree<String> tree = grow();
        // b has no children, so nothing goes and size stays 5.
        tree.rmChildren(tree.getNodes()[2]);
        assertEquals(Integer.valueOf(5), tree.size());
        // Removing a's children drops c and d, nulling slots 3 and 4.
        tree.rmChildren(tree.getNodes()[1]);
        assertEquals(Integer.valueOf(3), tree.size());
        assertNull(tree.getNodes()[3]);

        tree = grow();
        tree.clear();
        assertEquals(Integer.valueOf(1), tree.size());
        assertNull(tree.getNodes()[4]);
    }

    @Test
    public void addChildrenAfterRmChildrenKeepsLaterBoxes() {
        JTree<String> tree = grow();
        // e lands at index 5, after d, even though it hangs under b.
        tree.addChildren(tree.getNodes()[2], Extension.asJList("e"));
        tree.rmChildren(tree.getNodes()[1]);
        // After c and d go, e still sits at 5; slots are not compacted, so index 5 reaches e and f
        // hangs under it.
        tree.addChildren(tree.getNodes()[5], Extension.asJList("f"));
        assertEquals(Integer.valueOf(5), tree.size());
        assertEquals("Root node: root\nroot-> a\nroot-> b\nb-> e\ne-> f\n", tree.toString());
    }

    @Test
    public void toStringListsOneLineAnEdge() {
        assertEquals("Root node: root\nroot-> a\nroot-> b\na-> c\na-> d\n", grow().toString());
        JTree<String> bare = new JTree<>(new JNodeBox[]{new JNodeBox<>(0, "root", null)});
        // A root with no children gives this message, with no trailing newline.
        assertEquals("Root has no children!", bare.toString());
    }
}
