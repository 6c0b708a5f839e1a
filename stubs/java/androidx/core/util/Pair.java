// Stand-in for AndroidX's Pair (core.util).
package androidx.core.util;

import java.util.Objects;

/** Two values: a_4 = first, b = second. */
public class Pair<F, S> {

    public final F a_4;
    public final S b;

    public Pair(F first, S second) {
        this.a_4 = first;
        this.b = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) other;
        return Objects.equals(pair.a_4, a_4) && Objects.equals(pair.b, b);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a_4) ^ Objects.hashCode(b);
    }

    @Override
    public String toString() {
        return "Pair{" + a_4 + " " + b + "}";
    }
}
