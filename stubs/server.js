// Stand-in for the two hosts the app calls and that can't be had here: the content server
// (http://203.0.113.10: vachan and prasang pages, and the panchang API under /dbphp) and the
// wallpaper host (https://wallpapers.example). The app reaches it through its SERVER and
// WALLPAPER_SERVER settings (PreferenceConnector). Pages come from the app's own
// VachanDates3.json and prasang1.json; the panchang is computed with mhah-panchang.
// Usage: node stubs/server.js [port]   (0 or none: a free port; it prints "listening <port>")
const http = require('http');
const fs = require('fs');
const path = require('path');
const { MhahPanchang } = require('mhah-panchang');

const assets = path.join(__dirname, '..', 'src', 'main', 'assets');
const read = (name) => JSON.parse(fs.readFileSync(path.join(assets, name), 'utf8'));
const vachans = read('VachanDates3.json').vachan;
const prasangs = read('prasang1.json').prasang;
const panchang = new MhahPanchang();

function page(title, lines) {
  return '<!DOCTYPE html><html><head><meta charset="utf-8"><title>' + title + '</title></head><body><h1>' +
    title + '</h1>' + lines.map((l) => '<p>' + l + '</p>').join('') + '</body></html>';
}

// Every tithi, nakshatra, karana and yoga that overlaps the 24 hours from `from`.
function day(from) {
  const until = new Date(from.getTime() + 86400000);
  const stamp = (d) => new Date(d).toISOString().slice(0, 19) + '+00:00';
  const response = {};
  for (const [key, field] of [['tithi', 'Tithi'], ['nakshatra', 'Nakshatra'], ['karana', 'Karna'], ['yoga', 'Yoga']]) {
    const list = [];
    // The ends it gives are rounded: past an end, step on a minute at a time to the next element.
    for (let t = from; t < until; t = new Date(t.getTime() + 60000)) {
      const element = panchang.calculate(t)[field];
      const entry = { name: element.name_en_IN, start: stamp(element.start), end: stamp(element.end) };
      if (!list.length || list[list.length - 1].name !== entry.name) list.push(entry);
      t = new Date(Math.max(t.getTime(), new Date(element.end).getTime()));
    }
    response[key] = list;
  }
  response.week_day = { name: panchang.calculate(from).Day.name_en_UK };
  return { response };
}

// A 16x16 24-bit BMP of one colour that changes with the day of the year.
function wallpaper(n) {
  const size = 16;
  const image = Buffer.alloc(54 + size * size * 3);
  image.write('BM', 0);
  image.writeUInt32LE(image.length, 2);
  image.writeUInt32LE(54, 10);
  image.writeUInt32LE(40, 14);
  image.writeInt32LE(size, 18);
  image.writeInt32LE(size, 22);
  image.writeUInt16LE(1, 26);
  image.writeUInt16LE(24, 28);
  const colour = [(n * 37) % 256, (n * 91) % 256, (n * 53) % 256];
  for (let i = 54; i < image.length; i += 3) image.set(colour, i);
  return image;
}

function handle(req, res) {
  const url = new URL(req.url, 'http://localhost');
  const route = url.pathname.toLowerCase();
  const file = decodeURIComponent(route.slice(route.lastIndexOf('/') + 1));
  let match;
  if (route.startsWith('/granthamrut/app_storage/vachan/')) {
    const v = vachans.find((e) => e.File.toLowerCase() === file);
    if (v) return send(res, 'text/html; charset=utf-8', page(v.VachanName, [v.Tithi, v.Day]));
  } else if (route.startsWith('/granthamrut/app_storage/prasangfiles/')) {
    const p = prasangs.find((e) => e.PsgContentFile.toLowerCase() === file);
    if (p) return send(res, 'text/html; charset=utf-8', page(p.PsgTitle, [p.PsgContent]));
  } else if (route === '/dbphp/api2.php') {
    const from = new Date(url.searchParams.get('datetime'));
    if (!isNaN(from)) return send(res, 'application/json', JSON.stringify(day(from)));
  } else if ((match = /^\/wall\/cal(\d+)\.jpg$/.exec(route))) {
    return send(res, 'image/bmp', wallpaper(Number(match[1])));
  }
  res.writeHead(404, { 'Content-Type': 'text/plain' });
  res.end('not found');
}

function send(res, type, body) {
  res.writeHead(200, { 'Content-Type': type });
  res.end(body);
}

const server = http.createServer(handle);
server.listen(Number(process.argv[2] || 0), '127.0.0.1', () => {
  console.log('listening ' + server.address().port);
});
