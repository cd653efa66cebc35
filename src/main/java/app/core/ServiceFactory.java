package app.core;

import android.content.Context;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import kotlin.jvm.functions.Function0;

/**
 * Builds the image loader's caches on first use: kind 0 the memory cache, kind 1 the disk cache
 * in cacheDir/image_cache (the folder the clear-cache setting deletes).
 */
public final class ServiceFactory<T> implements Function0<T> {
    public final Context context;
    public final int kind;

    public ServiceFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.kind) {
            case 0:
                return (T) new MemoryCache.Builder(this.context).build();
            default:
                return (T) new DiskCache.Builder()
                        .directory(new java.io.File(this.context.getCacheDir(), "image_cache"))
                        .build();
        }
    }
}
