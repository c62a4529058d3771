// Single-file Java program (run as `java Aapt.java ...`, JDK 11+; no compile step). Called by exec-maven-plugin.
// 1. copies res/ of every unpacked AAR to <work>/<lib>/res, rewriting aapt2-only syntax that aapt v1 rejects:
//    <id name=".."/>  -> <item type="id" name=".."/>
//    <macro name="m">V</macro> -> removed, every @macro/m replaced by V (material >= 1.7)
//    <attr name="android:x" format=".."/> inside declare-styleable -> format dropped (constraintlayout 2.2)
//    android:lStar="..." (API 31) dropped, its styleable entry kept as a local attr android_lStar (same R field name), and a library's -v31+ folders left out (they name @android:color/system_*):
//    Debian's framework-res.apk (API 29), the -I here, has neither; the base folders serve every API level
// 2. runs aapt v1 package on app res + fixed library res, writing R.java for the app and every library package
//    and the resource apk that Robolectric loads.
// usage: java Aapt.java <aarsDir> <manifest> <appResDir> <androidJar> <genDir> <apk> <workDir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class Aapt {
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=)");
    static final Pattern ID_END = Pattern.compile("</id>");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*\\bname=\"android:[^\"]*\")");
    static final Pattern V31 = Pattern.compile("-v(3[1-9]|[4-9][0-9])\\b");
    static final Pattern LSTAR = Pattern.compile("\\s+android:lStar=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("(<attr\\b[^>]*?\\bname=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"");

    public static void main(String[] a) throws Exception {
        Path aars = Paths.get(a[0]), manifest = Paths.get(a[1]), appRes = Paths.get(a[2]);
        String androidJar = a[3];
        Path gen = Paths.get(a[4]), apk = Paths.get(a[5]), work = Paths.get(a[6]);
        deleteTree(work); deleteTree(gen);
        Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(apk.getParent());

        List<Path> libs = new ArrayList<>();
        libs.add(appRes.getParent());   // the app's own res first: it wins over library resources
        try (Stream<Path> s = Files.list(aars)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        TreeSet<String> pkgs = new TreeSet<>();
        for (Path lib : libs) {
            Path res = lib.equals(appRes.getParent()) ? appRes : lib.resolve("res");
            Path rtxt = lib.resolve("R.txt");
            if (!lib.equals(appRes.getParent()) && Files.exists(rtxt) && Files.size(rtxt) > 0) pkgs.add(pkgOf(lib.resolve("AndroidManifest.xml")));
            if (!Files.isDirectory(res)) continue;
            Path out = work.resolve(lib.equals(appRes.getParent()) ? "app" : lib.getFileName().toString()).resolve("res");
            boolean any = false;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    if (!lib.equals(appRes.getParent()) && V31.matcher(f.getParent().getFileName().toString()).find()) continue;
                    Path t = out.resolve(res.relativize(f).toString());
                    Files.createDirectories(t.getParent());
                    any = true;
                    if (f.toString().endsWith(".xml")) {
                        String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                        x = LSTAR.matcher(x).replaceAll("");
                        x = x.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                        x = ID_TAG.matcher(x).replaceAll("<item type=\"id\"$1");
                        x = ID_END.matcher(x).replaceAll("</item>");
                        Matcher m = MACRO.matcher(x);
                        StringBuffer sb = new StringBuffer();
                        while (m.find()) { macros.put(m.group(1), m.group(2).trim()); m.appendReplacement(sb, ""); }
                        m.appendTail(sb); x = sb.toString();
                        // <dimen>30%</dimen> (aapt2 makes it a fraction): aapt v1 says 'Fraction types not allowed'
                        x = DIMEN_FRACTION.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        x = ANDROID_ATTR_FMT1.matcher(x).replaceAll("$1$2");
                        x = ANDROID_ATTR_FMT2.matcher(x).replaceAll("$1");
                        // aapt v1 cannot forward-reference an id declared later with @+id: make every use declare it
                        if (!f.getParent().getFileName().toString().startsWith("values")) x = x.replace("\"@id/", "\"@+id/");
                        Files.write(t, x.getBytes(StandardCharsets.UTF_8));
                    } else {
                        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            if (any) resDirs.add(out);
        }
        if (!macros.isEmpty()) inlineMacros(work, macros);
        // The app's own code also reads the app's resources through two other R classes:
        // app.R (app/player/tasks/PlayerSettingsSheet.kt) and app.stremio.video.R (ChannelAdapter.kt,
        // ProviderClaimJob.kt). aapt writes an R class with the same fields for each extra package.
        pkgs.add("app");
        pkgs.add("app.stremio.video");

        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(Arrays.asList("-I", androidJar, "--extra-packages", String.join(":", pkgs),
                "-J", gen.toString(), "-F", apk.toString()));
        System.out.println("[aapt] " + resDirs.size() + " library res dirs, " + pkgs.size() + " extra R packages, "
                + macros.size() + " macros inlined");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }
    }

    static void inlineMacros(Path work, Map<String, String> macros) throws IOException {
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        try (Stream<Path> s = Files.walk(work)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                if (!x.contains("@macro/")) continue;
                for (int i = 0; i < 10 && x.contains("@macro/"); i++) {
                    Matcher m = ref.matcher(x);
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) {
                        String v = macros.get(m.group(1));
                        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1) + " in " + f);
                        m.appendReplacement(sb, Matcher.quoteReplacement(v));
                    }
                    m.appendTail(sb); x = sb.toString();
                }
                Files.write(f, x.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String pkgOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
