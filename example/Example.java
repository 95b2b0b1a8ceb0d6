/*
 * Builds a three-string list and a two-entry map through Extension and prints both, then makes a
 * tree whose root box sits at index 0 and hangs the list's strings under it. When a URL argument
 * is given, it sends a GET and prints either the body or the error through the consumer's two
 * callbacks.
 */
import xyz.galrinex.java.collections.JArrayList;
import xyz.galrinex.java.collections.JHashMap;
import xyz.galrinex.java.collections.extension.Extension;
import xyz.galrinex.java.collections.extension.Pair;
import xyz.galrinex.java.collections.tree.JNodeBox;
import xyz.galrinex.java.collections.tree.JTree;
import xyz.galrinex.java.util.http.HttpConsumer;
import xyz.galrinex.java.util.http.HttpObservable;

/**
 * A caller of the library: a list, a map and a tree, then a GET of the URL given as first argument.
 */
public class Example {
    public static void main(String[] args) {
        JArrayList<String> list=Extension.asJList("a","b","c");
        System.out.println("list: "+list);
        JHashMap<String,Integer> map=Extension.asJMap(new Pair<>("one",1),new Pair<>("two",2));
        System.out.println("map: "+map);

        JNodeBox<String> root=new JNodeBox<>(0,"root",null);
        JTree<String> tree=new JTree<>(new JNodeBox[]{root});
        // The strings become root's children in list order, one new box each.
        tree.addChildren(root,list);
        System.out.print(tree);

        // Without an argument no request is made; execute starts the request once the consumer is
        // attached.
        if(args.length>0)
            new HttpObservable().get(args[0]).subscribe(new HttpConsumer() {
                @Override
                public void succeed(String body) {
                    System.out.print("body: "+body);
                }

                @Override
                public void failed(String errorInfo) {
                    System.out.println("failed: "+errorInfo);
                }
            }).execute();
    }
}
