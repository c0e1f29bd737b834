/*
 * Combines several model loaders into one. buildLoadData asks each loader that handles the model
 * for its LoadData, gathers their fetchers and wraps them in a MultiFetcher that tries them in
 * list order. The MultiFetcher is the callback for its own current fetcher: a null result or a
 * failure advances currentIndex and restarts loadData on the next fetcher, while exceptions build
 * up in a pooled list. When the last fetcher fails, the caller gets one GlideException holding a
 * copy of all gathered exceptions. cleanup returns the list to the pool and cleans up every
 * fetcher.
 */
package com.caldebex.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MultiModelLoader<Model, Data>
    implements ModelLoader<Model, Data> {
  /**
   * The order of this list fixes the order in which the combined fetchers are tried.
   */
  public final List<ModelLoader<Model, Data>> modelLoaders;
  /**
   * Supplies the exception lists that MultiFetcher acquires in loadData and releases in cleanup.
   */
  public final Pools.Pool<List<Throwable>> listPool;

  public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> modelLoaders,
      @NonNull Pools.Pool<List<Throwable>> listPool) {
    this.modelLoaders = modelLoaders;
    this.listPool = listPool;
  }

  @Override
  public String toString() {
    return "MultiModelLoader{" +
        "modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) +
        '}';
  }

  @Override
  public boolean handles(@NonNull Model model) {
    // Stops at the first loader that handles the model and returns true; it returns false when
    // none does or the list is empty.
    Iterator iterator = this.modelLoaders.iterator();

    ModelLoader modelLoader;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      modelLoader = (ModelLoader) iterator.next();
    } while (!modelLoader.handles(model));

    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Model model,
      int width, int height, @NonNull Options options) {
    // Each loader that yields LoadData overwrites this, so the result carries the key of the last
    // such loader in list order.
    Key sourceKey = null;
    int size = this.modelLoaders.size();
    List<DataFetcher<Data>> fetchers = new ArrayList(size);

    for (int i = 0; i < size; ++i) {
      ModelLoader<Model, Data> modelLoader = this.modelLoaders.get(i);
      if (modelLoader.handles(model)) {
        LoadData<Data> loadData =
            modelLoader.buildLoadData(model, width, height, options);
        if (loadData != null) {
          sourceKey = loadData.sourceKey;
          fetchers.add(loadData.fetcher);
        }
      }
    }
    // Returns null when no loader produced LoadData, so MultiFetcher's non-empty check is never
    // reached with an empty list from here.
    return !fetchers.isEmpty() && sourceKey != null
        ? new LoadData(sourceKey, new MultiModelLoader.MultiFetcher(fetchers, listPool))
        : null;
  }

  public static class MultiFetcher<Data>
      implements DataFetcher<Data>, DataFetcher.DataFetcherCallback<Data> {
    public final List<DataFetcher<Data>> fetchers;
    public final Pools.Pool<List<Throwable>> pool;
    /**
     * Index of the fetcher now running; only startNextOrFail moves it forward, and nothing in this
     * class resets it.
     */
    public int currentIndex;
    public Priority priority;
    public DataFetcher.DataFetcherCallback<? super Data> callback;
    @Nullable
    public List<Throwable> exceptions;
    /**
     * Set by cancel and never cleared in this class; once it is set, startNextOrFail tries no
     * further fetchers and reports nothing.
     */
    public boolean isCancelled;

    public MultiFetcher(@NonNull List<DataFetcher<Data>> fetchers,
        @NonNull Pools.Pool<List<Throwable>> pool) {
      this.pool = pool;
      Preconditions.checkNotEmpty(fetchers);
      this.fetchers = fetchers;
      this.currentIndex = 0;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataFetcherCallback<? super Data> callback) {
      this.priority = priority;
      this.callback = callback;
      // The list is kept across the fallbacks, so the final failure reports every exception.
      if (this.exceptions == null) {
        this.exceptions = this.pool.acquire();
      }
      // Passes this object as the callback, so the fetcher's result comes back through onDataReady
      // or onLoadFailed below.
      this.fetchers.get(this.currentIndex).loadData(priority, this);
      // A cancel that arrived while the fetcher was starting is passed on again to all fetchers.
      if (this.isCancelled) {
        this.cancel();
      }
    }

    @Override
    public void cleanup() {
      // The field is nulled after release, so a later loadData acquires a fresh list instead of
      // reusing one already back in the pool.
      if (this.exceptions != null) {
        this.pool.release(this.exceptions);
      }

      this.exceptions = null;
      Iterator fetcher = this.fetchers.iterator();

      while (fetcher.hasNext()) {
        DataFetcher<Data> dataDataFetcher = (DataFetcher) fetcher.next();
        dataDataFetcher.cleanup();
      }
    }

    @Override
    public void cancel() {
      this.isCancelled = true;
      Iterator fetcher = this.fetchers.iterator();

      while (fetcher.hasNext()) {
        DataFetcher<Data> dataDataFetcher = (DataFetcher) fetcher.next();
        dataDataFetcher.cancel();
      }
    }

    @Override
    @NonNull
    public Class<Data> getDataClass() {
      // Answered from the first fetcher only, whichever one is running.
      return this.fetchers.get(0).getDataClass();
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
      return this.fetchers.get(0).getDataSource();
    }

    @Override
    public void onDataReady(@Nullable Data data) {
      // A null payload counts as a miss and moves on to the next fetcher without recording an
      // exception.
      if (data != null) {
        this.callback.onDataReady(data);
      } else {
        this.startNextOrFail();
      }
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
      List<Throwable> exceptions = this.exceptions;
      // loadData must have run first, since that is where this list is acquired.
      Preconditions.checkNotNull(exceptions);
      exceptions.add(e);
      this.startNextOrFail();
    }

    public final void startNextOrFail() {
      if (!this.isCancelled) {
        // With three fetchers, indices 0 and 1 move on to the next fetcher; at index 2 the whole
        // load fails.
        if (this.currentIndex < this.fetchers.size() - 1) {
          ++this.currentIndex;
          this.loadData(this.priority, this.callback);
        } else {
          Preconditions.checkNotNull(this.exceptions);
          // The list is copied because cleanup hands the original back to the pool.
          this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
      }
    }
  }
}
