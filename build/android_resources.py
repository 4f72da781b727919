#!/usr/bin/env python3
"""Android resource step of the Maven build (no Android SDK here).

Unpacks the AAR dependencies listed by dependency:build-classpath (target/aars.txt): classes.jar and libs/*.jar
into target/classes; compiles their res and the app's res with aapt2, links them against Debian's API-29
framework-res.apk into target/resources.ap_, writes the app's R and one R per library package (from each AAR's
R.txt, with the final ids), and writes the test_config.properties that Robolectric reads.
Arguments: <target dir> <R package> <local Maven repository>.
"""
import os, re, subprocess, sys, zipfile, shutil

target, rpackage, repo = sys.argv[1], sys.argv[2], sys.argv[3]
base = os.path.dirname(os.path.abspath(target))
framework = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
work = os.path.join(target, "aar")
# AARs only the tests need go to test-classes (their Kotlin 1.9 metadata breaks the Kotlin 1.7 main compile).
TEST_ONLY = ("androidx.test", "espresso")
# Library R classes the app's code reads; they hold the app's ids.
APP_ID_PACKAGES = ("butterknife", "com.facebook.stetho")

for d in (classes, test_classes, gen, work):
    os.makedirs(d, exist_ok=True)


def run(*cmd):
    subprocess.run(cmd, check=True)


aars = [p for p in open(os.path.join(target, "aars.txt")).read().strip().split(os.pathsep) if p]
libs = []  # (package, R.txt path, flata path)
for aar in aars:
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    stamp = os.path.join(out, ".done")
    dest = test_classes if name.startswith(TEST_ONLY) else classes
    if not os.path.exists(stamp) or not os.path.exists(os.path.join(dest, ".aar-" + name)):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        if os.path.isdir(os.path.join(out, "libs")):
            jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs")) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            z.extract(member, dest)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            run("aapt2", "compile", "--dir", res, "-o", os.path.join(out, "res.flata"))
        open(os.path.join(dest, ".aar-" + name), "w").close()
        open(stamp, "w").close()
    manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    flata = os.path.join(out, "res.flata")
    libs.append((package, os.path.join(out, "R.txt"), flata if os.path.exists(flata) else None))

app_res = os.path.join(base, "src", "main", "res")
app_flata = os.path.join(target, "app-res.flata")
if os.path.exists(app_flata):
    os.remove(app_flata)
run("aapt2", "compile", "--dir", app_res, "-o", app_flata)
apk = os.path.join(target, "resources.ap_")
rtxt = os.path.join(target, "R.txt")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
cmd = ["aapt2", "link", "-o", apk, "-I", framework, "--manifest", manifest, "--auto-add-overlay",
       "--java", gen, "--output-text-symbols", rtxt, "--no-version-vectors"]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
for package, _, flata in libs:
    if flata:
        cmd += ["-R", flata]
cmd += ["-R", app_flata]
run(*cmd)

# Final ids: "int id title 0x7f0a0123" / "int[] styleable Foo { ... }"
final = {}
for line in open(rtxt):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)


def write_r(package, symbols):
    by_type = {}
    for typ, name in symbols:
        if (typ, name) in final:
            by_type.setdefault(typ, []).append(name)
    lines = ["package %s;" % package, "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name in sorted(set(by_type[typ])):
            kind, value = final[(typ, name)]
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w").write("\n".join(lines) + "\n")


done = {rpackage}
for package, r, _ in libs:
    if package in done or not os.path.exists(r):
        continue
    done.add(package)
    write_r(package, [tuple(l.split(" ", 3)[1:3]) for l in open(r) if l.strip()])
for package in APP_ID_PACKAGES:
    write_r(package, [key for key in final if key[0] == "id"])

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=%s\n" % rpackage)
