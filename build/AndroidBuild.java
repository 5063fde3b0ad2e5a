// Build step run by exec-maven-plugin in generate-sources (JDK source launcher, no compile step of its own).
// It does for Maven what the Android Gradle plugin would do for this app:
//  1. unpacks the classes of every AAR (target/aar/main -> target/classes, target/aar/test -> target/test-classes);
//  2. rewrites what Debian's aapt 1 cannot read in the libraries' and the app's resources;
//  3. merges the library manifests into the app's, runs aapt (R.java of the app, resources.ap_ for Robolectric);
//  4. writes one R class per library package from its R.txt with the merged values, BuildConfig, and
//     test_config.properties, the file Robolectric reads to find the manifest and the resource package.
// Usage: java build/AndroidBuild.java <basedir> <buildDir> <framework-res.apk>

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Every member is static, and main sets up the shared state in order. It sets the four paths
 * first. readFramework then fills frameworkNames and frameworkAttrs before rewriteRes and
 * mergeManifests consult them. collectMacros runs over every resource directory before any
 * expandMacros call. rewriteRes adds to ids and fwcompatAttrs before ids_declared.xml is written
 * from them. Calling these methods out of that order would silently treat every android attribute
 * as unknown or leave macros unexpanded.
 */
public class AndroidBuild {
    /**
     * Used as the manifest's package when it has none, as the location of R.java and BuildConfig,
     * as the replacement for ${applicationId}, and as the package written into
     * test_config.properties.
     */
    static final String APP_PACKAGE = "com.quamemex.mmgplus";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /**
     * Set once at the start of main and then only read; the last three are resolved from the
     * buildDir and framework-res.apk arguments, and every output path is built from out or
     * android.
     */
    static Path base, out, android, frameworkRes;
    /**
     * Attribute names without the "attr/" prefix, so knownAndroidAttr("textColor") is a plain set
     * lookup; filled only by readFramework.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    static Set<String> frameworkNames = new HashSet<>(); // type/name of public framework resources
    /**
     * Maps a macro name to its trimmed body; directories are scanned app first, then libraries, so
     * a later library's macro of the same name replaces an earlier definition.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Collected across all steps and written to warnings.txt at the end; nothing added here stops
     * the build.
     */
    static List<String> warnings = new ArrayList<>();
    static Set<String> fwcompatAttrs = new TreeSet<>(); // android attrs newer than the framework-res.apk aapt links against

    /**
     * Arguments are basedir, build directory and framework-res.apk, in that order; the first two
     * are made absolute so the paths later written into test_config.properties are absolute.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        frameworkRes = Paths.get(args[2]);
        android = out.resolve("android");
        Files.createDirectories(android);

        // Both lists are sorted by file name, so libs, the fingerprint and which AAR's class wins
        // on a duplicate name are stable from run to run.
        List<Path> mainAars = listAars(out.resolve("aar/main"));
        List<Path> testAars = listAars(out.resolve("aar/test"));
        String fingerprint = fingerprint(mainAars, testAars);
        Path fpFile = android.resolve("fingerprint.txt");
        Path genSrc = out.resolve("generated-sources/aapt");
        // The run is skipped only when the stored digest matches and both resources.ap_ and the
        // generated sources still exist, so deleting either output forces a full rebuild.
        if (Files.exists(fpFile) && Files.readString(fpFile).equals(fingerprint)
                && Files.exists(android.resolve("resources.ap_")) && Files.isDirectory(genSrc)) {
            System.out.println("android resources up to date");
            return;
        }
        // Removed before any work and rewritten only as the last step, so a run that fails part
        // way is never taken as up to date.
        Files.deleteIfExists(fpFile);

        extractClasses(mainAars, out.resolve("classes"), "main");
        extractClasses(testAars, out.resolve("test-classes"), "test");

        readFramework();
        // Both trees are rebuilt from scratch because rewriteRes edits the copied files in place
        // and inline extraction adds new ones; stale files from a previous run would otherwise
        // reach aapt.
        deleteTree(android.resolve("res"));
        deleteTree(genSrc);
        Files.createDirectories(genSrc);

        // library resources, in dependency order; the app's own res first (it wins)
        List<Lib> libs = new ArrayList<>();
        for (Path aar : mainAars) {
            Lib lib = unpackAar(aar);
            if (lib != null) libs.add(lib);
        }
        Path appRes = android.resolve("res/app");
        Path srcRes = base.resolve("src/main/res");
        // The app's res is copied so that the in-place rewrites never touch src/main/res.
        if (Files.isDirectory(srcRes)) copyTree(srcRes, appRes);
        else Files.createDirectories(appRes);

        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        for (Lib l : libs) if (l.res != null) resDirs.add(l.res);

        Set<String> navigationNames = new TreeSet<>();
        // Navigation graphs are moved into xml so aapt packages them as xml resources; their names
        // are kept so addNavigationClass can expose them as R.navigation later. A navigation file
        // replaces an xml file of the same name.
        Path nav = appRes.resolve("navigation");
        if (Files.isDirectory(nav)) {
            Path xml = appRes.resolve("xml");
            Files.createDirectories(xml);
            try (Stream<Path> s = Files.list(nav)) {
                for (Path p : s.collect(Collectors.toList())) {
                    navigationNames.add(p.getFileName().toString().replaceFirst("\\.xml$", ""));
                    Files.move(p, xml.resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            Files.delete(nav);
        }

        // All macros are gathered before any file is rewritten, so an app layout can use a macro
        // defined only in a library.
        for (Path dir : resDirs) collectMacros(dir);
        Set<String> ids = new TreeSet<>();
        // An R.txt line such as "int id button1 0x7f080001" splits into type "id" and name
        // "button1"; every id a library declares is collected so the merged R.txt has an entry for
        // it when writeLibraryR looks it up.
        for (Lib l : libs) if (l.rTxt != null) for (String line : Files.readAllLines(l.rTxt)) {
            String[] f = line.split(" ");
            if (f.length >= 3 && f[1].equals("id")) ids.add(f[2]);
        }
        // Besides editing files, this adds every @+id name to ids and every renamed attribute to
        // fwcompatAttrs, which is why the generated values file is built only afterwards.
        for (Path dir : resDirs) rewriteRes(dir, ids);

        Path gen = android.resolve("res/gen");
        Files.createDirectories(gen.resolve("values"));
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // Each attribute renamed to fwcompat_X gets a top-level declaration here, because
        // rewriteAndroidAttrsInValues removes the format from the declare-styleable entries that
        // refer to it.
        for (String a : fwcompatAttrs) idXml.append("  <attr name=\"fwcompat_").append(a).append("\" format=\"float\"/>\n");
        idXml.append("</resources>\n");
        Files.writeString(gen.resolve("values/ids_declared.xml"), idXml.toString());

        // Runs after readFramework because cleanManifest drops android attributes that the
        // framework does not declare.
        Path manifest = mergeManifests(libs);

        // aapt
        Path symbols = android.resolve("symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // -m writes R.java under package folders inside -J, and --auto-add-overlay lets each later
        // -S directory add resources that earlier ones lack instead of failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-J", genSrc.toString(),
                "-F", android.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        cmd.add("-S"); cmd.add(appRes.toString());
        cmd.add("-S"); cmd.add(gen.toString());
        for (Lib l : libs) if (l.res != null) { cmd.add("-S"); cmd.add(l.res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);

        // The merged R.txt from --output-text-symbols holds the final numbers that both the
        // navigation class and every library R class copy.
        Map<String, String> merged = readSymbols(symbols.resolve("R.txt"));
        Path appR = genSrc.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        if (!navigationNames.isEmpty()) addNavigationClass(appR, navigationNames, merged);
        // Seeded with the app package so a library sharing it cannot overwrite the app's R.java,
        // and when several libraries share one package only the first writes its R class.
        Set<String> done = new HashSet<>(Set.of(APP_PACKAGE));
        for (Lib l : libs) {
            if (l.rTxt == null || l.pkg == null || !done.add(l.pkg)) continue;
            writeLibraryR(l, merged, genSrc);
        }
        writeBuildConfig(genSrc, manifest);
        writeTestConfig(manifest);
        Files.write(android.resolve("warnings.txt"), warnings);
        Files.writeString(fpFile, fingerprint);
        System.out.println("android resources: " + libs.size() + " libraries, " + warnings.size() + " warnings");
    }

    // ---------------------------------------------------------------- AARs

    static class Lib { String name, pkg; Path dir, res, rTxt, manifest; }

    /**
     * A missing directory gives an empty list, so a project without test AARs still builds.
     */
    static List<Path> listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * AARs count only by file name and byte size, while the app's res, assets and manifest, and
     * this script itself, count by relative path and full content; editing the script therefore
     * forces a rebuild.
     */
    static String fingerprint(List<Path> a, List<Path> b) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : concat(a, b)) md.update((p.getFileName() + ":" + Files.size(p) + "\n").getBytes());
        for (String sub : List.of("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml",
                "build/AndroidBuild.java")) {
            Path p = base.resolve(sub);
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                // Sorting makes the digest independent of the order in which the file system lists
                // files.
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    md.update(base.relativize(f).toString().getBytes());
                    md.update(Files.readAllBytes(f));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> r = new ArrayList<>(a);
        r.addAll(b);
        return r;
    }

    /** Unzips classes.jar and libs/*.jar of each AAR into the output folder; removes what the last run put there. */
    static void extractClasses(List<Path> aars, Path target, String kind) throws IOException {
        Path list = android.resolve("extracted-" + kind + ".txt");
        if (Files.exists(list)) {
            for (String f : Files.readAllLines(list)) Files.deleteIfExists(target.resolve(f));
        }
        Files.createDirectories(target);
        List<String> written = new ArrayList<>();
        Map<String, StringBuilder> services = new TreeMap<>();
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Nested jars are read as streams straight out of the AAR, with no temporary
                    // file; everything else in the AAR is ignored here.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                            ZipEntry c;
                            while ((c = in.getNextEntry()) != null) {
                                if (c.isDirectory()) continue;
                                String cn = c.getName();
                                // Service files from several jars would overwrite one another, so
                                // their contents are concatenated per service name, each followed
                                // by a newline, and written once after all jars are read.
                                if (cn.startsWith("META-INF/services/")) {
                                    services.computeIfAbsent(cn, k -> new StringBuilder())
                                            .append(new String(in.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                                    continue;
                                }
                                // Only class files are kept; other resources and the rest of
                                // META-INF are skipped. A class found in two AARs ends up with the
                                // copy from the later AAR in sorted order.
                                if (cn.startsWith("META-INF/") || !cn.endsWith(".class")) continue;
                                Path dest = target.resolve(cn);
                                Files.createDirectories(dest.getParent());
                                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                                written.add(cn);
                            }
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path dest = target.resolve(s.getKey());
            Files.createDirectories(dest.getParent());
            Files.writeString(dest, s.getValue().toString());
            written.add(s.getKey());
        }
        Files.write(list, written);
    }

    /**
     * Copies only res/, R.txt and the manifest under res/aar/<name>, which main's deleteTree of
     * res clears on each run; the returned Lib fields stay null for whatever the AAR lacks.
     */
    static Lib unpackAar(Path aar) throws Exception {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        lib.dir = android.resolve("res/aar/" + lib.name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (!(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                Path dest = lib.dir.resolve(n);
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (Files.isDirectory(lib.dir.resolve("res"))) lib.res = lib.dir.resolve("res");
        // An empty R.txt counts as missing, so such a library gets no R class and adds no ids.
        if (Files.exists(lib.dir.resolve("R.txt")) && Files.size(lib.dir.resolve("R.txt")) > 0) lib.rTxt = lib.dir.resolve("R.txt");
        if (Files.exists(lib.dir.resolve("AndroidManifest.xml"))) {
            lib.manifest = lib.dir.resolve("AndroidManifest.xml");
            // The package is taken from the first package="..." text in the manifest, with no XML
            // parsing; without a match pkg stays null and writeLibraryR is skipped.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
            if (m.find()) lib.pkg = m.group(1);
        }
        return lib;
    }

    // ---------------------------------------------------------------- framework

    static void readFramework() throws Exception {
        Path cache = android.resolve("framework-public.txt");
        List<String> lines;
        if (Files.exists(cache) && Files.size(cache) > 0) lines = Files.readAllLines(cache);
        else {
            String dump = runOut(List.of("aapt", "dump", "resources", frameworkRes.toString()));
            lines = new ArrayList<>();
            // Only resources whose flags word has the 0x40000000 bit set are kept; finding none
            // throws and prints the whole dump, so a wrong apk fails at once instead of making
            // every android attribute unknown.
            Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+): flags=0x([0-9a-f]+)").matcher(dump);
            while (m.find()) {
                long flags = Long.parseLong(m.group(3), 16);
                if ((flags & 0x40000000L) != 0) lines.add(m.group(1) + "/" + m.group(2));
            }
            if (lines.isEmpty()) throw new IllegalStateException("no public resources in " + frameworkRes + ":\n" + dump);
            Files.write(cache, lines);
        }
        for (String l : lines) {
            frameworkNames.add(l);
            if (l.startsWith("attr/")) frameworkAttrs.add(l.substring(5));
        }
    }

    /**
     * Depends on readFramework having run; before that every name is unknown.
     */
    static boolean knownAndroidAttr(String name) {
        return frameworkAttrs.contains(name);
    }

    // ---------------------------------------------------------------- resource rewriting

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Only .xml files directly inside a folder whose name starts with values are scanned, and
     * files without "<macro" are not matched further.
     */
    static void collectMacros(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList())) {
                String t = Files.readString(f);
                if (!t.contains("<macro")) continue;
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expandMacros(String t) {
        if (!t.contains("@macro/")) return t;
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) { warnings.add("unknown macro " + m.group(1)); v = m.group(0); }
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    /**
     * The file list is taken before the loop, so files that extractInlineResources creates during
     * it are not visited. Each file is written back only when its text changed.
     */
    static void rewriteRes(Path dir, Set<String> ids) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            String name = f.getFileName().toString();
            if (!name.endsWith(".xml")) continue;
            String t = Files.readString(f);
            String o = t;
            t = expandMacros(t);
            if (folder.startsWith("values")) {
                // Macro definitions are removed once references are expanded, since they have
                // already been substituted.
                t = MACRO.matcher(t).replaceAll("");
                // Both the empty-element and the open-close form of an id declaration become the
                // equivalent item form.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose text ends in %, such as "50%", becomes an item of type dimen.
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                t = rewriteAndroidAttrsInValues(t);
            }
            // System colours are replaced with grey before the general check, so they add no
            // warning.
            t = t.replaceAll("@android:color/system_[\\w]+", "#ff808080");
            t = rewriteUnknownFrameworkRefs(t);
            // Every id created inline with @+id is added to ids, so it is also declared in
            // ids_declared.xml.
            Matcher idm = Pattern.compile("@\\+id/([\\w.]+)").matcher(t);
            while (idm.find()) ids.add(idm.group(1));
            if (!folder.startsWith("values")) {
                // Attributes are dropped only outside values folders; in values files, unknown
                // attributes are handled by the styleable and style item rewrite instead.
                if (t.contains("android:")) t = dropUnknownAndroidAttrs(t);
            }
            if (!t.equals(o)) Files.writeString(f, t);
            // Runs after the write because extractInlineResources parses the file again from disk.
            if (!folder.startsWith("values") && t.contains("aapt:attr")) extractInlineResources(f);
        }
    }

    /** declare-styleable: android attrs unknown to the framework become app attrs fwcompat_X; format dropped on android: attrs;
     *  style items naming unknown android attrs are dropped. */
    static String rewriteAndroidAttrsInValues(String t) {
        Matcher m = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String attrName = m.group(2);
            String rep;
            if (knownAndroidAttr(attrName)) {
                // Other attributes of the element are kept in their original order after the name;
                // only format is removed, in both branches.
                String rest = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
                rep = "<attr name=\"android:" + attrName + "\"" + (rest.isEmpty() ? "" : " " + rest) + m.group(4) + ">";
            } else {
                String rest = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
                fwcompatAttrs.add(attrName);
                rep = "<attr name=\"fwcompat_" + attrName + "\"" + (rest.isEmpty() ? "" : " " + rest) + m.group(4) + ">";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        t = sb.toString();
        // style items
        m = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL).matcher(t);
        sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(knownAndroidAttr(m.group(1)) ? m.group(0) : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** References to framework resources that API 29 does not have: colours become grey, the rest is reported. */
    static String rewriteUnknownFrameworkRefs(String t) {
        if (!t.contains("android:")) return t;
        Matcher m = Pattern.compile("([?@])android:(\\w+)/([\\w.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String rep = m.group(0);
            String type = m.group(1).equals("?") ? "attr" : m.group(2);
            if (!type.equals("id") && !frameworkNames.contains(type + "/" + m.group(3))) {
                if (type.equals("color")) rep = "#ff808080";
                else warnings.add("unknown framework reference " + m.group(0));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String dropUnknownAndroidAttrs(String t) {
        // The leading whitespace is part of the match, so removing an attribute leaves no double
        // space behind.
        Matcher m = Pattern.compile("\\sandroid:(\\w+)\\s*=\\s*\"[^\"]*\"").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(knownAndroidAttr(m.group(1)) ? m.group(0) : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    /** <aapt:attr name="X"><child/></aapt:attr> becomes a file of its own referenced by X="@type/file". */
    static void extractInlineResources(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(f.toFile());
        String baseName = f.getFileName().toString().replaceFirst("\\.xml$", "");
        Path resDir = f.getParent().getParent();
        String qualifier = f.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
        int[] counter = {0};
        boolean changed = extractIn(doc.getDocumentElement(), doc, baseName, resDir, qualifier, counter);
        if (changed) writeXml(doc, f);
    }

    static boolean extractIn(Element el, Document doc, String baseName, Path resDir, String qualifier, int[] counter) throws Exception {
        boolean changed = false;
        List<Element> children = new ArrayList<>();
        // Children are copied into a list first because the loop removes nodes, which would break
        // walking the live sibling chain.
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) children.add((Element) n);
        for (Element c : children) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                Element inner = null;
                // If the aapt:attr holds several elements, only the last one is extracted; one
                // that holds no element is simply removed.
                for (Node n = c.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) inner = (Element) n;
                String attr = c.getAttribute("name");
                el.removeChild(c);
                changed = true;
                if (inner == null) continue;
                extractIn(inner, doc, baseName, resDir, qualifier, counter);
                String tag = inner.getLocalName() != null ? inner.getLocalName() : inner.getTagName();
                // The root tag decides the resource type; any tag not listed here is treated as a
                // drawable.
                String type = switch (tag) {
                    case "objectAnimator", "animator", "set", "propertyValuesHolder" -> "animator";
                    case "pathInterpolator", "linearInterpolator", "accelerateInterpolator", "decelerateInterpolator",
                         "accelerateDecelerateInterpolator", "overshootInterpolator", "anticipateInterpolator",
                         "cycleInterpolator", "bounceInterpolator", "anticipateOvershootInterpolator" -> "interpolator";
                    default -> "drawable";
                };
                String newName = baseName + "__" + (counter[0]++);
                Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element copy = (Element) nd.importNode(inner, true);
                // The namespace declarations are set on the copy's root because the extracted
                // element no longer inherits them from the original file.
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
                nd.appendChild(copy);
                Path dir = resDir.resolve(type + qualifier);
                Files.createDirectories(dir);
                writeXml(nd, dir.resolve(newName + ".xml"));
                String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
                String local = attr.contains(":") ? attr.substring(attr.indexOf(':') + 1) : attr;
                // An android: prefix keeps the framework namespace; any other prefix, or none, is
                // written as an app: attribute in the res-auto namespace.
                if ("android".equals(prefix)) el.setAttributeNS(ANDROID_NS, "android:" + local, "@" + type + "/" + newName);
                else el.setAttributeNS("http://schemas.android.com/apk/res-auto", "app:" + local, "@" + type + "/" + newName);
            } else {
                changed |= extractIn(c, doc, baseName, resDir, qualifier, counter);
            }
        }
        return changed;
    }

    /**
     * Uses an identity transformer with utf-8 encoding; the output is not indented.
     */
    static void writeXml(Document doc, Path f) throws Exception {
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(f)) {
            tf.transform(new DOMSource(doc), new StreamResult(os));
        }
    }

    // ---------------------------------------------------------------- manifest

    static Path mergeManifests(List<Lib> libs) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document app = dbf.newDocumentBuilder().parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        if (root.getAttribute("package").isEmpty()) root.setAttribute("package", APP_PACKAGE);
        Element application = firstChild(root, "application");
        Map<String, Element> components = new HashMap<>();
        Set<String> permissions = new HashSet<>();
        // startsWith also counts variants such as uses-permission-sdk-23 among the app's existing
        // permissions.
        for (Element e : children(root)) if (e.getTagName().startsWith("uses-permission")) permissions.add(e.getAttributeNS(ANDROID_NS, "name"));
        for (Element e : children(application)) components.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"), e);
        for (Lib l : libs) {
            if (l.manifest == null) continue;
            Document d = dbf.newDocumentBuilder().parse(l.manifest.toFile());
            Element lr = d.getDocumentElement();
            for (Element e : children(lr)) {
                String tag = e.getTagName();
                if (tag.equals("uses-permission") || tag.equals("permission")) {
                    // ${applicationId} is replaced before the duplicate check, so a library
                    // permission naming the app package matches the app's own. Only
                    // uses-permission is de-duplicated; permission elements are always copied.
                    String n = e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", APP_PACKAGE);
                    if (tag.equals("uses-permission") && !permissions.add(n)) continue;
                    Element c = (Element) app.importNode(e, true);
                    c.setAttributeNS(ANDROID_NS, "android:name", n);
                    root.insertBefore(c, application);
                } else if (tag.equals("application")) {
                    for (Element comp : children(e)) {
                        String key = comp.getTagName() + "|" + comp.getAttributeNS(ANDROID_NS, "name");
                        Element have = components.get(key);
                        if (have == null) {
                            Element c = (Element) app.importNode(comp, true);
                            application.appendChild(c);
                            components.put(key, c);
                        } else {
                            Set<String> names = new HashSet<>();
                            // Children without android:name share the key "tag|", so, for example,
                            // a library's intent-filter is added only when the existing component
                            // has none.
                            for (Element ch : children(have)) names.add(ch.getTagName() + "|" + ch.getAttributeNS(ANDROID_NS, "name"));
                            for (Element ch : children(comp)) {
                                if (names.add(ch.getTagName() + "|" + ch.getAttributeNS(ANDROID_NS, "name")))
                                    have.appendChild(app.importNode(ch, true));
                            }
                        }
                    }
                }
            }
        }
        cleanManifest(root);
        Path merged = android.resolve("AndroidManifest.xml");
        writeXml(app, merged);
        // The text replacement after writing also covers placeholders in attributes other than
        // names, which the DOM pass does not touch.
        String t = Files.readString(merged).replace("${applicationId}", APP_PACKAGE);
        Files.writeString(merged, t);
        return merged;
    }

    /**
     * Attributes to drop are collected first, because removing them while walking the NamedNodeMap
     * would shift the indexes being read.
     */
    static void cleanManifest(Element el) {
        NamedNodeMap attrs = el.getAttributes();
        List<Attr> drop = new ArrayList<>();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            String ns = a.getNamespaceURI();
            if ("http://schemas.android.com/tools".equals(ns)) drop.add(a);
            else if (ANDROID_NS.equals(ns) && !knownAndroidAttr(a.getLocalName())) drop.add(a);
        }
        for (Attr a : drop) el.removeAttributeNode(a);
        for (Element c : children(el)) cleanManifest(c);
    }

    /**
     * Returns a snapshot of element children only; text and comment nodes are skipped, and changes
     * made to the parent afterwards do not alter the list.
     */
    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
        return r;
    }

    /**
     * Creates and appends the element when it is missing, so a manifest without <application>
     * still gets one for library components.
     */
    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        Element c = e.getOwnerDocument().createElement(tag);
        e.appendChild(c);
        return c;
    }

    // ---------------------------------------------------------------- R classes

    /** type|name -> "int 0x..." or "int[] { ... }" from aapt's R.txt */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            m.put(f[1] + "|" + f[2], f[0] + " " + f[3]);
        }
        return m;
    }

    /**
     * Navigation graphs were packaged as xml, so each graph's number is looked up under
     * "xml|name"; substring(4) strips "int ". The class is inserted before the last closing brace
     * of the generated R.java, and names with no entry are skipped without a warning.
     */
    static void addNavigationClass(Path appR, Set<String> names, Map<String, String> merged) throws IOException {
        String r = Files.readString(appR);
        StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
        for (String n : names) {
            String v = merged.get("xml|" + n);
            if (v == null) continue;
            sb.append("        public static final int ").append(n).append("=").append(v.substring(4).trim()).append(";\n");
        }
        sb.append("    }\n");
        int end = r.lastIndexOf('}');
        Files.writeString(appR, r.substring(0, end) + sb + "}\n");
    }

    /**
     * Names come from the library's own R.txt and values from the merged symbols, so the library's
     * compiled code sees the same numbers as the app. For an array, substring(6) strips "int[] "
     * and "{ 0x1, 0x2 }" becomes "new int[]{ 0x1, 0x2 }". Entries missing from the merged symbols
     * are warned about and left out.
     */
    static void writeLibraryR(Lib l, Map<String, String> merged, Path genSrc) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(l.rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String type = f[1], name = f[2];
            String v = merged.get(type + "|" + name);
            // Library styleable indexes still carry the _android_ name of an attribute that
            // rewriteAndroidAttrsInValues renamed, so the fwcompat_ name is tried as a fallback.
            if (v == null && type.equals("styleable") && name.contains("_android_")) {
                v = merged.get(type + "|" + name.replace("_android_", "_fwcompat_"));
            }
            if (v == null) { warnings.add(l.name + ": " + type + " " + name + " not in merged resources"); continue; }
            boolean array = v.startsWith("int[]");
            String value = v.substring(array ? 6 : 4).trim();
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add("        public static final " + (array ? "int[] " : "int ")
                    + name + " = " + (array ? "new int[]" + value : value) + ";\n");
        }
        StringBuilder sb = new StringBuilder("/* written by build/AndroidBuild.java from the library's R.txt with the merged values */\n");
        sb.append("package ").append(l.pkg).append(";\n\npublic final class R {\n");
        // The TreeMap writes the nested type classes in alphabetical order.
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n");
            for (String s : e.getValue()) sb.append(s);
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path dest = genSrc.resolve(l.pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, sb.toString());
    }

    /**
     * Skipped entirely when the app has its own BuildConfig.java, so the two classes never clash.
     * The version values are read from the merged manifest text, with "1" and "1.0" as defaults.
     */
    static void writeBuildConfig(Path genSrc, Path manifest) throws IOException {
        if (Files.exists(base.resolve("src/main/java/" + APP_PACKAGE.replace('.', '/') + "/BuildConfig.java"))) return;
        String m = Files.readString(manifest);
        String code = attr(m, "android:versionCode", "1"), name = attr(m, "android:versionName", "1.0");
        String src = "/* written by build/AndroidBuild.java, like the Android Gradle plugin's debug BuildConfig */\n"
                + "package " + APP_PACKAGE + ";\n\npublic final class BuildConfig {\n"
                + "    public static final boolean DEBUG = Boolean.parseBoolean(\"true\");\n"
                + "    public static final String APPLICATION_ID = \"" + APP_PACKAGE + "\";\n"
                + "    public static final String BUILD_TYPE = \"debug\";\n"
                + "    public static final String FLAVOR = \"\";\n"
                + "    public static final int VERSION_CODE = " + code + ";\n"
                + "    public static final String VERSION_NAME = \"" + name + "\";\n}\n";
        Path dest = genSrc.resolve(APP_PACKAGE.replace('.', '/') + "/BuildConfig.java");
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, src);
    }

    /**
     * Returns the first match anywhere in the text; the name goes into the regex as written, which
     * works for names such as android:versionCode that contain no special characters.
     */
    static String attr(String xml, String name, String def) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : def;
    }

    static void writeTestConfig(Path manifest) throws IOException {
        // The file goes under test-classes so it is on the test classpath at that resource path;
        // the paths written into it are absolute because out and android were made absolute in
        // main.
        Path dest = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------------------------------------------------------------- helpers

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
    }

    /**
     * Same as run, but returns the combined output so readFramework can parse the dump.
     */
    static String runOut(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(output);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
        return output;
    }

    /**
     * Files.walk lists a directory before its contents, so each target folder exists before files
     * are copied into it.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse order puts a/b/c.xml before a/b and a/b before a, so each directory is already empty
     * when it is deleted. A missing path is not an error.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
