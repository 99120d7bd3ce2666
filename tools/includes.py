#!/usr/bin/env python3
"""Keeps pom.xml's list of compiled files: the part files named so far plus any given as arguments
(paths with their part folder), every file under src/main/java and stubs/src/main/java, and the
generated R classes. usage: python3 tools/includes.py [--reset] [PART_FILE ...]
(--reset forgets the part files named so far)."""
import glob, re, sys

POM = 'pom.xml'
R_PACKAGES = re.search(r'<r.extra.packages>(.*?)</r.extra.packages>', open(POM).read()).group(1).split(':')


def rel(path):
    return path.split('src/main/java/', 1)[1]


def main():
    pom = open(POM).read()
    begin, end = pom.index('<!-- BEGIN built files -->'), pom.index('<!-- END built files -->')
    head = pom[:begin].rstrip(' ')
    args = sys.argv[1:]
    entries = set()
    if args[:1] == ['--reset']:
        args = args[1:]
    else:
        entries.update(re.findall(r'<include>(.*?)</include>', pom[begin:end]))
    entries.update(rel(p) for p in args)
    entries.update(rel(p) for p in glob.glob('src/main/java/**/*.java', recursive=True))
    entries.update(rel(p) for p in glob.glob('stubs/src/main/java/**/*.java', recursive=True))
    entries.update(p.replace('.', '/') + '/R.java' for p in ['com.aliyun.alink'] + R_PACKAGES)
    indent = '            '
    block = '<!-- BEGIN built files -->\n' + ''.join(indent + '<include>%s</include>\n' % e for e in sorted(entries))
    open(POM, 'w').write(head + indent + block + indent + pom[end:])
    print(len(entries), 'files listed')


if __name__ == '__main__':
    main()
