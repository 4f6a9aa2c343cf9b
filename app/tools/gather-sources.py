#!/usr/bin/env python3
"""Copies the sources that are in the build into one folder for the compilers:
src/main/java less the files that not-in-build.txt lists, and stubs/ (the stand-ins).
Usage: gather-sources.py PROJECT_ROOT OUT_DIR"""
import os, shutil, sys, pathlib

root, out = pathlib.Path(sys.argv[1]), pathlib.Path(sys.argv[2])
left_out = set()
for line in (root / 'not-in-build.txt').read_text(encoding='utf-8').splitlines():
    line = line.split('#', 1)[0].strip()
    if line:
        left_out.add(line.split()[0])
wanted = {}
for base in (root / 'src/main/java', root / 'stubs'):
    for p in base.rglob('*'):
        rel = p.relative_to(base).as_posix()
        if p.is_file() and p.suffix in ('.kt', '.java') and rel not in left_out:
            wanted[rel] = p
if out.exists():
    for p in list(out.rglob('*')):
        if p.is_file() and p.relative_to(out).as_posix() not in wanted:
            p.unlink()
for rel, src in wanted.items():
    dst = out / rel
    if not dst.exists() or dst.stat().st_mtime != src.stat().st_mtime or dst.stat().st_size != src.stat().st_size:
        dst.parent.mkdir(parents=True, exist_ok=True)
        shutil.copy2(src, dst)
print(f'sources in the build: {len(wanted)}, left out: {len(left_out)}')
