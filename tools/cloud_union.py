#!/usr/bin/env python3
"""LocalCloud.java: conflicts where each side added an 'Object x = LocalX.call(...); if (x != null) { return x;' block."""
import re, sys
p = sys.argv[1] if len(sys.argv) > 1 else 'stubs/src/main/java/mtopsdk/mtop/intf/LocalCloud.java'
s = open(p).read()
def fix(m):
    o, t = m.group(1), m.group(2)
    if 'Local' in o and 'Local' in t and o.rstrip().endswith(';') and t.rstrip().endswith(';'):
        return o + '        }\n' + t
    return m.group(0)
s2 = re.sub(r'<<<<<<< [^\n]*\n(.*?)=======\n(.*?)>>>>>>> [^\n]*\n', fix, s, flags=re.S)
open(p, 'w').write(s2)
print('left conflicts:', s2.count('<<<<<<<'))
