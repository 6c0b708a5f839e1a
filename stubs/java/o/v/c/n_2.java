// Stand-in for Kotlin's Lambda base class (arity), under its minified name.
package o.v.c;

import java.io.Serializable;

public abstract class n_2 implements Serializable {
    private final int arity;

    public n_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
