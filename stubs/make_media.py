#!/usr/bin/env python3
"""Writes the stand-in's tiny media files into stubs/media (run once; the files are kept in git):
tones (WAV data, named as the app's links name them), solid PNGs (via /work/tools/png.py's way)
and a 16x16 uncompressed AVI."""
import math, os, struct, sys, wave, zlib

D = os.path.join(os.path.dirname(os.path.abspath(__file__)), "media")

def tone(name, hz, secs=0.4, rate=8000):
    with wave.open(os.path.join(D, name), "wb") as w:
        w.setnchannels(1); w.setsampwidth(1); w.setframerate(rate)
        w.writeframes(bytes(int(128 + 60 * math.sin(2 * math.pi * hz * i / rate)) for i in range(int(rate * secs))))

def png(name, w, h, rgb):
    rows = b"".join(b"\0" + bytes(rgb) * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    open(os.path.join(D, name), "wb").write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                                          + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

def avi(name, colours, w=16, h=16, fps=2):
    ck = lambda t, d: t + struct.pack("<I", len(d)) + d + (b"\0" if len(d) % 2 else b"")
    lst = lambda t, d: ck(b"LIST", t + d)
    frames = [bytes(c[::-1]) * (w * h) for c in colours]          # bottom-up BGR rows
    size = len(frames[0])
    avih = struct.pack("<10I4I", 1000000 // fps, size * fps, 0, 0x10, len(frames), 0, 1, size, w, h, 0, 0, 0, 0)
    strh = b"vids" + b"DIB " + struct.pack("<IHHIIIIIIIIhhhh", 0, 0, 0, 0, 1, fps, 0, len(frames), size, 0xFFFFFFFF, 0, 0, 0, w, h)
    strf = struct.pack("<IiiHHIIiiII", 40, w, h, 1, 24, 0, size, 0, 0, 0, 0)
    movi, idx, off = b"", b"", 4
    for f in frames:
        c = ck(b"00db", f); idx += b"00db" + struct.pack("<III", 0x10, off, size); movi += c; off += len(c)
    body = b"AVI " + lst(b"hdrl", ck(b"avih", avih) + lst(b"strl", ck(b"strh", strh) + ck(b"strf", strf))) \
           + lst(b"movi", movi) + ck(b"idx1", idx)
    open(os.path.join(D, name), "wb").write(ck(b"RIFF", body))

if __name__ == "__main__":
    os.makedirs(D, exist_ok=True)
    tone("ringtone_1.mp3", 440); tone("ringtone_2.mp3", 660); tone("quran_live.mp3", 330, secs=1.0)
    png("menu.png", 48, 48, (27, 94, 32))
    png("wallpaper_1.png", 90, 160, (21, 101, 192)); png("wallpaper_2.png", 90, 160, (255, 179, 0))
    png("video_1.png", 64, 36, (120, 40, 140)); png("video_2.png", 64, 36, (200, 30, 30))
    png("eid_1.png", 120, 80, (0, 121, 107)); png("eid_2.png", 120, 80, (173, 20, 87)); png("eid_3.png", 120, 80, (255, 143, 0))
    avi("video_1.avi", [(20, 20, 160), (20, 160, 20), (160, 20, 20), (200, 200, 20)])
