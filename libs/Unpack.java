import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** Unpacks each AAR: classes.jar and libs/*.jar into the classes folder; res/, R.txt and the manifest kept for aapt. */
public class Unpack {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Files.createDirectories(classes);
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(files);
        for (File aar : files) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path resDir = res.resolve(name);
            // The marker is checked before extraction and created only after the whole AAR is
            // read, so a run that fails midway extracts the resources again.
            boolean done = Files.exists(resDir.resolve(".done"));
            Files.createDirectories(resDir);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (!done && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("assets/"))) {
                        Path out = resDir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            if (!done) Files.createFile(resDir.resolve(".done"));
        }
    }

    static void unjar(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            boolean keepMeta = n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module");
            // Other META-INF entries and module-info.class are skipped, so only classes, plain
            // resources and the two kept kinds land in the shared folder.
            if (e.isDirectory() || n.startsWith("META-INF/") && !keepMeta || n.endsWith("module-info.class")) continue;
            Path out = classes.resolve(n);
            // Kotlin finds top-level functions through META-INF/*.kotlin_module: keep each library's
            if (n.endsWith(".kotlin_module")) while (Files.exists(out)) out = out.resolveSibling("x" + out.getFileName());
            Files.createDirectories(out.getParent());
            // A service file already written by another jar is extended with a newline and then
            // this jar's lines, so every jar's providers stay listed.
            if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                try (OutputStream o = Files.newOutputStream(out, StandardOpenOption.APPEND)) {
                    o.write('\n');
                    byte[] b = new byte[8192];
                    for (int r; (r = zin.read(b)) != -1; ) o.write(b, 0, r);
                }
                continue;
            }
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
