#!/usr/bin/env python3
"""Writes each library's R class with just the names in its own R.txt, taking the values from the app's R
(aapt builds one resource table for the app and every library), as the Android Gradle plugin does.

usage: library_r.py APP_R_JAVA OUT_DIR PACKAGE=R.txt...
"""
import os, re, sys

app_r, out_dir = sys.argv[1], sys.argv[2]
text = open(app_r).read()
values = {}  # (type, name) -> Java initializer text
for cls_m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
    rtype, body = cls_m.group(1), cls_m.group(2)
    for m in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*(\{.*?\}|[^;]+);', body, re.S):
        values[(rtype, m.group(2))] = (m.group(1), ' '.join(m.group(3).split()))

missing = 0
for arg in sys.argv[3:]:
    pkg, rtxt = arg.split('=', 1)
    types = {}
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        rtype, name = parts[1], parts[2]
        if (rtype, name) not in values:
            missing += 1
            continue
        types.setdefault(rtype, []).append(name)
    lines = [f'package {pkg};', '', 'public final class R {']
    for rtype in sorted(types):
        lines.append(f'    public static final class {rtype} {{')
        for name in types[rtype]:
            jtype, value = values[(rtype, name)]
            lines.append(f'        public static final {jtype} {name} = {value};')
        lines.append('    }')
    lines.append('}')
    path = os.path.join(out_dir, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as fh:
        fh.write('\n'.join(lines) + '\n')
print(f'library_r: {len(sys.argv) - 3} library R classes, {missing} R.txt names not in the app R skipped')
