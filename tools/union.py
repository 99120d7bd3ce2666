#!/usr/bin/env python3
"""Resolve a conflicted merge of additive files (pom.xml include list, AndroidManifest.xml, values xml,
README.md, ids/public.xml): the result is OURS plus every chunk that THEIRS inserted or replaced
relative to the merge base, placed after the same base line in ours (run during a conflicted merge:
reads the index stages :1: :2: :3:). Then: python3 tools/includes.py; python3 tools/pin_resources.py;
build, and check the result by eye (a value both sides define twice, a member both sides added)."""
import difflib, subprocess, sys

def stage(n, path):
    r = subprocess.run(['git', 'show', ':%d:%s' % (n, path)], capture_output=True, text=True)
    return r.stdout.split('\n') if r.returncode == 0 else []

for path in sys.argv[1:]:
    base, ours, theirs = stage(1, path), stage(2, path), stage(3, path)
    if not ours and not theirs:
        continue
    inserts = []  # (base index after which to insert, lines)
    sm = difflib.SequenceMatcher(None, base, theirs, autojunk=False)
    for tag, i1, i2, j1, j2 in sm.get_opcodes():
        if tag in ('insert', 'replace'):
            inserts.append((i1, theirs[j1:j2]))
        if tag in ('delete', 'replace') and i2 > i1:
            print('%s: theirs removed/changed base lines %d-%d (kept ours): %r' % (path, i1 + 1, i2, base[i1:i2][:3]))
    # map base lines to ours lines
    mo = difflib.SequenceMatcher(None, base, ours, autojunk=False)
    bmap = {}
    for a, b, size in mo.get_matching_blocks():
        for k in range(size):
            bmap[a + k] = b + k
    out = list(ours)
    for i1, lines in sorted(inserts, key=lambda x: -x[0]):
        have = set(l for l in ours if l.strip())
        lines = [l for l in lines if not l.strip() or l not in have or not (l.strip().startswith('<include>') or l.strip().startswith('<public') or l.strip().startswith('<item type="id"'))]
        # anchor: the ours position of the nearest base line before i1
        k = i1 - 1
        while k >= 0 and k not in bmap:
            k -= 1
        pos = bmap[k] + 1 if k >= 0 else 0
        # skip over lines ours inserted right there (keep ours' chunk first)
        nxt = bmap.get(i1, None)
        if nxt is not None and nxt > pos:
            pos = nxt
        out[pos:pos] = lines
    open(path, 'w').write('\n'.join(out))
    subprocess.run(['git', 'add', path])
    print('unioned', path)
