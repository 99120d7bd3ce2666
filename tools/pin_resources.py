#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) so that each resource the project defines keeps
the id that 005_com's R-like classes unnamed.ResourceIds / unnamed.AppResources give it.
Run from the repository root after adding or renaming a resource."""
import glob, os, re

RLIKE = ['005_com/src/main/java/unnamed/ResourceIds.java', '005_com/src/main/java/unnamed/AppResources.java']
TYPES = {1: 'attr', 2: 'drawable', 4: 'layout', 5: 'anim', 6: 'animator', 7: 'xml', 8: 'raw', 9: 'string',
         10: 'dimen', 11: 'style', 12: 'color', 13: 'bool', 14: 'integer', 16: 'array', 17: 'id', 18: 'menu'}
RES = 'src/main/res'


def table():
    ids = {}
    for path in RLIKE:
        text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(path).read(), flags=re.S)
        for name, value in re.findall(r'\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
            v = int(value, 0)
            if v >> 24 == 0x7f and (v >> 16) & 0xff in TYPES:
                ids.setdefault((TYPES[(v >> 16) & 0xff], name), v)
    return ids


def defined():
    found = set()
    for path in glob.glob(RES + '/*/*'):
        folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
        kind = folder.split('-')[0]
        if kind == 'values':
            if name in ('public.xml', 'ids.xml'):
                continue
            text = open(path).read()
            for tag, typ, item in re.findall(r'<([\w-]+)[^>]*?(?:type="(\w+)")?[^>]*?name="([\w.]+)"', text):
                tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
                typ = typ or tag
                if typ in TYPES.values():
                    found.add((typ, item))
            for item in re.findall(r'<attr\s+name="(\w+)"', text):
                found.add(('attr', item))
        else:
            found.add((kind, name.split('.')[0]))
            if kind == 'layout':
                found.update(('id', i) for i in re.findall(r'@\+id/(\w+)', open(path).read()))
    return found


def main():
    ids, res = table(), defined()
    pinned = sorted((t, n, ids[(t, n.replace('.', '_'))]) for t, n in res if (t, n.replace('.', '_')) in ids)
    # resources that the tables don't name take ids above the highest one of their type, so that
    # no id a table holds can reach them
    top = {}
    for (t, n), v in ids.items():
        top[t] = max(top.get(t, 0), v)
    for t, n in sorted(res):
        if (t, n.replace('.', '_')) not in ids and t in top:
            top[t] += 1
            pinned.append((t, n, top[t]))
    used, out = set(), []
    for t, n, v in sorted(pinned):
        if v not in used:
            used.add(v)
            out.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
    with open(RES + '/values/public.xml', 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_resources.py: ids that '
                'unnamed.ResourceIds / unnamed.AppResources hold. -->\n<resources>\n' + '\n'.join(out) + '\n</resources>\n')
    with open(RES + '/values/ids.xml', 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
            '    <item type="id" name="%s" />\n' % n for t, n, v in pinned if t == 'id') + '</resources>\n')
    print('%d pinned of %d defined' % (len(out), len(res)))


if __name__ == '__main__':
    main()
