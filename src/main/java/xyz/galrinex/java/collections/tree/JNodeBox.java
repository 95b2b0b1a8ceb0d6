/*
 * Holds one tree box: its data, its own index in the node array, and the head of a sibling-linked
 * JTreeNode list pointing at its children. The constructors and setFirstChild recount childSize by
 * walking that list, so the count goes stale if nodes are linked on afterwards.
 */
package xyz.galrinex.java.collections.tree;

public class JNodeBox<E> {
    private E data;
    private int selfIndex;
    //first child pointer
    private JTreeNode firstChild;
    private int childSize;
    public JNodeBox(){}

    public JNodeBox(E data, JTreeNode firstChild){
        this.data=data;
        this.firstChild=firstChild;
        measure();
    }

    public JNodeBox(int index,E data, JTreeNode firstChild){
        this(data,firstChild);
        this.selfIndex=index;
    }

    public E getData() {
        return data;
    }

    public JNodeBox setData(E data) {
        this.data = data;
        return this;
    }
    /**
     * Counts by following next links from firstChild: a null head gives 0, three linked nodes give
     * 3.
     */
    private void measure(){
        childSize=0;
        JTreeNode temp=firstChild;
        while(temp!=null){
            childSize++;
            temp=temp.getNext();
        }
    }

    public int getChildSize() {
        return childSize;
    }

    public int getSelfIndex() {
        return selfIndex;
    }

    public void setSelfIndex(int selfIndex) {
        this.selfIndex = selfIndex;
    }

    public JTreeNode getFirstChild() {
        return firstChild;
    }

    public JNodeBox setFirstChild(JTreeNode firstChild) {
        this.firstChild = firstChild;
        measure();
        return this;
    }
    public boolean hasChild(){
        return firstChild!=null;
    }
}
