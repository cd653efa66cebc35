// Library members moved unchanged out of CommonUtils.java (R8 merged library statics: material-color-utilities,
// constraintlayout solver, lifecycle SavedStateHandle/ViewModel, kotlinx-coroutines dispatch and resume, okhttp
// dates/TLS/methods, media3 logging and MediaFormat helpers, coil bitmaps, Guava lists, customview pooling, and the
// core ResourcesCompat.FontCallback abstract methods that made CommonUtils abstract). Their types are library
// internals that are not on the class path. This file is never compiled.
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// ----
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    /**
     * The inverse of XYZ_TO_CAM16RGB: multiplying this first row by that matrix's first column
     * gives 1.8620678 × 0.401288 − 1.0112547 × −0.250268 + 0.14918678 × −0.002079 ≈ 1.0000, and
     * the off-diagonal products come out near zero, so a value converted there and back returns
     * the same XYZ.
     */
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * Reference white in XYZ on a 0 to 100 scale, with Y fixed at 100; lstarToArgb multiplies its
     * relative X, Y and Z by these three values before building the colour.
     */
    public static final float[] D65_WHITE_POINT = {95.047F, 100.0F, 108.883F};
    /**
     * Rows give X, Y and Z from linear sRGB channels; the middle row is the standard luminance
     * weighting, and the first row sums to 0.95047, which is the white point's X divided by 100,
     * so full white lands on D65_WHITE_POINT.
     */
    public static final float[][] SRGB_TO_XYZ = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};
    public static final Joiner UNDEFINED = new Joiner("UNDEFINED", 2);
    /**
     * Marker that claimResumable writes into a continuation's state to show it has been claimed;
     * the loop there keeps reading while it finds this marker already present.
     */
    public static final Joiner REUSABLE_CLAIMED_STATE = new Joiner("REUSABLE_CLAIMED", 2);
    /**
     * Single monitor taken by every log entry point below, so one message and its formatted stack
     * trace are produced without interleaving with another thread's.
     */
    public static final Object LOG_LOCK = new Object();
    public static final boolean[] FLAGS = new boolean[3];
    /**
     * These three keys are how createSavedStateHandle2 finds the registry owner, the view-model
     * store owner and the optional default arguments in a creation-extras map.
     */
    public static final RawSchema SAVED_STATE_REGISTRY_OWNER_KEY = new RawSchema();
    public static final ExtrasKey VIEW_MODEL_STORE_OWNER_KEY = new ExtrasKey(0);
    public static final ExtrasKey DEFAULT_ARGS_KEY = new ExtrasKey(0);


// ----
    public static void resolveWidgetDimensions(LayoutParent layoutParent, Solver solver, LayoutWidget layoutWidget) {
        // Both resolutions start at -1 so that an axis not handled below reads as unresolved; 2
        // marks an axis whose position and size are fixed here.
        layoutWidget.horizontalResolution = -1;
        layoutWidget.verticalResolution = -1;
        // An axis is resolved only when the parent's behaviour on it is not 2 and the widget's is
        // 4. The start anchor is pinned to its margin and the end anchor to the parent size less
        // its margin; with a parent 400 wide, start 16 and end 24, the end sits at 376 and the
        // width is 360.
        int i3 = layoutParent.dimensionBehaviors[0];
        int[] iArr = layoutWidget.dimensionBehaviors;
        if (i3 != 2 && iArr[0] == 4) {
            Anchor anchor = layoutWidget.start;
            int i4 = anchor.position;
            int parentWidth = layoutParent.getWidth();
            Anchor anchor2 = layoutWidget.end;
            int width = parentWidth - anchor2.position;
            anchor.variable = solver.createVariable(anchor);
            anchor2.variable = solver.createVariable(anchor2);
            solver.addEquality(anchor.variable, i4);
            solver.addEquality(anchor2.variable, width);
            layoutWidget.horizontalResolution = 2;
            layoutWidget.horizontalPosition = i4;
            int i5 = width - i4;
            layoutWidget.width = i5;
            int i6 = layoutWidget.minWidth;
            // The computed size never drops below the widget's minimum; a negative span, for
            // instance when the margins exceed the parent, is replaced by minWidth.
            if (i5 < i6) {
                layoutWidget.width = i6;
            }
        }
        if (layoutParent.dimensionBehaviors[1] != 2 && iArr[1] == 4) {
            Anchor anchor4 = layoutWidget.top;
            int i7 = anchor4.position;
            int parentHeight = layoutParent.getHeight();
            Anchor anchor5 = layoutWidget.bottom;
            int height = parentHeight - anchor5.position;
            anchor4.variable = solver.createVariable(anchor4);
            anchor5.variable = solver.createVariable(anchor5);
            solver.addEquality(anchor4.variable, i7);
            solver.addEquality(anchor5.variable, height);
            // The baseline gets its own variable, offset from the top by baselineOffset, when
            // there is a positive offset or visibility is 8.
            if (layoutWidget.baselineOffset > 0 || layoutWidget.visibility == 8) {
                Anchor anchor7 = layoutWidget.baseline;
                solver.addEquality(anchor7.variable = solver.createVariable(anchor7), layoutWidget.baselineOffset + i7);
            }
            layoutWidget.verticalResolution = 2;
            layoutWidget.verticalPosition = i7;
            int i8 = height - i7;
            layoutWidget.height = i8;
            int i9 = layoutWidget.minHeight;
            if (i8 < i9) {
                layoutWidget.height = i9;
            }
        }
    }

    /**
     * Counts the tracks of the selection that are excluded at the current elapsed-realtime
     * instant; the total track count and that excluded count are the last two values of the
     * summary.
     */
    public static TrackSummary buildTrackSummary(TrackSelection trackSelection) {
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        int iLength = trackSelection.length();
        int i = 0;
        for (int i2 = 0; i2 < iLength; i2++) {
            if (trackSelection.isTrackExcluded(i2, jElapsedRealtime)) {
                i++;
            }
        }
        return new TrackSummary(1, 0, iLength, i);
    }

    /**
     * Returns the index of the first character in [pos, limit) that is a date character
     * (or, when {@code invert} is true, the first one that is not), or {@code limit}.
     */
    public static int indexOfTokenBoundary(boolean invert, String input, int pos, int limit) {
        // Date characters are digits, ASCII letters, the colon, control characters other than tab,
        // and anything from DEL upward; so in "Sun, 06 Nov" a call from 0 returns 0 for 'S', and
        // an inverted call from 1 returns 3 at the comma.
        for (; pos < limit; pos++) {
            char c = input.charAt(pos);
            boolean dateCharacter = c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':'
                    || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':';
            if (dateCharacter == !invert) {
                return pos;
            }
        }
        return limit;
    }

    /**
     * True only when every bit of i2 is set in i: hasFlag(7, 5) is true, hasFlag(4, 5) is false,
     * and hasFlag(x, 0) is always true.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }


// ----
    public static int resolveThemeIntOrDefault(Context context, int i, int i2) {
        // When the attribute resolves, a non-zero resource id is resolved to a colour from that
        // resource and otherwise the raw data value is used; an attribute that does not resolve
        // yields the default i2.
        TypedValue typedValueResolveAttr = MathUtils.resolveAttr(context, i);
        Integer numValueOf = null;
        if (typedValueResolveAttr != null) {
            int i3 = typedValueResolveAttr.resourceId;
            numValueOf = Integer.valueOf(i3 != 0 ? ColorResolver.resolveColor(context, i3) : typedValueResolveAttr.data);
        }
        return numValueOf != null ? numValueOf.intValue() : i2;
    }

    /**
     * A continuation of another kind cannot be reused and gets a fresh claim with mode 1; the
     * cancellable kind is tried for reuse first and falls back to a fresh claim with mode 2.
     */
    public static final ResumeClaim claimResumable(Continuation g) {
        if (!(g instanceof CancellableContinuation)) {
            return new ResumeClaim(g, 1);
        }
        CancellableContinuation cancellableContinuation = (CancellableContinuation) g;
        ResumeClaim resumeClaim;
        ResumeClaim claimed;
        // Spins until the state can be switched to the claimed marker.
        claimLoop:
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CancellableContinuation.stateUpdater;
            Object obj = atomicReferenceFieldUpdater.get(cancellableContinuation);
            Joiner joiner = REUSABLE_CLAIMED_STATE;
            resumeClaim = null;
            // An empty state means no reusable claim is held: the marker is stored and the loop
            // ends with nothing to reuse, so a new claim is built at the end.
            if (obj == null) {
                atomicReferenceFieldUpdater.set(cancellableContinuation, joiner);
                claimed = null;
                break;
            }
            if (obj instanceof ResumeClaim) {
                // The compare-and-set is retried while the state still holds the same claim; if
                // another thread changed it meanwhile, the outer loop reads the state again.
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(cancellableContinuation, obj, joiner)) {
                        claimed = (ResumeClaim) obj;
                        break claimLoop;
                    }
                } while (atomicReferenceFieldUpdater.get(cancellableContinuation) == obj);
                continue;
            }
            // The marker itself or a Throwable makes the loop read again; any other state value is
            // unexpected and raises IllegalStateException.
            if (obj != joiner && !(obj instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + obj).toString());
            }
        }
        if (claimed != null) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = ResumeClaim.stateUpdater;
            Object obj2 = atomicReferenceFieldUpdater2.get(claimed);
            // A claim whose state is a node with a non-null child is released and not reused;
            // otherwise its count and state are reset so the same object can be returned.
            if (obj2 instanceof ClaimNode && ((ClaimNode) obj2).node != null) {
                claimed.release();
            } else {
                ResumeClaim.countUpdater.set(claimed, 536870911);
                atomicReferenceFieldUpdater2.set(claimed, ActiveState.ACTIVE);
                resumeClaim = claimed;
            }
            if (resumeClaim != null) {
                return resumeClaim;
            }
        }
        return new ResumeClaim(g, 2);
    }


// ----
    public static int lstarToArgb(float lstarFromY) {
        // Outside 1 to 99 the answer is fixed: opaque black below 1 and white (-1, all bits set)
        // above 99, which keeps the formulas below from producing values outside the colour range.
        if (lstarFromY < 1.0f) {
            return -16777216;
        }
        if (lstarFromY > 99.0f) {
            return -1;
        }
        // f is the inverse L* term; for L* 50, f is 66 / 116 ≈ 0.5690 and f³ ≈ 0.1842, giving Y ≈
        // 18.42, X ≈ 17.51 and Z ≈ 20.06 after scaling by the white point. Y uses the cube above
        // L* 8 and the linear segment L* / 903.2963 at or below it.
        float f = (lstarFromY + 16.0f) / 116.0f;
        float f2 = lstarFromY > 8.0f ? f * f * f : lstarFromY / 903.2963f;
        float f3 = f * f * f;
        // X and Z switch to the linear segment when f³ is at or under 0.008856452, the point where
        // the cube and the linear formula meet.
        float f4 = f3 > 0.008856452f ? f3 : ((f * 116.0f) - 16.0f) / 903.2963f;
        if (f3 <= 0.008856452f) {
            f3 = ((f * 116.0f) - 16.0f) / 903.2963f;
        }
        float[] fArr = D65_WHITE_POINT;
        return ColorMath.xyzToArgb(f4 * fArr[0], f2 * fArr[1], f3 * fArr[2]);
    }

    public static void addSuppressedSafely(Throwable first, Throwable second) {
        try {
            // A throwable is never added to itself, since Throwable.addSuppressed rejects
            // self-suppression with IllegalArgumentException.
            if (first != second) {
                Integer sdkInt = AndroidSdk.SDK_INT;
                // Below SDK 19 the method is reached through a reflective handle and the step is
                // skipped when that handle is null; from 19 on, or when the SDK level is unknown,
                // the direct call is used.
                if (sdkInt != null && sdkInt.intValue() < 19) {
                    Method method = SuppressedHelper.addSuppressedMethod;
                    if (method != null) {
                        method.invoke(first, second);
                    }
                } else {
                    first.addSuppressed(second);
                }
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static final Object invokeSuspendSafely(Coroutine coroutine, Coroutine coroutineReceiver, SuspendBlock suspendBlock) {
        Object objApply2;
        // Any throwable from the block is turned into an exceptional result instead of escaping,
        // so it goes through the same completion path as a normal value.
        try {
            CloseableHelper.probeCoroutine(suspendBlock);
            objApply2 = suspendBlock.apply2(coroutineReceiver, coroutine);
        } catch (Throwable th) {
            objApply2 = new CompletedExceptionally(th, false);
        }
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspended block returns the suspension marker untouched. Otherwise the coroutine is
        // asked to complete; if completion is still pending the suspension marker is returned, an
        // exceptional completion rethrows its cause, and a normal one is unwrapped into the
        // returned value.
        if (objApply2 != result) {
            Object obj = coroutine.makeCompleting(objApply2);
            if (obj != PendingState.PENDING_RESULT) {
                if (obj instanceof CompletedExceptionally) {
                    throw sneakyThrow(((CompletedExceptionally) obj).cause);
                }
                result = PendingState.resultOf(obj);
            }
        }
        return result;
    }

    public static final List unmodifiableListCopy(ArrayList arrayList) {
        // Zero elements give the shared empty list and one gives a singleton; larger lists are
        // copied into a new ArrayList before wrapping, so later changes to the argument are not
        // seen through the result.
        int size = arrayList.size();
        if (size != 0) {
            return size != 1 ? Collections.unmodifiableList(new ArrayList(arrayList)) : Collections.singletonList(ViewUtils.single(arrayList));
        }
        return EmptyLists.EMPTY;
    }

    public static void putCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            // Each byte array is wrapped into a ByteBuffer and stored under a key built from
            // "csd-" and its index, so list order decides which key each array gets.
            mediaFormat.setByteBuffer(MessageUtils.buildVisibilityMessage(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    public static void resumeWith(Object obj, Continuation continuation) {
        resumeDirect(obj, continuation);
    }


// ----
    public static final void installPoolingContainerListener(View view) {
        // Walks the view and the views yielded beneath it, and gives each one that lacks it a
        // holder stored under the pooling-container tag, so later reads of that tag find a list.
        SequenceBlock block = new ViewTreeWalker2(view, null);
        SequenceBuilderIterator it = new SequenceBuilderIterator();
        it.nextStep = block.create(it, it);
        while (it.hasNext()) {
            View view2 = (View) it.next();
            FileList fileList = (FileList) view2.getTag(R.id.pooling_container_listener_holder_tag);
            if (fileList == null) {
                fileList = new FileList();
                view2.setTag(R.id.pooling_container_listener_holder_tag, fileList);
            }
            ArrayList arrayList = fileList.items;
            int iLastIndex = CollectionsKt.getLastIndex(arrayList);
            if (-1 < iLastIndex) {
                arrayList.get(iLastIndex).getClass();
                throw new ClassCastException();
            }
        }
    }

    public static void logMessage(String str) {
        // Each log entry point takes LOG_LOCK before formatting; logInternal takes the same
        // monitor again, which Java allows because monitors are reentrant.
        synchronized (LOG_LOCK) {
            logInternal(str, null);
        }
    }

    public static void logMessageWithError(String str, Throwable th) {
        synchronized (LOG_LOCK) {
            logInternal(str, th);
        }
    }

    /**
     * The first scan finds the first lowercase ASCII letter; with none the same string instance is
     * returned without copying. From there each a to z character has bit 32 flipped, so "abc-1é"
     * becomes "ABC-1é" and non-ASCII letters stay as they are.
     */
    public static String toAsciiUpperCase(String input) {
        int length = input.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            }
            char cCharAt = input.charAt(i);
            if ('a' <= cCharAt && cCharAt <= 'z') {
                break;
            }
            i++;
        }
        if (i < 0) {
            return input;
        }
        char[] charArray = input.toCharArray();
        while (i < length) {
            char c = charArray[i];
            if ('a' <= c && c <= 'z') {
                c = (char) (c ^ ' ');
            }
            charArray[i] = c;
            i++;
        }
        return String.valueOf(charArray);
    }

    /**
     * Same size rules as unmodifiableListCopy; more than one entry is copied into a LinkedHashMap,
     * which keeps the iteration order of the argument.
     */
    public static final Map unmodifiableMapCopy(Map map) {
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableMap(new LinkedHashMap(map));
            }
            Map.Entry entry = (Map.Entry) ViewUtils.singleEntry(map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyMaps.EMPTY;
    }

    /**
     * Mirror of toAsciiUpperCase for A to Z: "Key-ID" becomes "key-id", and a string with no
     * uppercase ASCII letter is returned as the same instance.
     */
    public static String toAsciiLowerCase(String input) {
        int length = input.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            }
            char cCharAt = input.charAt(i);
            if ('A' <= cCharAt && cCharAt <= 'Z') {
                break;
            }
            i++;
        }
        if (i < 0) {
            return input;
        }
        char[] charArray = input.toCharArray();
        while (i < length) {
            char c = charArray[i];
            if ('A' <= c && c <= 'Z') {
                c = (char) (c ^ ' ');
            }
            charArray[i] = c;
            i++;
        }
        return String.valueOf(charArray);
    }

    /**
     * d and d2 are target over source for width and height. For a 200 × 100 source and a 100 × 100
     * target they are 0.5 and 1.0: mode 1 takes the larger, 1.0, so the image covers both target
     * sides, mode 2 the smaller, 0.5, so it fits inside; other modes raise AppException.
     */
    public static final double computeScaleFactor(int i, int i2, int i3, int i4, int scaleType) {
        double d = (double) i3 / i;
        double d2 = (double) i4 / i2;
        switch (ScaleTypeMappings.$EnumSwitchMapping$0[ScaleTypes.toScaleType(scaleType)]) {
            case 1:
                return Math.max(d, d2);
            case 2:
                return Math.min(d, d2);
            default:
                throw new AppException();
        }
    }

    public static final SavedStateHandle createSavedStateHandle2(MutableCreationExtras mutableCreationExtras) {
        // The registry owner, the store owner and the view-model key are all required and each
        // missing one raises IllegalArgumentException; the default arguments may be absent.
        RawSchema rawSchema = SAVED_STATE_REGISTRY_OWNER_KEY;
        LinkedHashMap linkedHashMap = mutableCreationExtras.map;
        SavedStateRegistryOwner savedStateRegistryOwner = (SavedStateRegistryOwner) linkedHashMap.get(rawSchema);
        if (savedStateRegistryOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
        }
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) linkedHashMap.get(VIEW_MODEL_STORE_OWNER_KEY);
        if (viewModelStoreOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
        }
        Bundle bundle = (Bundle) linkedHashMap.get(DEFAULT_ARGS_KEY);
        String str = (String) linkedHashMap.get(MediaUtils.TYPE_11);
        if (str == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`");
        }
        // The registry's current provider must be the saved-state provider installed beforehand,
        // or no restored state can be read and IllegalStateException is raised.
        BundleProvider bundleProvider = savedStateRegistryOwner.getSavedStateRegistry().currentProvider();
        SavedStateBundleProvider savedStateBundleProvider = bundleProvider instanceof SavedStateBundleProvider ? (SavedStateBundleProvider) bundleProvider : null;
        if (savedStateBundleProvider == null) {
            throw new IllegalStateException("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
        }
        LinkedHashMap linkedHashMap2 = getSavedStateHandlesVm(viewModelStoreOwner).handles;
        // A handle already created for this key in the store owner's holder is returned, so
        // repeated calls for one key share one handle.
        SavedStateHandle handle = (SavedStateHandle) linkedHashMap2.get(str);
        if (handle != null) {
            return handle;
        }
        Class[] clsArr = SavedStateHandle.SUPPORTED_TYPES;
        // The restored bundle for this key is taken out once, so a handle created later for the
        // same key would start without it; when nothing is left, the restored state is dropped
        // entirely.
        savedStateBundleProvider.restoreState();
        Bundle bundleBundle = savedStateBundleProvider.restoredState;
        Bundle bundle2 = bundleBundle != null ? bundleBundle.getBundle(str) : null;
        Bundle bundle3 = savedStateBundleProvider.restoredState;
        if (bundle3 != null) {
            bundle3.remove(str);
        }
        BaseBundle baseBundle = savedStateBundleProvider.restoredState;
        if (baseBundle != null && baseBundle.isEmpty()) {
            savedStateBundleProvider.restoredState = null;
        }
        // The new handle is built from the restored bundle and the default arguments, then cached
        // under the key for later calls.
        SavedStateHandle handle2 = CertificateChainCleaner.createHandle(bundle2, bundle);
        linkedHashMap2.put(str, handle2);
        return handle2;
    }

    public static void logNotice(String str) {
        synchronized (LOG_LOCK) {
            logInternal(str, null);
        }
    }


// ----
    public static int resolveViewAttrColor(View view, int i) {
        // Unlike resolveThemeIntOrDefault there is no default: resolution goes through
        // resolveAttrOrThrow, which is given the view's class name; a resource id is resolved to a
        // colour, otherwise the raw data is used.
        Context context = view.getContext();
        TypedValue myTypedValueResolveAttrOrThrow = MathUtils.resolveAttrOrThrow(view.getContext(), i, view.getClass().getCanonicalName());
        int i2 = myTypedValueResolveAttrOrThrow.resourceId;
        return i2 != 0 ? ColorResolver.resolveColor(context, i2) : myTypedValueResolveAttrOrThrow.data;
    }

    public static final SavedStateHandlesVM getSavedStateHandlesVm(ViewModelStoreOwner viewModelStoreOwner) {
        ViewModelFactory viewModelFactoryImpl = new ViewModelFactoryImpl();
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof CreationExtrasProvider ? ((CreationExtrasProvider) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
        Class<SavedStateHandlesVM> clsEnsureViewModelClass = SavedStateHandlesVM.class;
        // The holder view-model lives in the owner's store under one fixed key. When that slot
        // holds nothing or an object of another class, a new holder is created with extras
        // carrying the same key.
        ViewModel viewModelEnsureViewModelClass = (ViewModel) viewModelStore.resources.get("androidx.lifecycle.internal.SavedStateHandlesVM");
        if (!clsEnsureViewModelClass.isInstance(viewModelEnsureViewModelClass)) {
            MutableCreationExtras mutableCreationExtras = new MutableCreationExtras(defaultViewModelCreationExtras);
            mutableCreationExtras.map.put(MediaUtils.TYPE_11, "androidx.lifecycle.internal.SavedStateHandlesVM");
            try {
                viewModelEnsureViewModelClass = viewModelFactoryImpl.create(SavedStateHandlesVM.class, mutableCreationExtras);
            } catch (AbstractMethodError unused) {
                viewModelEnsureViewModelClass = viewModelFactoryImpl.create(SavedStateHandlesVM.class);
            }
            // Any view-model that the new holder replaces in the store is cleared.
            ViewModel viewModel = (ViewModel) viewModelStore.resources.put("androidx.lifecycle.internal.SavedStateHandlesVM", viewModelEnsureViewModelClass);
            if (viewModel != null) {
                viewModel.clear();
            }
        }
        return (SavedStateHandlesVM) viewModelEnsureViewModelClass;
    }

    public static void logTrace(String str) {
        synchronized (LOG_LOCK) {
            logInternal(str, null);
        }
    }

    public static final boolean isUnsafeMethod(String method) {
        // Every method other than GET and HEAD counts, so "POST" and "DELETE" give true; the
        // comparison is case-sensitive, so "get" also gives true.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static final void resumeDirect(Object value, Continuation continuation) {
        // For a cancellable continuation a failed result is wrapped as an exceptional value first,
        // because that is the form stored in result on the dispatch and queue paths.
        if (continuation instanceof CancellableContinuation) {
            CancellableContinuation cancellableContinuation = (CancellableContinuation) continuation;
            Throwable thExceptionOrNull = ResultHelper.exceptionOrNull(value);
            Object completedExceptionally = thExceptionOrNull == null ? value : new CompletedExceptionally(thExceptionOrNull, false);
            BaseContinuation baseContinuation = cancellableContinuation.delegate;
            Dispatcher dispatcher = cancellableContinuation.dispatcher;
            boolean zIsDispatchNeeded = dispatcher.isDispatchNeeded();
            CoroutineContext2 coroutineContext2 = baseContinuation.context;
            // When the dispatcher needs a dispatch, the value and mode 1 are stored on the
            // continuation and it is handed to the dispatcher instead of being resumed on this
            // thread.
            if (zIsDispatchNeeded) {
                cancellableContinuation.result = completedExceptionally;
                cancellableContinuation.resumeMode = 1;
                dispatcher.dispatch(coroutineContext2, cancellableContinuation);
                return;
            }
            CountedDispatcher countedDispatcherCurrentEventLoop = ThreadLocalEventLoop.currentEventLoop();
            // With the thread's event loop count at 4294967296 or more, the continuation is
            // appended to the loop's task queue, created on first use, rather than resumed in a
            // nested call.
            if (countedDispatcherCurrentEventLoop.activeCount >= 4294967296L) {
                cancellableContinuation.result = completedExceptionally;
                cancellableContinuation.resumeMode = 1;
                TaskQueue taskQueue = countedDispatcherCurrentEventLoop.taskQueue;
                if (taskQueue == null) {
                    taskQueue = new TaskQueue();
                    countedDispatcherCurrentEventLoop.taskQueue = taskQueue;
                }
                taskQueue.addLast(cancellableContinuation);
                return;
            }
            // The reference is taken before resuming in place; queued tasks are then run until
            // none are left, and the reference is released at the end even when the handler
            // rethrows.
            countedDispatcherCurrentEventLoop.addRef(true);
            try {
                Job job = (Job) coroutineContext2.get(MediaUtils.TYPE_4);
                // With no job, or an active one, the delegate resumes with the thread context
                // switched to the continuation's and switched back afterwards; a job that is no
                // longer active makes the continuation fail with the job's cancellation exception.
                if (job == null || job.isActive()) {
                    Object objUpdateContext = CertificateChainCleaner.updateContext(coroutineContext2, cancellableContinuation.context);
                    ThreadLocalCoroutine threadLocalCoroutinePrepareThreadLocal = objUpdateContext != CertificateChainCleaner.UNSET ? VisibilityUtils.prepareThreadLocal(baseContinuation, coroutineContext2, objUpdateContext) : null;
                    try {
                        baseContinuation.resumeWith(value);
                    } finally {
                        if (threadLocalCoroutinePrepareThreadLocal == null || threadLocalCoroutinePrepareThreadLocal.resetThreadLocal()) {
                            CertificateChainCleaner.restoreContext(coroutineContext2, objUpdateContext);
                        }
                    }
                } else {
                    CancellationException cancellationException = ((AbstractCoroutine) job).getCancellationException();
                    cancellableContinuation.cancelWithResult(completedExceptionally, cancellationException);
                    cancellableContinuation.resumeWithFailure(new Failure(cancellationException));
                }
                while (countedDispatcherCurrentEventLoop.runNextTask()) {
                }
            } catch (Throwable th) {
                // Throwables from resuming or draining go to the continuation's uncaught handler;
                // only if that handler throws is its exception rethrown, after releasing the loop
                // reference.
                try {
                    cancellableContinuation.handleUncaught(th, null);
                } catch (Throwable th2) {
                    countedDispatcherCurrentEventLoop.releaseRef();
                    throw th2;
                }
            }
            countedDispatcherCurrentEventLoop.releaseRef();
        } else {
            continuation.resumeWith(value);
        }
    }

    public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
        // Maps codes 3, 5, 9, 14, 15 and 16 to SRC_OVER, SRC_IN, SRC_ATOP, MULTIPLY, SCREEN and
        // ADD; any other code returns the given default mode.
        if (i != 3) {
            if (i != 5) {
                if (i != 9) {
                    switch (i) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return mode;
                    }
                }
                return PorterDuff.Mode.SRC_ATOP;
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }


// ----
    public static long parseHttpDate(int limit, String str) {
        // Scans the first limit characters as tokens of date characters; each token is tried as
        // time, day, month and year in that order, and each field is filled only by the first
        // token that matches its pattern, so a later token matching the same pattern is ignored.
        int pos = indexOfTokenBoundary(false, str, 0, limit);
        Matcher matcher = DatePatterns.TIME.matcher(str);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int end;
        for (; pos < limit; pos = indexOfTokenBoundary(false, str, end, limit)) {
            end = indexOfTokenBoundary(true, str, pos + 1, limit);
            matcher.region(pos, end);
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH).matches()) {
                String monthString = matcher.group(1).toLowerCase(Locale.US);
                // The month names sit four characters apart in the pattern text.
                month = StringsKt.indexOf(DatePatterns.MONTH.pattern(), monthString, 0, false) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            // Skips the character that ended the token before looking for the start of the next
            // one.
            end++;
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999 and 0 to 69 become 2000 to
        // 2069, so "94" gives 1994 and "05" gives 2005; a year still missing stays -1 and fails
        // the next check.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // Each check throws IllegalArgumentException: the year must be at least 1601, a month must
        // have matched, the day must be 1 to 31, and hour, minute and second must lie in 0 to 23,
        // 0 to 59 and 0 to 59.
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Calendar calendar = new GregorianCalendar(Util.UTC);
        // Non-lenient, so a day that the month lacks, such as 31 in a thirty-day month, throws
        // when the time is read instead of rolling into the next month.
        calendar.setLenient(false);
        // The field numbers are Calendar's YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND
        // and MILLISECOND; the matched month is passed less one as the MONTH field.
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static float srgbToLuminance(int i) {
        // Takes one 0 to 255 sRGB channel to linear light on a 0 to 100 scale: 255 gives 100, 128
        // gives about 21.6, and values at or under 0.04045 of full scale, such as 10, use the
        // straight segment and give about 0.30.
        float f = i / 255.0f;
        return (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d)) * 100.0f;
    }

    public static void putIntIfSet(MediaFormat mediaFormat, String str, int i) {
        // -1 is treated as not set and leaves any existing value for the key untouched.
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    public static int withScaledAlpha(float f, int i, int i2) {
        // The alpha of i2 is multiplied by f and rounded, then i2 is composited over i; with alpha
        // 255 and f 0.5 the overlay alpha is 128, since Math.round(127.5) rounds up.
        return ColorMath.compositeOver(ColorMath.withAlpha(i2, Math.round(Color.alpha(i2) * f)), i);
    }

    public static boolean isRtlLayout(View view) {
        WeakHashMap weakHashMap = ViewCompat.CACHE;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        return ViewIds.layoutDirection(view) == 1;
    }


// ----
    public static ArrayList newArrayListOf(Object... objArr) {
        int length = objArr.length;
        // A negative length raises through checkNonNegative; otherwise the capacity is sized with
        // room to grow, length + 5 + length / 10, so 20 elements ask for 27.
        VisibilityUtils.checkNonNegative(length, "arraySize");
        ArrayList arrayList = new ArrayList(ListUtils.capacityFor(length + 5L + (length / 10)));
        Collections.addAll(arrayList, objArr);
        return arrayList;
    }

    public static void logInternal(String msg, Throwable tr) {
        String strTrim;
        // Without a throwable there is no trace text. A chain whose causes include
        // UnknownHostException is reduced to one fixed line, so no-network failures do not produce
        // full stack traces; otherwise the full trace is used with tabs replaced by four spaces.
        if (tr == null) {
            strTrim = null;
        } else {
            synchronized (LOG_LOCK) {
                Throwable it = tr;
                while (true) {
                    if (it == null) {
                        strTrim = Log.getStackTraceString(tr).trim().replace("\t", "    ");
                        break;
                    } else {
                        if (it instanceof UnknownHostException) {
                            strTrim = "UnknownHostException (no network)";
                            break;
                        }
                        it = it.getCause();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(strTrim)) {
            strTrim.replace("\n", "\n  ");
        }
    }

    public static void checkNoNullElements(int i, Object[] objArr) {
        // Checks only the first i slots, raising NullPointerException naming the first null one,
        // for example "at index 2".
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i2).toString());
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config, Size size, int i, boolean z) {
        // A bitmap drawable whose bitmap already has the wanted config, with null and hardware
        // configs counted as ARGB_8888, is returned unchanged when z is true or when the scale to
        // the requested size is exactly 1.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap.getConfig() == (config != null && !MathUtils.isHardware(config) ? config : Bitmap.Config.ARGB_8888)) {
                if (z) {
                    return bitmap;
                }
                int iWidth = bitmap.getWidth();
                int iHeight = bitmap.getHeight();
                Size emptySize = Size.EMPTY;
                if (computeScaleFactor(iWidth, iHeight,
                        VisibilityUtils.isDefaultSize(size, emptySize) ? bitmap.getWidth() : BitmapDefaults.resolveSize(size.width, i),
                        VisibilityUtils.isDefaultSize(size, emptySize) ? bitmap.getHeight() : BitmapDefaults.resolveSize(size.height, i), i) == 1.0d) {
                    return bitmap;
                }
            }
        }
        Drawable drawableMutate = drawable.mutate();
        Bitmap.Config defaultConfig = BitmapDefaults.DEFAULT_CONFIG;
        boolean isBitmapDrawable = drawableMutate instanceof BitmapDrawable;
        BitmapDrawable bitmapDrawable = isBitmapDrawable ? (BitmapDrawable) drawableMutate : null;
        Bitmap sourceBitmap;
        int width;
        // The source size comes from the drawable's bitmap when it has one, otherwise from its
        // intrinsic size; a size of zero or less becomes 512, so a drawable with no intrinsic size
        // and no requested size is drawn at 512 × 512.
        if (bitmapDrawable != null && (sourceBitmap = bitmapDrawable.getBitmap()) != null) {
            width = sourceBitmap.getWidth();
        } else {
            width = drawableMutate.getIntrinsicWidth();
        }
        int height = 512;
        if (width <= 0) {
            width = 512;
        }
        int intrinsicHeight;
        if (bitmapDrawable != null && (sourceBitmap = bitmapDrawable.getBitmap()) != null) {
            intrinsicHeight = sourceBitmap.getHeight();
        } else {
            intrinsicHeight = drawableMutate.getIntrinsicHeight();
        }
        if (intrinsicHeight > 0) {
            height = intrinsicHeight;
        }
        Size emptySize = Size.EMPTY;
        // The target is the source size times the scale, rounded; an empty requested size keeps
        // the source size, which gives a scale of 1.
        double scale = computeScaleFactor(width, height,
                VisibilityUtils.isDefaultSize(size, emptySize) ? width : BitmapDefaults.resolveSize(size.width, i),
                VisibilityUtils.isDefaultSize(size, emptySize) ? height : BitmapDefaults.resolveSize(size.height, i), i);
        int targetWidth = VisibilityUtils.roundToInt(width * scale);
        int targetHeight = VisibilityUtils.roundToInt(scale * height);
        // A hardware config cannot be drawn into with a Canvas, so it, like null, is replaced by
        // ARGB_8888.
        Bitmap bitmap2 = Bitmap.createBitmap(targetWidth, targetHeight, config == null || MathUtils.isHardware(config) ? Bitmap.Config.ARGB_8888 : config);
        // The drawable's bounds are saved, set to the target for drawing and restored afterwards,
        // so the drawable keeps the bounds it had.
        Rect bounds = drawableMutate.getBounds();
        int i3 = bounds.left;
        int i4 = bounds.top;
        int i5 = bounds.right;
        int i6 = bounds.bottom;
        drawableMutate.setBounds(0, 0, targetWidth, targetHeight);
        drawableMutate.draw(new Canvas(bitmap2));
        drawableMutate.setBounds(i3, i4, i5, i6);
        return bitmap2;
    }

    public static void logEvent(String str) {
        synchronized (LOG_LOCK) {
            logInternal(str, null);
        }
    }

    public static void logEventWithError(String str, Throwable th) {
        synchronized (LOG_LOCK) {
            logInternal(str, th);
        }
    }

    public static boolean equalsIgnoreAsciiCase(String first, String other) {
        int length = first.length();
        // The same instance is equal at once and different lengths are not. For differing
        // characters, OR with 32 lowercases ASCII letters and subtracting 'a' maps them to 0 to
        // 25, while anything below 'a' wraps to a large char; so 'A' matches 'a' but '[' never
        // matches '{', since 123 − 97 is 26.
        if (first != other) {
            if (length != other.length()) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                char cCharAt = first.charAt(i);
                char cCharAt2 = other.charAt(i);
                if (cCharAt != cCharAt2) {
                    char c = (char) ((cCharAt | ' ') - 'a');
                    if (c >= 26 || c != ((char) ((cCharAt2 | ' ') - 'a'))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null cipher suite or protocol raises IllegalStateException; the null cipher suites and
     * protocol "NONE" raise IOException, since they mean no usable handshake took place.
     */
    public static Handshake toTlsHandshake(SSLSession session) throws IOException {
        List emptyList = EmptyLists.EMPTY;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite == null) {
            throw new IllegalStateException("cipherSuite == null");
        }
        if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == ".concat(cipherSuite));
        }
        CipherSuite cipherSuiteForJavaName = CipherSuite.Companion.forJavaName(cipherSuite);
        String protocol = session.getProtocol();
        if (protocol == null) {
            throw new IllegalStateException("tlsVersion == null");
        }
        if ("NONE".equals(protocol)) {
            throw new IOException("tlsVersion == NONE");
        }
        TlsVersion tlsVersionFor = CertificateChainCleaner.tlsVersionFor(protocol);
        List certificates;
        // An unverified peer yields an empty peer list instead of an exception; both certificate
        // arrays are copied into immutable lists, with null arrays giving the empty list.
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            certificates = peerCertificates != null ? Util.immutableList(Arrays.copyOf(peerCertificates, peerCertificates.length)) : emptyList;
        } catch (SSLPeerUnverifiedException unused) {
            certificates = emptyList;
        }
        Certificate[] localCertificates = session.getLocalCertificates();
        List localList = localCertificates != null ? Util.immutableList(Arrays.copyOf(localCertificates, localCertificates.length)) : emptyList;
        return new Handshake(tlsVersionFor, cipherSuiteForJavaName, localList, new ListSupplier(1, certificates));
    }

    public static final Job requireJob(CoroutineContext2 coroutineContext2) {
        // Fails with IllegalStateException naming the context when it carries no job.
        Job job = (Job) coroutineContext2.get(MediaUtils.TYPE_4);
        if (job == null) {
            throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext2).toString());
        }
        return job;
    }


// ----
    public static void logExceptionMessage(String str, Exception exc) {
        synchronized (LOG_LOCK) {
            logInternal(str, exc);
        }
    }

    /**
     * L* 50 converted to relative luminance on a 0 to 100 scale: (66 / 116)³ × 100 ≈ 18.42, the
     * same Y that lstarToArgb computes for L* 50.
     */
    public static float midGrayLuminance() {
        return (float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d) * 100.0f;
    }

    /**
     * Subclasses handle a failed font request here, receiving its reason code.
     */
    public abstract void onFontRetrievalFailed(int reason);

    /**
     * Subclasses receive the loaded typeface here, with a flag telling whether it was resolved
     * synchronously.
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

