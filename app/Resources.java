/*
 * Prepares linked Android resources for Robolectric in one pass. It collects the framework's
 * attribute names and copies each unpacked library's resources, filtering out what the API 29
 * framework cannot link. It then runs aapt over the app and library folders in a loop that removes
 * each library element aapt rejects and tries again. After a successful link, the merged R.txt
 * supplies the values for each library package's R class, and framework attributes removed during
 * copying are put back into styleables. The attribute set must be filled before any copy, since
 * copyFiltered reads it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Links the app's resources with the libraries' (Debian's aapt, against its API 29 framework-res.apk),
 * writes the app's R, each library package's R (its own symbols, with the linked values), and the
 * properties that point Robolectric at the linked resources.
 * Args: src/main folder, folder of unpacked AARs, target folder.
 */
public class Resources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Set<String> FRAMEWORK_ATTRS = new HashSet<>();
    /**
     * Group 1 is the bare attribute name: <item name="android:textSize"> gives textSize.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<(?:attr|item) name=\"android:(\\w+)\"");
    /**
     * Only absolute paths match, which is how aapt reports files in the absolute -S folders passed
     * below; the groups are path, line number and message.
     */
    static final Pattern ERROR = Pattern.compile("^(/[^:]+):(\\d+): error: (.*)$");

    public static void main(String[] args) throws Exception {
        Path main = Paths.get(args[0]).toAbsolutePath().normalize(), aars = Paths.get(args[1]).toAbsolutePath().normalize();
        Path target = Paths.get(args[2]).toAbsolutePath().normalize();
        Path libRes = aars.resolveSibling("lib-res"), rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).start();
        // Every android:attr/<name> in the whole dump adds a name, and repeats collapse in the
        // set.
        Matcher attr = Pattern.compile("android:attr/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (attr.find()) FRAMEWORK_ATTRS.add(attr.group(1));
        // Several AARs that declare one package share one entry and so one R class; packages are
        // written in name order.
        Map<String, Set<Path>> packages = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        Path appRes = main.resolve("res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path lib : list(aars)) {
            String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
            // A folder without a manifest, or whose manifest has no package attribute, adds
            // neither R symbols nor resources.
            if (pkg == null) continue;
            if (Files.exists(lib.resolve("R.txt"))) packages.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).add(lib.resolve("R.txt"));
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path copy = libRes.resolve(lib.getFileName()).resolve("res");
            // The .done marker makes the filtered copy once per library, and later runs reuse it
            // as is, including any elements dropElements has removed since; a copy cut off before
            // the marker is redone.
            if (!Files.exists(copy.resolveSibling(".done"))) {
                copyFiltered(res, copy);
                Files.createFile(copy.resolveSibling(".done"));
            }
            resDirs.add(copy);
            // Glance's layouts for API 31 and 33 (their names, in its generated tables) use only attributes that API 29
            // has: linked from a copy in this build's own target (the shared copy above leaves them out)
            Path newer = target.resolve("lib-res-newer").resolve(lib.getFileName());
            // Scans the original res, so layout-v30 to layout-v39 come in unfiltered; their error
            // paths lie outside libRes, so the retry loop below never prunes them.
            for (Path dir : list(res)) {
                if (!dir.getFileName().toString().matches("layout-v3\\d")) continue;
                Files.createDirectories(newer.resolve(dir.getFileName()));
                try (Stream<Path> s = Files.list(dir)) {
                    for (Path f : s.collect(Collectors.toList())) Files.copy(f, newer.resolve(dir.getFileName()).resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            if (Files.isDirectory(newer)) resDirs.add(newer);
        }
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // Rounds count from zero and the limit is checked only after a failed run, so at most 402
        // aapt runs happen before giving up.
        for (int round = 0; ; round++) {
            // -m places R.java under its package path in -J, and --output-text-symbols writes the
            // R.txt into target that the library R classes are read from.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                    "-M", main.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-F", apk.toString(),
                    "-J", rDir.toString(), "--output-text-symbols", target.toString()));
            for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
            if (Files.isDirectory(main.resolve("assets"))) { cmd.add("-A"); cmd.add(main.resolve("assets").toString()); }
            // Stderr is merged and read to the end before waitFor, so error lines arrive in one
            // string and a full pipe cannot stall aapt.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() == 0) break;
            // A library's resource that needs a framework newer than API 29: leave it out of the link
            Map<Path, Set<Integer>> bad = new HashMap<>();
            for (String line : out.split("\n")) {
                Matcher m = ERROR.matcher(line);
                if (m.find() && m.group(1).startsWith(libRes.toString()) && System.getenv("AAPT_DEBUG") != null) System.out.println(line);
                // find(0) resets the matcher: the pattern spans the whole line, so a second plain
                // find() after a match would fail.
                if (m.find(0) && m.group(1).startsWith(libRes.toString()))
                    bad.computeIfAbsent(Paths.get(m.group(1)), k -> new TreeSet<>()).add(Integer.parseInt(m.group(2)));
            }
            // An error outside the library copies (in the app's res or lib-res-newer, for
            // instance), or output that ERROR cannot parse, ends the build at once with aapt's
            // full output.
            if (bad.isEmpty() || round > 400) { System.err.println(out); throw new IllegalStateException("aapt failed"); }
            System.out.println("aapt: leaving out " + bad.values().stream().mapToInt(Set::size).sum() + " library resources newer than API 29");
            // The edits persist in the lib-res copies, so later builds that reuse those copies
            // link without these elements too.
            for (Map.Entry<Path, Set<Integer>> e : bad.entrySet()) dropElements(e.getKey(), e.getValue());
        }
        Map<String, String> values = new HashMap<>();
        // Keyed by type and name: 'int attr colorPrimary 0x7f040001' is stored under 'attr
        // colorPrimary', with the whole line as the value.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) values.put(key(line), line);
        for (Map.Entry<String, Set<Path>> e : packages.entrySet()) {
            if (e.getKey().equals("com.tortelix.bridavik")) continue;
            Map<String, List<String>> byType = new TreeMap<>();
            Set<String> seen = new HashSet<>();
            List<String> libLines = new ArrayList<>();
            for (Path rtxt : e.getValue())
                for (String line : Files.readAllLines(rtxt)) {
                    libLines.add(line);
                    String k = key(line);
                    // Library symbols missing from the linked R.txt, such as filtered or dropped
                    // ones, are left out; a symbol listed in several R.txt files of one package is
                    // written once.
                    if (k == null || !values.containsKey(k) || !seen.add(k)) continue;
                    // Grouped by type, the second field; storing the linked line gives the R class
                    // the linked ids rather than the library's own.
                    byType.computeIfAbsent(line.split(" ")[1], t -> new ArrayList<>()).add(values.get(k));
                }
            if (byType.containsKey("styleable")) restoreFrameworkAttrs(byType.get("styleable"), libLines, values);
            writeR(rDir, e.getKey(), byType);
        }
        Path props = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + main.resolve("assets") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.tortelix.bridavik\n");
    }

    static String key(String line) {
        String[] f = line.split(" ");
        return f.length < 3 ? null : f[1] + " " + f[2];
    }

    static void writeR(Path rDir, String pkg, Map<String, List<String>> byType) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> t : byType.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String line : t.getValue()) {
                // Limit 4 keeps the value whole: 'int[] styleable Foo { 0x1, 0x2 }' gives the
                // value '{ 0x1, 0x2 }', and stripping the braces leaves '0x1, 0x2' for the array
                // initializer.
                String[] f = line.split(" ", 4);
                String value = f[3].replace("{", "").replace("}", "").trim();
                if (f[0].equals("int[]")) sb.append("    public static int[] ").append(f[2]).append(" = new int[] { ").append(value).append(" };\n");
                else sb.append("    public static int ").append(f[2]).append(" = ").append(value).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
    }

    /**
     * Puts back into a library's styleables the framework attributes that the API 29 link left out (androidx.core
     * reads ColorStateListItem_android_lStar when it inflates a colour state list, as a MaterialButton does): each
     * one's public id goes into the array in id order, as aapt sorts it, and the indices follow; the runtime
     * (Robolectric's newer framework) knows the attribute.
     */
    static void restoreFrameworkAttrs(List<String> styleables, List<String> libLines, Map<String, String> values) {
        // Each library array by name, keeping the first when R.txt files repeat one; used to turn
        // a field's library index into an attribute id.
        Map<String, long[]> libArrays = new HashMap<>();
        for (String l : libLines) if (l.startsWith("int[] styleable ")) libArrays.putIfAbsent(l.split(" ")[2], ids(l));
        Map<String, TreeSet<Long>> arrays = new HashMap<>();
        Map<String, Long> missing = new TreeMap<>();
        for (String l : libLines) {
            String[] f = l.split(" ");
            String array = f.length == 4 && l.startsWith("int styleable ") ? arrayOf(f[2], libArrays.keySet()) : null;
            // Kept only for an android_ field the link lost while its array survived, e.g.
            // Foo_android_lStar absent from values while styleable Foo is present; a field
            // repeated across R.txt files counts once.
            if (array == null || values.containsKey("styleable " + f[2]) || !f[2].startsWith(array + "_android_")
                    || !values.containsKey("styleable " + array) || missing.containsKey(f[2])) continue;
            // A zero id at the field's index is skipped.
            long id = libArrays.get(array)[Integer.parseInt(f[3])];
            if (id == 0) continue;
            arrays.computeIfAbsent(array, a -> new TreeSet<>()).add(id);
            missing.put(f[2], id);
        }
        for (Map.Entry<String, TreeSet<Long>> a : arrays.entrySet()) {
            // Linked and restored ids merge in ascending order: linked {0x01010010, 0x7f030001}
            // plus restored 0x01010020 gives {0x01010010, 0x01010020, 0x7f030001}.
            long[] linked = ids(values.get("styleable " + a.getKey()));
            TreeSet<Long> all = new TreeSet<>(a.getValue());
            for (long id : linked) all.add(id);
            List<Long> sorted = new ArrayList<>(all);
            for (int i = 0; i < styleables.size(); i++) {
                String[] f = styleables.get(i).split(" ");
                if (!a.getKey().equals(f[0].equals("int[]") ? f[2] : arrayOf(f[2], libArrays.keySet()))) continue;
                // A field that was already linked keeps its attribute at that attribute's new
                // position; in the example, index 1 (0x7f030001) becomes 2.
                styleables.set(i, f[0].equals("int[]")
                        ? "int[] styleable " + f[2] + " { " + sorted.stream().map(id -> String.format("0x%08x", id)).collect(Collectors.joining(", ")) + " }"
                        : "int styleable " + f[2] + " " + sorted.indexOf(linked[Integer.parseInt(f[3])]));
            }
            // Each restored field is added with its id's position, so the example's restored field
            // gets 1.
            for (Map.Entry<String, Long> m : missing.entrySet())
                if (a.getKey().equals(arrayOf(m.getKey(), libArrays.keySet()))) styleables.add("int styleable " + m.getKey() + " " + sorted.indexOf(m.getValue()));
        }
    }

    /** The ids of an R.txt int[] line. */
    static long[] ids(String line) {
        // The line must contain both braces; Long.decode reads the 0x-prefixed ids, and '{ }'
        // gives an empty array.
        String inner = line.substring(line.indexOf('{') + 1, line.lastIndexOf('}')).trim();
        return inner.isEmpty() ? new long[0] : Arrays.stream(inner.split(",")).mapToLong(v -> Long.decode(v.trim())).toArray();
    }

    /** The longest styleable name that a field's name starts with, followed by '_'. */
    static String arrayOf(String field, Set<String> arrays) {
        String best = null;
        // The longest match wins so nested names resolve: with Foo and Foo_Bar, Foo_Bar_android_x
        // belongs to Foo_Bar; no match gives null.
        for (String a : arrays) if (field.startsWith(a + "_") && (best == null || a.length() > best.length())) best = a;
        return best;
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    }

    /** Copies res/, leaving out folders for API 30 and up (aapt knows the framework up to 29). */
    static void copyFiltered(Path res, Path copy) throws IOException {
        // Matches an API qualifier at the end of a folder name: values-v31 and values-night-v31
        // are skipped, while layout-v21 and drawable are copied.
        Pattern newer = Pattern.compile("-v(\\d+)$");
        for (Path dir : list(res)) {
            Matcher m = newer.matcher(dir.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) continue;
            Path to = copy.resolve(dir.getFileName());
            Files.createDirectories(to);
            try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.collect(Collectors.toList())) {
                    if (!dir.getFileName().toString().startsWith("values")) {
                        Files.copy(f, to.resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                        continue;
                    }
                    // aapt 1 reads neither <id> nor <macro>: write ids as items and put each macro's value in its place
                    String xml = Files.readString(f).replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    Matcher macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*").matcher(xml);
                    Map<String, String> macros = new HashMap<>();
                    while (macro.find()) macros.put(macro.group(1), macro.group(2));
                    xml = macro.replaceAll("");
                    // A reference is replaced only where its closing tag follows directly, as in
                    // <integer name="a">@macro/b</integer>.
                    for (Map.Entry<String, String> e : macros.entrySet()) xml = xml.replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
                    // attributes the API 29 framework lacks
                    StringBuilder kept = new StringBuilder();
                    for (String line : xml.split("\n", -1)) {
                        Matcher a = ANDROID_ATTR.matcher(line);
                        // A line naming an android: attribute the framework lacks is dropped only
                        // when its element closes on that same line; an <item> that closes on a
                        // later line is kept.
                        if (a.find() && !FRAMEWORK_ATTRS.contains(a.group(1)) && (line.contains("/>") || line.contains("</item>"))) continue;
                        kept.append(line).append('\n');
                    }
                    Files.writeString(to.resolve(f.getFileName()), kept);
                }
            }
        }
    }

    /** Removes the XML elements that start on the given lines (a whole file when it is not a values file). */
    static void dropElements(Path file, Set<Integer> lines) throws IOException {
        // Outside values folders the failing resource is the whole file.
        if (!file.getParent().getFileName().toString().startsWith("values")) { Files.delete(file); return; }
        List<String> text = new ArrayList<>(Files.readAllLines(file));
        // Descending order keeps earlier line numbers valid while later elements are removed.
        for (int n : new TreeSet<>(lines).descendingSet()) {
            int i = n - 1;
            if (i >= text.size()) continue;
            String tag = text.get(i).trim().replaceAll("^<([\\w:-]+).*", "$1");
            int end = i;
            if (!text.get(i).contains("/>") && !text.get(i).contains("</" + tag + ">")) {
                while (end < text.size() - 1 && !text.get(end).contains("</" + tag + ">")) end++;
            }
            for (int j = end; j >= i; j--) text.remove(j);
        }
        Files.write(file, text);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
