#!/usr/bin/env bash
# re-run ralias over every built file that reads the R-like classes
cd "${1:-.}"
python3 - <<'PY' > /tmp/ralias_list.$$
import re,glob,os
pom=open('pom.xml').read(); blk=pom.split('BEGIN built files')[1].split('END built files')[0]
inc=set(re.findall(r'<include>([^<]+)</include>',blk))
for f in glob.glob('0*/src/main/java/**/*.java',recursive=True)+glob.glob('src/main/java/**/*.java',recursive=True)+glob.glob('stubs/src/main/java/**/*.java',recursive=True):
    if f.split('src/main/java/',1)[1] in inc and re.search(r'ResourceIds|AppResources',open(f,errors='ignore').read()): print(f)
PY
python3 tools/ralias.py /tmp/ralias_list.$$
rm -f /tmp/ralias_list.$$
