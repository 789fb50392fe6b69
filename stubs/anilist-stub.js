// Stand-in for AniList's GraphQL API (POST /graphql) and OAuth token endpoint
// (POST /api/v2/oauth/token), used by tests, .ci/run and the start command.
// Plain Node.js, built-ins only. Data comes from anilist-data.json next to this file;
// list changes and issued tokens live in memory until the process exits.
'use strict';
const http = require('http');
const crypto = require('crypto');
const zlib = require('zlib');
const fs = require('fs');
const path = require('path');

const PORT = parseInt(process.env.ANILIST_STUB_PORT || '8719', 10);
const DATA = JSON.parse(fs.readFileSync(path.join(__dirname, 'anilist-data.json'), 'utf8'));
const animeById = new Map(DATA.anime.map((a) => [a.id, a]));
const characterById = new Map();
for (const a of DATA.anime) for (const c of a.characters || []) characterById.set(c.id, c);
const users = DATA.users;
const tokens = new Map(users.map((u) => [u.token, u.id])); // token -> user id
let nextEntryId = Math.max(0, ...users.flatMap((u) => u.list.map((e) => e.id))) + 1;
let baseUrl = `http://127.0.0.1:${PORT}`;

const LIST_NAMES = [['CURRENT', 'Watching'], ['COMPLETED', 'Completed'], ['PLANNING', 'Planning'],
  ['DROPPED', 'Dropped'], ['PAUSED', 'Paused'], ['REPEATING', 'Rewatching']];
const STATUSES = LIST_NAMES.map(([s]) => s);
const ROLE_ORDER = { MAIN: 0, SUPPORTING: 1, BACKGROUND: 2 };
const now = () => Math.floor(Date.now() / 1000);

// ---------- PNG ----------
const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function chunk(type, data) {
  const len = Buffer.alloc(4); len.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4); crc.writeUInt32BE(crc32(body));
  return Buffer.concat([len, body, crc]);
}
function solidPng(hex, w, h) {
  const m = /^#?([0-9a-f]{6})$/i.exec(hex || '') || [null, '888888'];
  const rgb = [0, 2, 4].map((i) => parseInt(m[1].substr(i, 2), 16));
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4);
  ihdr[8] = 8; ihdr[9] = 2; // 8-bit RGB, no alpha
  const row = Buffer.alloc(1 + w * 3);
  for (let x = 0; x < w; x++) row.set(rgb, 1 + x * 3);
  const raw = Buffer.concat(Array(h).fill(row));
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

// ---------- shapes ----------
const coverUrl = (id) => `${baseUrl}/covers/${id}.png`;
const title = (a) => ({ romaji: a.title.romaji, english: a.title.english ?? null });
function card(a) {
  return {
    __typename: 'Media', id: a.id, title: title(a),
    coverImage: { large: coverUrl(a.id), medium: coverUrl(a.id), color: a.color },
    episodes: a.episodes ?? null, format: a.format, averageScore: a.averageScore ?? null,
    startDate: { year: a.startDate?.year ?? null }, genres: a.genres || [],
  };
}
function details(a) {
  const chars = (a.characters || []).slice()
    .sort((x, y) => (ROLE_ORDER[x.role] ?? 3) - (ROLE_ORDER[y.role] ?? 3)).slice(0, 15);
  return {
    ...card(a), description: a.description ?? null, status: a.status, bannerImage: a.bannerImage ?? null,
    season: a.season ?? null, duration: a.duration ?? null,
    studios: { nodes: (a.studios || []).filter((s) => s.isMain).map((s) => ({ name: s.name })) },
    characters: { edges: chars.map((c) => ({ role: c.role, node: { id: c.id, name: { full: c.name },
      image: { large: c.color ? `${baseUrl}/characters/${c.id}.png` : null } } })) },
    relations: { edges: (a.relations || []).filter((r) => animeById.has(r.id)).map((r) => {
      const o = animeById.get(r.id);
      return { relationType: r.relationType, node: { id: o.id, title: title(o),
        coverImage: { large: coverUrl(o.id) }, type: 'ANIME', format: o.format } };
    }) },
  };
}
const listEntry = (e) => ({ __typename: 'MediaList', id: e.id, status: e.status, progress: e.progress,
  score: e.score, notes: e.notes ?? null, updatedAt: e.updatedAt, media: card(animeById.get(e.mediaId)) });

// ---------- GraphQL operations ----------
class GqlError extends Error { constructor(message, status) { super(message); this.status = status; } }

const ops = {
  GetViewer: { root: 'Viewer', run(v, user) {
    if (!user) throw new GqlError('Invalid token', 400);
    const scored = user.list.filter((e) => e.score > 0);
    const mean = scored.length ? scored.reduce((s, e) => s + e.score, 0) / scored.length : 0;
    return { id: user.id, name: user.name, avatar: { large: null, medium: null }, statistics: { anime: {
      count: user.list.length, meanScore: Math.round(mean * 100) / 100,
      episodesWatched: user.list.reduce((s, e) => s + e.progress, 0),
      minutesWatched: user.list.reduce((s, e) => s + e.progress * (animeById.get(e.mediaId)?.duration || 0), 0),
    } } };
  } },
  GetMediaListCollection: { root: 'MediaListCollection', run(v, viewer) {
    const owner = users.find((u) => u.id === Number(v.userId));
    if (!owner) throw new GqlError('User not found', 404);
    if (owner.private && (!viewer || viewer.id !== owner.id)) throw new GqlError('Private User', 404);
    if ((v.type || 'ANIME') !== 'ANIME') return { lists: [] };
    const lists = LIST_NAMES.map(([status, name]) => ({ name, isCustomList: false,
      entries: owner.list.filter((e) => e.status === status).map(listEntry) })).filter((l) => l.entries.length);
    return { lists };
  } },
  GetMediaDetails: { root: 'Media', run(v) {
    const a = animeById.get(Number(v.id));
    if (!a) throw new GqlError('Not Found.', 404);
    return details(a);
  } },
  SearchAnime: { root: 'Page', run(v) {
    const q = String(v.search ?? '').trim().toLowerCase();
    const perPage = Math.min(Math.max(parseInt(v.perPage ?? 12, 10) || 12, 1), 50);
    if (!q) return { media: [] };
    const rank = (a) => {
      const ts = [a.title.romaji, a.title.english].filter(Boolean).map((t) => t.toLowerCase());
      if (ts.some((t) => t === q)) return 0;
      if (ts.some((t) => t.startsWith(q))) return 1;
      return ts.some((t) => t.includes(q)) ? 2 : -1;
    };
    const hits = DATA.anime.map((a) => [rank(a), a]).filter(([r]) => r >= 0)
      .sort((x, y) => x[0] - y[0] || x[1].id - y[1].id);
    return { media: hits.slice(0, perPage).map(([, a]) => card(a)) };
  } },
  GetAiringSchedule: { root: 'Page', run(v) {
    const gt = v.airingAtGreater != null ? Number(v.airingAtGreater) : -Infinity;
    const lt = v.airingAtLesser != null ? Number(v.airingAtLesser) : Infinity;
    const limit = 50; // the document's Page(perPage: 50)
    const out = [];
    for (const a of DATA.anime) {
      if (!a.airing) continue;
      const { startedAt, intervalSeconds: iv } = a.airing;
      // first episode number whose time is > gt
      let n = Number.isFinite(gt) ? Math.max(1, Math.floor((gt - startedAt) / iv) + 1) : 1;
      for (let found = 0; found < limit; n++) {
        if (a.episodes != null && n > a.episodes) break;
        const t = startedAt + (n - 1) * iv;
        if (t >= lt) break;
        if (t > gt) { out.push({ id: a.id * 10000 + n, airingAt: t, episode: n, media: card(a) }); found++; }
      }
    }
    out.sort((x, y) => x.airingAt - y.airingAt || x.id - y.id);
    return { airingSchedules: out.slice(0, limit) };
  } },
  SaveMediaListEntry: { root: 'SaveMediaListEntry', run(v, user) {
    if (!user) throw new GqlError('Unauthorized.', 401);
    const has = (k) => Object.prototype.hasOwnProperty.call(v, k);
    if (has('status') && v.status != null && !STATUSES.includes(v.status))
      throw new GqlError('Validation error: invalid status', 400);
    if (has('progress') && v.progress != null && !(Number.isInteger(v.progress) && v.progress >= 0))
      throw new GqlError('Validation error: progress must be a non-negative integer', 400);
    if (has('score') && v.score != null && !(typeof v.score === 'number' && v.score >= 0 && v.score <= 10))
      throw new GqlError('Validation error: score must be between 0 and 10', 400);
    let e;
    if (v.id != null) e = user.list.find((x) => x.id === Number(v.id));
    else if (v.mediaId != null) {
      if (!animeById.has(Number(v.mediaId))) throw new GqlError('Not Found.', 404);
      e = user.list.find((x) => x.mediaId === Number(v.mediaId));
      if (!e) {
        e = { id: nextEntryId++, mediaId: Number(v.mediaId), status: 'PLANNING', progress: 0, score: 0, notes: null };
        user.list.push(e);
      }
    } else throw new GqlError('Validation error: id or mediaId is required', 400);
    if (!e) throw new GqlError('Not Found.', 404);
    if (has('status') && v.status != null) e.status = v.status;
    if (has('progress') && v.progress != null) e.progress = v.progress;
    if (has('score') && v.score != null) e.score = v.score;
    if (has('notes')) e.notes = v.notes;
    e.updatedAt = now();
    return { id: e.id, status: e.status, progress: e.progress, score: e.score, notes: e.notes ?? null, updatedAt: e.updatedAt };
  } },
};

// ---------- HTTP ----------
function send(res, code, body, type = 'application/json') {
  const buf = Buffer.isBuffer(body) ? body : Buffer.from(JSON.stringify(body));
  res.writeHead(code, { 'Content-Type': type, 'Content-Length': buf.length });
  res.end(buf);
}
function readBody(req) {
  return new Promise((resolve, reject) => {
    const parts = [];
    req.on('data', (c) => parts.push(c));
    req.on('end', () => resolve(Buffer.concat(parts).toString('utf8')));
    req.on('error', reject);
  });
}
function bearerUser(req) {
  const m = /^Bearer\s+(\S+)/i.exec(req.headers.authorization || '');
  const id = m ? tokens.get(m[1]) : undefined;
  return id == null ? null : users.find((u) => u.id === id);
}

async function handleToken(req, res) {
  const raw = await readBody(req);
  let p;
  try {
    const ct = req.headers['content-type'] || '';
    p = ct.includes('json') || /^\s*\{/.test(raw) ? JSON.parse(raw || '{}') : Object.fromEntries(new URLSearchParams(raw));
    if (!p || typeof p !== 'object' || Array.isArray(p)) throw new Error('not an object');
  } catch {
    return send(res, 400, { error: 'invalid_request', error_description: 'Malformed request body.' });
  }
  if (p.grant_type !== 'authorization_code')
    return send(res, 400, { error: 'invalid_grant', error_description: 'Unsupported grant_type, expected authorization_code.' });
  const user = p.code ? users.find((u) => (u.codes || []).includes(String(p.code))) : null;
  if (!user) return send(res, 400, { error: 'invalid_grant', error_description: 'The authorization code is invalid or empty.' });
  const token = crypto.randomBytes(24).toString('hex');
  tokens.set(token, user.id);
  send(res, 200, { token_type: 'Bearer', expires_in: 31536000, access_token: token });
}

async function handleGraphql(req, res) {
  const raw = await readBody(req);
  let body;
  try {
    body = JSON.parse(raw);
    if (!body || typeof body !== 'object' || Array.isArray(body)) throw new Error('not an object');
  } catch {
    return send(res, 400, { errors: [{ message: 'Malformed JSON request body.', status: 400 }], data: null });
  }
  let name = typeof body.operationName === 'string' && body.operationName ? body.operationName : null;
  if (!name && typeof body.query === 'string') name = (/\b(?:query|mutation)\s+([_A-Za-z][_0-9A-Za-z]*)/.exec(body.query) || [])[1];
  const op = name && Object.prototype.hasOwnProperty.call(ops, name) ? ops[name] : null;
  if (!op) return send(res, 200, { errors: [{ message: 'Unknown operation', status: 400 }], data: null });
  let vars = body.variables ?? {};
  if (typeof vars === 'string') { try { vars = JSON.parse(vars || '{}'); } catch { vars = null; } }
  if (!vars || typeof vars !== 'object' || Array.isArray(vars))
    return send(res, 400, { errors: [{ message: 'Malformed variables.', status: 400 }], data: null });
  try {
    send(res, 200, { data: { [op.root]: op.run(vars, bearerUser(req)) } });
  } catch (e) {
    if (!(e instanceof GqlError)) throw e;
    send(res, 200, { errors: [{ message: e.message, status: e.status }], data: { [op.root]: null } });
  }
}

function handleImage(res, color) {
  if (color === undefined) return send(res, 404, { error: 'Not Found' });
  send(res, 200, solidPng(color, 46, 64), 'image/png');
}

const server = http.createServer(async (req, res) => {
  try {
    const url = new URL(req.url, 'http://127.0.0.1');
    const p = url.pathname;
    let m;
    if (req.method === 'POST' && p === '/api/v2/oauth/token') return await handleToken(req, res);
    if (req.method === 'POST' && (p === '/graphql' || p === '/')) return await handleGraphql(req, res);
    if (req.method === 'GET' && (m = /^\/covers\/(\d+)\.png$/.exec(p)))
      return handleImage(res, animeById.get(Number(m[1]))?.color);
    if (req.method === 'GET' && (m = /^\/characters\/(\d+)\.png$/.exec(p)))
      return handleImage(res, characterById.get(Number(m[1]))?.color || undefined);
    send(res, 404, { error: 'Not Found' });
  } catch (e) {
    if (!res.headersSent) send(res, 500, { errors: [{ message: 'Internal error', status: 500 }], data: null });
    else res.destroy();
  }
});

server.listen(PORT, '127.0.0.1', () => {
  baseUrl = `http://127.0.0.1:${server.address().port}`;
  console.log(`AniList stand-in listening on ${baseUrl}`);
});
