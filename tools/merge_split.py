#!/usr/bin/env python3
"""Merge R-like split files A.N.java into A.java: nested classes with the same name are joined,
fields already present are dropped (conflicts reported)."""
import re, sys, subprocess
def strip_mask(s):
    # mask comments and strings with spaces, keep length
    out = list(s); i = 0; n = len(s)
    while i < n:
        if s.startswith('/*', i):
            j = s.find('*/', i + 2); j = n if j < 0 else j + 2
            for k in range(i, j):
                if out[k] != '\n': out[k] = ' '
            i = j
        elif s.startswith('//', i):
            j = s.find('\n', i); j = n if j < 0 else j
            for k in range(i, j): out[k] = ' '
            i = j
        elif s[i] == '"':
            j = i + 1
            while j < n and s[j] != '"':
                j += 2 if s[j] == '\\' else 1
            for k in range(i + 1, j): out[k] = ' '
            i = j + 1
        else: i += 1
    return ''.join(out)
def match_brace(m, i):
    d = 0
    for j in range(i, len(m)):
        if m[j] == '{': d += 1
        elif m[j] == '}':
            d -= 1
            if d == 0: return j
    raise ValueError
def outer(s):
    m = strip_mask(s)
    c = re.search(r'\bclass\s+\w+[^{]*\{', m)
    o = c.end() - 1
    return m, o, match_brace(m, o)
def nested(s):
    """list of (name, start_incl_comment, brace_open, brace_close) for top-level nested classes"""
    m, o, e = outer(s)
    res = []; i = o + 1; seg_start = o + 1
    while i < e:
        if m[i] == '{':
            j = match_brace(m, i)
            hdr = m[seg_start:i]
            c = re.search(r'\bclass\s+(\w+)', hdr)
            if c:
                # start: beginning of line after previous block end
                res.append((c.group(1), seg_start, i, j))
            i = j + 1; seg_start = i
        elif m[i] == ';':
            i += 1; seg_start = i
        else: i += 1
    return res, o, e
FIELD = re.compile(r'\b(?:int|int\[\])\s+(\w+)\s*=')
def fields(text):
    return set(FIELD.findall(strip_mask(text)))
def merge(a_path, parts):
    a = open(a_path).read()
    for p in parts:
        s = open(p).read()
        sn, so, se = nested(s)
        # leading text inside split's outer class before its first nested (kept as comment block)
        for name, st, bo, bc in sn:
            an, ao, ae = nested(a)
            block_comment = s[st:bo]
            body = s[bo + 1:bc]
            hit = [x for x in an if x[0] == name]
            if hit:
                _, ast, abo, abc = hit[0]
                have = fields(a[abo + 1:abc])
                lines = body.split('\n')
                keep = []
                for ln in lines:
                    f = FIELD.search(strip_mask(ln))
                    if f and f.group(1) in have:
                        print(f'  dup field {name}.{f.group(1)} from {p}', file=sys.stderr); continue
                    keep.append(ln)
                ins = '\n'.join(keep).rstrip() + '\n'
                # pull any comment that preceded the nested class header in the split
                pre = re.sub(r'(public|private|protected|static|final|class|\w+)\s*', '', strip_mask(block_comment)).strip()
                cm = re.findall(r'/\*.*?\*/|//[^\n]*', block_comment, re.S)
                if cm: ins = '\n'.join('        ' + c.strip() for c in cm) + '\n' + ins
                a = a[:abc].rstrip() + '\n' + ins + a[abc:]
            else:
                _, ao, ae = outer(a)
                a = a[:ae].rstrip() + '\n' + s[st:bc + 1].rstrip('\n') + '\n' + a[ae:]
    open(a_path, 'w').write(a)
if __name__ == '__main__':
    merge(sys.argv[1], sys.argv[2:])
