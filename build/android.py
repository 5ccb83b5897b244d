#!/usr/bin/env python3
"""Android part of the Maven build, run by exec-maven-plugin before compiling.

Maven leaves an AAR's classes off the class path, and no Android SDK is on these machines, so:
1. each AAR that Maven copied to target/aars is unpacked: its classes.jar and libs/*.jar go into
   target/classes (target/aar-test-classes for the test-only AARs in target/aars/test);
2. each AAR's res/ is copied to target/aar-res with the rewrites that Debian's aapt (v1) needs;
3. aapt links src/main/res with them against Debian's framework-res.apk: R.java for the app and
   for every library package (target/generated-sources/r) and the resource package that
   Robolectric loads (target/resources.ap_), named in com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
APP_PACKAGE = "bls.merge.numbers.puzzle.games"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")


def unpack_classes(aar, into, res_root):
    name = os.path.basename(aar)[:-4]
    done = os.path.join(target, "aar", name + ".done")
    package = None
    with zipfile.ZipFile(aar) as z:
        m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
        package = m.group(1).decode()
        if not os.path.exists(done):
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for member in jar.namelist():
                            if member.endswith("/") or member.endswith("MANIFEST.MF") or member.endswith("module-info.class"):
                                continue
                            jar.extract(member, into)
            if res_root:
                out = os.path.join(res_root, name)
                shutil.rmtree(out, ignore_errors=True)
                for entry in z.namelist():
                    if entry.startswith("res/") and not entry.endswith("/"):
                        folder = entry.split("/")[1]
                        if re.search(r"-v(\d+)", folder) and int(re.search(r"-v(\d+)", folder).group(1)) >= 30:
                            continue
                        z.extract(entry, out)
                rewrite_res(os.path.join(out, "res"))
            os.makedirs(os.path.dirname(done), exist_ok=True)
            open(done, "w").close()
    return package, os.path.join(res_root, name, "res") if res_root else None


def rewrite_res(res):
    """The rewrites that aapt v1 against API 29 needs for current library res."""
    if not os.path.isdir(res):
        return
    macros = {}
    values = glob.glob(os.path.join(res, "values*", "*.xml"))
    for f in values:
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2)
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        if "/values" in f:
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
            # android:lStar is API 31: an attr of the library's own takes its place in the
            # styleable, and R gets the android_lStar field the library's code reads (see below).
            new = new.replace('<attr name="android:lStar"/>', '<attr format="float" name="lStar"/>')
        elif "/layout" in f:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "aar-test-classes")
    res_root = os.path.join(target, "aar-res")
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        package, res = unpack_classes(aar, classes, res_root)
        if package not in packages and package != APP_PACKAGE:
            packages.append(package)
        if os.path.isdir(res):
            res_dirs.append(res)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "test", "*.aar"))):
        unpack_classes(aar, test_classes, None)

    r_src = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", r_src, "-F", apk,
           "-S", os.path.join(root, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(r_src, "**", "R.java"), recursive=True):
        text = open(r, encoding="utf-8").read()
        text = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                      r"\1\n        public static final int ColorStateListItem_android_lStar = \2;", text)
        open(r, "w", encoding="utf-8").write(text)

    config = os.path.join(test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % os.path.join(root, "src/main/assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


main()
