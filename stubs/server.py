#!/usr/bin/env python3
"""Stand-in for the app's remote services (content API, Firebase values, media files, and the routes
other parts add), reached through the JVM's http(s).proxyHost settings, never through changed URLs.

Acts as an HTTP proxy on 127.0.0.1:PORT: absolute-form requests (GET http://host/p HTTP/1.1) and
origin-form requests are answered from ROUTES; CONNECT host:443 gets "200", then the socket is wrapped
in TLS with a self-signed cert whose subjectAltName lists every ROUTES host, and the requests inside
the tunnel are answered the same way. At start it writes DIR/cert.pem, DIR/key.pem and
DIR/truststore.p12 (PKCS12, password "changeit") before it listens; GET /__ready/TOKEN then answers 200.
GET /__requests (any host) lists the requests seen. Exits when its parent (Maven) dies or after --max-seconds.
Answers are computed from the files in stubs/data (read at each request) and stubs/media.
usage: server.py --port 18089 --dir target/stubs [--token T] [--log F] [--max-seconds 3600]
"""
import argparse, collections, json, math, mimetypes, os, ssl, subprocess, sys, threading, time, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
MEDIA = os.path.join(HERE, "media")

# A handler's answer other than a JSON-able object: status, content type, body bytes.
Reply = collections.namedtuple("Reply", "code ctype data")

def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)

# ---- content API (ramadan-service.example/mobsvc, ApiParams): POST form params -> {"<array>": [rows]}
# Response keys of each array, as ApiParams.RESPONSE_KEY_ARRAY_* lists them.
KEYS = {
    "MainMenu": ["MenuId", "Name", "Status", "IMG"],
    "SubMenu": ["MenuId", "SubMenuId", "SubMenuName", "Status", "IMG"],
    "SubSubMenu": ["MenuId", "SubMenuId", "SubSubMenuId", "SubMenuName", "Status", "IMG"],
    "contentlist": ["ContentId", "Title", "Entry", "LastUpdated"],
    "content": ["Id", "Title", "Details", "Phone", "LatLang", "IMG", "AUDIO", "VIDEO", "FILE", "YT", "Entry", "LastUpdated"],
    "contentfilelist": ["Id", "Title", "IMG", "IMGTHMB", "ISize", "AUDIO", "ASize", "VPHOTO", "VIDEO", "VSize", "YT"],
}

def content_api(array, form, match):
    """Rows of content.json's `array` for the AppId sent, whose fields equal the form params:
    match pairs (form param, row field); an absent param or field counts as "" (so a ContentList
    request with only MenuId gets the content that sits right under the menu, not under its sub menus)."""
    data = load("content.json")
    rows = []
    if form.get("AppId") == data["AppId"]:
        rows = [{k: row.get(k, "") for k in KEYS[array]} for row in data[array]
                if all(row.get(field, "") == form.get(param, "") for param, field in match)]
    return {array: rows}

def same(*names):
    return [(n, n) for n in names]

# ---- Firebase Realtime Database REST: GET https://<db>/<path>.json -> the JSON value there (null if none)
def firebase(path):
    if not path.endswith(".json"):
        return Reply(400, "application/json", b'{"error": "path must end in .json"}')
    value = load("firebase.json")
    for part in [p for p in urllib.parse.unquote(path[:-5]).split("/") if p]:
        value = value.get(part) if isinstance(value, dict) else None
    return value

# ---- media files the content points at: GET http://ramadan-service.example/media/<file>
def media(name):
    path = os.path.join(MEDIA, os.path.basename(urllib.parse.unquote(name)))
    if not name or not os.path.isfile(path):
        return Reply(404, "text/plain", b"no such file")
    with open(path, "rb") as f:
        return Reply(200, mimetypes.guess_type(path)[0] or "application/octet-stream", f.read())

# ---- Google Maps (maps.googleapis.com): Places nearby search over data/places.json, Directions computed
def metres(lat1, lng1, lat2, lng2):
    """Great-circle distance (haversine, earth radius 6371 km)."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = (math.sin((p2 - p1) / 2) ** 2
         + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2)
    return 2 * 6371000 * math.asin(math.sqrt(a))

def latlng(text):
    """"lat,lng" -> (lat, lng), or None."""
    try:
        lat, lng = (float(x) for x in text.split(","))
        return (lat, lng) if -90 <= lat <= 90 and -180 <= lng <= 180 else None
    except (AttributeError, ValueError):
        return None

def nearby_search(q):
    """Places of `type` within `radius` m (at most 50 km) of `location`, nearest first, 20 at most."""
    if not q.get("key"):
        return {"html_attributions": [], "results": [], "status": "REQUEST_DENIED",
                "error_message": "You must use an API key to authenticate each request to Google Maps Platform APIs."}
    where = latlng(q.get("location"))
    try:
        radius = min(float(q.get("radius", "")), 50000)
    except ValueError:
        radius = None
    if where is None or radius is None or radius <= 0:
        return {"html_attributions": [], "results": [], "status": "INVALID_REQUEST"}
    found = []
    for p in load("places.json")["places"]:
        d = metres(where[0], where[1], p["lat"], p["lng"])
        if d <= radius and (not q.get("type") or q["type"] in p["types"]):
            found.append((d, {"geometry": {"location": {"lat": p["lat"], "lng": p["lng"]}}, "icon": p["icon"],
                              "name": p["name"], "place_id": p["place_id"], "reference": p["reference"],
                              "types": p["types"], "vicinity": p["vicinity"]}))
    found.sort(key=lambda f: f[0])
    results = [r for _, r in found[:20]]
    return {"html_attributions": [], "results": results, "status": "OK" if results else "ZERO_RESULTS"}

def encode_polyline(points):
    """Google's encoded polyline: deltas in 1e-5 degrees, zig-zag signed, 5-bit chunks + 63."""
    out, prev = [], (0, 0)
    for lat, lng in points:
        cur = (int(round(lat * 1e5)), int(round(lng * 1e5)))
        for v in (cur[0] - prev[0], cur[1] - prev[1]):
            v = ~(v << 1) if v < 0 else v << 1
            while v >= 0x20:
                out.append(chr((0x20 | (v & 0x1f)) + 63))
                v >>= 5
            out.append(chr(v + 63))
        prev = cur
    return "".join(out)

def directions(q):
    """A driving route along the street grid: first north/south to the destination's latitude, then
    east/west to it; one step each, a point every ~100 m, at 20 km/h."""
    a, b = latlng(q.get("origin")), latlng(q.get("destination"))
    if a is None or b is None:
        return {"geocoded_waypoints": [], "routes": [], "status": "NOT_FOUND" if q.get("origin") and q.get("destination") else "INVALID_REQUEST"}
    corner = (b[0], a[1])
    def text(m):
        return "%.1f km" % (m / 1000) if m >= 1000 else "%d m" % round(m)
    def step(s, e):
        m = metres(s[0], s[1], e[0], e[1])
        n = max(1, int(math.ceil(m / 100)))
        pts = [(s[0] + (e[0] - s[0]) * i / n, s[1] + (e[1] - s[1]) * i / n) for i in range(n + 1)]
        return pts, {"distance": {"text": text(m), "value": int(round(m))},
                     "duration": {"text": "%d mins" % max(1, round(m / 20000 * 60)), "value": int(round(m / 20000 * 3600))},
                     "start_location": {"lat": s[0], "lng": s[1]}, "end_location": {"lat": e[0], "lng": e[1]},
                     "polyline": {"points": encode_polyline(pts)}, "travel_mode": "DRIVING"}
    (p1, s1), (p2, s2) = step(a, corner), step(corner, b)
    m = s1["distance"]["value"] + s2["distance"]["value"]
    leg = {"distance": {"text": text(m), "value": m},
           "duration": {"text": "%d mins" % max(1, round(m / 20000 * 60)), "value": int(round(m / 20000 * 3600))},
           "start_location": s1["start_location"], "end_location": s2["end_location"], "steps": [s1, s2]}
    return {"geocoded_waypoints": [], "status": "OK",
            "routes": [{"summary": "", "legs": [leg], "overview_polyline": {"points": encode_polyline(p1 + p2[1:])}}]}

# ---- push server (notify.example/push_services, ApiParams.FCM_*): device registration by token
DEVICE_TOKENS = {}           # token -> the registration form last sent with it

def device_reg(form):
    """Keeps the token sent: {"success": "success"} for a new one, "update" for a known one, "failed"
    without an AppId or a token (AppConstant.FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE)."""
    token = form.get("token", "")
    if not token or not form.get("AppId"):
        return {"success": "failed"}
    known = token in DEVICE_TOKENS
    DEVICE_TOKENS[token] = form
    return {"success": "update" if known else "success"}

API = "ramadan-service.example"
# (METHOD, host, path) -> handler(query dict, form dict) -> JSON-able object or Reply.
# A path ending in "/" takes every path below it; its handler gets the rest of the path as a third argument.
ROUTES = {
    ("POST", API, "/mobsvc/MainMenu.php"): lambda q, form: content_api("MainMenu", form, []),
    ("POST", API, "/mobsvc/SubMenu.php"): lambda q, form: content_api("SubMenu", form, same("MenuId")),
    ("POST", API, "/mobsvc/SubSubMenu.php"): lambda q, form: content_api("SubSubMenu", form, same("MenuId", "SubMenuId")),
    ("POST", API, "/mobsvc/ContentList.php"): lambda q, form: content_api("contentlist", form, same("MenuId", "SubMenuId", "SubSubMenuId")),
    ("POST", API, "/mobsvc/ContentDetails.php"): lambda q, form: content_api("content", form, [("ContentId", "Id")]),
    ("POST", API, "/mobsvc/ContentfileListSawab.php"): lambda q, form: content_api("contentfilelist", form, same("MenuId")),
    ("GET", API, "/media/"): lambda q, form, rest: media(rest),
    ("GET", "ramadan-app.firebaseio.com", "/"): lambda q, form, rest: firebase(rest),
    ("GET", "maps.googleapis.com", "/maps/api/place/nearbysearch/json"): lambda q, form: nearby_search(q),
    ("GET", "maps.googleapis.com", "/maps/api/directions/json"): lambda q, form: directions(q),
    ("POST", "maps.googleapis.com", "/maps/api/directions/json"): lambda q, form: directions(q),  # RequestMapDirection posts
    ("POST", "notify.example", "/push_services/device_reg.php"): lambda q, form: device_reg(form),
}
EXTRA_HOSTS = ["localhost"]  # more names for the certificate
LOG = []                     # every request seen
TOKEN = [""]                 # --token, so a build can tell its own server from a stale one on the port

def find_route(method, host, path):
    """The exact route, else the longest "/"-ending prefix route: (handler, extra args) or (None, None)."""
    if (method, host, path) in ROUTES:
        return ROUTES[(method, host, path)], ()
    prefixes = [p for m, h, p in ROUTES if m == method and h == host and p.endswith("/") and path.startswith(p)]
    if prefixes:
        p = max(prefixes, key=len)
        return ROUTES[(method, host, p)], (path[len(p):],)
    return None, None

def make_certs(d):
    os.makedirs(d, exist_ok=True)
    hosts = sorted({h for _, h, _ in ROUTES} | set(EXTRA_HOSTS))
    cert, key, ts, stamp = (os.path.join(d, n) for n in ("cert.pem", "key.pem", "truststore.p12", "hosts.txt"))
    if os.path.exists(ts) and os.path.exists(stamp) and open(stamp).read() == " ".join(hosts):
        return cert, key
    for f in (f for f in (cert, key, ts, stamp) if os.path.exists(f)):
        os.remove(f)
    san = ",".join("DNS:" + h for h in hosts) + ",IP:127.0.0.1"
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-sha256", "-days", "3650",
                    "-subj", "/CN=stub-server", "-addext", "subjectAltName=" + san,
                    "-addext", "basicConstraints=critical,CA:TRUE",
                    "-keyout", key, "-out", cert], check=True, capture_output=True)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "stub-server", "-file", cert,
                    "-keystore", ts, "-storetype", "PKCS12", "-storepass", "changeit"], check=True, capture_output=True)
    open(stamp, "w").write(" ".join(hosts))
    return cert, key

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"   # keep-alive, also inside CONNECT tunnels
    tunnel_host = None
    tls = None                      # set in main()

    def log_message(self, fmt, *args):
        sys.stderr.write("[stub] " + (fmt % args) + "\n")
        sys.stderr.flush()

    def do_CONNECT(self):
        self.tunnel_host = self.path.rsplit(":", 1)[0]
        self.send_response(200, "Connection established")
        self.end_headers()
        self.wfile.flush()
        self.connection = self.tls.wrap_socket(self.connection, server_side=True)
        self.rfile = self.connection.makefile("rb", -1)
        self.wfile = self.connection.makefile("wb", 0)
        # BaseHTTPRequestHandler.handle() keeps looping on the now-TLS connection

    def _serve(self):
        u = urllib.parse.urlsplit(self.path)
        if u.scheme:                                  # absolute-form: proxied plain http
            host, scheme = u.hostname, u.scheme
        else:                                         # origin-form: inside a tunnel, or direct
            host = self.tunnel_host or (self.headers.get("Host") or "").rsplit(":", 1)[0]
            scheme = "https" if self.tunnel_host else "http"
        n = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(n).decode("utf-8", "replace") if n else ""
        q = dict(urllib.parse.parse_qsl(u.query, keep_blank_values=True))
        ctype = self.headers.get("Content-Type") or ""
        form = dict(urllib.parse.parse_qsl(body, keep_blank_values=True)) if "json" not in ctype else {}
        entry = {"method": self.command, "url": "%s://%s%s" % (scheme, host, u.path) + ("?" + u.query if u.query else ""),
                 "body": body}
        method = "GET" if self.command == "HEAD" else self.command
        fn, extra = find_route(method, host, u.path)
        if u.path == "/__requests":
            code, obj = 200, LOG
        elif u.path.startswith("/__ready/"):
            code, obj = (200 if u.path == "/__ready/" + TOKEN[0] else 409), {"token": TOKEN[0]}
        elif fn:
            LOG.append(entry)
            try:
                code, obj = 200, fn(q, form, *extra)
            except Exception as e:                    # a broken data file: say so instead of hanging up
                code, obj = 500, {"error": repr(e)}
        else:
            code, obj = 404, {"error": "no stub for this request", "request": entry}
            LOG.append(dict(entry, unmatched=True))
        if isinstance(obj, Reply):
            code, ctype, data = obj
        else:
            ctype, data = "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)
        self.wfile.flush()

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = _serve

    def finish(self):
        super().finish()
        if isinstance(self.connection, ssl.SSLSocket):
            self.connection.close()

def watchdog(ppid, deadline):
    while os.getppid() == ppid and time.time() < deadline:
        time.sleep(0.5)
    os._exit(0)

def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=18089)
    ap.add_argument("--dir", default="target/stubs")
    ap.add_argument("--max-seconds", type=int, default=3600)
    ap.add_argument("--no-watchdog", action="store_true", help="keep running when the parent exits")
    ap.add_argument("--log", help="append stdout+stderr here (exec-maven-plugin's async pipes stop being read)")
    ap.add_argument("--token", default="")
    a = ap.parse_args()
    TOKEN[0] = a.token
    if a.log:
        os.makedirs(os.path.dirname(os.path.abspath(a.log)), exist_ok=True)
        fd = os.open(a.log, os.O_WRONLY | os.O_CREAT | os.O_APPEND, 0o644)
        os.dup2(fd, 1)
        os.dup2(fd, 2)
    cert, key = make_certs(a.dir)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    Handler.tls = ctx
    ThreadingHTTPServer.allow_reuse_address = True
    ThreadingHTTPServer.daemon_threads = True
    httpd = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    if not a.no_watchdog:
        threading.Thread(target=watchdog, args=(os.getppid(), time.time() + a.max_seconds), daemon=True).start()
    open(os.path.join(a.dir, "server.pid"), "w").write(str(os.getpid()))
    sys.stderr.write("[stub] pid %d listening on 127.0.0.1:%d, truststore %s\n"
                     % (os.getpid(), a.port, os.path.join(a.dir, "truststore.p12")))
    sys.stderr.flush()
    httpd.serve_forever()

if __name__ == "__main__":
    main()
