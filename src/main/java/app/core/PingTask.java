/*
 * Runs the system ping command against a host and collects round-trip times. ping cleans the host
 * string, sends six probes, and reads the combined output line by line. Each reply time is added
 * to the caller's list and stored in lastRoundTrip, and the average from the summary line goes to
 * roundTripTime. The call blocks until the process ends, so it belongs off the main thread.
 */
package app.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

public final class PingTask {
    /**
     * Both times are volatile, so another thread reading them sees the latest values written by
     * ping.
     */
    public volatile double lastRoundTrip;
    public volatile double roundTripTime;
    public final String host;
    public final String name;

    public PingTask(String host, String name) {
        this.host = host;
        this.name = name;
    }

    public final void ping(ArrayList results) {
        try {
            String target = StringsKt.removeSuffix(StringsKt.removeSuffix(StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim(host).toString(), "http://"), "https://"), "/"), ":");
            // When nothing is left there is no host to ping, so the method returns and the list
            // stays unchanged.
            if (StringUtils.isNullOrEmpty(target)) {
                return;
            }
            // -c6 sends six echo requests, so the loop reads up to six reply lines before the
            // summary.
            ProcessBuilder builder = new ProcessBuilder("ping", "-c6", target);
            // Error output is merged into standard output, so one reader drains both and ping
            // cannot stall on a full error pipe.
            builder.redirectErrorStream(true);
            Process process = builder.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                for (Iterator iterator = TextStreamsKt.lineSequence(reader).iterator(); iterator.hasNext();) {
                    String line = (String) iterator.next();
                    // latency of a single reply
                    Matcher matcher = Pattern.compile("time[=<]\\s*([\\d.,]+)\\s*ms?", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(line);
                    // The pattern accepts "time=" or "time<" and "m" or "ms", and commas are turned
                    // into dots before parsing.
                    boolean found = matcher.find(0);
                    Number time = null;
                    if (found) {
                        time = StringsKt.toDoubleOrNull(matcher.group(1).replace(',', '.'));
                    }
                    if (time != null) {
                        // Each parsed reply both updates lastRoundTrip and is appended to the
                        // list, which grows by one for every reply line.
                        results.add(Double.valueOf(lastRoundTrip = time.doubleValue()));
                    }
                    // Only summary lines, marked by "rtt " or "round-trip", go on to the average
                    // parsing.
                    if (!StringsKt.contains(line, "rtt ", false) && !StringsKt.contains(line, "round-trip", false)) {
                        continue;
                    }
                    // summary line: the second "/"-separated value after "=" is the average
                    String average = (String) CollectionsKt.getOrNull(StringsKt.split(StringsKt.trim(StringsKt.substringAfter(line, "=", line)).toString(), new String[]{"/"}, false, 0), 1);
                    // For "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" the text after "=" splits
                    // into "1.2", "3.4", "5.6" and "0.7 ms", so 3.4 is taken; a line with no
                    // second part leaves roundTripTime as it was.
                    if (average != null) {
                        Number averageTime = StringsKt.toDoubleOrNull(average.replace(',', '.'));
                        if (averageTime != null) {
                            roundTripTime = averageTime.doubleValue();
                        }
                    }
                }
            } catch (Throwable e) {
                // On failure the reader is closed, with any close error attached to the first one,
                // before the first error is rethrown.
                CloseableKt.closeFinally(reader, e);
                throw e;
            }
            reader.close();
            // The call waits for ping to exit, and only after its output has been read to the end.
            process.waitFor();
            results.isEmpty();
        } catch (Throwable e) {
            // Any error, checked or not, leaves the method unchecked through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
