// Stand-in under the shrunk name tree.SupportTree: com.bumptech.glide.manager.RequestManagerTreeNode of LifecycleRequestManagerRetriever (its SupportRequestManagerTreeNode).
package tree;

import fragments.FragmentRegistry;

public class SupportTree {
    public final Object retriever;
    public final FragmentRegistry registry;

    public SupportTree(Object retriever, FragmentRegistry registry) {
        this.retriever = retriever;
        this.registry = registry;
    }
}
