#!/usr/bin/env python3
"""Dependency closure over the parts (imports, same-package simple names, qualified names in code), for
choosing what to build. usage: python3 tools/closure.py ROOT CLASS... > list  (then tools/includes.py --reset)"""
import os, re, sys, collections, glob
ROOT = sys.argv[1] if len(sys.argv) > 1 else '.'
roots = sys.argv[2:]
idx = collections.defaultdict(list)   # fqn -> files
pkg_classes = collections.defaultdict(set)
finfo = {}
for f in glob.glob(ROOT + '/0*/src/main/java/**/*.java', recursive=True) + glob.glob(ROOT + '/src/main/java/**/*.java', recursive=True) + glob.glob(ROOT + '/stubs/src/main/java/**/*.java', recursive=True):
    rel = f[len(ROOT)+1:]
    sub = rel.split('src/main/java/')[1]
    name = os.path.basename(sub)[:-5]
    if '.' in name: name = name.split('.')[0]
    pkg = os.path.dirname(sub).replace('/', '.')
    fqn = pkg + '.' + name if pkg else name
    idx[fqn].append(rel)
    pkg_classes[pkg].add(name)
    finfo[rel] = (pkg, fqn)
IMP = re.compile(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?\s*;', re.M)
ID = re.compile(r'\b[A-Za-z_]\w*\b')
FQ = re.compile(r'\b((?:[a-z_]\w*\.)+[A-Z]\w*)')
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from merge_split import strip_mask
def strip(src):
    return strip_mask(src)
def resolve(name):
    # name like a.b.C.D -> find longest prefix that is a class
    parts = name.split('.')
    for i in range(len(parts), 0, -1):
        q = '.'.join(parts[:i])
        if q in idx: return q
    return None
cache = {}
def deps(rel):
    if rel in cache: return cache[rel]
    pkg, fqn = finfo[rel]
    src = open(ROOT + '/' + rel, encoding='utf-8', errors='replace').read()
    out = set(); missing = set()
    body = strip(src)
    wild = [pkg]
    for m in IMP.finditer(src):
        static, name, star = m.groups()
        if star and not static:
            wild.append(name); 
            r = resolve(name)
            if r: out.add(r)
            continue
        r = resolve(name)
        if r: out.add(r)
        else: missing.add(name)
    ids = set(ID.findall(body))
    declared = set(re.findall(r'\b(?:class|interface|enum)\s+(\w+)', body))
    imported = set(m.group(2).split('.')[-1] for m in IMP.finditer(src) if not m.group(3))
    ids -= declared | imported
    for w in wild:
        for c in pkg_classes.get(w, ()):
            if c in ids: out.add(w + '.' + c)
    for m in FQ.finditer(body):
        r = resolve(m.group(1))
        if r: out.add(r)
    out.discard(fqn)
    cache[rel] = (out, missing)
    return cache[rel]
if __name__ == '__main__':
    seen = set(); q = collections.deque()
    for r in roots:
        for f in idx.get(r, []) or [r]:
            q.append(f)
    files = set(); miss = collections.Counter()
    while q:
        f = q.popleft()
        if f in files or f not in finfo: continue
        files.add(f)
        out, m = deps(f)
        for x in m: miss[x] += 1
        for d in out:
            for g in idx[d]: q.append(g)
    for f in sorted(files): print(f)
    with open('/tmp/closure_missing.txt', 'w') as fh:
        for k, v in sorted(miss.items()): fh.write(f'{k}\t{v}\n')
