// Run by exec-maven-plugin (generate-sources) with the JDK source launcher:
//   java tools/AndroidPrep.java target/aar-main.txt target/aar-all.txt target
// 1. unpacks each AAR listed by dependency:build-classpath: classes.jar + libs/*.jar -> target/classes
//    (test-only AARs, e.g. androidx.test:monitor -> target/test-classes); res/, assets/, manifest -> target/aar/<name>
// 2. patches AAR res for aapt1 and runs Debian aapt: app res + AAR res -> target/resources.ap_ + R.java
//    (app package and every library package with resources) in target/generated-sources/r
// 3. writes com/android/tools/test_config.properties (Robolectric binary resources) into target/test-classes
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Runs top to bottom in main; the helper methods below share no state and work only on the paths
 * they are given.
 */
public class AndroidPrep {
  /**
   * Only the first package="..." attribute is used; it is read from both AAR manifests and the app
   * manifest.
   */
  static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");
  /**
   * Matches an id element that is self-closing or has an empty body, with group 1 holding the
   * name.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Matches the whole opening tag of an android: attr, so that format= is stripped from inside
   * that tag only.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>");

  public static void main(String[] a) throws Exception {
    // Both files hold classpath strings; an AAR is treated as main only if it also appears in the
    // first list.
    List<Path> main = list(Path.of(a[0])), all = list(Path.of(a[1]));
    Path t = Path.of(a[2]).toAbsolutePath(), base = t.getParent(), work = t.resolve("aar");
    Path assets = t.resolve("merged-assets"), gen = t.resolve("generated-sources/r"), apk = t.resolve("resources.ap_");
    Path classes = t.resolve("classes"), testClasses = t.resolve("test-classes");
    Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
    Path appAssets = base.resolve("src/main/assets"), stampFile = work.resolve(".stamp");
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    String stamp = main + "\n" + all;
    // The stamp is both lists joined, so any change to the dependencies triggers a fresh unpack.
    // The stamp file lives inside work, so deleting work also clears it. A run that fails before
    // the stamp is written therefore unpacks everything again next time.
    boolean fresh = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.isDirectory(classes);
    if (!fresh) { delete(work); delete(assets); }
    List<String> resArgs = new ArrayList<>(List.of("-S", appRes.toString()));
    Set<String> pkgs = new LinkedHashSet<>(), names = new HashSet<>();
    for (Path aar : all) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      while (!names.add(name)) name += "_";
      Path dir = work.resolve(name), res = dir.resolve("res");
      boolean isMain = main.contains(aar);
      if (!fresh) {
        unzip(aar, dir, e -> !e.endsWith(".class"));
        // File.list returns null when libs is missing, so the loop gets an empty array instead.
        for (String j : dir.resolve("libs").toFile().list() == null ? new String[0] : dir.resolve("libs").toFile().list())
          if (j.endsWith(".jar")) unzip(dir.resolve("libs/" + j), isMain ? classes : testClasses, AndroidPrep::keepClass);
        if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), isMain ? classes : testClasses, AndroidPrep::keepClass);
        if (Files.isDirectory(dir.resolve("assets"))) copy(dir.resolve("assets"), assets);
        if (Files.isDirectory(res)) patchForAapt1(res);
      }
      // Runs even when fresh, because resArgs and pkgs are rebuilt on every run. Only main AARs
      // with a non-empty res directory add a -S and a package.
      if (isMain && Files.isDirectory(res) && res.toFile().list().length > 0) {
        resArgs.addAll(List.of("-S", res.toString()));
        Matcher m = PKG.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) pkgs.add(m.group(1));
      }
    }
    if (Files.isDirectory(appAssets)) copy(appAssets, assets);
    Files.createDirectories(assets);
    Files.writeString(stampFile, stamp);
    Matcher m = PKG.matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
    String appPkg = m.group(1);
    // Removes the app package from pkgs so it does not also appear in --extra-packages.
    pkgs.remove(appPkg);
    // Returns early only when the unpack was skipped, all outputs exist and nothing under the app
    // manifest, res or assets is newer than the apk. Missing roots count as 0.
    if (fresh && Files.exists(cfg) && Files.exists(apk) && Files.isDirectory(gen)
        && newest(List.of(manifest, appRes, appAssets)) < Files.getLastModifiedTime(apk).toMillis()) {
      System.out.println("AndroidPrep: resources up to date");  // R.java untouched -> no recompilation
      return;
    }
    String fw = "/usr/share/android-framework-res/framework-res.apk";
    if (!Files.exists(Path.of(fw))) throw new IllegalStateException("missing " + fw + ": apt-get install aapt android-framework-res");
    // Clears old R.java files, so those of packages that are no longer dependencies do not remain.
    delete(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fw,
        "-A", assets.toString(), "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", t.toString()));
    cmd.addAll(resArgs);
    // Builds the list as a:b:c. It is left out when pkgs is empty.
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0)
      throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    Files.createDirectories(cfg.getParent());
    // Paths are written unescaped; Robolectric reads these keys from the classpath.
    Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + manifest
        + "\nandroid_merged_assets=" + assets + "\nandroid_custom_package=" + appPkg + "\n");
    System.out.printf("AndroidPrep: %d AARs, R for %s + %d library packages -> %s%n", all.size(), appPkg, pkgs.size(), apk);
  }

  // AAR resources are written for aapt2; aapt1 rejects <id name=".."/>, format= on android: attrs in
  // declare-styleable, and "@id/x" references to ids declared later in the same layout.
  static void patchForAapt1(Path res) throws IOException {
    try (var s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        String x = Files.readString(f), y;
        if (f.getParent().getFileName().toString().startsWith("values")) {
          // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
          y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
          // quoteReplacement stops $ or \ in the tag text from being read as group references.
          y = ANDROID_ATTR.matcher(y).replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\sformat=\"[^\"]*\"", "")));
        } else {
          // Turns every "@id/ into "@+id/ so an id is declared at its first use. Running this
          // again changes nothing, since "@+id/ does not contain "@id/.
          y = x.replace("\"@id/", "\"@+id/");
        }
        // A file is rewritten only when it changed, which keeps its timestamp unchanged otherwise.
        if (!y.equals(x)) Files.writeString(f, y);
      }
    }
  }

  /**
   * Skips jar manifests and module-info.class, which would otherwise overwrite each other or the
   * project's own in the shared output directory.
   */
  static boolean keepClass(String e) { return !e.startsWith("META-INF/MANIFEST") && !e.endsWith("module-info.class"); }

  static List<Path> list(Path f) throws IOException {
    List<Path> r = new ArrayList<>();
    // Splits on the platform path separator and skips blank entries, so an empty file gives an
    // empty list.
    for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Path.of(s.trim()));
    return r;
  }

  static void unzip(Path zip, Path dest, Predicate<String> keep) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // Entries that normalize to a path outside dest, such as ../x, fail startsWith and are
        // skipped.
        Path out = dest.resolve(e.getName()).normalize();
        if (e.isDirectory() || !keep.test(e.getName()) || !out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void copy(Path from, Path to) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        // For the root itself, relativize gives an empty string, which maps to the target
        // directory. REPLACE_EXISTING lets the app assets, copied last, override AAR assets.
        Path q = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(q); else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static long newest(List<Path> roots) throws IOException {
    long max = 0;
    // Roots that do not exist are skipped; the result is 0 if none exist.
    for (Path r : roots) if (Files.exists(r)) try (var s = Files.walk(r)) {
      for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
    }
    return max;
  }

  static void delete(Path p) throws IOException {
    // Reverse order deletes children before their parents; File.delete ignores failures.
    if (Files.exists(p)) try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
