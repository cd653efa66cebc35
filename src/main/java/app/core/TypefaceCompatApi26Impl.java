/*
 * Builds Typefaces through the platform's hidden FontFamily class, which is looked up by
 * reflection once, when the class loads. Both factory methods create a FontFamily, load each font
 * into a ByteBuffer, add it with addFontToFamily and wrap the family with createTypeface. Any font
 * that cannot be loaded or added makes the whole result null. createFromFontInfo loads fonts from
 * resources through a temporary cache file, while createFromFontFileUris reads fonts from URIs and
 * applies the requested style.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class TypefaceCompatApi26Impl extends CancellableHelper {
    public static final Method addFontWeightStyleMethod;
    public static final Constructor familyConstructor;
    public static final Class familyClass;
    public static final Method createFromFamiliesMethod;

    static {
        Class mFontFamily;
        Constructor constructor;
        Method mAddFontWeightStyle;
        Method mCreateFromFamiliesWithDefault = null;
        // Looks up FontFamily, its no-argument constructor, addFontWeightStyle and
        // Typeface.createFromFamiliesWithDefault. If any of these is missing, all four static
        // handles end up null, because the last lookup is assigned only when everything before it
        // succeeded.
        try {
            mFontFamily = Class.forName("android.graphics.FontFamily");
            constructor = mFontFamily.getConstructor();
            mAddFontWeightStyle = mFontFamily.getMethod("addFontWeightStyle", new Class[]{ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE});
            // The parameter type is FontFamily[], which is obtained as the class of a one-element
            // array because FontFamily is only known at runtime.
            mCreateFromFamiliesWithDefault = Typeface.class.getMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(mFontFamily, 1).getClass()});
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            mFontFamily = null;
            constructor = null;
            mAddFontWeightStyle = null;
        }
        familyConstructor = constructor;
        familyClass = mFontFamily;
        addFontWeightStyleMethod = mAddFontWeightStyle;
        createFromFamiliesMethod = mCreateFromFamiliesWithDefault;
    }

    public static Typeface createTypeface(Object familyInstance) {
        try {
            // The family is wrapped in a one-element array to match the FontFamily[] parameter; a
            // reflection failure returns null.
            Object arr = Array.newInstance(familyClass, 1);
            Array.set(arr, 0, familyInstance);
            return (Typeface) createFromFamiliesMethod.invoke((Object) null, new Object[]{arr});
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    public static boolean addFontToFamily(Object familyInstance, ByteBuffer buffer, int ttcIndex, int weight, boolean italic) {
        try {
            // Passes null for the List argument; a reflection failure returns false, which callers
            // treat as a failed font.
            return ((Boolean) addFontWeightStyleMethod.invoke(familyInstance, new Object[]{buffer, Integer.valueOf(ttcIndex), null, Integer.valueOf(weight), Boolean.valueOf(italic)})).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    @Override // app.core.CancellableHelper
    public final Typeface createFromFontInfo(Context context, FontFamilyInfo entry, Resources resources, int resourceId) {
        MappedByteBuffer buffer;
        try {
            Object familyInstance = familyConstructor.newInstance(new Object[0]);
            if (familyInstance == null) {
                return null;
            }
            for (StreamInfo font : entry.fonts) {
                int i = font.index;
                // Each font is copied to a fresh cache file and memory-mapped read-only; the file
                // is deleted in finally whether copying and mapping succeeded or not.
                File tmpFile2 = CoreUtils.getCacheFile(context);
                if (tmpFile2 != null) {
                    try {
                        // font.index is the resource id passed to writeFontToFile; a false return
                        // or an IOException leaves the buffer null.
                        if (CoreUtils.writeFontToFile(tmpFile2, resources, i)) {
                            try (FileInputStream istream = new FileInputStream(tmpFile2)) {
                                FileChannel channel = istream.getChannel();
                                long size = channel.size();
                                buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                            } catch (IOException e) {
                                buffer = null;
                            }
                        } else {
                            buffer = null;
                        }
                    } finally {
                        tmpFile2.delete();
                    }
                } else {
                    buffer = null;
                }
                if (buffer == null) {
                    return null;
                }
                // font.count, font.priority and font.enabled fill the ttcIndex, weight and italic
                // parameters, in that order.
                if (!addFontToFamily(familyInstance, buffer, font.count, font.priority, font.enabled)) {
                    return null;
                }
            }
            return createTypeface(familyInstance);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e2) {
            return null;
        }
    }

    @Override // app.core.CancellableHelper
    public final Typeface createFromFontFileUris(Context context, ImageRequest[] fonts, int style) {
        try {
            Object familyInstance = familyConstructor.newInstance(new Object[0]);
            if (familyInstance == null) {
                return null;
            }
            // Buffers are cached per URI, so a URI that appears in several entries is read only
            // once.
            KeyedMap keyedMap = new KeyedMap(0);
            for (ImageRequest font : fonts) {
                Uri uri = font.uri;
                ByteBuffer buffer = (ByteBuffer) keyedMap.get(uri);
                if (buffer == null) {
                    buffer = CoreUtils.readUriToBuffer(context, uri);
                    keyedMap.put(uri, buffer);
                }
                // A URI that could not be read ends the whole build with null.
                if (buffer == null) {
                    return null;
                }
                if (!addFontToFamily(familyInstance, buffer, font.width, font.height, font.cacheable)) {
                    return null;
                }
            }
            Typeface typeface = createTypeface(familyInstance);
            if (typeface == null) {
                return null;
            }
            // Typeface.create applies the requested style to the typeface built from the family.
            return Typeface.create(typeface, style);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            return null;
        }
    }
}
