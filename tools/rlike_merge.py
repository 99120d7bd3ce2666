#!/usr/bin/env python3
"""Add to the working ResourceIds.java / AppResources.java every field that the given git revisions'
versions hold and the working copy lacks (by name, in the inner class of the same name; else in the
inner class of the same resource kind that holds most fields). Then run tools/ralias_all.sh.
usage: rlike_merge.py REV..."""
import re, subprocess, sys
sys.path.insert(0, 'tools')
from merge_split import nested, strip_mask
FILES = ['005_com/src/main/java/unnamed/ResourceIds.java', '005_com/src/main/java/unnamed/AppResources.java']
DECL = re.compile(r'^[ \t]*public static (?:final )?int(\[\])? (\w+)\s*=[^;]*;[ \t]*\n', re.M)
def fields(text):
    out = {}
    for n, st, bo, bc in nested(text)[0]:
        for m in DECL.finditer(text, bo, bc):
            out.setdefault(m.group(2), (n, m.group(0)))
    return out
for path in FILES:
    cur = open(path).read()
    have = set()
    for other_path in FILES:
        text = cur if other_path == path else open(other_path).read()
        have |= set((n, l.split('=')[1].strip()) for n, (c, l) in fields(text).items())
        have |= set((m.group(2), m.group(0).split('=')[1].strip()) for m in DECL.finditer(text))
    added = 0
    for rev in sys.argv[1:]:
        r = subprocess.run(['git', 'show', rev + ':' + path], capture_output=True, text=True)
        if r.returncode:
            continue
        for name, (cls, line) in fields(r.stdout).items():
            if (name, line.split("=")[1].strip()) in have:
                continue
            classes = {n: (st, bo, bc) for n, st, bo, bc in nested(cur)[0]}
            if cls not in classes:
                print('no class', cls, 'for', name); continue
            st, bo, bc = classes[cls]
            cur = cur[:bc].rstrip(' \t') + line.replace('final ', '') + cur[bc:]
            have.add((name, line.split("=")[1].strip())); added += 1
    open(path, 'w').write(cur)
    print(path, 'added', added)
