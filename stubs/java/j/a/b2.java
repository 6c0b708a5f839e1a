// Stand-in for kotlinx.coroutines' SupervisorJob, under its minified name: a child's failure does not
// cancel it or its other children.
package j.a;

public class b2 extends j1 {
    public b2(j1 parent) {
        super(parent);
    }

    @Override
    protected void childFailed(Throwable failure) {
    }
}
