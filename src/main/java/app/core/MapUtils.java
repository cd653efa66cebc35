/*
 * Static helpers for three jobs: reading an Integer-to-Integer map out of a Bundle, one
 * hash-mixing step, and building a message string without ever propagating an exception from an
 * argument's toString.
 */
package app.core;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MapUtils {
    public static Map getIntegerMap(Bundle bundle, String key) {
        // getSerializable yields null when the key has no mapping, and that case returns the
        // shared empty ImmutableMap.
        Map map = (Map) bundle.getSerializable(key);
        if (map == null) {
            return ImmutableMap.EMPTY;
        }
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Entries with a null key or a null value are skipped. A key or value that is not an
            // Integer throws ClassCastException at the casts.
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                hashMap.put((Integer) entry.getKey(), (Integer) entry.getValue());
            }
        }
        // The entries were copied into a new HashMap, so later changes to the source map do not
        // show through the read-only result.
        return Collections.unmodifiableMap(hashMap);
    }

    // Murmur3-style mixing of a hash value.
    public static int mixHash(int i) {
        return (Integer.rotateLeft((int) (i * (-862048943)), 15) * 461845907);
    }

    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        // The first pass replaces each argument in the caller's array with its string form. A null
        // becomes "null". If toString throws, a warning is logged and the argument becomes a
        // marker naming its class, identity hash and exception type.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String str = Segment.concat(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("").logp(Level.WARNING, "", "lenientToString", "Exception during lenientFormat for ".concat(str), e);
                    arg = "<" + str + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }
        // The initial capacity allows 16 characters per argument plus the template length.
        StringBuilder sb = new StringBuilder(args.length * 16 + template.length());
        int templateStart = 0;
        while (true) {
            if (argIndex >= args.length) {
                break;
            }
            int placeholderStart = template.indexOf("", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append(template, templateStart, placeholderStart);
            sb.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }
        // Copies the part of the template after the last substitution.
        sb.append(template, templateStart, template.length());
        // Arguments left over after the loop are appended in square brackets, separated by commas;
        // for example, two unused arguments x and y add " [x, y]".
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
