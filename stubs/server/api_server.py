#!/usr/bin/env python3
"""Replacement for the app's API server (the real one is not available).

Serves, from data.json beside this file:
  GET /api/home                   -> {"code":0,"message":..,"data":{"loop":[LoopVO..],"books":[BookVO..]}}
  GET /api/chapterList?bookId=N   -> {"code":0,"message":..,"data":[AudioVO..]}; an unknown book
                                     answers code 1 with a message (the app shows it as FAIL)
  GET /files/<name>               -> the placeholder cover images and audio files in files/
Image and audio URLs are built from the request's own Host header, so the answers point back at
whatever address the app used to reach this server. The app's ApiModule reads the address from
the system property zentaro.api.url (default http://127.0.0.1:8090/).

Start:  python3 stubs/server/api_server.py [port]      (stdlib only, default port 8090,
        listens on 127.0.0.1; set ZENTARO_API_HOST=0.0.0.0 to serve other machines)
"""
import json
import mimetypes
import os
import sys
import wave
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
DEFAULT_PORT = 8090


def load_data():
    with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
        return json.load(f)


def audio_time(path):
    """mm:ss of a PCM WAV file, from its header."""
    try:
        with wave.open(path, "rb") as w:
            seconds = max(1, round(w.getnframes() / w.getframerate()))
    except (wave.Error, OSError, EOFError):
        seconds = 0
    return "%02d:%02d" % (seconds // 60, seconds % 60)


class Handler(BaseHTTPRequestHandler):
    server_version = "ZentaroStubApi/1.0"

    def file_url(self, name):
        host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        return "http://%s/files/%s" % (host, name)

    def book_vo(self, book):
        return {"bookId": book["bookId"], "bookTitle": book["bookTitle"],
                "bookImg": self.file_url(book["bookImg"])}

    def send_json(self, body, status=200):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def home(self, data):
        books = {b["bookId"]: b for b in data["books"]}
        loops = []
        for loop in data["loops"]:
            book = books[loop["bookId"]]
            loops.append({"id": loop["id"], "loopImg": self.file_url(loop["loopImg"]),
                          "loopLink": str(loop["bookId"]), "loopTitle": loop["loopTitle"],
                          "loopType": loop["loopType"], "bookTitle": book["bookTitle"],
                          "bookImg": self.file_url(book["bookImg"])})
        return {"code": 0, "message": "success",
                "data": {"loop": loops, "books": [self.book_vo(b) for b in data["books"]]}}

    def chapter_list(self, data, query):
        try:
            book_id = int(query.get("bookId", [""])[0])
        except ValueError:
            return {"code": 1, "message": "bookId is missing", "data": None}
        book = next((b for b in data["books"] if b["bookId"] == book_id), None)
        if book is None:
            return {"code": 1, "message": "book %d not found" % book_id, "data": None}
        chapters = []
        for c in book["chapters"]:
            path = os.path.join(FILES, c["audio"])
            chapters.append({"audioId": c["audioId"], "audioTitle": c["audioTitle"],
                             "audioUrl": self.file_url(c["audio"]), "bookId": book_id,
                             "bookTitle": book["bookTitle"], "bookImg": self.file_url(book["bookImg"]),
                             "size": os.path.getsize(path), "time": audio_time(path),
                             "status": 0, "completeSize": 0, "insertDate": 0})
        return {"code": 0, "message": "success", "data": chapters}

    def send_file(self, name):
        path = os.path.join(FILES, os.path.basename(name))
        if not name or not os.path.isfile(path):
            self.send_json({"code": 404, "message": "not found", "data": None}, 404)
            return
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", mimetypes.guess_type(path)[0] or "application/octet-stream")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/api/home":
            self.send_json(self.home(load_data()))
        elif url.path == "/api/chapterList":
            self.send_json(self.chapter_list(load_data(), parse_qs(url.query)))
        elif url.path.startswith("/files/"):
            self.send_file(url.path[len("/files/"):])
        else:
            self.send_json({"code": 404, "message": "not found", "data": None}, 404)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else DEFAULT_PORT
    host = os.environ.get("ZENTARO_API_HOST", "127.0.0.1")
    server = ThreadingHTTPServer((host, port), Handler)
    print("API server on http://%s:%d/ (data: %s)" % (host, port, os.path.join(HERE, "data.json")))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
