package xyz.galrinex.java.collections.tree;

/**
 * Edge in a child chain: childIndex points into the owning JTree's nodes array, and next leads to
 * the following sibling.
 */
public class JTreeNode {
    //data index of this node   edge
    private int childIndex;
    //next sibling node with the same parent
    private JTreeNode next;

    public JTreeNode(){}
    public JTreeNode(int childIndex,JTreeNode next){
        this.childIndex=childIndex;
        this.next=next;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public JTreeNode getNext() {
        return next;
    }

    public JTreeNode setNext(JTreeNode next) {
        this.next = next;
        return this;
    }
}
