// Part of the Glide stand-in: one load. It reads the model (registered loaders first, then http(s),
// file and content URLs, files, resource ids, bytes) off the main thread, decodes it with
// BitmapFactory, applies the transformation, and hands the result or the failure to the listeners
// and the target on the callback executor (the main looper for views).
package com.bumptech.glide.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageRequest implements Runnable {

    /**
     * The pool is unbounded, so each load gets a thread when none is idle. Glide's source executor
     * caps its threads at the CPU count, at most four.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Object, ImageRequest> ACTIVE = new WeakHashMap<>();
    /**
     * One fixed 16 MiB cache is shared by all loads. Glide sizes its memory cache from the screen
     * size and the device's memory class.
     */
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount());
        }
    };

    private final Context context;
    private final g.d.a.c glide;
    private final Object model;
    private final Class<?> transcodeClass;
    private final List<RequestListener> listeners;
    private final Target target;
    private final Executor callbackExecutor;
    private final boolean skipMemoryCache;
    private final boolean onlyRetrieveFromCache;
    private final DownsampleStrategy downsample;
    private final Transformation transformation;
    private final int width;
    private final int height;
    private final Drawable placeholder;
    private final Drawable error;
    private final String signature;
    private volatile boolean cancelled;

    private ImageRequest(Context context, g.d.a.c glide, Object model, Class<?> transcodeClass, BaseRequestOptions options,
                         List<RequestListener> listeners, Target target, Executor callbackExecutor) {
        this.context = context;
        this.glide = glide;
        this.model = model;
        this.transcodeClass = transcodeClass != null ? transcodeClass : Drawable.class;
        this.listeners = new ArrayList<>(listeners);
        this.target = target;
        this.callbackExecutor = callbackExecutor;
        this.skipMemoryCache = options.skipMemoryCache;
        this.onlyRetrieveFromCache = options.onlyRetrieveFromCache;
        this.signature = options.signature != null ? options.signature.toString() : "";
        this.placeholder = drawable(options.placeholderId, options.placeholderDrawable);
        this.error = drawable(options.errorId, options.errorDrawable);
        int targetWidth = -1;
        int targetHeight = -1;
        Transformation chosen = options.transformation;
        DownsampleStrategy strategy = options.downsampleStrategy;
        if (target instanceof ImageViewTarget) {
            ImageView view = ((ImageViewTarget) target).getView();
            // The size is read once, at start. An unmeasured view falls back to its layout params,
            // whose MATCH_PARENT (-1) and WRAP_CONTENT (-2) count as unknown. Glide's ViewTarget
            // waits for layout instead.
            targetWidth = view.getWidth() > 0 ? view.getWidth()
                    : view.getLayoutParams() != null ? view.getLayoutParams().width : -1;
            targetHeight = view.getHeight() > 0 ? view.getHeight()
                    : view.getLayoutParams() != null ? view.getLayoutParams().height : -1;
            // Only CENTER_CROP picks a default here. Glide's into(ImageView) also picks fit centre
            // or centre inside for the other fitting scale types.
            if (!options.transformationSet && view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                chosen = new CenterCrop();
                strategy = DownsampleStrategy.b;
            }
        }
        if (options.overrideWidth > 0 && options.overrideHeight > 0) {
            targetWidth = options.overrideWidth;
            targetHeight = options.overrideHeight;
        }
        this.width = targetWidth;
        this.height = targetHeight;
        this.transformation = chosen;
        this.downsample = strategy != null ? strategy : DownsampleStrategy.a;
    }

    /** Empties the memory cache (a new Glide: a new application). */
    public static void clearMemory() {
        MEMORY.evictAll();
    }

    /** Starts a load into the target; a load still running for the same target is dropped. */
    public static void start(Context context, g.d.a.c glide, Object model, Class<?> transcodeClass, BaseRequestOptions options,
                             List<RequestListener> listeners, Target target, Executor callbackExecutor) {
        ImageRequest request = new ImageRequest(context, glide, model, transcodeClass, options, listeners,
                target, callbackExecutor);
        ImageRequest previous;
        synchronized (ACTIVE) {
            previous = ACTIVE.put(target, request);
        }
        if (previous != null) {
            // The old load's thread keeps running, and only its delivery is dropped, by finish().
            // Glide clears the old request, which can cancel its fetch.
            previous.cancelled = true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.onLoadStarted(request.placeholder);
        } else {
            callbackExecutor.execute(() -> target.onLoadStarted(request.placeholder));
        }
        WORKERS.execute(request);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        try {
            if (model == null) {
                throw new GlideException("Received null model");
            }
            DataSource[] source = {DataSource.LOCAL};
            Object resource = load(source);
            deliverSuccess(resource, source[0]);
        } catch (Throwable t) {
            GlideException failure = t instanceof GlideException ? (GlideException) t
                    : new GlideException("Failed to load resource from " + model, t);
            deliverFailure(failure);
        }
    }

    private Object load(DataSource[] source) throws Exception {
        if (model instanceof Drawable && !Bitmap.class.equals(transcodeClass) && transformation == null) {
            return model;
        }
        if (model instanceof Integer && !Bitmap.class.equals(transcodeClass) && transformation == null) {
            Drawable drawable = context.getDrawable((Integer) model);
            if (drawable == null) {
                throw new GlideException("No drawable for resource " + model);
            }
            return drawable;
        }
        // The key holds only the model, signature, target size and transformation class name.
        // Glide's engine key also covers the resource and transcode classes, the options and the
        // transformation itself.
        String key = model + "|" + signature + "|" + width + "x" + height + "|"
                + (transformation != null ? transformation.getClass().getName() : "");
        Bitmap bitmap = skipMemoryCache ? null : MEMORY.get(key);
        if (bitmap != null) {
            source[0] = DataSource.MEMORY_CACHE;
        } else {
            // Only the memory cache is consulted. With onlyRetrieveFromCache, Glide also reads its
            // disk cache before failing.
            if (onlyRetrieveFromCache) {
                throw new GlideException("Not in the cache, and only the cache may be read: " + model);
            }
            bitmap = decode(source);
            if (transformation != null && width > 0 && height > 0) {
                bitmap = transformation.transform(bitmap, width, height);
            }
            if (!skipMemoryCache) {
                MEMORY.put(key, bitmap);
            }
        }
        if (Bitmap.class.equals(transcodeClass)) {
            return bitmap;
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap decode(DataSource[] source) throws Exception {
        if (model instanceof Bitmap) {
            return (Bitmap) model;
        }
        if (model instanceof Drawable || model instanceof Integer) {
            Drawable drawable = model instanceof Drawable ? (Drawable) model : context.getDrawable((Integer) model);
            if (drawable == null) {
                throw new GlideException("No drawable for resource " + model);
            }
            return toBitmap(drawable);
        }
        byte[] bytes = read(source);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = downsample.sampleSize(bounds.outWidth, bounds.outHeight, width, height);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
        if (bitmap == null) {
            throw new GlideException("Failed to decode an image from " + model);
        }
        return bitmap;
    }

    private byte[] read(DataSource[] source) throws Exception {
        if (model instanceof byte[]) {
            return (byte[]) model;
        }
        InputStream stream;
        Registry.ModelLoaderFactory loader = glide != null ? glide.getRegistry().find(model) : null;
        if (loader != null) {
            stream = loader.open(context, model);
        } else if (model instanceof File) {
            stream = new FileInputStream((File) model);
        } else if (model instanceof URL) {
            stream = openUrl(context, model.toString());
        } else if (model instanceof Uri || model instanceof CharSequence) {
            stream = openUrl(context, model.toString());
        } else {
            throw new GlideException("No loader for a model of " + model.getClass().getName());
        }
        String text = model.toString();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            source[0] = DataSource.REMOTE;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    /** Opens an http(s), file, content or android.resource URL, or a plain file path. */
    public static InputStream openUrl(Context context, String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("Empty URL");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new FileInputStream(new File(url));
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setInstanceFollowRedirects(true);
                int status = connection.getResponseCode();
                if (status >= 400) {
                    connection.disconnect();
                    throw new IOException("HTTP " + status + " for " + url);
                }
                return connection.getInputStream();
            case "file":
                return new FileInputStream(new File(uri.getPath()));
            case "content":
            case "android.resource":
                InputStream stream = context.getContentResolver().openInputStream(uri);
                if (stream == null) {
                    throw new IOException("No content at " + url);
                }
                return stream;
            default:
                throw new IOException("Unsupported URL scheme '" + scheme + "': " + url);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private Drawable drawable(int resourceId, Drawable drawable) {
        if (drawable != null) {
            return drawable;
        }
        if (resourceId != 0) {
            try {
                return context.getDrawable(resourceId);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    private boolean finish() {
        synchronized (ACTIVE) {
            if (cancelled) {
                return false;
            }
            if (ACTIVE.get(target) == this) {
                ACTIVE.remove(target);
            }
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(Object resource, DataSource dataSource) {
        callbackExecutor.execute(() -> {
            if (!finish()) {
                return;
            }
            boolean handled = false;
            for (RequestListener listener : listeners) {
                handled |= listener.onResourceReady(resource, model, target, dataSource, true);
            }
            if (!handled) {
                ((Target<Object>) target).onResourceReady(resource, null);
            }
        });
    }

    private void deliverFailure(GlideException failure) {
        callbackExecutor.execute(() -> {
            if (!finish()) {
                return;
            }
            boolean handled = false;
            for (RequestListener listener : listeners) {
                handled |= listener.onLoadFailed(failure, model, target, true);
            }
            if (!handled) {
                // A null error drawable goes to the target as it is. Glide falls back to the
                // fallback drawable for a null model, and then to the placeholder.
                target.onLoadFailed(error);
            }
        });
    }
}
