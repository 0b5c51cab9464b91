#!/usr/bin/env python3
"""Makes the AARs in target/aar usable without the Android Gradle plugin: their classes go to
target/classes, their res/ (rewritten for Debian's aapt, which knows API 29 only) goes with
src/main/res to aapt, which writes R.java and the resources apk that Robolectric loads."""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
packages, resdirs, macros = [], [], {}
for aar in sorted(glob.glob(T + "/aar/*.aar")):
    out = aar[:-4]
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    for jar in glob.glob(out + "/classes.jar") + glob.glob(out + "/libs/*.jar"):
        zipfile.ZipFile(jar).extractall(T + "/classes")
    packages.append(re.search(r'package="([^"]+)"', open(out + "/AndroidManifest.xml").read())[1])
    if os.path.isdir(out + "/res"):
        resdirs.append(out + "/res")
        for f in glob.glob(out + "/res/values*/*.xml"):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()))


def rewrite(path):
    s = open(path, encoding="utf-8").read()
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
    s = re.sub(r"@macro/([\w.]+)", lambda m: macros[m[1]], s)
    s = re.sub(r"<id (name=[^>]*)/>", r'<item type="id" \1/>', s)
    s = re.sub(r'<dimen (name="[^"]+")>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', s)
    s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    s = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', "", m[0]), s)
    if "/layout" in path:
        s = s.replace('"@id/', '"@+id/')
    open(path, "w", encoding="utf-8").write(s)


for res in resdirs:
    for d in glob.glob(res + "/*"):
        if any(int(v) >= 30 for v in re.findall(r"-v(\d+)", d)):
            shutil.rmtree(d)
        else:
            for f in glob.glob(d + "/*.xml"):
                rewrite(f)

os.makedirs(T + "/generated-sources/r", exist_ok=True)
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res",
       "--extra-packages", ":".join(packages), "-m", "-J", T + "/generated-sources/r", "-F", T + "/resources.ap_"]
for res in resdirs:
    cmd += ["-S", res]
subprocess.run(cmd, check=True)
