package app.ui.viewmodel;

import com.algolia.search.model.response.ResponseSearch;

import o.v.b.l_2;
import o.v.c.n_2;

/**
 * A single shared instance that turns each hit into a SearchResult. Its input must be a
 * ResponseSearch.Hit.
 */
public final class ResultMapper extends n_2 implements l_2 {
 public static final ResultMapper INSTANCE = new ResultMapper();

 @Override
 public Object l(Object p1) {
  ResponseSearch.Hit hit = (ResponseSearch.Hit) p1;
  return new SearchResult(hit);
 }

 public ResultMapper() {
  super(1);
 }
}
