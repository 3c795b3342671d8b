#!/usr/bin/env python3
"""Android build step for a module (run by Maven at generate-sources).

Unpacks each AAR (copied by Maven to target/aar-files) and unzips its classes into target/classes (javac and
surefire read them there). For an app (a module with src/main/AndroidManifest.xml) it copies each AAR's res/
rewritten for aapt v1 and links everything with one `aapt package`: R in com.galtaren.claimmate (final ids)
and target/resources.ap_ for Robolectric.
Usage: android.py <module dir> [extra R packages, ':'-separated]
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
module = sys.argv[1]
extra = sys.argv[2] if len(sys.argv) > 2 else ''
target = os.path.join(module, 'target')
classes = os.path.join(target, 'classes')
aars = []
for path in sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar'))):
    aar = os.path.join(target, 'aars', os.path.basename(path)[:-4])
    if not os.path.isdir(aar):
        with zipfile.ZipFile(path) as z:
            z.extractall(aar)
    aars.append(aar)

stamp = os.path.join(target, 'aars.unzipped')
if not os.path.exists(stamp):
    for aar in aars:
        for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    open(stamp, 'w').close()

manifest = os.path.join(module, 'src', 'main', 'AndroidManifest.xml')
if not os.path.exists(manifest):
    sys.exit(0)


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    return re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)


res_dirs, packages = [os.path.join(module, 'src', 'main', 'res')], []
for aar in aars:
    res = os.path.join(aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    copy = os.path.join(target, 'aar-res', os.path.basename(aar))
    if not os.path.isdir(copy):  # each AAR is versioned: its rewritten copy stays valid
        shutil.copytree(res, copy)
        for path in glob.glob(os.path.join(copy, '*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if os.path.basename(os.path.dirname(path)).startswith('values'):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
    res_dirs.append(copy)
    with open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8') as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
if extra:
    packages.append(extra)

gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK, '-J', gen,
       '--custom-package', 'com.galtaren.claimmate', '--extra-packages', ':'.join(packages),
       '-F', os.path.join(target, 'resources.ap_')]
for d in res_dirs:
    cmd += ['-S', d]
sys.exit(subprocess.call(cmd))
