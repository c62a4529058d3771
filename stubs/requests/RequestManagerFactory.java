// Stand-in under the shrunk name requests.RequestManagerFactory: com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory.
package requests;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.o_2;

import tree.SupportTree;

public interface RequestManagerFactory {
    o_2 build(c_2 glide, LifecycleWrapper lifecycle, SupportTree requestManagerTreeNode, Context context);
}
