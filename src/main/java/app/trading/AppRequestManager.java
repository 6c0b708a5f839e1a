/*
 * Request manager whose builders come out as AppRequestBuilder. k constructs one directly, m and l
 * cast the inherited result, and q, p and o start from m and pass a string, object or resource id
 * to L, K or J. Options passed to t are converted to AppRequestOptions before the inherited t
 * receives them.
 */
package app.trading;

import android.content.Context;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances
 * and keeps its options as {@link AppRequestOptions}.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(
            g.d.a.c glide, Lifecycle lifecycle,
            RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void t(RequestOptions requestOptions) {
        // Options of any other type are applied onto a fresh AppRequestOptions, so the inherited t
        // only ever receives that subclass from this method.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().applyOptions(requestOptions);
        }
        super.t(requestOptions);
    }

    @Override
    public g.d.a.h q(String string) {
        return (AppRequestBuilder) this.m().L(string);
    }

    @Override
    public g.d.a.h p(Object object) {
        return (AppRequestBuilder) this.m().K(object);
    }

    @Override
    public g.d.a.h o(Integer val) {
        return (AppRequestBuilder) this.m().J(val);
    }

    @Override
    public g.d.a.h m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public g.d.a.h l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public g.d.a.h k(Class resourceClass) {
        // Passes the inherited fields p and q, together with this manager and the requested class,
        // to the builder constructor.
        return new AppRequestBuilder<>(p, this, resourceClass, q);
    }

}
