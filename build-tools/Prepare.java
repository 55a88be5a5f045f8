/*
 * Build step run before kotlinc and javac (see pom.xml):
 *  1. explodes each AAR of target/aars into target/aar/<name>/, jetifying those that still name the support library
 *     (as an Android build with enableJetifier does), and merges their classes.jar and libs/*.jar into
 *     target/libs/aar-classes.jar;
 *  2. writes aapt's -I (AndroidManifest.xml and resources.arsc of android-all 14) and runs Debian's aapt over
 *     src/main/res and every library's res, making R for the app, for each library and for each R package
 *     the sources name, and the resource apk that Robolectric reads;
 *  3. generates the kotlinx.android.synthetic view accessors from src/main/res/layout* (star-projected for generic views);
 *  4. writes kotlinc's argument file: src/main/java and stubs/ less build-tools/excluded-sources.txt;
 *  5. compiles the native stand-in (stubs/native/*.c, with gcc and the JDK's JNI headers) under the name that the
 *     sources' System.loadLibrary asks for, into target/native (surefire's java.library.path);
 *  6. writes Robolectric's com/android/tools/test_config.properties.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.signature.SignatureReader;
import org.objectweb.asm.signature.SignatureVisitor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static final Path TARGET = Paths.get("target");
    static final Path RES = Paths.get("src/main/res");
    static final Path MANIFEST = Paths.get("src/main/AndroidManifest.xml");

    public static void main(String[] args) throws Exception {
        // The order of these calls matters. mergeClasses needs the directories that explodeAars
        // returns, and starProjection (reached from synthetic) reads the
        // target/libs/aar-classes.jar that mergeClasses writes. kotlincArgs walks
        // generated-sources/r and generated-sources/synthetic, so aapt and synthetic must run
        // before it. testConfig points at the target/resources.ap_ that aapt writes.
        List<Path> aars = explodeAars();
        mergeClasses(aars);
        Path framework = frameworkApk();
        List<Path> sources = sources();
        aapt(aars, framework, sources);
        synthetic();
        kotlincArgs(sources);
        nativeStandIns(sources);
        testConfig();
    }

    // ---------------------------------------------------------------------------------------------- AARs

    static List<Path> explodeAars() throws Exception {
        Path in = TARGET.resolve("aars"), out = TARGET.resolve("aar");
        List<Path> dirs = new ArrayList<>();
        // The jetifier is built lazily on the first AAR that needs it and reused for the rest, so
        // a run with no support-library AAR never builds one.
        Processor jetifier = null;
        try (Stream<Path> s = Files.list(in)) {
            // Sorting keeps the directory list stable. mergeClasses lets the first copy of a
            // duplicate class win, and aapt takes the -S directories in this order.
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                // For example, "foo-1.0.aar" becomes the directory name "foo-1.0".
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = out.resolve(name);
                // The directory is listed even when the AAR is skipped as up to date, so later
                // steps still see every library.
                dirs.add(dir);
                // An AAR is skipped when its directory exists and its modification time is not
                // older than the AAR's.
                if (Files.isDirectory(dir) && Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
                    continue;
                }
                Path source = aar;
                // Names starting with "androidx." are never jetified. Any other AAR is jetified
                // only if a class in its classes.jar mentions android/support.
                if (!name.startsWith("androidx.") && namesSupportLibrary(aar)) {
                    if (jetifier == null) {
                        jetifier = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                                false, false, true, false, false, null);
                    }
                    // The jetified copy keeps the AAR's file name under target/aars-jetified, and
                    // that copy is what gets unzipped.
                    source = TARGET.resolve("aars-jetified").resolve(aar.getFileName());
                    Files.createDirectories(source.getParent());
                    jetifier.transform2(Set.of(new FileMapping(aar.toFile(), source.toFile())), true, false);
                }
                // Clearing the directory first means files dropped from a newer AAR do not linger
                // beside the new ones.
                deleteTree(dir);
                unzip(source, dir);
                // aapt v1 does not know aapt2's <id name="..."/> shorthand: write the item form, which means the same;
                Path values = dir.resolve("res");
                if (Files.isDirectory(values)) {
                    try (Stream<Path> files = Files.walk(values)) {
                        // Every .xml under res is rewritten, layouts included, not only values
                        // files.
                        for (Path f : files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                            String text = Files.readString(f);
                            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                            String fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                    // aapt v1 wants an id declared before it is referenced: "@+id/x" declares it if need be
                                    .replace("\"@id/", "\"@+id/");
                            // Only files whose text actually changed are written back.
                            if (!fixed.equals(text)) Files.writeString(f, fixed);
                        }
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * Reads the whole classes.jar into memory and scans each .class entry's raw bytes for the
     * descriptor prefix "Landroid/support/". An AAR with no classes.jar counts as not naming it,
     * and jars under libs are not checked.
     */
    static boolean namesSupportLibrary(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            byte[] data = zip.getInputStream(classes).readAllBytes();
            try (ZipInputStream jar = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    if (e.getName().endsWith(".class")
                            && new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Landroid/support/")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static void mergeClasses(List<Path> aars) throws IOException {
        Path jar = TARGET.resolve("libs/aar-classes.jar");
        Files.createDirectories(jar.getParent());
        Set<String> seen = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            for (Path dir : aars) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path j : jars) {
                    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(j))) {
                        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                            // seen.add returns false for an entry name already written, so the
                            // first copy wins and later ones are dropped. Directories and
                            // META-INF/MANIFEST* entries are never copied.
                            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST") || !seen.add(e.getName())) continue;
                            // Only the name is carried over, so each entry is written with the
                            // stream's default method and new metadata.
                            out.putNextEntry(new ZipEntry(e.getName()));
                            in.transferTo(out);
                            out.closeEntry();
                        }
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------- resources

    static Path frameworkApk() throws IOException {
        // The apk is built once; later runs reuse the existing file until it is deleted.
        Path apk = TARGET.resolve("framework/framework-res.apk");
        if (Files.exists(apk)) return apk;
        try (ZipFile all = new ZipFile(TARGET.resolve("framework/android-all-14.jar").toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (String name : List.of("AndroidManifest.xml", "resources.arsc")) {
                ZipEntry e = new ZipEntry(name);
                // resources.arsc is written STORED (uncompressed), and ZipOutputStream requires
                // the size and CRC of a STORED entry before putNextEntry. That is why the bytes
                // are read in full and hashed first.
                if (name.endsWith(".arsc")) {
                    byte[] data = all.getInputStream(all.getEntry(name)).readAllBytes();
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    e.setMethod(ZipEntry.STORED);
                    e.setSize(data.length);
                    e.setCrc(crc.getValue());
                    out.putNextEntry(e);
                    out.write(data);
                } else {
                    // The manifest takes the default compression and is streamed straight across.
                    out.putNextEntry(e);
                    all.getInputStream(all.getEntry(name)).transferTo(out);
                }
                out.closeEntry();
            }
        }
        return apk;
    }

    /**
     * Returns the first package="..." value in the app manifest and throws when there is none. It
     * is called from aapt, synthetic and testConfig, and reads the file again each time.
     */
    static String manifestPackage() throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(MANIFEST));
        if (!m.find()) throw new IllegalStateException("no package in " + MANIFEST);
        return m.group(1);
    }

    /**
     * Gathers the library packages (from each AAR manifest) and the R packages that the sources
     * use into one sorted, duplicate-free set. aapt then writes an R for each of them beside the
     * app's own.
     */
    static void aapt(List<Path> aars, Path framework, List<Path> sources) throws Exception {
        String pkg = manifestPackage();
        Set<String> packages = new TreeSet<>();
        List<String> resDirs = new ArrayList<>();
        for (Path dir : aars) {
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package="..." of each AAR manifest is taken; an AAR without a
                // manifest contributes no package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
            // The library res directories follow src/main/res as -S arguments, in AAR order.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
        }
        // every R package that the sources name, in an import or in place
        Pattern named = Pattern.compile("(?:import\\s+|[^\\w.])([a-z][\\w]*(?:\\.[a-z][\\w]*)*)\\.R(?:\\s*;?\\s*$|\\.[a-z]+\\.)", Pattern.MULTILINE);
        // Matches an unqualified R.<type>. reference: R must not follow a word character or a dot.
        Pattern bare = Pattern.compile("(?<![\\w.])R\\.(?:id|layout|string|color|drawable|mipmap|dimen|style|styleable|anim|attr|array|raw|menu|xml|font|bool|integer)\\.");
        // Matches a whole line importing some package's R.
        Pattern imported = Pattern.compile("^import\\s+[\\w.]+\\.R\\s*;?\\s*$", Pattern.MULTILINE);
        Pattern own = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
        for (Path source : sources) {
            String text = Files.readString(source);
            // For example, "import com.x.ui.R" yields "com.x.ui", and "com.y.R.id.btn" in code
            // yields "com.y" through the ".id." tail.
            Matcher m = named.matcher(text);
            while (m.find()) {
                // The platform packages "android" and com.android.* are left out, so no R is made
                // for them.
                if (!m.group(1).equals("android") && !m.group(1).startsWith("com.android.")) packages.add(m.group(1));
            }
            // a file that names R without importing one reads its own package's R
            Matcher p = own.matcher(text);
            // All three conditions must hold: a bare R use, no R import anywhere in the file, and
            // a package line. For example, a file in package com.x.ui that uses R.id.foo with no
            // import adds com.x.ui.
            if (bare.matcher(text).find() && !imported.matcher(text).find() && p.find()) packages.add(p.group(1));
        }
        // The app's own package is removed because -M already names it.
        packages.remove(pkg);
        Path gen = TARGET.resolve("generated-sources/r");
        // The output is cleared so that R classes of packages no longer named do not survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        // With -m, the R sources go into package directories under -J. -F writes
        // target/resources.ap_, the apk that testConfig points Robolectric at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", MANIFEST.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "-F", TARGET.resolve("resources.ap_").toString(), "-S", RES.toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        cmd.add("--extra-packages");
        // The packages are joined with colons, so {"a.b", "c.d"} becomes "a.b:c.d".
        cmd.add(String.join(":", packages));
        run(cmd);
    }

    // ---------------------------------------------------------------------------------------------- synthetic views

    static final Map<String, String> PLATFORM_PREFIX = Map.of("View", "android.view.", "ViewStub", "android.view.",
            "SurfaceView", "android.view.", "TextureView", "android.view.", "WebView", "android.webkit.");

    /**
     * Every res directory starting with "layout" is read, such as layout and layout-land. Files
     * with the same name in different directories feed one map, so a layout's accessors cover the
     * ids of all its variants.
     */
    static void synthetic() throws Exception {
        Path out = TARGET.resolve("generated-sources/synthetic");
        deleteTree(out);
        Files.createDirectories(out);
        // The fully qualified R name, for example "com.x.R", lets the generated files compile
        // without imports.
        String rClass = manifestPackage() + ".R";
        Map<String, Map<String, String>> layouts = new TreeMap<>();
        try (Stream<Path> dirs = Files.list(RES)) {
            for (Path dir : dirs.filter(d -> d.getFileName().toString().startsWith("layout")).sorted().collect(Collectors.toList())) {
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList())) {
                        String layout = f.getFileName().toString().replaceAll("\\.xml$", "");
                        // A LinkedHashMap keeps ids in first-seen order, so the properties follow
                        // the layout's order.
                        Map<String, String> views = layouts.computeIfAbsent(layout, k -> new LinkedHashMap<>());
                        readViews(f, views);
                    }
                }
            }
        }
        for (Map.Entry<String, Map<String, String>> layout : layouts.entrySet()) {
            String base = "kotlinx.android.synthetic.main." + layout.getKey();
            StringBuilder main = new StringBuilder("package " + base + "\n\n");
            StringBuilder view = new StringBuilder("package " + base + ".view\n\n");
            for (Map.Entry<String, String> v : layout.getValue().entrySet()) {
                // For example, id "btn" of type android.widget.Button gives
                // findViewById<android.widget.Button>(com.x.R.id.btn)!!. A generic class with two
                // type parameters is written as Foo<*, *>.
                String id = v.getKey(), type = v.getValue() + starProjection(v.getValue()), find = "findViewById<" + type + ">(" + rClass + ".id." + id + ")!!";
                // The !! makes the Activity and Dialog accessors throw when the id is not found.
                main.append("val android.app.Activity.").append(id).append(": ").append(type).append(" get() = ").append(find).append('\n');
                main.append("val android.app.Dialog.").append(id).append(": ").append(type).append(" get() = ").append(find).append('\n');
                // as the plugin's: of platform type, null while the fragment has no view (a first hint before its layout)
                main.append("val androidx.fragment.app.Fragment.").append(id).append(" get() = java.util.Collections.singletonList<")
                        .append(type).append(">(view?.").append(find.replace("!!", "")).append(")[0]\n");
                view.append("val android.view.View.").append(id).append(": ").append(type).append(" get() = ").append(find).append('\n');
            }
            // For example, layout activity_main is written under
            // kotlinx/android/synthetic/main/activity_main/.
            Path dir = out.resolve(base.replace('.', '/'));
            Files.createDirectories(dir.resolve("view"));
            Files.writeString(dir.resolve("Views.kt"), main.toString());
            Files.writeString(dir.resolve("view/Views.kt"), view.toString());
        }
    }

    /**
     * Caches the projection per type name, so the merged jar is opened once for each distinct view
     * type.
     */
    static final Map<String, String> PROJECTIONS = new HashMap<>();

    /** "<*, *>" for a generic view class (read from the libraries' class files), else "". */
    static String starProjection(String type) {
        // Platform widget classes are not in aar-classes.jar, so they get "".
        return PROJECTIONS.computeIfAbsent(type, t -> {
            try (ZipFile jar = new ZipFile(TARGET.resolve("libs/aar-classes.jar").toFile())) {
                ZipEntry e = jar.getEntry(t.replace('.', '/') + ".class");
                if (e == null) return "";
                // A one-element array gives the anonymous visitors a counter they can change.
                int[] params = {0};
                // SKIP_CODE skips method bodies, since only the class signature is read. A class
                // declared as Foo<K, V> counts two formal parameters, which yields "<*, *>".
                new ClassReader(jar.getInputStream(e).readAllBytes()).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        if (signature != null) {
                            new SignatureReader(signature).accept(new SignatureVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitFormalTypeParameter(String typeName) {
                                    params[0]++;
                                }
                            });
                        }
                    }
                }, ClassReader.SKIP_CODE);
                return params[0] == 0 ? "" : "<" + String.join(", ", Collections.nCopies(params[0], "*")) + ">";
            } catch (IOException ex) {
                // The lambda cannot throw a checked exception, so the IOException is wrapped.
                throw new UncheckedIOException(ex);
            }
        });
    }

    /**
     * Scans the layout text with a regex rather than an XML parser. A tag matches only when all
     * its attributes are name="value" pairs in double quotes, and closing tags never match because
     * they start with '/'.
     */
    static void readViews(Path layout, Map<String, String> views) throws Exception {
        String xml = Files.readString(layout);
        Matcher tag = Pattern.compile("<([A-Za-z][\\w.]*)((?:\\s+[\\w:]+\\s*=\\s*\"[^\"]*\")*)\\s*/?>").matcher(xml);
        while (tag.find()) {
            String name = tag.group(1), attrs = tag.group(2);
            // Both "@+id/x" and "@id/x" yield the id x.
            Matcher id = Pattern.compile("android:id\\s*=\\s*\"@\\+?id/(\\w+)\"").matcher(attrs);
            // Tags without an id are skipped, as are fragment and requestFocus tags.
            if (!id.find() || name.equals("fragment") || name.equals("requestFocus")) continue;
            String type;
            if (name.equals("include") || name.equals("merge")) {
                type = "android.view.View";
            } else if (name.equals("view")) {
                Matcher c = Pattern.compile("\\bclass\\s*=\\s*\"([^\"]+)\"").matcher(attrs);
                type = c.find() ? c.group(1) : "android.view.View";
            } else if (name.contains(".")) {
                type = name;
            } else {
                type = PLATFORM_PREFIX.getOrDefault(name, "android.widget.") + name;
            }
            // The same id with the same type keeps that type. An id seen with two different types,
            // such as Button in one variant and TextView in another, falls back to
            // android.view.View.
            String previous = views.putIfAbsent(id.group(1), type);
            if (previous != null && !previous.equals(type)) views.put(id.group(1), "android.view.View");
        }
    }

    // ---------------------------------------------------------------------------------------------- sources

    static List<Path> sources() throws IOException {
        // Entries are paths relative to their root, matched as Path strings. Blank lines and lines
        // starting with # are ignored.
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get("build-tools/excluded-sources.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        List<Path> out = new ArrayList<>();
        for (Path root : List.of(Paths.get("src/main/java"), Paths.get("stubs"))) {
            // A missing root is simply skipped.
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java"))
                        .filter(p -> !excluded.contains(root.relativize(p).toString()))
                        .sorted().forEach(out::add);
            }
        }
        return out;
    }

    /**
     * Writes target/kotlinc.args, one argument per line, listing the .java sources together with
     * the .kt ones.
     */
    static void kotlincArgs(List<Path> sources) throws IOException {
        List<String> args = new ArrayList<>(List.of("-d", "target/classes", "-jvm-target", "17", "-no-stdlib", "-no-reflect",
                "-module-name", "app", "-nowarn", "-Xskip-metadata-version-check", "-opt-in=kotlin.ExperimentalStdlibApi",
                // the decompiled pieces lost their @OptIn marks (source-retained): material's sheet state and foundation's pager are opted in for all
                "-opt-in=androidx.compose.material.ExperimentalMaterialApi", "-opt-in=androidx.compose.foundation.ExperimentalFoundationApi",
                // android-all carries android.annotation.Nullable where the SDK's android.jar has none: platform types, as there
                "-Xnullability-annotations=@android.annotation:ignore",
                "-Xplugin=target/framework/compose-compiler.jar"));
        for (Path s : sources) args.add(s.toString());
        for (String gen : List.of("generated-sources/r", "generated-sources/synthetic")) {
            // Files.walk fails on a missing directory; aapt and synthetic create both of these
            // earlier in main.
            try (Stream<Path> s = Files.walk(TARGET.resolve(gen))) {
                s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).sorted().forEach(p -> args.add(p.toString()));
            }
        }
        // The -d output directory is created ahead of kotlinc.
        Files.createDirectories(TARGET.resolve("classes"));
        // An argument containing a space is quoted, so a b becomes "a b".
        Files.write(TARGET.resolve("kotlinc.args"), args.stream().map(a -> a.contains(" ") ? '"' + a + '"' : a)
                .collect(Collectors.toList()));
    }

    /**
     * Builds one shared library for each distinct literal name in System.loadLibrary("...") calls.
     * For example, loadLibrary("foo") gives target/native/libfoo.so. Every library is built from
     * the same .c files.
     */
    static void nativeStandIns(List<Path> sources) throws Exception {
        Path dir = Paths.get("stubs/native");
        if (!Files.isDirectory(dir)) return;
        List<String> cFiles;
        try (Stream<Path> s = Files.list(dir)) {
            cFiles = s.map(Path::toString).filter(f -> f.endsWith(".c")).sorted().collect(Collectors.toList());
        }
        Pattern load = Pattern.compile("System\\.loadLibrary\\(\"(\\w+)\"\\)");
        Set<String> names = new TreeSet<>();
        for (Path source : sources) {
            Matcher m = load.matcher(Files.readString(source));
            while (m.find()) names.add(m.group(1));
        }
        // The JNI headers are taken from the running JDK's include directory and its linux
        // subdirectory.
        Path include = Paths.get(System.getProperty("java.home"), "include");
        Files.createDirectories(TARGET.resolve("native"));
        for (String name : names) {
            List<String> cmd = new ArrayList<>(List.of("gcc", "-shared", "-fPIC", "-O2", "-I" + include, "-I" + include.resolve("linux"),
                    "-o", TARGET.resolve("native/lib" + name + ".so").toString()));
            cmd.addAll(cFiles);
            run(cmd);
        }
    }

    /**
     * Absolute paths are written, so the values do not depend on the working directory of whoever
     * reads them. merged_assets is written even when src/main/assets is absent.
     */
    static void testConfig() throws IOException {
        Path f = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Path base = Paths.get("").toAbsolutePath();
        Files.writeString(f, "android_merged_manifest=" + base.resolve(MANIFEST) + "\n"
                + "android_resource_apk=" + base.resolve("target/resources.ap_") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_custom_package=" + manifestPackage() + "\n");
    }

    // ---------------------------------------------------------------------------------------------- helpers

    static void run(List<String> cmd) throws Exception {
        // The child's output goes straight to this process's console. A nonzero exit throws and
        // names only the first two words, such as "aapt package".
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside dir, for example one containing
                // "../", is skipped.
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    // Files.copy reads only up to the end of the current entry, so the stream is
                    // ready for the next one.
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent directories, which Files.delete
            // requires.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
