#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here. It serves the API's contract
from data.json and images/ on loopback, at the port of BASE_URL in Config.java:
POST category {}                           -> {"data": [categories]}
POST jokes {"category_id", "start", "limit"} -> {"jokes": [...]}, "" = every category
POST memes {"start", "limit"}                -> {"memes": [...]}
GET images/category/NAME, images/memes/NAME  -> the image, or 404."""
import json
import os
import re
from http.server import BaseHTTPRequestHandler, HTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
CONFIG = os.path.join(HERE, '..', 'src/main/java/com/vallero/dailystatus/APICallingPackage/Config.java')
PORT = int(re.search(r'BASE_URL = "http://[^:]+:(\d+)', open(CONFIG).read()).group(1))
with open(os.path.join(HERE, 'data.json')) as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body, kind):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = os.path.normpath(os.path.join(HERE, self.path.lstrip('/')))
        if path.startswith(os.path.join(HERE, 'images', '')) and os.path.isfile(path):
            with open(path, 'rb') as f:
                return self.answer(200, f.read(), 'image/png')
        self.answer(404, b'Not found', 'text/plain')

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or '{}')
        name = self.path.strip('/')
        if name == 'category':
            result = {'data': DATA['categories']}
        elif name in ('jokes', 'memes'):
            items = [item for item in DATA[name] if body.get('category_id', '') in ('', item.get('category_id'))]
            start = int(body['start'])
            result = {name: items[start:start + int(body['limit'])]}
        else:
            return self.answer(404, b'Not found', 'text/plain')
        self.answer(200, json.dumps(result).encode(), 'application/json')


if __name__ == '__main__':
    HTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
