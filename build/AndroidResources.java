// Build step run by pom.xml (generate-sources): unpacks the AARs Maven copied to target/aars,
// puts their classes on the class path, links the app's and the libraries' resources with aapt
// into the app's R and target/resources.ap_, and writes an R class for each library package.
// Usage: java build/AndroidResources.java <basedir> <target dir> <app package>

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Set once by main before any other method runs; unpackAll, stage and writeLibraryRs resolve their
 * paths from them.
 */
public class AndroidResources {
    static Path base, target, genR;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        appPackage = args[2];
        genR = target.resolve("generated-sources/r");
        // Old output is cleared first, because stage copies files without replacing them, so a
        // leftover res-staged tree would make it fail.
        deleteTree(genR);
        deleteTree(target.resolve("res-staged"));
        Files.createDirectories(genR);

        // Only the main AARs' unpacked folders are kept, for linking resources and writing library
        // R classes; the test AARs contribute classes to test-classes alone.
        List<Path> mainAars = unpackAll(target.resolve("aars/main"), target.resolve("classes"));
        unpackAll(target.resolve("aars/test"), target.resolve("test-classes"));

        List<String> resArgs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // Each folder is staged before aapt sees it; the app's own resources come first, then each
        // AAR's in the sorted order unpackAll returned.
        if (Files.isDirectory(appRes)) resArgs.add(stage(appRes, "app").toString());
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            if (Files.isDirectory(res)) resArgs.add(stage(res, aar.getFileName().toString()).toString());
        }
        // -m makes aapt write R.java under the package's folders in -J, where appR is looked up
        // below, and --output-text-symbols writes the R.txt that readSymbols reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String r : resArgs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", genR.toString(), "--custom-package", appPackage,
                "--output-text-symbols", target.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path appR = genR.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        // Navigation files were staged as xml resources, so aapt emits only an xml class; the
        // regex captures the indent of that class line and lazily matches up to a closing brace at
        // the same indent, and a copy renamed to navigation is inserted right after it, so a
        // nav_graph field appears in both classes with one value.
        Matcher xml = Pattern.compile("(?s)( *)public static final class xml \\{.*?\\n\\1\\}\\n").matcher(r);
        if (xml.find()) {
            r = r.substring(0, xml.end()) + xml.group().replace("class xml", "class navigation") + r.substring(xml.end());
            Files.writeString(appR, r);
        }
        writeLibraryRs(mainAars, readSymbols(target.resolve("R.txt")));
    }

    static List<Path> unpackAll(Path aarDir, Path classesOut) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so the unpack order, and so which same-named class file wins, is the same
            // each run.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classesOut);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar-unpacked").resolve(name);
            deleteTree(dir);
            unzip(aar, dir, e -> true);
            Path classes = dir.resolve("classes.jar");
            // Each jar's manifest is left out; other entries overwrite same-named files from AARs
            // unpacked before.
            if (Files.exists(classes)) unzip(classes, classesOut, e -> !e.equals("META-INF/MANIFEST.MF"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path jar : s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzip(jar, classesOut, e -> !e.equals("META-INF/MANIFEST.MF"));
                }
            }
            out.add(dir);
        }
        return out;
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped; folders are made from each file's parent instead,
                // which also covers zips that list no directory entries.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path f = to.resolve(e.getName()).normalize();
                // An entry whose name, once normalized, resolves outside to, such as one starting
                // with ../, is skipped.
                if (!f.startsWith(to)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies a res folder for aapt 1, rewriting what it rejects (BUILD-NOTES.md). */
    static Path stage(Path res, String name) throws IOException {
        Path out = target.resolve("res-staged").resolve(name);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String rel = res.relativize(f).toString().replace('\\', '/');
            String folder = rel.substring(0, rel.indexOf('/'));
            // navigation folders become xml ones, keeping qualifiers: navigation-land/main.xml is
            // staged as xml-land/main.xml.
            if (folder.startsWith("navigation")) rel = "xml" + rel.substring("navigation".length());
            Path dest = out.resolve(rel);
            Files.createDirectories(dest.getParent());
            // Only XML is rewritten; other files, such as images, are copied unchanged.
            if (!rel.endsWith(".xml")) { Files.copy(f, dest); continue; }
            String text = Files.readString(f);
            text = text.replace("@navigation/", "@xml/");
            if (folder.startsWith("values")) {
                // In values folders, an id element becomes an item of type id, and a dimen whose
                // text ends in %, such as 50%, becomes a fraction item.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Declarations of android: attributes lose their format, whether it comes after or
                // before the name.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // Elsewhere an attribute value starting @id/ becomes @+id/, so aapt creates the id
                // instead of requiring it to be declared.
                text = text.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(dest, text);
        }
        return out;
    }

    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // A line such as int id title followed by its value maps id title to that value; the
            // limit of 4 keeps a styleable's braced list, spaces and all, as one value.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) m.put(parts[1] + " " + parts[2], parts[3]);
        }
        return m;
    }

    static void writeLibraryRs(List<Path> aars, Map<String, String> linked) throws IOException {
        // Seeded with the app package so no library writes over the app's R; of several AARs
        // sharing a package, the first in sorted order writes it.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Path aar : aars) {
            Path rTxt = aar.resolve("R.txt");
            Path manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!pm.find() || !done.add(pm.group(1))) continue;
            String pkg = pm.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rTxt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 4) continue;
                String value = linked.get(parts[1] + " " + parts[2]);
                // Symbols the app's link did not produce are left out of the library R.
                if (value == null) continue;
                String decl = parts[0].equals("int[]")
                        ? "public static int[] " + parts[2] + " = new int[] " + value + ";"
                        : "public static int " + parts[2] + " = " + value + ";";
                types.computeIfAbsent(parts[1], k -> new StringBuilder()).append("    ").append(decl).append('\n');
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((type, body) -> src.append("  public static final class ").append(type)
                    .append(" {\n").append(body).append("  }\n"));
            src.append("}\n");
            Path f = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists each path after its children, so every directory is empty by the
            // time it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
