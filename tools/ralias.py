#!/usr/bin/env python3
"""Mend the inner-class names that callers read on the R-like classes unnamed.ResourceIds / unnamed.AppResources
(005_com; they agree with each other): per resource kind, the classes of both form one chain
(each later class extends the one before, so the last sees all), an alias named as callers read it
extends the last, and a field read through an earlier class than the one holding it moves up to it.
usage: ralias.py FILELIST  (the caller files to satisfy)"""
import os, re, sys, collections
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from merge_split import nested as _nested, strip_mask as _strip_mask
_memo = {}
def nested(text):
    if ('n', text) not in _memo: _memo[('n', text)] = _nested(text)
    return _memo[('n', text)]
def strip_mask(text):
    if ('m', text) not in _memo: _memo[('m', text)] = _strip_mask(text)
    return _memo[('m', text)]
P = {'ResourceIds': '005_com/src/main/java/unnamed/ResourceIds.java',
     'AppResources': '005_com/src/main/java/unnamed/AppResources.java'}
KINDS = {
 'view': ['ViewIds', 'SoundboxViewIds', 'id', 'Id', 'Ids', 'ItemIds'],
 'string': ['StringIds', 'SoundboxStringIds', 'string', 'Strings', 'StringRes', 'String', 'stringIds', 'strings', 'Str', 'n'],
 'layout': ['Layout', 'SoundboxLayoutIds', 'layout', 'Layouts', 'LayoutIds', 'LayoutIds2'],
 'drawable': ['Drawable2', 'Drawables', 'drawable', 'drawable2', 'DrawableIds', 'Drawable', 'DrawableResources', 'DrawableRes'],
 'color': ['Color2', 'ColorIds', 'color', 'Colors', 'Color', 'ColorResources', 'color2'],
 'anim': ['Anim', 'anim', 'AnimIds', 'AnimResources', 'ActivityAnimResources'],
 'animator': ['Animator2', 'animator'],
 'style': ['Style', 'style'],
 'styleable': ['Styleable', 'styleable'],
 'attr': ['Attr', 'AttrIds2'],
 'dimen': ['Dimen', 'dimen', 'Dimens', 'DimenResources', 'DimenRes'],
 'array': ['Array2', 'array', 'StringArrays', 'array2'],
 'raw': ['TextRes', 'raw'],
 'bool': ['BoolRes'], 'integer': ['IntegerIds'], 'xml': ['Xml2'], 'menu': ['MenuRes'], 'flags': ['Flags'],
}
KIND_OF = {a: k for k, al in KINDS.items() for a in al}
src = {c: open(p).read() for c, p in P.items()}
def classes(c):
    return {n: (st, bo, bc) for n, st, bo, bc in nested(src[c])[0]}
FLD = lambda f: re.compile(r'^[ \t]*public static (?:final )?int(?:\[\])? ' + f + r'\s*=[^;]*;[ \t]*\n', re.M)
def fields_of(c, n):
    st, bo, bc = classes(c)[n]
    return set(re.findall(r'\bint(?:\[\])?\s+(\w+)\s*=', strip_mask(src[c][bo:bc])))
ORIG = {c: set(classes(c)) for c in P}
def chain(kind):
    return [(c, n) for c in ('ResourceIds', 'AppResources') for n in classes(c) if KIND_OF.get(n) == kind and n in ORIG[c]]
def header_edit(c, n, extends):
    st, bo, bc = classes(c)[n]
    hdr = src[c][st:bo]
    m = re.search(r'(public\s+)?((?:static|final)\s+)*class\s+' + n + r'\b[^{]*', hdr)
    new = 'public static class ' + n + (' extends ' + extends if extends else '') + ' '
    src[c] = src[c][:st] + hdr[:m.start()] + new + hdr[m.end():] + src[c][bo:]
refs = collections.Counter()
for f in (l.strip() for l in open(sys.argv[1])):
    s = open(f).read(); m = strip_mask(s)
    for r in re.finditer(r'\b(ResourceIds|AppResources)\.(\w+)\.(\w+)', m): refs[r.groups()] += 1
    for im in re.finditer(r'import unnamed\.(ResourceIds|AppResources)\.(\w+);', s):
        for r in re.finditer(r'(?<![\w.])' + im.group(2) + r'\.(\w+)', m): refs[(im.group(1), im.group(2), r.group(1))] += 1
unknown = []
for (c, inner, fld) in sorted(refs):
    kind = KIND_OF.get(inner)
    if not kind: unknown.append((c, inner, fld)); continue
    ch = chain(kind)
    if not ch: unknown.append((c, inner, fld)); continue
    # make the chain: each later extends the one before
    for i in range(0, len(ch)):
        cc, cn = ch[i]
        st, bo, bc = classes(cc)[cn]
        if i == 0:
            if re.search(r'final\s+(static\s+)?class\s+' + cn + r'\b|final\s+class', src[cc][st:bo]): header_edit(cc, cn, None)
            continue
        pc, pn = ch[i - 1]
        want = ('' if pc == cc else pc + '.') + pn
        if 'extends ' + want not in src[cc][st:bo]: header_edit(cc, cn, want)
    if (c, inner) not in ch:
        if inner not in classes(c):
            lc, ln = ch[-1]
            target = ('' if lc == c else lc + '.') + ln
            _, ao, ae = nested(src[c])
            src[c] = src[c][:ae].rstrip() + '\n\n    public static class ' + inner + ' extends ' + target + ' {\n    }\n' + src[c][ae:]
        holder = ch[-1]; idx = len(ch)  # alias sees all
    else:
        idx = ch.index((c, inner))
    where = [k for k, (cc, nn) in enumerate(ch) if fld in fields_of(cc, nn)]
    if not where: unknown.append((c, inner, fld)); continue
    if min(where) <= idx: continue
    # move the field up to ch[idx]
    j = min(where); fc, fn = ch[j]; tc, tn = ch[idx]
    st, bo, bc = classes(fc)[fn]
    m = FLD(fld).search(src[fc], bo, bc)
    line = m.group(0); src[fc] = src[fc][:m.start()] + src[fc][m.end():]
    st, bo, bc = classes(tc)[tn]
    src[tc] = src[tc][:bc].rstrip(' \t') + line.replace('final ', '') + src[tc][bc:]
for c, p in P.items(): open(p, 'w').write(src[c])
for u in unknown: print('unresolved', *u)
