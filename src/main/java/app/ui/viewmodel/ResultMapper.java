/*
 * Kotlin one-argument function, shared as INSTANCE, that turns each search hit into a
 * SearchResult; the view model hands it to its data source factory.
 */
package app.ui.viewmodel;

import com.algolia.search.model.response.ResponseSearch;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultMapper extends Lambda implements Function1 {
 public static final ResultMapper INSTANCE = new ResultMapper();

 @Override
 public Object invoke(Object p1) {
  ResponseSearch.Hit hit = (ResponseSearch.Hit) p1;
  return new SearchResult(hit);
 }

 public ResultMapper() {
  super(1);
 }
}
