#!/usr/bin/env python3
"""After a union merge of pom.xml: one <r.extra.packages> (union of names), one <argLine> (union of -D flags)."""
import re
p = 'pom.xml'; s = open(p).read()
lines = re.findall(r'^[ \t]*<r.extra.packages>(.*?)</r.extra.packages>\n', s, re.M)
if len(lines) > 1:
    names = []
    for l in lines:
        for n in l.split(':'):
            if n not in names: names.append(n)
    first = True
    def rep(m):
        global first
        if first:
            first = False
            return m.group(1) + '<r.extra.packages>' + ':'.join(names) + '</r.extra.packages>\n'
        return ''
    s = re.sub(r'^([ \t]*)<r.extra.packages>.*?</r.extra.packages>\n', rep, s, flags=re.M)
args = re.findall(r'^[ \t]*<argLine>(.*?)</argLine>\n', s, re.M)
if len(args) > 1:
    flags = []
    for a in args:
        for f in a.split():
            if f not in flags: flags.append(f)
    first = True
    def rep2(m):
        global first
        if first:
            first = False
            return m.group(1) + '<argLine>' + ' '.join(flags) + '</argLine>\n'
        return ''
    s = re.sub(r'^([ \t]*)<argLine>.*?</argLine>\n', rep2, s, flags=re.M)
open(p, 'w').write(s)
