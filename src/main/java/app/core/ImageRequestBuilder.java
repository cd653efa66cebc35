/*
 * Collects the settings for an image load and turns them into a new ImageLoadRequest in build().
 * One constructor copies an existing request and the other starts with every option unset against
 * ImageDefaults.DEFAULT. Values left at 0 or null are filled in by build() from the defaults or
 * from the target ImageView. The lifecycle is found by walking the context chain, and the size
 * resolver and scale mode are chosen from the view's scale type. lifecycle, sizeOverride and
 * resolvedSizeMode are values already resolved for an earlier request. size() and target() clear
 * them, so build() derives them again for the new target or size.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageRequestBuilder {
    /**
     * 0 means unset; build() then uses resolvedSizeMode or works the mode out from the view.
     */
    public int sizeMode;
    public LoadListener listener;
    public final ParameterBuilder extras;
    public Object data;
    public final EmptyLists interceptors;
    public final Context context;
    public RequestDefaults defaults;
    public TransitionProvider transitionFactory;
    public ImageTarget target;
    public final CueTimeline2 memoryCache;
    public ImageTransition transformation;
    public final LinkedHashMap headers;
    /**
     * 0 means unset; build() falls back to defaults.memoryPolicy.
     */
    public int memoryPolicy;
    public Integer overrideWidth;
    public ConstantProvider sizeResolver;
    /**
     * null means unset; build() falls back to defaults.allowHardware.
     */
    public Boolean allowHardware;
    public Integer overrideHeight;
    /**
     * A resolved lifecycle carried over from the source request; null makes build() search the
     * context chain.
     */
    public ComponentLifecycle lifecycle;
    public SizeProvider sizeOverride;
    public int resolvedSizeMode;
    public final boolean allowConversion;
    public final boolean allowStrictMode;

    public ImageRequestBuilder(ImageLoadRequest request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.target = request.target;
        this.listener = request.listener;
        this.transitionFactory = request.transitionFactory;
        this.memoryPolicy = request.definedOptions.memoryPolicy;
        this.interceptors = request.interceptors;
        this.transformation = request.definedOptions.transformation;
        this.memoryCache = request.cues.newBuilder();
        RequestTags tags = request.tags;
        // A new LinkedHashMap, so tags added here do not change the source request's map.
        this.headers = new LinkedHashMap(tags.values);
        this.allowConversion = request.allowConversion;
        this.allowHardware = request.definedOptions.allowHardware;
        this.allowStrictMode = request.allowStrictMode;
        RequestParameters requestParameters = request.parameters;
        this.extras = new ParameterBuilder(requestParameters);
        this.overrideWidth = request.overrideWidth;
        this.overrideHeight = request.overrideHeight;
        this.sizeResolver = request.definedOptions.sizeResolver;
        this.sizeMode = request.definedOptions.sizeMode;
        // The identity check reuses the request's resolved lifecycle and size state only for the
        // very same Context; any other context clears them.
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.sizeOverride = request.sizeResolver;
            this.resolvedSizeMode = request.resolvedSizeMode;
            return;
        }
        this.lifecycle = null;
        this.sizeOverride = null;
        this.resolvedSizeMode = 0;
    }

    public final void size(int width, int height) {
        // Sets a fixed pixel size that build() uses ahead of measuring any view.
        TargetSize targetSize = new TargetSize(new PixelDimension(width), new PixelDimension(height));
        this.sizeResolver = new ConstantProvider(targetSize);
        this.lifecycle = null;
        this.sizeOverride = null;
        this.resolvedSizeMode = 0;
    }

    public final void setAllowHardware(boolean enabled) {
        int i = enabled ? 100 : 0;
        // true stores a FadeTransition built with 100 and false stores ImageTransition.NONE as the
        // transformation; the allowHardware field is left untouched.
        this.transformation = i > 0 ? new FadeTransition(i) : ImageTransition.NONE;
    }

    public final void setOverrideWidth(int value) {
        this.overrideWidth = value;
    }

    public final void target(ImageView imageView) {
        // Wraps the view as the target and clears the resolved state that depended on the old
        // target.
        this.target = new ImageTarget(imageView);
        this.lifecycle = null;
        this.sizeOverride = null;
        this.resolvedSizeMode = 0;
    }

    public final ImageLoadRequest build() {
        Object data = this.data;
        // A request with no data carries MediaUtils.TYPE_6 instead of null.
        Object requestData = data == null ? MediaUtils.TYPE_6 : data;
        ImageTarget target = this.target;
        LoadListener listener = this.listener;
        TransitionProvider transitionFactory = this.transitionFactory;
        RequestDefaults defaults = this.defaults;
        Bitmap.Config bitmapConfig = defaults.bitmapConfig;
        int memoryPolicy = this.memoryPolicy;
        int resolvedMemoryPolicy = memoryPolicy == 0 ? defaults.memoryPolicy : memoryPolicy;
        ImageTransition transformation = this.transformation;
        ImageTransition resolvedTransformation = transformation == null ? defaults.transformation : transformation;
        CueTimeline2 memoryCache = this.memoryCache;
        CueSet cues;
        if (memoryCache != null) {
            // Cues come from the copied builder when present, otherwise ImageUtils.EMPTY_CUES is
            // used.
            cues = memoryCache.build();
        } else {
            cues = null;
        }
        if (cues == null) {
            cues = ImageUtils.EMPTY_CUES;
        } else {
            Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
        }
        LinkedHashMap headers = this.headers;
        RequestTags tags;
        if (headers != null) {
            // Headers pass through CollectionUtils.immutableCopy into RequestTags; a null map
            // yields RequestTags.EMPTY.
            Map copy = CollectionUtils.immutableCopy(headers);
            tags = new RequestTags(copy);
        } else {
            tags = null;
        }
        RequestTags resolvedTags = tags == null ? RequestTags.EMPTY : tags;
        Boolean allowHardware = this.allowHardware;
        boolean hardwareAllowed = allowHardware != null ? allowHardware.booleanValue() : this.defaults.allowHardware;
        RequestDefaults currentDefaults = this.defaults;
        // Cache, disk and network policies and the four dispatchers always come from the defaults,
        // because the builder has no way to override them.
        int cachePolicy = currentDefaults.cachePolicy;
        int diskPolicy = currentDefaults.diskPolicy;
        int networkPolicy = currentDefaults.networkPolicy;
        PrimaryDispatcher primaryDispatcher = currentDefaults.primaryDispatcher;
        ExecutionDispatcher fetchDispatcher = currentDefaults.fetchDispatcher;
        ExecutionDispatcher decodeDispatcher = currentDefaults.decodeDispatcher;
        ExecutionDispatcher transformDispatcher = currentDefaults.transformDispatcher;
        ComponentLifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        // When no lifecycle is stored, the search starts from the target view's context, or from
        // the builder's context if there is no target. For example, a ContextWrapper around a
        // LifecycleHolder takes one unwrap step and then uses that holder's lifecycle.
        if (lifecycle == null) {
            ImageTarget currentTarget = this.target;
            Context lookup;
            if (currentTarget != null) {
                lookup = currentTarget.view.getContext();
            } else {
                lookup = context;
            }
            // walk the context wrappers until one exposes a lifecycle
            while (true) {
                ComponentLifecycle found;
                if (lookup instanceof LifecycleHolder) {
                    found = ((LifecycleHolder) lookup).getLifecycle();
                } else {
                    if (lookup instanceof ContextWrapper) {
                        // Unwrapping continues until the context is not a ContextWrapper; a chain
                        // with no LifecycleHolder ends in StaticLifecycle.INSTANCE.
                        lookup = ((ContextWrapper) lookup).getBaseContext();
                        continue;
                    }
                    found = null;
                }
                lifecycle = found == null ? StaticLifecycle.INSTANCE : found;
                break;
            }
        }
        SizeProvider sizeResolver = this.sizeResolver;
        // The size resolver is chosen in this order: the explicit sizeResolver, then the
        // carried-over sizeOverride. Next comes the target view, where CENTER or MATRIX means the
        // original size and any other scale type measures the view. Without a target, a
        // MemoryCacheFactory built on the context is used.
        if (sizeResolver == null) {
            sizeResolver = this.sizeOverride;
            if (sizeResolver == null) {
                ImageTarget currentTarget = this.target;
                if (currentTarget != null) {
                    ImageView view = currentTarget.view;
                    ImageView.ScaleType scaleType = view != null ? view.getScaleType() : null;
                    if (view != null && (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX)) {
                        sizeResolver = new ConstantProvider(TargetSize.ORIGINAL);
                    } else {
                        sizeResolver = new ViewSizeProvider(view);
                    }
                } else {
                    sizeResolver = new MemoryCacheFactory(context);
                }
            }
        }
        // The mode is chosen in this order: sizeMode, then resolvedSizeMode, then the view's scale
        // type. Types whose mapping entry is 1 to 4 give 2, any other type (including a null scale
        // type, mapped to -1) gives 1, and no view gives 2.
        int scale = this.sizeMode;
        if (scale == 0) {
            scale = this.resolvedSizeMode;
            if (scale == 0) {
                ImageTarget currentTarget = this.target;
                ImageView view = currentTarget != null ? currentTarget.view : null;
                if (view != null) {
                    Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
                    ImageView.ScaleType scaleType = view.getScaleType();
                    int mapping = scaleType == null ? -1 : ScaleTypeMappings.$EnumSwitchMapping$1[scaleType.ordinal()];
                    if (mapping != 1 && mapping != 2 && mapping != 3 && mapping != 4) {
                        scale = 1;
                    } else {
                        scale = 2;
                    }
                } else {
                    scale = 2;
                }
            }
        }
        ParameterBuilder extras = this.extras;
        RequestParameters parameters;
        if (extras != null) {
            Map copy = CollectionUtils.immutableCopy(extras.entries);
            parameters = new RequestParameters(copy);
        } else {
            parameters = null;
        }
        RequestParameters resolvedParameters = parameters == null ? RequestParameters.EMPTY : parameters;
        Integer overrideWidth = this.overrideWidth;
        Integer overrideHeight = this.overrideHeight;
        // Records the builder's raw values, with 0 or null still meaning unset, so a builder made
        // later from this request can tell which options were set explicitly.
        DefinedOptions definedOptions = new DefinedOptions(this.sizeResolver, this.sizeMode, this.transformation,
                this.memoryPolicy, this.allowHardware);
        // The builder's own context is stored, and this is what the copy constructor compares
        // against for reuse.
        return new ImageLoadRequest(this.context, requestData, target, listener, transitionFactory, bitmapConfig,
                resolvedMemoryPolicy, this.interceptors, resolvedTransformation, cues, resolvedTags,
                this.allowConversion, hardwareAllowed, false, this.allowStrictMode,
                cachePolicy, diskPolicy, networkPolicy,
                primaryDispatcher, fetchDispatcher, decodeDispatcher, transformDispatcher,
                lifecycle, sizeResolver, scale, resolvedParameters, overrideWidth, overrideHeight,
                definedOptions, this.defaults);
    }

    /**
     * Starts a fresh builder: ImageDefaults.DEFAULT, every option unset, and conversion and strict
     * mode allowed.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageDefaults.DEFAULT;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.transitionFactory = null;
        this.memoryPolicy = 0;
        this.interceptors = EmptyLists.EMPTY;
        this.transformation = null;
        this.memoryCache = null;
        this.headers = null;
        this.allowConversion = true;
        this.allowHardware = null;
        this.allowStrictMode = true;
        this.extras = null;
        this.overrideWidth = null;
        this.overrideHeight = null;
        this.sizeResolver = null;
        this.sizeMode = 0;
        this.lifecycle = null;
        this.sizeOverride = null;
        this.resolvedSizeMode = 0;
    }
}
