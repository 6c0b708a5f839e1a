/*
 * Retained search state for the activity. The constructor reads the application id, index name and
 * key from string resources, builds an Algolia client over five hosts, and chains searcher, data
 * source factory with ResultMapper, and a LiveData paged list of SearchResult rows. searchResults
 * joins the searcher and that list in AsYouType mode, and connectSearchView attaches a SearchView
 * to it through subscriptions. onCleared empties the searcher's job slots and then releases
 * subscriptions.
 */
package app.ui.viewmodel;

import androidx.appcompat.widget.SearchView;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedList;
import androidx.paging.PagedList;
import com.algolia.search.model.APIKey;
import com.algolia.search.model.IndexName;
import com.algolia.search.model.response.ResponseSearch;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;

import g.n.e.a.c.o_2;
import io.ktor.client.features.logging.LogLevel;
import kotlinx.atomicfu.AtomicRef;
import kotlinx.coroutines.Job;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;

public final class SearchViewModel extends ViewModel {

    /**
     * Copied from string resources when the model is built.
     */
    public final String appId;
    public final String indexName;
    public final String apiKey;

    public final g.b.a.b.a searchClient;
    public final g.b.a.b.b searchIndex;
    public final g.b.b.b.d.b searcher;
    public final g.b.b.b.a.a.b.a<SearchResult> dataSourceFactory;
    public final PagedList.b pagedListConfig;
    public final LiveData<PagedList<SearchResult>> pagedList;
    public final g.b.b.b.a.b.a<ResponseSearch> searchResults;
    /** Weak, so that the retained model does not keep a destroyed activity. */
    public final WeakReference<MainActivity> mainActivity;
    public final g.b.b.a.a.b subscriptions;

    public SearchViewModel(MainActivity mainActivity) {
        super();
        // Only a weak reference is stored; the strong parameter is still used below for resource
        // lookups during construction.
        this.mainActivity = new WeakReference<>(mainActivity);
        String value = mainActivity.getString(R.string.algolia_app_id);
        this.appId = value;
        value = mainActivity.getString(R.string.algolia_index_name);
        this.indexName = value;
        value = mainActivity.getString(R.string.algolia_api_key);
        this.apiKey = value;
        g.b.a.h.a applicationId = new g.b.a.h.a(this.appId);
        APIKey key = new APIKey(this.apiKey);
        // NONE turns off the HTTP client's logging.
        LogLevel logLevel = LogLevel.NONE;
        List<g.b.a.c.e> defaultHosts = g.b.a.i.b.b.a;
        g.b.a.c.e[] hostArray = new g.b.a.c.e[5];
        // Each host name is the application id plus a suffix; the first takes Read, the second
        // Write, and the last three pass null with 2.
        hostArray[0] = new g.b.a.c.e(applicationId + "-dsn.algolia.net", g.b.a.c.a.Read);
        hostArray[1] = new g.b.a.c.e(applicationId + ".algolia.net", g.b.a.c.a.Write);
        hostArray[2] = new g.b.a.c.e(applicationId + "-1.algolianet.com", null, 2);
        hostArray[3] = new g.b.a.c.e(applicationId + "-2.algolianet.com", null, 2);
        hostArray[4] = new g.b.a.c.e(applicationId + "-3.algolianet.com", null, 2);
        List hosts = CollectionsKt.listOf(hostArray);
        g.b.a.c.b compression = g.b.a.c.b.None;
        g.b.a.c.f.a configuration = new g.b.a.c.f.a(applicationId, key, 30000L, 5000L, logLevel, hosts, null, null, null, compression);
        g.b.a.c.f.b credentials = new g.b.a.c.f.b(applicationId, key);
        g.b.a.i.b.c transport = new g.b.a.i.b.c(configuration, credentials);
        this.searchClient = new g.b.a.b.c.a(transport);
        IndexName index = new IndexName(this.indexName);
        this.searchIndex = this.searchClient.d(index);

        this.searcher = new g.b.b.b.d.b(this.searchIndex, null, null, false, null, 30);
        // ResultMapper.INSTANCE turns each hit the data source receives into a SearchResult.
        this.dataSourceFactory = new g.b.b.b.a.a.b.a<>(this.searcher, null, ResultMapper.INSTANCE, 2);


        PagedList.b config = new PagedList.b(20, 20, true, 20 * 3, Integer.MAX_VALUE);
        this.pagedListConfig = config;
        Executor notifyExecutor = ArchTaskExecutor.d;
        Executor fetchExecutor = ArchTaskExecutor.e;
        // The LiveData is b of the new LivePagedList; dataSourceFactory and pagedListConfig must
        // already be set before this line.
        LiveData livePagedList = new LivePagedList(fetchExecutor, null, this.dataSourceFactory, this.pagedListConfig, notifyExecutor, fetchExecutor).b;
        this.pagedList = livePagedList;

        // Built last because it needs both searcher and pagedList; its d is what connectSearchView
        // attaches a search box to.
        this.searchResults = new g.b.b.b.a.b.a<>(this.searcher,
                o_2.G1(this.pagedList), null, g.b.b.b.c.a.AsYouType, null, 20);
        this.subscriptions = new g.b.b.a.a.b(null, 1);
    }

    @Override
    public void onCleared() {
        // cancel every pending search operation of the searcher
        g.b.b.a.d.e sequencer = this.searcher.a_4;
        // The loop visits indexes below sequencer.b; getAndSet(null) empties each slot before its
        // job goes to o_2.W, so this loop passes no job on twice.
        int operationCount = sequencer.b;
        for (int index = 0; index < operationCount; index++) {
            AtomicRef<Job> reference = sequencer.a.a[index];
            Object previous = AtomicRef.a.getAndSet(reference, null);
            Job job = (Job) previous;
            if (job != null) {
                o_2.W(job, null, 1, null);
            }
        }
        // Subscriptions are released after the searcher's jobs, including any search box
        // connection.
        this.subscriptions.a();
    }

    /**
     * Connects this search box in place of the one connected before (whose view, and activity,
     * is gone once a new one comes), so the retained model keeps no old view. The connection is
     * released in onCleared().
     */
    public final void connectSearchView(SearchView searchView) {
        g.b.b.a.a.b handler = this.subscriptions;
        handler.a();
        g.b.b.b.a.b.a<ResponseSearch> connector = this.searchResults;

        g.b.b.b.a.b.b searchBoxView = new g.b.b.b.a.b.b(searchView);

        g.b.b.a.c.b searchBox = connector.d;
        handler.b(new g.b.b.a.c.c.a(searchBox, searchBoxView));
    }
}
