import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's
 * single-file source launcher: java src/build/AndroidResources.java BASEDIR BUILDDIR AAPT FRAMEWORK_APK PACKAGE
 *
 *  1. unpacks target/aars/*.aar; their classes.jar + libs/*.jar go into target/classes
 *     (so kotlinc and javac see them), target/test-aars/*.aar into target/test-android;
 *  2. copies the app's and every AAR's res/ to target/android/res/NAME, rewriting the few
 *     aapt2-only constructs that Debian's aapt v1 (API 29 framework) cannot read;
 *  3. runs aapt once: R.java for the app and every library package -> target/generated-sources/r,
 *     compiled resources -> target/android/resources.apk;
 *  4. writes com/android/tools/test_config.properties into target/test-android (Robolectric 4.18.1 reads
 *     android_merged_manifest, android_resource_apk, android_custom_package from it; assets go inside the apk);
 *  5. copies src/main/java to target/generated-sources/main, the build's source root, without the files that
 *     README.md lists under "## Left out of the build" (lines "- `path/under/src/main/java`: reason").
 */
public class AndroidResources {
    /** Highest API level of the framework-res.apk given to aapt; res folders qualified -vNN above it are dropped. */
    static final int FRAMEWORK_API = 29;
    /** Public framework attributes newer than FRAMEWORK_API that library res/values reference (id from android-all's android.R.attr). */
    static final Map<String, String> EXTRA_FRAMEWORK_ATTRS = Map.of("lStar", "0x01010647");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = Path.of(args[1]);
        String aapt = args[2], framework = args[3], appPackage = args[4];
        Path work = target.resolve("android"), classes = target.resolve("classes"), testCp = target.resolve("test-android");
        copySources(base, target.resolve("generated-sources/main"));
        deleteTree(work);
        deleteTree(testCp);

        List<Path> aars = unpack(target.resolve("aars"), work.resolve("aars"), classes);
        unpack(target.resolve("test-aars"), work.resolve("test-aars"), testCp);

        // Resource dirs: the app first (highest priority), then the libraries. Library packages for --extra-packages.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-I", framework, "-I", frameworkExtension(aapt, work).toString()));
        Path manifest = appManifest(base.resolve("src/main/AndroidManifest.xml"), work, appPackage);
        cmd.addAll(List.of("-M", manifest.toString()));
        Path appRes = base.resolve("src/main/res");
        for (Path aar : aars) collectMacros(aar.resolve("res"));
        collectMacros(appRes);
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", copyRes(appRes, work.resolve("res/app")).toString()));
        Set<String> packages = new TreeSet<>();
        for (Path aar : aars) {
            Path res = aar.resolve("res"), rTxt = aar.resolve("R.txt");
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", copyRes(res, work.resolve("res").resolve(aar.getFileName())).toString()));
            // like AGP: every library whose R.txt is non-empty (own or inherited symbols) gets an R class
            if (Files.isDirectory(res) || (Files.exists(rTxt) && Files.size(rTxt) > 0))
                packages.add(manifestPackage(aar.resolve("AndroidManifest.xml")));
        }
        packages.remove(appPackage);
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path rDir = target.resolve("generated-sources/r"), apk = work.resolve("resources.apk");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(), "-F", apk.toString()));
        Files.write(work.resolve("aapt-command.txt"), cmd);
        run(cmd);

        Path cfg = testCp.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.println("[android] dropped res folders above API " + FRAMEWORK_API + ": " + DROPPED);
        System.out.println("[android] " + aars.size() + " AARs, R for " + (packages.size() + 1) + " packages, " + apk);
    }

    /** The build's source root: src/main/java without the files README.md leaves out of the build. */
    static void copySources(Path base, Path out) throws IOException {
        Set<String> leftOut = new HashSet<>();
        boolean inList = false;
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            if (line.startsWith("## ")) inList = line.equals("## Left out of the build");
            Matcher m = Pattern.compile("^- `([^`]+)`").matcher(line);
            if (inList && m.find()) leftOut.add(m.group(1));
        }
        deleteTree(out);
        Path src = base.resolve("src/main/java");
        int copied = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (leftOut.remove(rel)) continue;
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(f, out.resolve(rel));
                copied++;
            }
        }
        if (!leftOut.isEmpty()) throw new IOException("README lists files that do not exist: " + leftOut);
        System.out.println("[android] " + copied + " source files built, README leaves out the rest");
    }

    /** Unzips every *.aar of dir into out/NAME and the classes of its classes.jar and libs/*.jar into classesOut. */
    static List<Path> unpack(Path dir, Path out, Path classesOut) throws IOException {
        List<Path> result = new ArrayList<>();
        if (!Files.isDirectory(dir)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            Path dest = out.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(Files.newInputStream(aar), dest, n -> true);
            for (Path jar : jarsOf(dest)) unzip(Files.newInputStream(jar), classesOut, n -> !n.equals("META-INF/MANIFEST.MF"));
            result.add(dest);
        }
        return result;
    }

    static List<Path> jarsOf(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        return jars;
    }

    static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> include) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory() || !include.test(e.getName())) continue;
                Files.createDirectories(p.getParent());
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static final List<String> DROPPED = new ArrayList<>();
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Map<String, String> MACROS = new HashMap<>();
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>");

    /** aapt2 {@code <macro>} definitions of values files, by name (macros may be used across libraries). */
    static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Copies a res/ tree, dropping folders qualified for an API above FRAMEWORK_API, and rewrites what aapt v1 rejects:
     * aapt2 macros are inlined; {@code <id name=x/>} becomes {@code <item type="id" name=x/>}; format= is removed from
     * re-declared android: attrs; fraction-valued {@code <dimen>} becomes {@code <item type="dimen">};
     * {@code "@id/x"} forward references become {@code "@+id/x"}.
     */
    static Path copyRes(Path res, Path out) throws IOException {
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> folders = Files.newDirectoryStream(res)) {
            for (Path folder : folders) {
                Matcher m = QUALIFIER_API.matcher(folder.getFileName().toString());
                if (!Files.isDirectory(folder)) continue;
                if (m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) { DROPPED.add(out.getFileName() + "/" + folder.getFileName()); continue; }
                try (Stream<Path> s = Files.list(folder)) { s.forEach(files::add); }
            }
        }
        for (Path f : files) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = Files.readString(f, StandardCharsets.UTF_8);
            s = MACRO.matcher(s).replaceAll("");
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(MACROS.getOrDefault(m.group(1), m.group())));
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|></id>)", "<item type=\"id\" name=\"$1\"/>");
            s = ATTR_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            s = s.replace("\"@id/", "\"@+id/");
            Files.writeString(dest, s, StandardCharsets.UTF_8);
        }
        return out;
    }

    /** A resource package named "android" (id 0x01) declaring, at their real public ids, the framework attrs aapt's API 29 framework lacks. */
    static Path frameworkExtension(String aapt, Path work) throws Exception {
        Path dir = work.resolve("framework-ext"), apk = dir.resolve("framework-ext.apk");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        StringBuilder values = new StringBuilder("<resources>\n");
        EXTRA_FRAMEWORK_ATTRS.forEach((name, id) -> values.append("  <attr name=\"").append(name).append("\" format=\"float\"/>\n")
                .append("  <public type=\"attr\" name=\"").append(name).append("\" id=\"").append(id).append("\"/>\n"));
        Files.writeString(dir.resolve("res/values/attrs.xml"), values.append("</resources>\n"));
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** The app manifest, with package="..." added when it has none (AGP's namespace). */
    static Path appManifest(Path manifest, Path work, String appPackage) throws IOException {
        String s = Files.readString(manifest, StandardCharsets.UTF_8);
        if (Pattern.compile("<manifest\\s[^>]*package=").matcher(s).find()) return manifest;
        Path out = work.resolve("AndroidManifest.xml");
        Files.createDirectories(work);
        Files.writeString(out, s.replaceFirst("<manifest\\b", "<manifest package=\"" + appPackage + "\""), StandardCharsets.UTF_8);
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                // expected with framework-ext: attr lookups fall through from framework-res to it
                .filter(l -> !l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent"))
                .collect(Collectors.toList());
        int rc = p.waitFor();
        out.forEach(System.out::println);
        if (rc != 0) throw new IOException("exit " + rc + ": " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
    }
}
