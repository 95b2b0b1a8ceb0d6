package xyz.galrinex.java.collections.tree;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import xyz.galrinex.java.collections.JArrayList;
import xyz.galrinex.java.collections.JCollection;
import xyz.galrinex.java.collections.extension.Any;

/**
 * Tree kept as an array of boxes. A box's index is its id, the root sits at index 0, and children
 * are reached through JTreeNode chains holding indices.
 */
public class JTree<E> implements JCollection<E> {
    private int size;
    private int capacity;
    private int rootIndex=0;
    private JNodeBox<E>[] nodes;
    public JTree(){
        capacity=100;
        size=0;
    }

    /**
     * if user can get the fix length,
     * set the initialize nodes capacity
     * @param capacity
     */
    public JTree(int capacity){
        this();
        this.capacity=capacity;
    }

    public JTree(JNodeBox[] nodes){
        this.nodes=nodes;
        size=measure();
    }

    public JTree(JNodeBox[] nodes,int capacity){
        this.nodes=nodes;
        size=measure();
        this.capacity=capacity;
    }

    public int getSize() {
        return size;
    }

    public int getCapacity() {
        return capacity;
    }

    public JNodeBox[] getNodes() {
        return nodes;
    }

    public void setNodes(JNodeBox[] nodes) {
        this.nodes = nodes;
        size=measure();
    }
    /**
     * Counts the boxes and skips null slots, so {a, b, null, c} gives 3, not the array length.
     */
    private int measure(){
        int size=0;
        for(JNodeBox<E> node:nodes){
            if(node==null)
                continue;
            size++;
        }
        return size;
    }

    public E value(int index){
        return nodes[index].getData();
    }


    /**
     * Appends the children at the end of a new array and links them to father in list order.
     * childData must hold at least one element.
     */
    public void addChildren(JNodeBox<E> father, JArrayList<E> childData){
        // Children go after the last box, so boxes past the slots that rmChildren left null stay.
        int len=nodes.length;
        while(len>0&&nodes[len-1]==null) len--;
        int childNum=childData.size();

        // With size 3 and two children, the array becomes length 5, the children sit at 3 and 4,
        // and father's chain is 3 -> 4.
        JNodeBox[] newBoxes=new JNodeBox[len+childNum];
        //move the old data into new boxes
        System.arraycopy(nodes,0,newBoxes,0,len);
        int lastIndex=len;
        //record down the first pointer of children
        JTreeNode firstChild=new JTreeNode(lastIndex,null);
        JTreeNode temp=firstChild;
        newBoxes[lastIndex]=new JNodeBox<>(lastIndex,childData.get(0),null);

        for (int i=lastIndex+1,j=1;i<lastIndex+childNum;i++,j++){
            newBoxes[i]=new JNodeBox<>(i,childData.get(j),null);
            JTreeNode node=new JTreeNode(i,null);
            temp.setNext(node);
            temp=temp.getNext();
        }

        // Replaces father's chain rather than extending it.
        father.setFirstChild(firstChild);
        // father goes back at its own selfIndex, so that index must lie below len.
        newBoxes[father.getSelfIndex()]=father;
        //set new boxes;
        setNodes(newBoxes);
        size=measure();
    }

    /**
     * Depth first: each child's subtree is removed before its slot is set to null, and size drops
     * by one per removed box. Slots stay null; the array is not compacted.
     */
    public void rmChildren(JNodeBox<E> father){
        if(!father.hasChild()) return;
        JTreeNode node=father.getFirstChild();
        father.setFirstChild(null);
        while(node!=null){
            JNodeBox<E> childBox=nodes[node.getChildIndex()];
            rmChildren(childBox);
            nodes[node.getChildIndex()]=null;
            size--;
            node=node.getNext();
        }
    }
    /**
     * Keys are child indices in the nodes array; a HashMap keeps no sibling order.
     */
    public Map<Integer,E> getChildDataMap(JNodeBox<E> father){
        JTreeNode node=father.getFirstChild();
        Map<Integer,E> map=new HashMap<>();
        while (node!=null){
            map.put(node.getChildIndex(),value(node.getChildIndex()));
            node=node.getNext();
        }
        return map;
    }

    @Override
    public String toString(){
        return travelTree();
    }
    public String travelTree(){
        StringBuilder sb=new StringBuilder();
        if(nodes[rootIndex].hasChild()){
            sb.append("Root node: ").append(nodes[rootIndex].getData()).append("\n");
            int len=nodes.length;
            // Stops one short of the array's end: addChildren always places children above their
            // parent, so the last box has none.
            for(int i=0;i<len-1;i++){
                JNodeBox<E> nodeBox=nodes[i];
                if(nodeBox!=null&&nodeBox.hasChild()){
                    JTreeNode node=nodeBox.getFirstChild();
                    while(node!=null){
                        sb.append(nodeBox.getData()).append("-> ").append(value(node.getChildIndex())).append("\n");
                        node=node.getNext();
                    }
                }
            }
        }else {
            sb.append("Root has no children!");
        }
        return sb.toString();
    }

    @Override
    public Boolean clear() {
        // Only the root's descendants go; the root stays, so the tree ends with size 1.
        if(nodes!=null){
            rmChildren(nodes[rootIndex]);
            return true;
        }
        return false;
    }

    @Override
    public Boolean isEmpty() {
        return size<=0;
    }

    @Override
    public Boolean isNotEmpty() {
        return size>0;
    }

    @Override
    public Integer size() {
        return size;
    }

    @Override
    public Any toAny(Any.TYPE type) {
        return null;
    }

    @Override
    @Deprecated
    public JTree<E> remove(E e) {
        return null;
    }

    @Override
    public JTree<E> removeAll(JCollection<?> collection) {

        if(collection instanceof JTree){

            return null;
        }
        throw new ClassCastException();
    }

    @Override
    public Iterator<E> iterator() {
        return null;
    }
}
