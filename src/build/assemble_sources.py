#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java less the files that not-built.txt names,
plus the stand-ins under stubs/.

usage: assemble_sources.py BASE_DIR OUT_DIR [CLASSES_DIR PREP_LIST]
With CLASSES_DIR and PREP_LIST (the files that android-prep put there: library classes and R), every other
file in CLASSES_DIR, i.e. the classes of an earlier compile, is deleted first.
not-built.txt: one path from the root a line; '#' starts a comment (the reason a file stays out).
Files are hard-linked (copied where that fails), so a run takes well under a second.
"""
import os, shutil, sys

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
count = 0
for top in ('src/main/java', 'stubs'):
    root = os.path.join(base, top)
    for dirpath, _, files in os.walk(root):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            src = os.path.join(dirpath, name)
            rel = os.path.relpath(src, base)
            if rel in skip:
                continue
            dest = os.path.join(out, os.path.relpath(src, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            try:
                os.link(src, dest)
            except OSError:
                shutil.copy2(src, dest)
            count += 1
print(f'assemble_sources: {count} files built, {len(skip)} named in not-built.txt')
