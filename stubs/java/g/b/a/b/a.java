// Stand-in for the Algolia client's ClientSearch, under the name the app calls: d(name) = initIndex.
package g.b.a.b;

import com.algolia.search.model.IndexName;

public interface a {

    b d(IndexName indexName);
}
