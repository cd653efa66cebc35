/*
 * Creates views during inflation, either by calling specific widget constructors or by reflection
 * from a class name. Reflected constructors are cached in a static map keyed by tag name, so each
 * class is looked up once for all instances. Each instance reuses one argument array for every
 * reflective construction.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.lang.reflect.Constructor;

/**
 * Creates views during layout inflation.
 */
public class ViewInflater {

    /** Constructor signature looked up on view classes. */
    public static final Class[] constructorSignature = { Context.class, AttributeSet.class };

    /**
     * Attribute sets holding a single framework attribute each.
     */
    public static final int[] onClickAttr = {
        android.R.attr.onClick,
    };

    public static final int[] accessibilityHeadingAttr = { android.R.attr.accessibilityHeading };

    public static final int[] accessibilityPaneTitleAttr = { android.R.attr.accessibilityPaneTitle };

    public static final int[] screenReaderFocusableAttr = { android.R.attr.screenReaderFocusable };

    public static final String[] classPrefixes = { "android.widget.", "android.view.", "android.webkit." };

    public DelegateView createDelegateView(Context context, AttributeSet attrs) { return new DelegateView(context, attrs); }

    /** View constructors cached by tag name, shared by all instances. */
    public static final KeyedMap constructorCache = new KeyedMap(0);

    /** Args slot reused across calls. */
    public final Object[] constructorArgs = new Object[2];

    public final View createView(Context context, String name, String prefix) {
        // The cache key is the bare name without the prefix, so once a name is cached the prefix
        // passed later no longer matters.
        Constructor<? extends View> constructor = (Constructor<? extends View>) constructorCache.get(name);
        try {
            if (constructor == null) {
                // Loads the class without running its static initializers and rejects any class
                // that is not a View.
                Class<? extends View> clazz = Class.forName(
                    prefix != null ? prefix.concat(name) : name, false, context.getClassLoader())
                    .asSubclass(View.class);
                constructor = clazz.getConstructor(constructorSignature);
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            // Only the context slot is set on each call; the second slot keeps whatever it already
            // holds.
            constructorArgs[0] = context;
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            // Any failure, such as a class that does not exist or has no matching constructor,
            // returns null instead of throwing.
            return null;
        }
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) { return new AppCompatButton(context, attrs); }

    public CheckBoxView createCheckBox(Context context, AttributeSet attrs) {
        // The checkbox style attribute is passed as the default style, so the theme's checkbox
        // style applies.
        return new CheckBoxView(context, attrs, R.attr.checkboxStyle);
    }
    public CompoundView createCompoundView(Context context, AttributeSet attrs) { return new CompoundView(context, attrs); }
    public EditTextView createEditText(Context context, AttributeSet attrs) { return new EditTextView(context, attrs); }

}
