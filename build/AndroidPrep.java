// Build helper run by maven-antrun-plugin (Ant <java sourcefile=...>, Java 11+ single-file launch,
// jetifier-processor on its class path). It turns the AAR dependencies that maven-dependency-plugin
// listed into things a plain JVM build can use:
//   1. unpacks every AAR, jetifying first any AAR whose classes use android.support.* classes it
//      does not define itself (arouter-api 1.5.2), and rewrites the res XML aapt1 rejects;
//   2. jetifies annotation processors (arouter-compiler 1.5.2) for install:install-file;
//   3. orders the AARs: each before the AARs its POM depends on (aapt1: the first -S wins);
//   4. extracts classes.jar + libs/*.jar of compile/runtime AARs into target/classes and of
//      test-only AARs into target/test-classes, so javac, kotlinc, kapt and surefire see them;
//   5. merges the AARs' manifests into the app manifest (application children + permissions);
//   6. runs aapt1 over src/main/res plus every AAR's res/ -> R.java for the app package, every
//      --extra-packages package and every package whose R the AAR code uses, plus a resources
//      apk; compiles those R.java files into target/classes;
//   7. writes com/android/tools/test_config.properties for Robolectric (binary resources).
// Arguments are key=value pairs; see the pom.xml execution for the list. Skips all work when its
// inputs (AAR list, res, manifest, assets, processors, its own source) are unchanged.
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

public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  static final String VERSION = "7"; // bump to invalidate the up-to-date stamp

  static final class Aar {
    String group, artifact, version, scope;
    Path file, pom, dir;
    String pkg;
    List<String> deps = new ArrayList<>(); // group:artifact
    String key() { return group + ":" + artifact; }
    boolean test() { return "test".equals(scope); }
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new LinkedHashMap<>();
    for (String a : args) {
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value: " + a);
      o.put(a.substring(0, i), a.substring(i + 1));
    }
    Path list = Paths.get(req(o, "aarList"));
    Path work = Paths.get(req(o, "work"));
    Path classes = Paths.get(req(o, "classes")).toAbsolutePath().normalize();
    Path testClasses = Paths.get(req(o, "testClasses")).toAbsolutePath().normalize();
    Path rOut = Paths.get(req(o, "rOut"));
    Path manifest = Paths.get(req(o, "manifest"));
    Path res = Paths.get(req(o, "res"));
    Path assets = Paths.get(req(o, "assets"));
    String framework = req(o, "framework");
    String aapt = o.getOrDefault("aapt", "aapt");
    Set<String> extra = split(o.getOrDefault("extraPackages", ""));
    Set<String> noR = split(o.getOrDefault("noRPackages", ""));
    boolean jetify = Boolean.parseBoolean(o.getOrDefault("jetify", "true"));

    if (!Files.isRegularFile(Paths.get(framework)))
      throw new IllegalStateException(framework + " is missing: apt-get install android-framework-res aapt");

    // ---- up-to-date check: inputs are the AAR list, app res/assets/manifest, options.
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    md.update((VERSION + o).getBytes(StandardCharsets.UTF_8));
    md.update(Files.readAllBytes(list));
    for (Path p : List.of(manifest, res, assets)) digestTree(md, p);
    if (o.containsKey("processors")) digestTree(md, Paths.get(o.get("processors")));
    if (o.containsKey("self")) digestTree(md, Paths.get(o.get("self"))); // this helper's own source
    String stamp = HexFormat.of().formatHex(md.digest());
    Path stampFile = work.resolve("stamp.txt");
    Path apk = work.resolve("resources.ap_");
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(apk) && Files.exists(cfg) && Files.isDirectory(rOut)
        && Files.exists(classes.resolve(MARKER))
        && (!o.containsKey("processorsOut") || Files.isDirectory(Paths.get(o.get("processorsOut"))))) {
      System.out.println("[android-prep] up to date");
      return;
    }
    Files.deleteIfExists(stampFile);

    // ---- 1. read the dependency:list output (group:artifact:aar[:classifier]:version:scope:/abs/path)
    List<Aar> aars = new ArrayList<>();
    for (String line : Files.readAllLines(list)) {
      line = line.trim();
      int slash = line.indexOf(":/");
      if (slash < 0 || !line.contains(":aar:")) continue;
      String[] c = line.substring(0, slash).split(":");
      String path = line.substring(slash + 1).replaceAll("\\s+--.*$", "").trim();
      Aar a = new Aar();
      a.group = c[0];
      a.artifact = c[1];
      a.version = c[c.length - 2];
      a.scope = c[c.length - 1];
      a.file = Paths.get(path);
      a.pom = Paths.get(path.replaceAll("\\.aar$", ".pom"));
      aars.add(a);
    }
    System.out.println("[android-prep] " + aars.size() + " AARs");

    // ---- 2. unpack (jetifying when needed), read manifest package and POM dependencies
    Path aarRoot = work.resolve("aar");
    deleteTree(aarRoot);
    for (Aar a : aars) {
      Path src = a.file;
      if (jetify && usesSupportLibrary(src)) {
        Path out = work.resolve("jetified").resolve(a.artifact + "-" + a.version + ".aar");
        Files.createDirectories(out.getParent());
        Jetify.run(src, out);
        System.out.println("[android-prep] jetified " + a.key());
        src = out;
      }
      a.dir = aarRoot.resolve(a.group + "_" + a.artifact);
      unzip(src, a.dir, n -> true);
      int fixed = sanitizeValues(a.dir.resolve("res"));
      if (fixed > 0) System.out.println("[android-prep] rewrote " + fixed + " res file(s) of " + a.key() + " for aapt1");
      Path m = a.dir.resolve("AndroidManifest.xml");
      if (Files.exists(m)) a.pkg = parse(m).getDocumentElement().getAttribute("package");
      if (Files.exists(a.pom)) {
        Document pom = parse(a.pom);
        NodeList ds = pom.getElementsByTagName("dependency");
        for (int i = 0; i < ds.getLength(); i++) {
          Element d = (Element) ds.item(i);
          if (!"dependencies".equals(d.getParentNode().getNodeName())) continue;
          if ("dependencyManagement".equals(d.getParentNode().getParentNode().getNodeName())) continue;
          a.deps.add(text(d, "groupId") + ":" + text(d, "artifactId"));
        }
      }
    }

    // ---- 2b. annotation processors that still name android.support classes (arouter-compiler
    //      1.5.2 looks up "android.support.v4.app.Fragment"): jetify them like AGP's
    //      enableJetifier does, and write a POM under a new groupId for install:install-file.
    if (o.containsKey("processors")) {
      Path pin = Paths.get(o.get("processors")), pout = Paths.get(req(o, "processorsOut"));
      String group = req(o, "processorGroup");
      deleteTree(pout);
      Files.createDirectories(pout);
      try (Stream<Path> s = Files.list(pin)) {
        for (Path jar : s.filter(x -> x.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
          String base = jar.getFileName().toString().replaceAll("\\.jar$", "");
          Path out = pout.resolve(base + ".jar");
          Jetify.run(jar, out);
          Path pom = pin.resolve(base + ".pom");
          if (!Files.exists(pom)) throw new IOException("no POM next to " + jar);
          Document d = parse(pom);
          Element root = d.getDocumentElement();
          Element g = null;
          for (Element c : children(root)) if (c.getTagName().equals("groupId")) g = c;
          if (g == null) { g = d.createElementNS(root.getNamespaceURI(), "groupId"); root.insertBefore(g, root.getFirstChild()); }
          g.setTextContent(group);
          Element parent = first(root, "parent");
          if (parent != null) root.removeChild(parent); // keep the POM standalone
          Transformer t = TransformerFactory.newInstance().newTransformer();
          t.transform(new DOMSource(d), new StreamResult(pout.resolve(base + ".pom").toFile()));
          System.out.println("[android-prep] jetified processor " + base + " -> " + group);
        }
      }
    }

    // ---- 3. order: every AAR before the AARs it depends on (aapt1: first -S wins)
    Map<String, Aar> byKey = new LinkedHashMap<>();
    for (Aar a : aars) byKey.put(a.key(), a);
    List<Aar> post = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    for (Aar a : aars) visit(a, byKey, seen, post);
    List<Aar> ordered = new ArrayList<>(post);
    Collections.reverse(ordered);

    // ---- 4. classes: classes.jar + libs/*.jar of compile/runtime AARs are extracted into
    //      target/classes, those of test-only AARs into target/test-classes; javac, kotlinc and
    //      surefire see both (kapt too, once its 'output' is moved off target/classes in the pom).
    //      Also collect the packages whose R class the AAR code uses.
    Set<String> rPackages = new TreeSet<>();
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);
    Map<String, String> owner = new HashMap<>();
    for (Aar a : aars) {
      Path dest = a.test() ? testClasses : classes;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
      Path libs = a.dir.resolve("libs");
      if (Files.isDirectory(libs))
        try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path jar : jars) {
        try (ZipFile z = new ZipFile(jar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory() || n.equalsIgnoreCase("META-INF/MANIFEST.MF") || n.matches("(?i)META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            byte[] bytes = z.getInputStream(e).readAllBytes();
            if (n.endsWith(".class")) {
              String prev = owner.putIfAbsent(n, a.key());
              if (prev != null) { System.out.println("[android-prep] warning: " + n + " in " + prev + " and " + a.key() + " (kept the first)"); continue; }
              for (String c : classRefs(bytes)) {
                int i = c.lastIndexOf("/R$");
                if (i > 0 && c.indexOf('$', i + 3) < 0) rPackages.add(c.substring(0, i).replace('/', '.'));
              }
            }
            Path t = dest.resolve(n).normalize();
            if (!t.startsWith(dest)) throw new IOException("bad zip entry " + n);
            Files.createDirectories(t.getParent());
            Files.write(t, bytes);
          }
        }
      }
    }
    Files.writeString(classes.resolve(MARKER), "classes of " + aars.size() + " AARs\n");

    // ---- 5. merged manifest: app manifest + AAR <application> children and permissions
    Path merged = work.resolve("AndroidManifest.xml");
    String appPkg = mergeManifests(manifest, ordered, merged, o.get("applicationId"));

    // ---- 6. aapt1: R.java for app + extra packages, and the resources apk
    Set<String> extraPkgs = new TreeSet<>(extra);
    extraPkgs.addAll(rPackages);
    extraPkgs.remove(appPkg);
    extraPkgs.remove("android"); // the framework's own R
    extraPkgs.removeAll(noR);
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Path mergedAssets = work.resolve("assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    for (int i = ordered.size() - 1; i >= 0; i--) {
      Path as = ordered.get(i).dir.resolve("assets");
      if (Files.isDirectory(as)) copyTree(as, mergedAssets);
    }
    if (Files.isDirectory(assets)) copyTree(assets, mergedAssets);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--custom-package", appPkg,
        "-M", merged.toString(), "-I", framework, "-J", rOut.toString(), "-F", apk.toString(),
        "-A", mergedAssets.toString()));
    if (!extraPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPkgs)); }
    List<String> resDirs = new ArrayList<>();
    if (Files.isDirectory(res)) {
      // aapt1 reads a sanitized copy of the app's res too (see sanitizeValues)
      Path appRes = work.resolve("app-res");
      deleteTree(appRes);
      copyTree(res, appRes);
      int fixed = sanitizeValues(appRes);
      if (fixed > 0) System.out.println("[android-prep] rewrote " + fixed + " file(s) of src/main/res (copy in " + appRes + ") for aapt1");
      resDirs.add(appRes.toString());
    }
    for (Aar a : ordered) {
      Path r = a.dir.resolve("res");
      if (Files.isDirectory(r) && !isEmptyDir(r)) resDirs.add(r.toString());
    }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[android-prep] aapt: " + resDirs.size() + " res dirs, " + extraPkgs.size() + " extra R packages");
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + aapt + ": apt-get install aapt android-framework-res", e);
    }
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed with exit code " + rc + " (command in " + work.resolve("aapt-command.txt") + ")");
    }

    // ---- 6b. compile the generated R classes straight into target/classes. kotlinc, kapt and
    //      javac then see R as class files instead of parsing megabytes of R.java sources.
    List<File> rFiles;
    try (Stream<Path> s = Files.walk(rOut)) {
      rFiles = s.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
    }
    javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
    try (javax.tools.StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      List<String> jopts = List.of("-d", classes.toString(), "--release", "8", "-nowarn", "-encoding", "UTF-8", "-implicit:none", "-proc:none");
      Boolean ok = javac.getTask(null, fm, null, jopts, null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
      if (!Boolean.TRUE.equals(ok)) throw new IllegalStateException("compiling R.java failed");
    }
    System.out.println("[android-prep] compiled " + rFiles.size() + " R classes");

    // ---- 7. Robolectric config (binary resources mode)
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", merged.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by build/AndroidPrep.java"); }
    Files.writeString(work.resolve("res-order.txt"), String.join("\n", resDirs) + "\n");
    Files.writeString(work.resolve("r-packages.txt"), String.join("\n", extraPkgs) + "\n");
    Files.writeString(stampFile, stamp);
    System.out.println("[android-prep] done: " + apk);
  }

  static final String MARKER = ".android-prep-aar-classes";

  static void visit(Aar a, Map<String, Aar> byKey, Set<String> seen, List<Aar> post) {
    if (!seen.add(a.key())) return;
    for (String d : a.deps) { Aar b = byKey.get(d); if (b != null) visit(b, byKey, seen, post); }
    post.add(a);
  }

  // The app manifest's package is the namespace of R; applicationId (when given) becomes the
  // merged manifest's package, as AGP does, with relative class names resolved first.
  static String mergeManifests(Path appManifest, List<Aar> libs, Path out, String applicationId) throws Exception {
    Document doc = parse(appManifest);
    Element root = doc.getDocumentElement();
    String pkg = root.getAttribute("package");
    String appId = applicationId == null || applicationId.isEmpty() ? pkg : applicationId;
    Element app = first(root, "application");
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    Map<String, Element> names = new HashMap<>();
    for (Element e : children(app)) names.put(e.getTagName() + "|" + resolveName(e.getAttributeNS(ANDROID_NS, "name"), pkg), e);
    Set<String> perms = new HashSet<>();
    for (Element e : children(root)) if (e.getTagName().startsWith("uses-permission")) perms.add(e.getAttributeNS(ANDROID_NS, "name"));
    for (Aar a : libs) {
      Path m = a.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lroot = parse(m).getDocumentElement();
      String lpkg = lroot.getAttribute("package");
      for (Element e : children(lroot)) {
        if (e.getTagName().equals("uses-permission") && perms.add(e.getAttributeNS(ANDROID_NS, "name"))) {
          root.insertBefore(importClean(doc, e, appId, lpkg), app);
        }
      }
      Element lapp = first(lroot, "application");
      if (lapp == null) continue;
      for (Element e : children(lapp)) {
        String key = e.getTagName() + "|" + resolveName(e.getAttributeNS(ANDROID_NS, "name"), lpkg);
        Element same = names.get(key);
        if (same == null) {
          names.put(key, (Element) app.appendChild(importClean(doc, e, appId, lpkg)));
        } else {
          // the same component from several AARs (Firebase's ComponentDiscoveryService): its
          // children (meta-data registrars) are merged into one element
          Set<String> have = new HashSet<>();
          for (Element c : children(same)) have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
          for (Element c : children(e))
            if (have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"))) same.appendChild(importClean(doc, c, appId, lpkg));
        }
      }
    }
    clean(root, appId, pkg, true);
    root.setAttribute("package", appId);
    Files.createDirectories(out.getParent());
    stripBlankText(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    return pkg;
  }

  static void stripBlankText(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
      else if (c.getNodeType() == Node.ELEMENT_NODE) stripBlankText(c);
      c = next;
    }
  }

  static String resolveName(String n, String pkg) { return n.startsWith(".") ? pkg + n : n; }

  static Element importClean(Document doc, Element e, String appPkg, String libPkg) {
    Element c = (Element) doc.importNode(e, true);
    clean(c, appPkg, libPkg, true);
    return c;
  }

  static void clean(Element e, String appPkg, String libPkg, boolean top) {
    NamedNodeMap at = e.getAttributes();
    for (int i = at.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) at.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI()) || "xmlns:tools".equals(a.getName())) { e.removeAttributeNode(a); continue; }
      String v = a.getValue().replace("${applicationId}", appPkg);
      if (ANDROID_NS.equals(a.getNamespaceURI()) && "name".equals(a.getLocalName()) && v.startsWith(".")) v = libPkg + v;
      a.setValue(v);
    }
    for (Element c : children(e)) clean(c, appPkg, libPkg, false);
  }

  // ---------------------------------------------------------------- small utilities
  // True when the AAR's classes use android.support.* classes that it does not define itself
  // (androidx.core, for one, legitimately defines android.support.v4.os.ResultReceiver etc.).
  static boolean usesSupportLibrary(Path aar) throws IOException {
    Set<String> defined = new HashSet<>(), used = new HashSet<>();
    try (ZipFile z = new ZipFile(aar.toFile())) {
      ZipEntry cj = z.getEntry("classes.jar");
      if (cj == null) return false;
      try (ZipInputStream in = new ZipInputStream(z.getInputStream(cj))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          if (!e.getName().endsWith(".class")) continue;
          defined.add(e.getName().substring(0, e.getName().length() - 6));
          for (String c : classRefs(in.readAllBytes())) if (c.startsWith("android/support/")) used.add(c);
        }
      }
    }
    used.removeAll(defined);
    used.removeIf(s -> s.startsWith("android/support/annotation/"));
    return !used.isEmpty();
  }

  // Names of the classes a class file refers to (CONSTANT_Class entries of its constant pool).
  static List<String> classRefs(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    if (in.readInt() != 0xCAFEBABE) return List.of();
    in.readUnsignedShort(); in.readUnsignedShort();
    int n = in.readUnsignedShort();
    String[] utf = new String[n];
    List<Integer> classIdx = new ArrayList<>();
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte();
      switch (tag) {
        case 1: utf[i] = in.readUTF(); break;
        case 7: classIdx.add(in.readUnsignedShort()); break;
        case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.readInt(); break;
        case 5: case 6: in.readLong(); i++; break;
        case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    List<String> r = new ArrayList<>();
    for (int i : classIdx) if (utf[i] != null) r.add(utf[i]);
    return r;
  }

  // aapt1 (Android 10) rejects some values XML that AAPT2-era AARs contain: rewrite it.
  //  - <id name="x"/>                       -> <item type="id" name="x"/>
  //  - <attr name="android:foo" format=".."> inside <declare-styleable> -> drop format/enum/flag
  //    (aapt1: 'Attribute "android:foo" has already been defined')
  //  - the same <attr> twice in one <declare-styleable> -> keep the first
  static int sanitizeValues(Path resDir) throws Exception {
    int changed = 0;
    if (!Files.isDirectory(resDir)) return 0;
    List<Path> files;
    try (Stream<Path> s = Files.walk(resDir)) {
      files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
          .collect(Collectors.toList());
    }
    // layouts/menus/xml: aapt1 wants an id defined before "@id/x" refers to it (AAPT2 does not):
    // write forward references as "@+id/x", which defines the id where needed.
    List<Path> others;
    try (Stream<Path> s = Files.walk(resDir)) {
      others = s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")
          && !p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList());
    }
    for (Path f : others) {
      String x = Files.readString(f, StandardCharsets.UTF_8);
      String y = x.replace("\"@id/", "\"@+id/").replace("'@id/", "'@+id/");
      if (!y.equals(x)) { Files.writeString(f, y, StandardCharsets.UTF_8); changed++; }
    }
    for (Path f : files) {
      Document d = parse(f);
      boolean dirty = false;
      Element root = d.getDocumentElement();
      for (Element e : children(root)) {
        if (e.getTagName().equals("id")) {
          Element item = d.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          dirty = true;
        } else if (e.getTagName().equals("declare-styleable")) {
          Set<String> names = new HashSet<>();
          for (Element a : children(e)) {
            if (!a.getTagName().equals("attr")) continue;
            String n = a.getAttribute("name");
            if (!names.add(n)) { e.removeChild(a); dirty = true; continue; }
            if (n.startsWith("android:") && (a.hasAttribute("format") || !children(a).isEmpty())) {
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              dirty = true;
            }
          }
        }
      }
      if (dirty) {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(d), new StreamResult(f.toFile()));
        changed++;
      }
    }
    return changed;
  }

  static final class Jetify {
    static void run(Path in, Path out) {
      var config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig();
      var processor = com.android.tools.build.jetifier.processor.Processor.Companion.createProcessor3(
          config, false, false, true, false, true, null);
      processor.transform2(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(in.toFile(), out.toFile())), true, false);
    }
  }

  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  static Set<String> split(String s) {
    Set<String> r = new LinkedHashSet<>();
    for (String x : s.split("[:,\\s]+")) if (!x.isBlank()) r.add(x.trim());
    return r;
  }

  static Document parse(Path p) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(p.toFile());
  }

  static String text(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c.getTextContent().trim();
    return "";
  }

  static Element first(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (!f.accept(e.getName())) continue;
        Path t = root.resolve(e.getName()).normalize();
        if (!t.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static boolean isEmptyDir(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void digestTree(MessageDigest md, Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        md.update(f.toString().getBytes(StandardCharsets.UTF_8));
        md.update(Files.readAllBytes(f));
      }
    }
  }
}
