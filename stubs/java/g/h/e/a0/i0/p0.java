// Stand-in for Firestore's core query (minified name): the collection path, filters, sort order and limit that the
// in-memory store answers. The app rebuilds one through the 8-argument constructor to set a limit.
package g.h.e.a0.i0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class p0 {
    /** Limit type. */
    public enum a {
        LIMIT_TO_FIRST, LIMIT_TO_LAST
    }

    /** One filter: field, operator and operand. */
    public static final class Filter {
        public enum Op {
            EQUAL, LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, ARRAY_CONTAINS
        }

        public final String field;
        public final Op op;
        public final Object value;

        public Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    /** One sort key. */
    public static final class OrderBy {
        public final String field;
        public final boolean descending;

        public OrderBy(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    /** Collection path. */
    public final String e;
    /** Collection group (unused: always null). */
    public final String f;
    /** Filters. */
    public final List<Filter> d;
    /** Explicit sort order. */
    public final List<OrderBy> a_4;
    /** Limit, or -1 for none. */
    public final long limit;
    public final a limitType;
    /** Start and end bounds (not used by the app; kept for the copy constructor). */
    public final Object i;
    public final Object j;

    public p0(String path, String collectionGroup, List<Filter> filters, List<OrderBy> orderBy, long limit,
              a limitType, Object startAt, Object endAt) {
        this.e = path;
        this.f = collectionGroup;
        this.d = Collections.unmodifiableList(new ArrayList<>(filters));
        this.a_4 = Collections.unmodifiableList(new ArrayList<>(orderBy));
        this.limit = limit;
        this.limitType = limitType == null ? a.LIMIT_TO_FIRST : limitType;
        this.i = startAt;
        this.j = endAt;
    }

    public static p0 atPath(String path) {
        return new p0(path, null, Collections.<Filter>emptyList(), Collections.<OrderBy>emptyList(), -1,
                a.LIMIT_TO_FIRST, null, null);
    }

    public p0 withFilter(Filter filter) {
        List<Filter> filters = new ArrayList<>(d);
        filters.add(filter);
        return new p0(e, f, filters, a_4, limit, limitType, i, j);
    }

    public p0 withOrderBy(OrderBy order) {
        List<OrderBy> orders = new ArrayList<>(a_4);
        orders.add(order);
        return new p0(e, f, d, orders, limit, limitType, i, j);
    }

    public p0 withLimit(long newLimit, a type) {
        return new p0(e, f, d, a_4, newLimit, type, i, j);
    }
}
