#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt into the table that Robolectric loads.

Usage: link_resources.py TARGET_DIR FRAMEWORK_RES_APK
- src/main/res first, then the res/ of every AAR unzipped under TARGET_DIR/aar (overlays);
- writes TARGET_DIR/resources.ap_ and the R classes of the libraries into TARGET_DIR/generated-r
  (the app's own packages keep their hand-kept R.java, whose ids res/values/public.xml fixes);
- writes TARGET_DIR/test-config/com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys

target, framework = sys.argv[1], sys.argv[2]
own = 'com.zalvono.c2.password'
aars = sorted(d for d in glob.glob(os.path.join(target, 'aar', '*')) if os.path.isdir(os.path.join(d, 'res')))
packages = []
for d in aars:
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    if m and m.group(1) not in packages:
        packages.append(m.group(1))
gen = os.path.join(target, 'generated-r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
# aapt2's <id name="x"/> is written the older way that this aapt reads, and android:lStar (API 31)
# is dropped: Debian's framework-res predates it
staged = os.path.join(target, 'aar-res')
shutil.rmtree(staged, ignore_errors=True)
dirs = []
for d in aars:
    dest = os.path.join(staged, os.path.basename(d))
    shutil.copytree(os.path.join(d, 'res'), dest)
    for values in glob.glob(os.path.join(dest, '*', '*.xml')):
        text = open(values, encoding='utf-8').read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr name="android:lStar"\s*/>|android:lStar="[^"]*"', '', fixed)
        if fixed != text:
            open(values, 'w', encoding='utf-8').write(fixed)
    dirs.append(dest)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', 'src/main/AndroidManifest.xml', '-I', framework]
if os.path.isdir('src/main/res'):
    cmd += ['-S', 'src/main/res']
for d in dirs:
    cmd += ['-S', d]
cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)
# the app's own R classes are the hand-kept ones in src/main/java
for path in glob.glob(os.path.join(gen, 'com', 'zalvono'), recursive=False):
    shutil.rmtree(path)
conf = os.path.join(target, 'test-config', 'com', 'android', 'tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(target, 'resources.ap_')))
    f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
    f.write('android_custom_package=%s\n' % own)
