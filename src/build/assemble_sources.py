#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java less the files that not-built.txt names,
plus the stand-ins under stubs/ (less stubs/server, the replacement servers, which build with the tests).

usage: assemble_sources.py BASE_DIR OUT_DIR [CLASSES_DIR PREP_LIST]
With CLASSES_DIR and PREP_LIST (the files that android-prep put there: library classes and R), every other
file in CLASSES_DIR, i.e. the classes of an earlier compile, is deleted first.
not-built.txt: one path from the root a line; '#' starts a comment (the reason a file stays out).
Files are hard-linked (copied where that fails), so a run takes well under a second.
The token key: a source that holds the placeholder of the AES key (TokenEncrypter) is written with the
key in its place: the base64 key of the environment's BEEKEEPER_TOKEN_KEY (build setting
beekeeper.tokenKey), else a random 32-byte key made once under OUT_DIR's parent (target/token-key).
"""
import base64, os, shutil, sys

base, out = sys.argv[1], sys.argv[2]
if len(sys.argv) > 4 and os.path.isfile(sys.argv[4]):
    classes = sys.argv[3]
    with open(sys.argv[4]) as fh:
        prepared = {os.path.normpath(os.path.join(classes, l.strip())) for l in fh if l.strip()}
    for dirpath, _, files in os.walk(classes):
        for name in files:
            path = os.path.join(dirpath, name)
            if path not in prepared:
                os.remove(path)
skip = set()
with open(os.path.join(base, 'not-built.txt')) as fh:
    for line in fh:
        path = line.split('#', 1)[0].strip()
        if path:
            skip.add(os.path.normpath(path))
if os.path.isdir(out):
    shutil.rmtree(out)
KEY_PLACEHOLDER = 'BASE64_ENCRYPTION_KEY_PLACEHOLDER'


def token_key():
    key = os.environ.get('BEEKEEPER_TOKEN_KEY', '').strip()
    if key:
        return key
    path = os.path.join(os.path.dirname(os.path.abspath(out)), 'token-key')
    if not os.path.isfile(path):
        with open(path, 'w') as fh:
            fh.write(base64.b64encode(os.urandom(32)).decode())
    with open(path) as fh:
        return fh.read().strip()


count = 0
for top in ('src/main/java', 'stubs'):
    root = os.path.join(base, top)
    for dirpath, _, files in os.walk(root):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            src = os.path.join(dirpath, name)
            rel = os.path.relpath(src, base)
            if rel in skip or rel.startswith(os.path.join('stubs', 'server') + os.sep):
                continue
            dest = os.path.join(out, os.path.relpath(src, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(src, encoding='utf-8', errors='replace') as fh:
                text = fh.read()
            if KEY_PLACEHOLDER in text:
                with open(dest, 'w', encoding='utf-8') as fh:
                    fh.write(text.replace(KEY_PLACEHOLDER, token_key()))
                count += 1
                continue
            try:
                os.link(src, dest)
            except OSError:
                shutil.copy2(src, dest)
            count += 1
print(f'assemble_sources: {count} files built, {len(skip)} named in not-built.txt')
