/*
 * Creates Typeface objects through reflected platform APIs: android.graphics.FontFamily's
 * constructor, its add, freeze and abort methods, and Typeface.createFromFamiliesWithDefault. The
 * constructor resolves them once, and the create methods fall back to the superclass or to
 * Typeface.Builder when they are unavailable. Each reflective creation follows one sequence: make
 * a family, add fonts, abort on a failed add, freeze, then wrap the family in a one-element array
 * and build the typeface.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReflectionTypefaceCreator extends BaseTypefaceCreator {
    public final Method abortCreationMethod;
    public final Method addFontFromAssetManagerMethod;
    public final Method addFontFromBufferMethod;
    public final Class fontFamilyClass;
    public final Constructor fontFamilyConstructor;
    public final Method freezeMethod;
    public final Method createFromFamiliesMethod;

    public ReflectionTypefaceCreator() {
        Method createFromFamiliesMethod;
        Class cls;
        Constructor constructor;
        Method addFontFromAssetManagerMethod;
        Method addFontFromBufferMethod;
        Method freezeMethod;
        Method abortCreationMethod;
        // All lookups share one try block, so a failure in any of them nulls all seven fields
        // together. Callers test only addFontFromAssetManagerMethod, and when it is non-null every
        // other handle was resolved too.
        try {
            cls = Class.forName("android.graphics.FontFamily");
            Constructor constructor2 = cls.getConstructor(new Class[0]);
            addFontFromAssetManagerMethod = ReflectionTypefaceCreator.findAddFontFromAssetManager(cls);
            addFontFromBufferMethod = cls.getMethod("addFontFromBuffer", new Class[]{ByteBuffer.class, Integer.TYPE, FontVariationAxis[].class, Integer.TYPE, Integer.TYPE});
            freezeMethod = cls.getMethod("freeze", new Class[0]);
            abortCreationMethod = cls.getMethod("abortCreation", new Class[0]);
            constructor = constructor2;
            createFromFamiliesMethod = findCreateFromFamiliesWithDefault(cls);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            freezeMethod = null;
            abortCreationMethod = null;
            addFontFromBufferMethod = null;
            addFontFromAssetManagerMethod = null;
            createFromFamiliesMethod = null;
            cls = null;
            constructor = null;
        }
        this.fontFamilyClass = cls;
        this.fontFamilyConstructor = constructor;
        this.addFontFromAssetManagerMethod = addFontFromAssetManagerMethod;
        this.addFontFromBufferMethod = addFontFromBufferMethod;
        this.freezeMethod = freezeMethod;
        this.abortCreationMethod = abortCreationMethod;
        this.createFromFamiliesMethod = createFromFamiliesMethod;
    }

    /**
     * Looks up the eight-parameter overload taking an asset manager, a path, an int, a boolean,
     * three ints and variation axes, in the argument order addFontFromAssets uses.
     */
    public static Method findAddFontFromAssetManager(Class cls) throws NoSuchMethodException {
        return cls.getMethod("addFontFromAssetManager", new Class[]{AssetManager.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, FontVariationAxis[].class});
    }

    @Override
    public final Typeface createFromFontFamily(Context context, FontFamilyResource family, Resources resources, int style) {
        Method method = this.addFontFromAssetManagerMethod;
        if (method != null) {
            int i = 0;
            Object obj = newFontFamilyInstance();
            if (obj == null) {
                return null;
            }
            FontFileResource[] files = family.files;
            int length = files.length;
            // Files are added in order, and one failed add aborts the half-built family and
            // returns null rather than a partial typeface.
            while (i < length) {
                FontFileResource fontFile = files[i];
                String fileName = fontFile.fileName;
                FontVariationAxis[] axes = FontVariationAxis.fromFontVariationSettings(fontFile.variationSettings);
                int weight = fontFile.weight;
                int italic = fontFile.italic ? 1 : 0;
                int ttcIndex = fontFile.ttcIndex;

                if (!addFontFromAssets(context, obj, fileName, ttcIndex, weight, italic, axes)) {
                    abortFamilyCreation(obj);
                    return null;
                }
                i ++;
            }
            if (freezeFamily(obj)) {
                return createTypefaceFromFamily(obj);
            }
            return null;
        }
        return super.createFromFontFamily(context, family, resources, style);
    }

    @Override
    public final Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String realPath, int style) {
        if (this.addFontFromAssetManagerMethod != null) {
            Object obj = newFontFamilyInstance();
            if (obj == null) {
                return null;
            }
            // Adds the single path with ttc index 0, weight and italic both -1, and no axes.
            if (!addFontFromAssets(context, obj, realPath, 0, -1, -1, null)) {
                abortFamilyCreation(obj);
                return null;
            }
            return freezeFamily(obj) ? createTypefaceFromFamily(obj) : null;
        }
        return super.createFromResourceFile(context, resources, resourceId, realPath, style);
    }

    @Override
    public final Typeface createFromFontInfo(Context context, ImageRequest[] imageRequestArr, int style) {
        // An empty array returns null before any reflection or file access.
        if (imageRequestArr.length < 1) {
            return null;
        }
        if (this.addFontFromAssetManagerMethod != null) {
            // First pass loads each distinct URI's buffer once, only for entries with quality 0.
            // In the second pass, entries whose URI was never loaded find no buffer and are
            // skipped.
            HashMap<Uri, ByteBuffer> map = new HashMap<>();
            for (ImageRequest imageRequest : imageRequestArr) {
                if (imageRequest.quality == 0) {
                    Uri uri = imageRequest.uri;
                    if (!map.containsKey(uri)) {
                        map.put(uri, PendingState.loadBuffer(context, uri));
                    }
                }
            }
            Map<Uri, ByteBuffer> buffers = Collections.unmodifiableMap(map);
            Object obj2 = this.newFontFamilyInstance();
            if (obj2 == null) {
                return null;
            }
            // anyAdded stays false when no entry had a buffer, and the family is then aborted
            // instead of being frozen empty.
            boolean anyAdded = false;
            for (ImageRequest imageRequest : imageRequestArr) {
                ByteBuffer byteBuffer = buffers.get(imageRequest.uri);
                if (byteBuffer != null) {
                    boolean added = false;
                    try {
                        // Passes the buffer, the entry's index, no axes, then the same height and
                        // cacheable values the fallback below gives to setWeight and setItalic,
                        // with cacheable as 1 or 0.
                        added = (Boolean) this.addFontFromBufferMethod.invoke(obj2, new Object[]{byteBuffer, imageRequest.index, null, imageRequest.height, imageRequest.cacheable ? 1 : 0});
                    } catch (IllegalAccessException | InvocationTargetException ignored) {
                    }
                    // A reflective failure leaves added false, which aborts the whole family.
                    if (!added) {
                        this.abortFamilyCreation(obj2);
                        return null;
                    }
                    anyAdded = true;
                }
            }
            if (!anyAdded) {
                this.abortFamilyCreation(obj2);
                return null;
            }
            if (this.freezeFamily(obj2)) {
                Typeface typeface = this.createTypefaceFromFamily(obj2);
                if (typeface != null) {
                    return Typeface.create(typeface, style);
                }
            }
            return null;
        }
        // Fallback path: picks one entry with findBestInfo for the style and opens its URI
        // read-only. try-with-resources closes the descriptor after the Builder has read it. A
        // null descriptor or an IOException yields null.
        ImageRequest imageRequest = findBestInfo(imageRequestArr, style);
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageRequest.uri, "r", null)) {
            if (parcelFileDescriptor == null) {
                return null;
            }
            return new Typeface.Builder(parcelFileDescriptor.getFileDescriptor()).setWeight(imageRequest.height).setItalic(imageRequest.cacheable).build();
        } catch (IOException iOException) {
            return null;
        }
    }

    public Method findCreateFromFamiliesWithDefault(Class clazz) throws NoSuchMethodException {
        // The parameter type is the array class of the reflected family class, taken from a
        // one-element array since that class cannot be named statically. setAccessible is needed
        // because the method is found as a declared method rather than a public one.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(clazz, 1).getClass(), Integer.TYPE, Integer.TYPE});
        method.setAccessible(true);
        return method;
    }

    /**
     * Returns null instead of throwing on failure; each create method checks for null before
     * adding fonts.
     */
    public final Object newFontFamilyInstance() {
        try {
            return this.fontFamilyConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException checkedException) {
            return null;
        }
    }

    /**
     * Places the family in a one-element array and invokes the static method with -1 and -1 for
     * its two int parameters. Reflective failures give null.
     */
    public Typeface createTypefaceFromFamily(Object obj) {
        try {
            Object objectArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(objectArray, 0, obj);
            return (Typeface) createFromFamiliesMethod.invoke((Object) null, new Object[]{objectArray, -1, -1});
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return null;
        }
    }

    /**
     * Reports freeze's boolean result as-is; a reflective failure counts as false, which makes
     * callers return null.
     */
    public final boolean freezeFamily(Object obj) {
        try {
            return (Boolean) this.freezeMethod.invoke(obj, new Object[0]);
        } catch (IllegalAccessException | InvocationTargetException checkedException) {
            return false;
        }
    }

    /**
     * Failures are ignored because abort is reached only on paths that already return null.
     */
    public final void abortFamilyCreation(Object obj) {
        try {
            this.abortCreationMethod.invoke(obj, new Object[0]);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }

    /**
     * Passes the context's assets, the path, a fixed 0 and false, then the ttc index, weight,
     * italic and axes. Any reflective failure reads as not added.
     */
    public final boolean addFontFromAssets(Context context, Object object, String str, int ttcIndex, int weight, int italic, FontVariationAxis[] axes) {
        try {
            return (Boolean) this.addFontFromAssetManagerMethod.invoke(object, new Object[]{context.getAssets(), str, 0, false, ttcIndex, weight, italic, axes});
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return false;
        }
    }
}
