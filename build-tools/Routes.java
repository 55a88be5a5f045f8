/*
 * Build step after kotlinc and javac (see pom.xml): ARouter's route table.
 *  1. runs ARouter's own annotation processors (com.alibaba:arouter-compiler, jetified) over the compiled classes that
 *     carry @Route, @Interceptor or @Autowired, as an Android build's kapt/annotationProcessor would;
 *  2. compiles what they generate into target/classes;
 *  3. registers the generated roots in LogisticsCenter.loadRouterMap(), as ARouter's arouter-register build plugin
 *     does, since ARouter's other way to find them (scanning the installed dex) has no dex to scan here.
 * Argument: the compile class path.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import org.objectweb.asm.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

public class Routes {
    static final Path CLASSES = Paths.get("target/classes");
    static final Path GENERATED = Paths.get("target/generated-sources/arouter");
    static final String ROUTES = "com/alibaba/android/arouter/routes/";
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        // The compile class path is the only argument; without it the run throws.
        String classpath = args[0];
        List<String> annotated = new ArrayList<>();
        try (Stream<Path> s = Files.walk(CLASSES)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                // The bytes are read as ISO-8859-1 so that the descriptor prefix of any annotation
                // in that package matches byte for byte.
                String bytes = new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
                if (bytes.contains("Lcom/alibaba/android/arouter/facade/annotation/")) {
                    // For example, target/classes/a/b/Foo.class becomes "a/b/Foo".
                    String name = CLASSES.relativize(f).toString().replace(File.separatorChar, '/').replaceAll("\\.class$", "");
                    // Classes already in the routes package and nested classes (names containing
                    // $) are left out, so javac receives top-level class names only.
                    if (!name.startsWith(ROUTES) && !name.contains("$")) annotated.add(name.replace('/', '.'));
                }
            }
        }
        // Generated sources are cleared on each run.
        deleteTree(GENERATED);
        Files.createDirectories(GENERATED);
        if (!annotated.isEmpty()) {
            // -proc:only runs only the processors over the listed class names. -s and -d both
            // point at GENERATED, and the -A option passes the module name to the processor.
            List<String> apt = new ArrayList<>(List.of("-proc:only", "-implicit:none", "-nowarn",
                    "-processorpath", processorPath(), "-AAROUTER_MODULE_NAME=app",
                    "-cp", classpath, "-s", GENERATED.toString(), "-d", GENERATED.toString()));
            apt.addAll(annotated);
            javac(apt);
            List<String> sources;
            try (Stream<Path> s = Files.walk(GENERATED)) {
                sources = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
            }
            if (!sources.isEmpty()) {
                // -proc:none keeps the processors from running again while the generated sources
                // compile.
                List<String> compile = new ArrayList<>(List.of("-nowarn", "-proc:none", "-cp", classpath, "-d", CLASSES.toString()));
                compile.addAll(sources);
                javac(compile);
            }
        }
        // register runs even when nothing carries the annotations, so root classes already on the
        // class path still get registered.
        register(classpath);
    }

    /** Runs javac in its own process, so that the processors load from -processorpath alone. */
    static void javac(List<String> args) throws Exception {
        Path file = Paths.get("target/routes-javac.args");
        // Each argument is quoted with its backslashes doubled, so C:\a is written as "C:\\a".
        Files.write(file, args.stream().map(a -> '"' + a.replace("\\", "\\\\") + '"').collect(Collectors.toList()));
        Process p = new ProcessBuilder("javac", "@" + file).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("javac failed: " + args.get(0));
    }

    /** This JVM's class path, with arouter-compiler jetified (it looks up android.support.v4.app.Fragment), as AGP does. */
    static String processorPath() throws IOException {
        // Every entry whose path contains "arouter-compiler" is jetified into target/jetified on
        // each call and replaced by that copy; all other entries keep their order.
        List<String> path = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.contains("arouter-compiler")) {
                File out = new File("target/jetified/" + new File(entry).getName());
                out.getParentFile().mkdirs();
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                        .transform2(Set.of(new FileMapping(new File(entry), out)), true, false);
                entry = out.getPath();
            }
            path.add(entry);
        }
        return String.join(File.pathSeparator, path);
    }

    /** Writes target/classes/.../LogisticsCenter.class: the library's, with register("<root>") calls in loadRouterMap(). */
    static void register(String classpath) throws IOException {
        // Roots come from routes directories inside class-path directories and from routes entries
        // in jars; the TreeSet sorts them and removes duplicates. LogisticsCenter is taken from
        // the first jar that has it, and directories are never searched for it.
        Set<String> roots = new TreeSet<>();
        byte[] center = null;
        for (String entry : classpath.split(File.pathSeparator)) {
            Path p = Paths.get(entry);
            if (Files.isDirectory(p)) {
                Path dir = p.resolve(ROUTES);
                if (Files.isDirectory(dir)) {
                    try (Stream<Path> s = Files.list(dir)) {
                        // For example, "ARouter$$Root$$app.class" is recorded as ROUTES +
                        // "ARouter$$Root$$app.class".
                        s.map(f -> f.getFileName().toString()).filter(Routes::isRoot).forEach(n -> roots.add(ROUTES + n));
                    }
                }
            } else if (entry.endsWith(".jar") && Files.exists(p)) {
                try (ZipFile zip = new ZipFile(p.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (n.startsWith(ROUTES) && isRoot(n.substring(ROUTES.length()))) roots.add(n);
                        if (n.equals(CENTER + ".class") && center == null) center = zip.getInputStream(e).readAllBytes();
                    }
                }
            }
        }
        if (center == null) throw new IllegalStateException("LogisticsCenter not on the class path");
        ClassReader reader = new ClassReader(center);
        // Flag 0 computes neither frames nor max stack. The added code has no branches, so the
        // existing frames remain valid, and visitMaxs below raises the stack size by hand.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exceptions);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go in before every void RETURN of loadRouterMap, so each exit
                        // path registers all roots.
                        if (opcode == Opcodes.RETURN) {
                            for (String root : roots) {
                                // For example,
                                // "com/alibaba/android/arouter/routes/ARouter$$Root$$app.class"
                                // becomes the string
                                // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
                                super.visitLdcInsn(root.replaceAll("\\.class$", "").replace('/', '.'));
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each ldc pushes one value, which the register call then consumes, so a
                        // stack depth of 1 is enough for the added code.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Path out = CLASSES.resolve(CENTER + ".class");
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
    }

    /**
     * A name counts as a root when it starts with one of the three prefixes; any other generated
     * file name is not a root.
     */
    static boolean isRoot(String file) {
        return file.startsWith("ARouter$$Root$$") || file.startsWith("ARouter$$Providers$$") || file.startsWith("ARouter$$Interceptors$$");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
