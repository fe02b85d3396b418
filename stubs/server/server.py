#!/usr/bin/env python3
"""Stand-in for the app's own server (the real one can't be had).

A small working replacement written from the app's request and response classes: accounts and
tokens, profiles and scores, check-ins and the behaviour facts, proactive protection (risk windows
found in the relapses sent, plans and moments from the app's commands), leaderboards computed from
what was sent, the forum, IM over REST and WebSocket, sync snapshots, feedback, and plain stand-ins
for billing (always unpaid), the update check, telemetry uploads and the LLM chat (no model: it
echoes in the form the app parses). State lives in memory and, with --state FILE, in a JSON file.

    python3 stubs/server/server.py [--port 8080] [--state FILE]

It listens on loopback only; the app reaches it through its base-URL setting (ApiBaseUrl).
"""
import argparse, base64, hashlib, json, os, re, secrets, struct, threading, time, uuid
from email.parser import BytesParser
from email.policy import HTTP
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

LOCK = threading.RLock()
STATE = {
    "users": {},          # user_id -> account record with its profile
    "accounts": {},       # account -> user_id
    "third_party": {},    # "platform:uid" -> user_id
    "tokens": {},         # access token -> {user_id, expires}
    "refresh": {},        # refresh token -> user_id
    "email_codes": {},    # account -> code
    "checkins": {},       # user_id -> [submission]
    "count_days": {},     # user_id -> {local_date: count day}
    "streak_reports": {}, # user_id -> reported streak state
    "forum": {"posts": {}, "replies": {}, "next_id": 1, "likes": [], "favorites": [], "follows": [],
              "notifications": [], "images": {}},
    "im": {"conversations": {}, "members": {}, "messages": {}, "read": {}},
    "sync": {},           # user_id -> {"entries": [...], "snapshots": {...}, "meta": {...}}
    "feedback": {},       # feedback id -> thread
    "orders": {},
    "next_id": 1000,
}
STATE_FILE = None
SOCKETS = {}  # user_id -> set of WebSocket connections
ACCESS_TTL = timedelta(hours=2)
SECTIONS = [
    {"id": "1", "name": "戒断交流", "description": "分享经验与互相鼓励", "icon_url": "", "sort_order": 1},
    {"id": "2", "name": "求助", "description": "遇到困难时来这里", "icon_url": "", "sort_order": 2},
]
GROUPS = [
    {"conversation_id": "g-1", "name": "互助一群", "category": "chat", "description": "每日打卡互相监督"},
    {"conversation_id": "g-2", "name": "紧急求助群", "category": "chat", "description": "冲动来临时在这里说"},
]
# Groups are of the app's category "chat" (Im2ConversationCategory); how many of a category one may join.
GROUP_LIMITS = {"chat": 2}
SCORE_FIELDS = {
    "health_value_rank": "health_value",
    "porn_free_total_rank": "porn_free_total",
    "porn_free_uninterrupted_rank": "porn_free_uninterrupted",
    "masturbation_free_total_rank": "masturbation_free_total",
    "masturbation_free_uninterrupted_rank": "masturbation_free_uninterrupted",
    "early_wakeup_month_days_rank": "early_wakeup_month_days",
}


def now_ms():
    return int(time.time() * 1000)


def iso(dt=None):
    return (dt or datetime.now(timezone.utc)).strftime("%Y-%m-%dT%H:%M:%SZ")


def next_id():
    STATE["next_id"] += 1
    return STATE["next_id"]


def save():
    if STATE_FILE:
        with open(STATE_FILE + ".tmp", "w") as f:
            json.dump(STATE, f, ensure_ascii=False)
        os.replace(STATE_FILE + ".tmp", STATE_FILE)


class Reply(Exception):
    def __init__(self, status, body):
        self.status, self.body = status, body


def ok(data=None, message="ok"):
    return {"code": 200, "message": message, "data": data}


def fail(status, message, code=None):
    raise Reply(status, {"code": code or status, "message": message, "data": None})


# ---- accounts and tokens ----

def profile_of(user):
    p = dict(user["profile"])
    p["user_id"] = user["user_id"]
    return p


def new_user(account, nick=None, age=None, gender=None):
    uid = str(next_id())
    user = {"user_id": uid, "account": account, "password": None, "created_at": iso(), "login_methods": [],
            "profile": {"nick_name": nick or account.split("@")[0], "biography": None, "age": age, "birthday": None,
                        "gender": gender, "location": None, "avatar": None, "health_value": 0,
                        "porn_free_uninterrupted": 0, "porn_free_total": 0, "masturbation_free_uninterrupted": 0,
                        "masturbation_free_total": 0, "early_wakeup_month_days": 0, "phone_bound": False,
                        "created_at": iso(), "updated_at": iso()}}
    STATE["users"][uid] = user
    STATE["accounts"][account] = uid
    return user


def issue_session(user):
    access, refresh = secrets.token_urlsafe(24), secrets.token_urlsafe(24)
    expires = datetime.now(timezone.utc) + ACCESS_TTL
    STATE["tokens"][access] = {"user_id": user["user_id"], "expires": expires.timestamp()}
    STATE["refresh"][refresh] = user["user_id"]
    return {"user_id": user["user_id"], "account": user["account"], "access_token": access,
            "refresh_token": refresh, "access_expires_at": iso(expires),
            "refresh_expires_at": iso(datetime.now(timezone.utc) + timedelta(days=30)),
            "created_at": user["created_at"], "registered_at": user["created_at"],
            "user_profile": profile_of(user), "subscription": subscription_of(user)}


def user_of_token(token):
    entry = STATE["tokens"].get(token)
    if not entry or entry["expires"] < time.time():
        return None
    return STATE["users"].get(entry["user_id"])


def subscription_of(user):
    # Billing stand-in: every account is unpaid.
    return {"is_active": False, "tier_key": None, "status": "none", "auto_renew_status": False,
            "current_period_start": None, "current_period_end": None, "server_time": iso()}


# ---- the routes ----

ROUTES = []


def route(method, pattern, auth=True):
    # User ids are numbers, so users/{user_id} never takes a named path such as users/detail.
    regex = re.compile("^/" + re.sub(r"\{(\w+)\}", lambda m: "(?P<%s>%s)" % (m[1], r"\d+" if m[1] == "user_id" else "[^/]+"), pattern) + "$")

    def wrap(fn):
        ROUTES.append((method, regex, auth, fn))
        return fn
    return wrap


@route("POST", "api/v1/email/send-verification-code", auth=False)
def send_code(req):
    account = req.body.get("account")
    if not account:
        fail(400, "邮箱不能为空")
    # E-mailed codes have four digits: the app's code login and password reset take no other.
    code = "%04d" % secrets.randbelow(10 ** 4)
    STATE["email_codes"][account] = code
    print(f"verification code for {account}: {code}", flush=True)
    return {"code": 200, "message": "验证码已发送"}


@route("POST", "api/v1/users/register", auth=False)
def register(req):
    b = req.body
    account, password = b.get("account", ""), b.get("password", "")
    if not account or not password:
        fail(400, "账号和密码不能为空")
    if account in STATE["accounts"]:
        fail(409, "该账号已存在")
    if STATE["email_codes"].get(account) != b.get("verification_code"):
        fail(400, "验证码错误")
    user = new_user(account, b.get("nick_name"), b.get("age"), b.get("gender"))
    user["password"] = password
    user["onboarding_answers"] = b.get("onboarding_answers")
    return ok(issue_session(user))


@route("POST", "api/v1/users/login", auth=False)
def login(req):
    uid = STATE["accounts"].get(req.body.get("account", ""))
    user = STATE["users"].get(uid)
    if not user or user["password"] != req.body.get("password"):
        fail(401, "账号或密码错误")
    return ok(issue_session(user))


@route("POST", "api/v1/users/login/email-code", auth=False)
def login_email_code(req):
    account = req.body.get("account", "")
    if STATE["email_codes"].get(account) != req.body.get("verification_code"):
        fail(400, "验证码错误")
    STATE["email_codes"].pop(account, None)
    user = STATE["users"].get(STATE["accounts"].get(account)) or new_user(account)
    return ok(issue_session(user))


@route("POST", "api/v1/users/password/reset", auth=False)
def reset_password(req):
    account = req.body.get("account", "")
    user = STATE["users"].get(STATE["accounts"].get(account))
    if not user or STATE["email_codes"].get(account) != req.body.get("verification_code"):
        fail(400, "验证码错误")
    user["password"] = req.body.get("password")
    return {"code": 200, "message": "密码已重置"}


def provider_id(platform):
    """The app sends its platform as "WX" or "QQ" and lists login methods by the ids "wx", "qq", "email"."""
    platform = (platform or "").lower()
    return "wx" if platform in ("wechat", "weixin") else platform


@route("POST", "api/v1/users/third-party/login", auth=False)
def third_party_login(req):
    key = f"{req.body.get('platform')}:{req.body.get('uid')}"
    user = STATE["users"].get(STATE["third_party"].get(key))
    if not user:
        fail(404, "该第三方账号尚未注册")
    return ok(issue_session(user))


@route("POST", "api/v1/users/third-party/register", auth=False)
def third_party_register(req):
    b = req.body
    key = f"{b.get('platform')}:{b.get('uid')}"
    if key in STATE["third_party"]:
        fail(409, "该第三方账号已注册")
    user = new_user(f"{b.get('platform')}_{b.get('uid')}", b.get("nick_name") or b.get("name"), b.get("age"), b.get("gender"))
    user["profile"]["avatar"] = b.get("iconurl")
    STATE["third_party"][key] = user["user_id"]
    user["login_methods"].append({"provider": provider_id(b.get("platform")), "masked_identifier": b.get("name")})
    return ok(issue_session(user))


@route("POST", "api/v1/users/third-party/bind")
def third_party_bind(req):
    key = f"{req.body.get('platform')}:{req.body.get('uid')}"
    if STATE["third_party"].get(key, req.user["user_id"]) != req.user["user_id"]:
        fail(409, "该第三方账号已绑定其他用户")
    STATE["third_party"][key] = req.user["user_id"]
    req.user["login_methods"].append({"provider": provider_id(req.body.get("platform")), "masked_identifier": req.body.get("name")})
    return ok(None)


@route("POST", "api/v1/users/phone/code/send")
def phone_code_send(req):
    code = "%06d" % secrets.randbelow(10 ** 6)
    STATE["email_codes"]["phone:" + req.body.get("phone", "")] = code
    print(f"phone code for {req.body.get('phone')}: {code}", flush=True)
    return ok(None)


@route("POST", "api/v1/users/phone/code/verify")
def phone_code_verify(req):
    if STATE["email_codes"].get("phone:" + req.body.get("phone", "")) != req.body.get("code"):
        fail(400, "验证码错误")
    req.user["profile"]["phone_bound"] = True
    return ok(None)


@route("GET", "api/v1/users/login-methods")
def login_methods(req):
    methods = [{"provider": "email", "masked_identifier": req.user["account"]}] if "@" in req.user["account"] else []
    return ok(methods + req.user["login_methods"])


@route("POST", "api/v1/users/login-methods/email")
def bind_email(req):
    account = req.body.get("account", "")
    if STATE["email_codes"].get(account) != req.body.get("verification_code"):
        fail(400, "验证码错误")
    if STATE["accounts"].get(account, req.user["user_id"]) != req.user["user_id"]:
        fail(409, "该邮箱已绑定其他账号")
    STATE["accounts"][account] = req.user["user_id"]
    req.user["login_methods"].append({"provider": "email", "masked_identifier": account})
    return ok(None)


@route("GET", "api/v1/users/detail")
def user_detail(req):
    auths = [{"id": i + 1, "user_id": req.user["user_id"], "platform": m["provider"], "uid": "", "name": m["masked_identifier"] or "",
              "iconurl": None, "created_at": req.user["created_at"], "updated_at": req.user["created_at"]}
             for i, m in enumerate(req.user["login_methods"])]
    return ok({"user_profile": profile_of(req.user), "third_party_auths": auths})


@route("DELETE", "api/v1/users/closure/{user_id}")
def close_account(req, user_id):
    if user_id != req.user["user_id"]:
        fail(403, "只能注销自己的账号")
    STATE["users"].pop(user_id, None)
    STATE["accounts"].pop(req.user["account"], None)
    for table in ("tokens",):
        for t in [t for t, e in STATE[table].items() if e["user_id"] == user_id]:
            del STATE[table][t]
    return ok(None)


@route("POST", "api/v1/auth/refresh", auth=False)
def refresh(req):
    token = req.bearer
    uid = STATE["refresh"].pop(token, None) if token else None
    if not token:
        fail(401, "缺少刷新令牌")
    if not uid or uid not in STATE["users"]:
        fail(401, "刷新令牌无效或已过期")
    session = issue_session(STATE["users"][uid])
    return ok({k: session[k] for k in ("access_token", "refresh_token", "access_expires_at", "refresh_expires_at", "subscription")})


@route("POST", "api/v1/auth/validate")
def validate(req):
    return ok(None)


@route("POST", "api/v1/auth/revoke")
def revoke(req):
    STATE["tokens"].pop(req.bearer, None)
    return ok(None)


# ---- start-up, profile, scores ----

@route("GET", "api/v1/app/bootstrap", auth=False)
def bootstrap(req):
    user = user_of_token(req.bearer) if req.bearer else None
    block = lambda data: {"status": "ok", "data": data}
    return ok({"server_time": iso(),
               "profile": block(profile_of(user)) if user else None,
               "subscription": block(subscription_of(user)) if user else None,
               "notifications": None, "version_announcement": None, "remote_config": None})


@route("GET", "api/v1/users/profiles/me")
def profile_me(req):
    return ok(profile_of(req.user))


@route("PATCH", "api/v1/users/profiles/me")
def profile_update(req):
    p = req.user["profile"]
    for key in ("nick_name", "biography", "age", "gender", "location", "avatar"):
        if req.body.get(key) is not None:
            p[key] = req.body[key]
    if req.body.get("clear_age"):
        p["age"] = None
    p["updated_at"] = iso()
    return ok(profile_of(req.user))


def form_part(req, name):
    """The multipart form's part [name] and its bytes (None, None when it isn't sent)."""
    form = BytesParser(policy=HTTP).parsebytes(b"Content-Type: %s\r\n\r\n" % req.headers.get("Content-Type", "").encode() + req.raw)
    part = next((p for p in form.iter_parts() if p.get_param("name", header="content-disposition") == name), None)
    return part, (part.get_payload(decode=True) if part else None)


@route("POST", "api/v1/users/profiles/me/avatar")
def avatar_upload(req):
    # The multipart form's "avatar" part is kept, and the profile's avatar is its address here.
    part, image = form_part(req, "avatar")
    if not image:
        fail(400, "头像文件不能为空")
    req.user["avatar_image"] = [part.get_content_type(), base64.b64encode(image).decode()]
    p = req.user["profile"]
    p["avatar"] = "http://%s/api/v1/users/%s/avatar?v=%d" % (req.headers.get("Host"), req.user["user_id"], now_ms())
    p["updated_at"] = iso()
    return ok(profile_of(req.user))


@route("GET", "api/v1/users/{user_id}/avatar", auth=False)
def avatar_image(req, user_id):
    image = (STATE["users"].get(user_id) or {}).get("avatar_image") or fail(404, "头像不存在")
    return image[0], base64.b64decode(image[1])


@route("GET", "api/v1/users/profiles/me/annual-survey")
def annual_survey(req):
    return ok(req.user.get("annual_survey"))


@route("PUT", "api/v1/users/profiles/me/annual-survey")
def annual_survey_put(req):
    held = req.user.get("annual_survey") or {"id": str(next_id()), "user_id": str(req.user["user_id"]), "created_at": iso()}
    req.user["annual_survey"] = dict(held, **req.body, updated_at=iso())
    return ok(req.user["annual_survey"])


def score_route(path, field):
    @route("PUT", "api/v1/users/profiles/" + path)
    def put_score(req):
        value = req.body.get(field)
        if not isinstance(value, int) or value < 0:
            fail(400, f"{field} 无效")
        req.user["profile"][field] = value
        req.user["profile"]["updated_at"] = iso()
        return ok({"user_id": req.user["user_id"], field: value, "updated_at": iso()})


for _path, _field in (("health-value", "health_value"), ("porn-free-total", "porn_free_total"),
                      ("porn-free-uninterrupted", "porn_free_uninterrupted"),
                      ("masturbation-free-total", "masturbation_free_total"),
                      ("masturbation-free-uninterrupted", "masturbation_free_uninterrupted"),
                      ("early-wakeup-month-days", "early_wakeup_month_days")):
    score_route(_path, _field)


@route("GET", "api/v1/users/{user_id}")
def user_by_id(req, user_id):
    user = STATE["users"].get(user_id) or fail(404, "用户不存在")
    return ok({"user_id": user_id, "account": user["account"]})


# ---- check-ins and leaderboards ----

# The check-in's activity catalogue: the activities of the app's own list (DopamineActivityConfigProvider)
# by stable id, in its two modes.
CATALOG_NAMES = {"set_goal": "今天生活有目标", "sport": "有运动锻炼", "good_mood": "今天心情很好", "normal_life": "今天没干什么特别的但是过得很快乐",
                 "improve": "自我提升（如学习技能）", "music": "听音乐（流行或传统）", "social": "社交联系（如聊天、聚餐）",
                 "nature": "户外散步亲近自然", "thanks": "感恩练习（如写日记）", "laugh": "开心的大笑（看喜剧、讲笑话）", "cold": "冷水澡",
                 "achievement": "成就感任务（如完成家务）", "sex": "健康的性生活", "love": "美妙的爱情", "read": "书法或阅读小说",
                 "meditation": "正念冥想", "tea": "喝茶或健康饮食", "porn": "色情内容", "masturbation": "自慰"}
CATALOG_MODES = {"simple": ["set_goal", "sport", "good_mood"],
                 "detailed": ["set_goal", "normal_life", "improve", "sport", "music", "social", "nature", "thanks", "laugh", "cold",
                              "achievement", "sex", "love", "read", "meditation", "tea", "good_mood"]}
CATALOG_RELAPSE = ["porn", "masturbation"]


@route("GET", "api/v1/users/checkin-activities/current", auth=False)
def activity_catalog(req):
    return ok({"version": 1, "activities": [{"id": i, "type": "relapse" if i in CATALOG_RELAPSE else "natural", "name": n}
                                            for i, n in CATALOG_NAMES.items()],
               "modes": [{"id": m, "sections": [{"type": "natural", "activity_ids": ids}, {"type": "relapse", "activity_ids": CATALOG_RELAPSE}]}
                         for m, ids in CATALOG_MODES.items()]})


def behavior_of(user):
    # Per user: the fact change log the reconciliation pages through, completions, episode action facts.
    return STATE.setdefault("behavior", {}).setdefault(user["user_id"], {"log": [], "completions": {}, "episode_facts": {},
                                                                           "episode_log": [], "requests": {}})


def log_change(entries, change):
    change["seq"] = len(entries) + 1
    entries.append(change)


def changes_page(entries, req):
    cursor = req.query.get("cursor", [""])[0]
    start = int(cursor) if cursor.isdigit() else 0
    limit = int(req.query.get("limit", ["100"])[0] or 100)
    chunk = [c for c in entries if c["seq"] > start][:limit]
    last = chunk[-1]["seq"] if chunk else start
    return ok({"changes": [{k: v for k, v in c.items() if k != "seq"} for c in chunk], "next_cursor": str(last),
               "has_more": any(c["seq"] > last for c in entries)})


def daily_fact(user_id, local_date):
    days = [s for s in STATE["checkins"].get(user_id, []) if s["local_date"] == local_date and s.get("submission_kind") == "daily_checkin"]
    last = days[-1]
    return {"local_date": local_date, "timezone": last.get("timezone"), "activity_catalog_version": last.get("activity_catalog_version"),
            "activity_mode": last.get("activity_mode"), "selected_activity_ids": last.get("selected_activity_ids") or [],
            "first_completed_at": min(s.get("client_completed_at") or 0 for s in days),
            "last_submitted_at": last.get("client_completed_at"), "last_server_received_at": last["server_received_at"]}


def relapse_fact(s, status="active"):
    r = s["relapse_submission"]
    return {"submission_id": r.get("submission_id"), "submission_kind": s.get("submission_kind"), "local_date": s["local_date"],
            "timezone": s.get("timezone"), "activity_catalog_version": s.get("activity_catalog_version"),
            "activity_mode": s.get("activity_mode"), "selected_activity_ids": s.get("selected_activity_ids") or [],
            "status": status, "supersedes_submission_id": r.get("supersedes_submission_id"),
            "superseded_by_submission_id": s.get("superseded_by"),
            "client_completed_at": s.get("client_completed_at"), "server_received_at": s["server_received_at"],
            "occurred_at": r.get("occurred_at"), "occurred_at_precision": r.get("occurred_at_precision")}


@route("POST", "api/v1/users/checkin-submissions")
def checkin_submit(req):
    b = req.body
    if not b.get("request_id") or not b.get("local_date"):
        fail(400, "request_id 和 local_date 不能为空")
    mine = STATE["checkins"].setdefault(req.user["user_id"], [])
    if any(s["request_id"] == b["request_id"] for s in mine):
        return {"code": 200, "message": "ok", "data": {"request_id": b["request_id"], "request_result": "idempotent_replay"}}
    s = dict(b, server_received_at=now_ms(), submission_id=(b.get("relapse_submission") or {}).get("submission_id") or str(next_id()))
    mine.append(s)
    log = behavior_of(req.user)["log"]
    if b.get("submission_kind") == "daily_checkin":
        log_change(log, {"fact_type": "daily_checkin", "change_type": "upsert", "changed_at": s["server_received_at"],
                         "daily_checkin": daily_fact(req.user["user_id"], b["local_date"]), "relapse_submission": None, "completion": None})
    if b.get("relapse_submission"):
        log_change(log, {"fact_type": "relapse_submission", "change_type": "upsert", "changed_at": s["server_received_at"],
                         "daily_checkin": None, "relapse_submission": relapse_fact(s), "completion": None})
        # A correction supersedes the submission it names: that one is listed superseded and no longer counts.
        old = next((o for o in mine if o["submission_id"] == b["relapse_submission"].get("supersedes_submission_id")
                    and not o.get("deleted_at") and not o.get("superseded_by")), None)
        if old:
            old["superseded_by"] = s["submission_id"]
            log_change(log, {"fact_type": "relapse_submission", "change_type": "upsert", "changed_at": s["server_received_at"],
                             "daily_checkin": None, "relapse_submission": relapse_fact(old, "superseded"), "completion": None})
    return {"code": 200, "message": "ok", "data": {"request_id": b["request_id"], "request_result": "accepted"}}


@route("GET", "api/v1/users/checkin-submissions/changes")
def checkin_changes(req):
    return changes_page(behavior_of(req.user)["log"], req)


@route("DELETE", "api/v1/users/checkin-submissions/{submission_id}")
def checkin_delete(req, submission_id):
    mine = STATE["checkins"].get(req.user["user_id"], [])
    s = next((s for s in mine if s["submission_id"] == submission_id), None) or fail(404, "记录不存在")
    result = "already_deleted" if s.get("deleted_at") else "deleted"
    s.setdefault("deleted_at", now_ms())
    if result == "deleted" and s.get("relapse_submission"):
        log_change(behavior_of(req.user)["log"], {"fact_type": "relapse_submission", "change_type": "upsert", "changed_at": s["deleted_at"],
                                                  "daily_checkin": None, "relapse_submission": relapse_fact(s, "deleted"), "completion": None})
    return ok({"submission_id": submission_id, "result": result, "status": "deleted", "deleted_at": s["deleted_at"]})


@route("POST", "api/v1/users/behavior-completions")
def behavior_completion(req):
    b, mine = req.body, behavior_of(req.user)
    fact = b.get("fact") or {}
    if not b.get("request_id") or b.get("contract_version") != 1 or not fact.get("fact_id"):
        fail(400, "request_id、contract_version 和 fact 不能为空")
    replay = mine["requests"].get(b["request_id"])
    if replay:
        return ok(dict(replay, request_result="idempotent_replay"))
    stored = mine["completions"].get(fact["fact_id"])
    if stored and stored["revision"] >= fact.get("revision", 0):
        fail(409, "完成记录版本过旧", "stale_revision")
    received = now_ms()
    mine["completions"][fact["fact_id"]] = dict(fact, server_received_at=received)
    log_change(mine["log"], {"fact_type": "completion", "change_type": "delete" if fact.get("deleted_at") else "upsert", "changed_at": received,
                             "daily_checkin": None, "relapse_submission": None, "completion": dict(fact, server_received_at=received)})
    mine["requests"][b["request_id"]] = {"request_id": b["request_id"], "request_result": "accepted", "server_received_at": received, "fact": fact}
    return ok(mine["requests"][b["request_id"]])


@route("POST", "api/v1/users/behavior-episode-facts")
def episode_fact(req):
    b, mine = req.body, behavior_of(req.user)
    fact = b.get("fact") or {}
    attempt = (fact.get("action_attempt") or {}).get("action_attempt_id")
    if not b.get("request_id") or not attempt:
        fail(400, "request_id 和 fact 不能为空")
    replay = mine["requests"].get(b["request_id"])
    if replay:
        return ok(dict(replay, request_result="idempotent_replay", fact_result="unchanged"))
    stored = mine["episode_facts"].get(attempt)
    received = now_ms()
    result = "unchanged" if stored == fact or b.get("outcome_correction") else ("updated" if stored else "created")
    mine["episode_facts"][attempt] = fact
    if result != "unchanged":
        log_change(mine["episode_log"], {"fact": fact, "changed_at": received, "server_received_at": received})
    data = {"request_id": b["request_id"], "request_result": "accepted", "fact_result": result, "fact": fact, "server_received_at": received}
    if b.get("outcome_correction"):
        data["outcome_correction"] = b["outcome_correction"]
    mine["requests"][b["request_id"]] = data
    return ok(data)


@route("GET", "api/v1/users/behavior-episode-facts/changes")
def episode_fact_changes(req):
    return changes_page(behavior_of(req.user)["episode_log"], req)


@route("POST", "api/v1/users/checkin-count-days")
def count_day_submit(req):
    b = req.body
    if not b.get("request_id") or not b.get("local_date") or not b.get("timezone"):
        fail(400, "request_id、local_date 和 timezone 不能为空")
    days = STATE["count_days"].setdefault(req.user["user_id"], {})
    current = days.get(b["local_date"])
    if current and current.get("request_id") == b["request_id"]:
        return ok({"request_id": b["request_id"], "request_result": "duplicate"})
    if current and int(b.get("revision", 0)) <= current["revision"]:
        fail(409, "记录版本过旧", 40901)
    natural, artificial = int(b.get("natural_count", 0)), int(b.get("artificial_count", 0))
    day = {k: b.get(k) for k in ("local_date", "timezone", "request_id", "checkin_completed_at", "daily_state")}
    if day["daily_state"] is None and current:  # a request without a daily state leaves the day's as it was
        day["daily_state"] = current.get("daily_state")
    day.update(natural_count=natural, artificial_count=artificial, revision=int(b.get("revision", 1)),
               state=b.get("state") or ("active" if natural + artificial > 0 else "deleted"), server_received_at=now_ms())
    days[b["local_date"]] = day
    return ok({"request_id": b["request_id"], "request_result": "accepted"})


@route("GET", "api/v1/users/checkin-count-days")
def count_days(req):
    days = sorted(STATE["count_days"].get(req.user["user_id"], {}).values(), key=lambda d: d["local_date"], reverse=True)
    data = page(days, req, "days")
    return ok({"days": data["days"], "next_cursor": data["next_cursor"]})


@route("GET", "api/v1/users/checkin-day-status")
def checkin_day_status(req):
    local_date = req.query.get("local_date", [""])[0]
    day = STATE["count_days"].get(req.user["user_id"], {}).get(local_date)
    legacy = any(s["local_date"] == local_date for s in STATE["checkins"].get(req.user["user_id"], []))
    if day:
        return ok({"local_date": local_date, "completed": day["state"] == "active", "source": "count_day", "count_day": day})
    return ok({"local_date": local_date, "completed": legacy, "source": "legacy" if legacy else "none", "count_day": None})


def ranking(field, viewer):
    users = sorted(STATE["users"].values(), key=lambda u: -(u["profile"].get(field) or 0))
    rows = [{"user_id": u["user_id"], "nick_name": u["profile"]["nick_name"] or "", "avatar": u["profile"]["avatar"],
             "type": field, "value": u["profile"].get(field) or 0, "health_value": u["profile"].get("health_value") or 0,
             "rank": i + 1} for i, u in enumerate(users)]
    mine = next((r for r in rows if viewer and r["user_id"] == viewer["user_id"]), None)
    return {"success": True, "data": {"top_list": rows[:100], "user_rank": mine, "total_count": len(rows),
                                      "update_time": iso(), "field_name": field}}


def rank_route(name, field):
    @route("GET", "api/v1/leaderboard/" + name, auth=False)
    def rank(req):
        return ranking(field, user_of_token(req.bearer) if req.bearer else None)


for _name, _field in SCORE_FIELDS.items():
    rank_route(_name, _field)


@route("POST", "api/v1/leaderboard/current_abstinence_streak_rank/reports")
def streak_report(req):
    b = req.body
    previous = streak_state(req)["data"]
    if previous["score"] and previous["score"]["report_id"] == b.get("report_id"):
        return {"success": True, "data": previous}  # a resent report is answered with its receipt
    if b.get("base_version") != previous["accepted_version"]:
        raise Reply(409, {"success": False, "error_code": "report_version_conflict"})
    version = str(int(previous["accepted_version"]) + 1)
    state = {"user_id": req.user["user_id"], "accepted_version": version,
             "score": {"days": int(b.get("days", 0)), "source": "client_reported", "accepted_version": version,
                       "accepted_at": iso(), "report_id": b.get("report_id", "")}}
    STATE["streak_reports"][req.user["user_id"]] = state
    return {"success": True, "data": state}


@route("GET", "api/v1/leaderboard/current_abstinence_streak_rank/report-state")
def streak_state(req):
    return {"success": True, "data": STATE["streak_reports"].get(req.user["user_id"])
            or {"user_id": req.user["user_id"], "accepted_version": "0", "score": None}}


@route("GET", "api/v1/leaderboard/current_abstinence_streak_rank/reported", auth=False)
def streak_ranking(req):
    viewer = user_of_token(req.bearer) if req.bearer else None
    reports = sorted(STATE["streak_reports"].values(), key=lambda s: -s["score"]["days"])
    rows = []
    for i, s in enumerate(reports):
        u = STATE["users"].get(s["user_id"])
        if u:
            rows.append({"user_id": s["user_id"], "nick_name": u["profile"]["nick_name"] or "", "avatar": u["profile"]["avatar"],
                         "type": "current_abstinence_streak", "value": s["score"]["days"],
                         "health_value": u["profile"].get("health_value") or 0, "rank": i + 1})
    mine = next((r for r in rows if viewer and r["user_id"] == viewer["user_id"]), None)
    return {"success": True, "data": {"top_list": rows, "user_rank": mine, "total_count": len(rows),
                                      "update_time": iso(), "field_name": "current_abstinence_streak"}}


@route("GET", "api/v1/leaderboard/monthly_rewards", auth=False)
def monthly_rewards(req):
    return {"success": True, "data": {"periods": []}}


# ---- current abstinence streak: computed from the baseline and the relapse facts sent ----

def streak_of(user):
    return STATE.setdefault("streaks", {}).setdefault(user["user_id"], {"baseline": None, "state": "SHADOW_COMPARING",
                                                                         "zero_diff": 0, "observations": {}})


def current_streak(user):
    mine = streak_of(user)
    relapses = [int(s["relapse_submission"]["occurred_at"]) for s in STATE["checkins"].get(user["user_id"], [])
                if (s.get("relapse_submission") or {}).get("occurred_at") and not s.get("deleted_at") and not s.get("superseded_by")]
    baseline = mine["baseline"]
    initial = baseline["started_at"] if baseline else min(relapses or [ms_of(user["created_at"])])
    started, calculated = max([initial] + relapses), now_ms()
    return {"metric": "current_abstinence_streak", "initial_started_at": initial, "started_at": started, "calculated_at": calculated,
            "elapsed_days": (calculated - started) // 86400000, "algorithm_version": "current_abstinence_streak_v1",
            "fact_high_watermark": len(behavior_of(user)["log"]), "fact_completeness": "complete",
            "source_type": "complete_history" if relapses or not baseline else "legacy_baseline", "authority_state": mine["state"]}


@route("POST", "api/v1/users/abstinence/legacy-baselines")
def legacy_baseline(req):
    b, mine = req.body, streak_of(req.user)
    current = mine["baseline"]
    if current and (current["request_id"] == b.get("request_id") or current["started_at"] == b.get("started_at")):
        result = "idempotent"
    elif current:
        fail(409, "已有不同的基线")
    else:
        mine["baseline"], result = {k: b.get(k) for k in ("request_id", "started_at", "source_device_id", "migration_cutoff_at")}, "created"
    return ok({"metric": b.get("metric"), "migration_version": b.get("migration_version"), "result": result,
               "fact_completeness": "complete", "authority_state": mine["state"]})


@route("GET", "api/v1/users/abstinence/current-streak/shadow")
def streak_shadow(req):
    return ok(current_streak(req.user))


@route("POST", "api/v1/users/abstinence/current-streak/observations")
def streak_observation(req):
    # The client's own streak compared with the server's; three agreeing observations in a row make the server eligible.
    b, mine, server = req.body, streak_of(req.user), current_streak(req.user)
    if b.get("request_id") in mine["observations"]:
        return ok(dict(mine["observations"][b["request_id"]], request_result="idempotent_replay"))
    mismatch = [field for field, local, remote in (("started_at", b.get("local_started_at"), server["started_at"]),
                                                   ("elapsed_days", b.get("local_elapsed_days"), server["elapsed_days"]),
                                                   ("fact_high_watermark", b.get("fact_high_watermark"), server["fact_high_watermark"]))
                if local != remote]
    flags = [flag for flag in ("sync_attention", "baseline_conflict") if b.get(flag)]
    mine["zero_diff"] = 0 if mismatch or flags else mine["zero_diff"] + 1
    if mine["zero_diff"] >= 3 and mine["state"] == "SHADOW_COMPARING":
        mine["state"] = "SERVER_ELIGIBLE"
    comparing = mine["state"] == "SHADOW_COMPARING"
    mine["observations"][b.get("request_id")] = {
        "metric": b.get("metric"), "authority_state": mine["state"], "evidence": "blocked" if flags else "mismatch" if mismatch else "zero_diff",
        "zero_diff_count": mine["zero_diff"], "request_result": "accepted", "mismatch_fields": mismatch, "evidence_flags": flags,
        "next_observation_at": server["calculated_at"] + 86400000 if comparing else None}
    return ok(mine["observations"][b.get("request_id")])


@route("POST", "api/v1/users/abstinence/current-streak/server-primary")
def streak_server_primary(req):
    mine = streak_of(req.user)
    if mine["state"] not in ("SERVER_ELIGIBLE", "SERVER_PRIMARY"):
        fail(409, "服务器尚未获得资格")
    mine["state"] = "SERVER_PRIMARY"
    return ok(current_streak(req.user))


# ---- next decisions ----
# The next step of a relapse-recovery (or SOS) episode, decided here from what the app sent: the first decision of
# an episode is the fixed short action (guided breathing); after an action is done, "continue" offers an action
# not yet tried in the episode (from the decisions made and the episode action facts uploaded), "choose" and
# "switch" the user's own pick, "restart" the same action again. Each command moves the decision's state one
# version on, as the app checks (NextDecisionContract); a stale instance or version answers 409. The current
# context the app may send (urge, states, trigger, time budget) is kept per source and refreshes the decision.
# A proactive decision is a moment's (read by its instance and decision ids): the plan's action, ready from the moment's
# issue to its expiry, then started and completed with the action fact the app sends. Daily and weekly decisions are not
# made here: those scopes answer "unsupported_scope".

ND_SPECS = {"guided_breathing": ("breathing", 60, "breathing_4_1_4_1"), "attention_slice": ("game", 60, "attention-slice"),
            "solo_meditation": ("audio", None, str(uuid.uuid5(uuid.NAMESPACE_URL, "solo_meditation"))),
            "community_help": ("external", None, "official_community_support"), "self_directed_other": ("user_confirmed", None, "self_directed_other")}
ND_AUTOMATIC = ["guided_breathing", "attention_slice", "solo_meditation", "community_help"]
ND_WINDOWS = {"relapse_recovery": 86400000, "sos": 7200000}
ND_SUCCESSORS = {"continue": ("server_next_decision_continuation_v1", "untried_action", "episode_history"),
                 "choose": ("server_next_decision_user_selected_v1", "user_selected_action", "user_selected"),
                 "switch": ("server_next_decision_user_selected_v1", "user_selected_action", "user_selected"),
                 "restart": ("server_next_decision_restart_v1", "user_restarted_action", "user_selected")}
ND_PHASES = {"start": "started", "complete": "completed", "feedback": "completed", "dismiss": "dismissed", "switch": "switched",
             "choose": "continued", "continue": "continued", "interrupt": "interrupted", "restart": "restarted"}


def next_decisions_of(user):
    return STATE.setdefault("next_decisions", {}).setdefault(user["user_id"], {"decisions": {}, "heads": {}, "requests": {},
                                                                               "contexts": {}, "erasure_version": 0})


def nd_new(user, source, action, model, reason, evidence, issued, predecessor=None, context_ref=None):
    kind, duration, resource = ND_SPECS[action]
    inst = {"decision_contract_version": 1, "decision_instance_id": str(uuid.uuid4()), "user_id": user["user_id"], "scope": "episode",
            "source": source, "action_key": action, "reason_key": reason, "evidence_basis": {"kind": evidence, "version": 1},
            "model_version": model, "catalog_version": 1, "display_version": 1, "issued_at": issued,
            "execution_spec": {"kind": kind, "duration_seconds": duration, "resource_id": resource, "resource_version": 1}}
    if predecessor:
        inst["predecessor_instance_id"] = predecessor
    if context_ref:
        inst["context_ref"] = context_ref
    rec = {"instance": inst, "state": {"version": 1, "phase": "ready", "action_attempt_id": None}}
    mine = next_decisions_of(user)
    mine["decisions"][inst["decision_instance_id"]] = rec
    mine["heads"][source["source_event_id"]] = inst["decision_instance_id"]
    return rec


def nd_untried(user, rec):
    # Actions of the episode already decided on or tried (the app's uploaded action facts) are not offered again.
    event = rec["instance"]["source"]["source_event_id"]
    tried = {r["instance"]["action_key"] for r in next_decisions_of(user)["decisions"].values()
             if r["instance"]["source"]["source_event_id"] == event}
    tried |= {(f.get("action_attempt") or {}).get("action_key") for f in behavior_of(user)["episode_facts"].values()
              if (f.get("episode") or {}).get("source_event_id") == event}
    return [a for a in ND_AUTOMATIC if a not in tried]


def nd_resolution(user, rec):
    if rec is None:
        return {"decision_contract_version": 1, "status": "no_decision", "code": "not_prepared", "decision": None, "state": None,
                "allowed_commands": []}
    state, phase = rec["state"], rec["state"]["phase"]
    status, code, commands = "no_decision", phase, []
    if rec["instance"]["scope"] == "proactive":
        commands = {"ready": ["start"], "started": ["complete"]}.get(phase, [])
        status, code = ("ready", "ready") if commands else (status, code)
    elif phase == "ready":
        status, code, commands = "ready", "ready", ["start", "dismiss", "switch"]
    elif phase == "started":
        status, code, commands = "ready", "ready", ["complete", "interrupt"]
    elif phase == "completed":
        left = nd_untried(user, rec)
        code = "completed" if left else "candidates_exhausted"
        commands = (["feedback"] if state["version"] == 3 else []) + (["continue"] if left else []) + ["choose"]
    elif phase == "interrupted":
        commands = ["restart"]
    return {"decision_contract_version": 1, "status": status, "code": code, "decision": rec["instance"], "state": dict(state),
            "allowed_commands": commands}


def nd_scope(scope):
    if scope != "episode":
        return {"decision_contract_version": 1, "status": "unsupported", "code": "unsupported_scope", "decision": None,
                "state": None, "allowed_commands": []}


def nd_proactive(user, instance_id, decision_id):
    mine, held = next_decisions_of(user), proactive_of(user)
    rec = mine["decisions"].get(decision_id)
    if rec:
        return rec if rec["instance"]["source"]["source_event_id"] == instance_id else None
    moment = next((i for i in held["instances"] if (i["instance_id"], i["decision_instance_id"]) == (instance_id, decision_id)), None)
    plan = held["plan"]
    if not moment or not plan or plan["plan_id"] != moment["plan_id"]:
        return None
    source = {"source_type": "proactive_reminder_instance", "source_event_id": instance_id, "period_id": instance_id,
              "authority_version": 1, "window_started_at": ms_of(moment["issued_at"]), "window_expires_at": ms_of(moment["expires_at"]),
              "timezone": moment["timezone"]}
    inst = {"decision_contract_version": 1, "decision_instance_id": decision_id, "user_id": user["user_id"], "scope": "proactive",
            "source": source, "action_key": moment["action_key"], "reason_key": moment["action_reason_key"],
            "evidence_basis": {"kind": "proactive_plan", "version": 1, "consent_version": plan["consent_version"]},
            "model_version": "server_next_decision_proactive_v1", "catalog_version": 1, "display_version": 1,
            "issued_at": source["window_started_at"], "execution_spec": moment["execution_spec"]}
    rec = mine["decisions"][decision_id] = {"instance": inst, "state": {"version": 1, "phase": "ready", "action_attempt_id": None}}
    mine["heads"][instance_id] = decision_id
    return rec


def nd_proactive_command(user, b, rec):
    # The moment's action fact stays with its decision (not among the episode facts): started, then completed by that attempt.
    fact, state, command = b.get("fact") or {}, rec["state"], b["command"]
    attempt = fact.get("action_attempt_id")
    if fact.get("source_id") != rec["instance"]["source"]["source_event_id"] or fact.get("actual_action_key") != rec["instance"]["action_key"] \
            or fact.get("status") != ND_PHASES[command] or not attempt or command == "complete" and attempt != state["action_attempt_id"]:
        fail(422, "行动记录与决策不符", "action_attempt_conflict")
    rec.update(fact=fact, state={"version": state["version"] + 1, "phase": ND_PHASES[command], "action_attempt_id": attempt})
    data = {"request_id": b["request_id"], "request_result": "accepted", "fact_result": "created" if command == "start" else "updated",
            "fact": fact, "server_received_at": now_ms(), "decision_resolution": nd_resolution(user, rec), "decision_applied": True}
    next_decisions_of(user)["requests"][b["request_id"]] = {"body": b, "data": data}
    return ok(data)


def nd_relapse_held(user, source):
    # The source is the relapse chain (its root's id) at its head submission (the revision), from the head's time.
    return any((s.get("relapse_submission") or {}).get("submission_id") == source.get("source_revision") and not s.get("deleted_at")
               and s["relapse_submission"].get("occurred_at") == source["window_started_at"]
               for s in STATE["checkins"].get(user["user_id"], []))


@route("POST", "api/v1/users/next-decisions/resolve")
def next_decision_resolve(req):
    b = req.body
    if b.get("decision_contract_version") != 1:
        return ok({"decision_contract_version": 1, "status": "unsupported", "code": "unsupported_contract", "decision": None,
                   "state": None, "allowed_commands": []})
    unsupported = nd_scope(b.get("scope"))
    if unsupported:
        return ok(unsupported)
    source, mine = b.get("source") or {}, next_decisions_of(req.user)
    kind, event, start = source.get("episode_type"), source.get("source_event_id"), source.get("window_started_at")
    if kind not in ND_WINDOWS or not event or not isinstance(start, int) or source.get("window_expires_at") != start + ND_WINDOWS[kind]:
        fail(400, "source 不完整", "invalid_source")
    if kind == "relapse_recovery" and not nd_relapse_held(req.user, source):
        fail(409, "这次破戒记录尚未同步或已删除", "source_conflict")
    rec = mine["decisions"].get(mine["heads"].get(event))
    if rec and rec["instance"]["source"] != source and rec["state"]["action_attempt_id"] is None:
        fail(409, "这次记录已变化", "source_conflict")
    refresh = b.get("context_refresh")
    if refresh and (not rec or rec["instance"]["decision_instance_id"] != refresh.get("expected_instance_id")
                    or rec["state"]["version"] != refresh.get("expected_version")):
        fail(409, "决策已变化", "next_decision_conflict")
    if not rec:
        if now_ms() > source["window_expires_at"]:
            return ok({"decision_contract_version": 1, "status": "no_decision", "code": "expired", "decision": None,
                       "state": None, "allowed_commands": []})
        rec = nd_new(req.user, source, "guided_breathing", "server_next_decision_fixed_v1", "fixed_short_action", "fixed",
                     max(now_ms(), start))
    return ok(nd_resolution(req.user, rec))


@route("GET", "api/v1/users/next-decisions/current")
def next_decision_current(req):
    q = lambda k: req.query.get(k, [None])[0]
    if q("scope") == "proactive":
        return ok(nd_resolution(req.user, nd_proactive(req.user, q("source_event_id"), q("decision_instance_id"))))
    unsupported = nd_scope(q("scope"))
    if unsupported:
        return ok(unsupported)
    rec = next_decisions_of(req.user)["decisions"].get(q("decision_instance_id"))
    if rec and rec["instance"]["source"]["source_event_id"] != q("source_event_id"):
        rec = None
    return ok(nd_resolution(req.user, rec))


@route("POST", "api/v1/users/next-decisions/commands")
def next_decision_command(req):
    b, mine = req.body, next_decisions_of(req.user)
    fact, command = b.get("fact") or {}, b.get("command")
    if not b.get("request_id") or command not in ND_PHASES and command not in ("deny_basis", "correct_result"):
        fail(400, "request_id 和 command 不能为空", "invalid_command")
    replay = mine["requests"].get(b["request_id"])
    if replay:
        if replay["body"] != b:
            fail(409, "request_id 已用于另一条命令", "idempotency_conflict")
        return ok(dict(replay["data"], request_result="idempotent_replay"))
    rec = mine["decisions"].get(b.get("expected_instance_id"))
    if not rec:
        fail(404, "决策不存在", "next_decision_not_found")
    if command in ("deny_basis", "correct_result"):
        # Decisions here carry no personal basis, and a completed attempt's result is corrected through the episode facts.
        fail(422, "这个决策不接受该命令", "command_not_allowed")
    if rec["state"]["version"] != b.get("expected_version") or mine["heads"].get(rec["instance"]["source"]["source_event_id"]) != rec["instance"]["decision_instance_id"]:
        fail(409, "决策已变化", "next_decision_conflict")
    if command not in nd_resolution(req.user, rec)["allowed_commands"]:
        fail(409, "当前状态不接受该命令", "next_decision_conflict")
    if rec["instance"]["scope"] == "proactive":
        return nd_proactive_command(req.user, b, rec)
    attempt = (fact.get("action_attempt") or {}).get("action_attempt_id")
    if (fact.get("decision") or {}).get("recommendation_instance_id") != rec["instance"]["decision_instance_id"] or \
            (command in ("dismiss", "switch")) != (attempt is None) or \
            command not in ("start", "dismiss", "switch") and attempt != rec["state"]["action_attempt_id"]:
        fail(422, "行动记录与决策不符", "action_attempt_conflict")
    received = now_ms()
    behavior = behavior_of(req.user)
    key = attempt or "decision:" + rec["instance"]["decision_instance_id"]
    stored = behavior["episode_facts"].get(key)
    fact_result = "unchanged" if stored == fact else ("updated" if stored else "created")
    if command in ("continue", "choose") or command == "restart" and rec["state"]["phase"] == "interrupted":
        fact_result = "unchanged"  # these go on from the attempt as it stands: its fact is not replaced
    else:
        behavior["episode_facts"][key] = fact
    if fact_result != "unchanged" and attempt:
        log_change(behavior["episode_log"], {"fact": fact, "changed_at": received, "server_received_at": received})
    successor = None
    if command in ND_SUCCESSORS:
        model, reason, evidence = ND_SUCCESSORS[command]
        action = {"continue": (nd_untried(req.user, rec) or [None])[0], "choose": b.get("selected_action_key"),
                  "switch": (fact.get("decision") or {}).get("actual_action_key"), "restart": rec["instance"]["action_key"]}[command]
        if action not in ND_SPECS:
            fail(422, "没有可选的行动", "action_not_available")
    rec["state"] = {"version": rec["state"]["version"] + 1, "phase": ND_PHASES[command], "action_attempt_id": attempt}
    resolution = nd_resolution(req.user, rec)
    data = {"request_id": b["request_id"], "request_result": "accepted", "fact_result": fact_result, "fact": fact,
            "server_received_at": received, "decision_resolution": resolution}
    if command in ND_SUCCESSORS:
        successor = nd_new(req.user, rec["instance"]["source"], action, model, reason, evidence, received,
                           predecessor=rec["instance"]["decision_instance_id"])
        data["successor_resolution"] = nd_resolution(req.user, successor)
    mine["requests"][b["request_id"]] = {"body": b, "data": data}
    return ok(data)


def nd_context_result(user, event=None):
    mine = next_decisions_of(user)
    context = mine["contexts"].get(event) if event else None
    if context and context["expires_at"] < now_ms():
        context = None
    head = mine["decisions"].get(mine["heads"].get(event))
    decision = None
    if context and head and (head["instance"].get("context_ref") or {}).get("snapshot_id") == context["snapshot_id"]:
        decision = nd_resolution(user, head)
    return {"context_contract_version": 1, "erasure_version": mine["erasure_version"], "context": context, "decision": decision}


@route("GET", "api/v1/users/next-decisions/context")
def next_decision_context(req):
    scope, event = req.query.get("scope", [""])[0], req.query.get("source_event_id", [None])[0]
    if scope not in ("account", "episode") or (scope == "episode") != bool(event):
        fail(400, "scope 无效", "current_context_invalid")
    return ok(nd_context_result(req.user, event))


@route("POST", "api/v1/users/next-decisions/context-commands")
def next_decision_context_command(req):
    b, mine = req.body, next_decisions_of(req.user)
    if b.get("context_contract_version") != 1 or b.get("command") not in ("set", "clear"):
        fail(400, "命令无效", "current_context_invalid")
    if b.get("expected_erasure_version") != mine["erasure_version"]:
        fail(409, "情境已变化", "current_context_conflict")
    if b["command"] == "clear":
        # Clearing erases every context kept for the account; the decisions made from one stay as they were.
        mine["contexts"], mine["erasure_version"] = {}, mine["erasure_version"] + 1
        return ok(nd_context_result(req.user))
    u = b.get("update") or {}
    rec = mine["decisions"].get(u.get("expected_instance_id"))
    if not rec or rec["state"]["version"] != u.get("expected_version") or rec["state"]["phase"] != "ready":
        fail(409, "决策已变化", "current_context_conflict")
    source, observed = rec["instance"]["source"], u.get("observed_at") or 0
    if observed + 1800000 < now_ms():
        fail(422, "情境已过期", "current_context_expired")
    context = {"snapshot_id": b["request_id"], "user_id": req.user["user_id"], "source_type": source["episode_type"],
               "source_event_id": source["source_event_id"], "erasure_version": mine["erasure_version"],
               "consent_version": u.get("consent_version"), "values": u.get("values") or {}, "observed_at": observed,
               "expires_at": observed + 1800000, "retention_expires_at": observed + 7776000000, "time_quality": "reliable"}
    if "source_revision" in source:
        context["source_revision"] = source["source_revision"]
    mine["contexts"][source["source_event_id"]] = context
    # The refreshed decision: the fixed short action again, now issued with this context.
    rec["state"] = {"version": rec["state"]["version"] + 1, "phase": "switched", "action_attempt_id": None}
    nd_new(req.user, source, "guided_breathing", "server_next_decision_context_updated_v1", "context_refreshed", "fixed",
           max(now_ms(), observed), predecessor=rec["instance"]["decision_instance_id"],
           context_ref={k: context[k] for k in ("snapshot_id", "erasure_version", "consent_version", "expires_at")})
    return ok(nd_context_result(req.user, source["source_event_id"]))


# ---- proactive protection: risk windows from the relapse facts sent, plans and moments from the app's commands ----

PP_VERSIONS = {"contract_version": 1, "model_version": "proactive_protection_v1", "display_version": "proactive_protection_display_v1"}
# Reminder ranges of each time bucket in minutes from local midnight (the bucket moved 30 minutes earlier).
PP_BUCKETS = [("dawn", -30, 330), ("early_morning", 330, 510), ("morning", 510, 690), ("noon", 690, 810),
              ("afternoon", 810, 1050), ("evening", 1050, 1290), ("late_night", 1290, 1410)]
PP_SPECS = {"guided_breathing": {"kind": "breathing", "duration_seconds": 60, "resource_id": "breathing_4_1_4_1", "resource_version": 1},
            "self_directed_other": {"kind": "user_confirmed", "duration_seconds": None, "resource_id": "self_directed_other", "resource_version": 1}}
PP_CANDIDATES = [("self_directed_other", "self_directed_choice_v1"), ("guided_breathing", "generic_available_fallback_v1")]
PP_TERMINAL = {"opened", "dismissed", "not_needed_now", "skipped_today", "suppressed", "expired"}
PP_TRANSITIONS = {"claim": ({"planned"}, "leased"), "scheduled": ({"leased"}, "scheduled"), "posted": ({"scheduled"}, "posted"),
                  "opened": ({"scheduled", "posted"}, "opened"), "snooze": ({"posted"}, "scheduled"),
                  "dismissed": ({"posted"}, "dismissed"), "not_needed_now": ({"scheduled", "posted", "opened"}, "not_needed_now"),
                  "skipped_today": ({"scheduled", "posted", "opened"}, "skipped_today"),
                  "expired": ({"planned", "leased", "scheduled", "posted"}, "expired"),
                  "suppressed": ({"planned", "leased", "scheduled", "posted"}, "suppressed")}


def iso_ms(ms):
    return datetime.fromtimestamp(ms / 1000, timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.") + "%03dZ" % (ms % 1000)


def ms_of(text):
    return int(datetime.fromisoformat(text.replace("Z", "+00:00")).timestamp() * 1000)


def proactive_of(user):
    return STATE.setdefault("proactive", {}).setdefault(user["user_id"], {"mutations": 0, "plan": None, "instances": [],
                                                                           "summaries": [], "requests": {}, "outcomes": {}})


def pp_fail(status, code):
    fail(status, code, "proactive_protection_" + code)


def risk_window(user):
    # The bucket of the day where at least 5 relapses on 3 days or more happened, from the relapse facts sent.
    from zoneinfo import ZoneInfo
    facts = [s for s in STATE["checkins"].get(user["user_id"], []) if (s.get("relapse_submission") or {}).get("occurred_at")
             and not s.get("deleted_at") and not s.get("superseded_by")]
    seen = []
    for s in facts:
        at = int(s["relapse_submission"]["occurred_at"])
        tz = s.get("timezone") or "UTC"
        local = datetime.fromtimestamp(at / 1000, ZoneInfo(tz))
        minute = local.hour * 60 + local.minute
        bucket = next(b for b in PP_BUCKETS if b[1] + 30 <= minute < b[2] + 30 or (b[0] == "late_night" and minute >= 1320))
        seen.append((bucket, at, minute, local.date(), tz, s["server_received_at"]))
    groups = {}
    for item in seen:
        groups.setdefault(item[0], []).append(item)
    eligible = [g for g in groups.values() if len(g) >= 5 and len({i[3] for i in g}) >= 3]
    if not eligible:
        return None
    group = max(eligible, key=len)
    (name, start, end), times = group[0][0], sorted(i[1] for i in group)
    minutes = sorted(i[2] for i in group)
    median = minutes[len(minutes) // 2] if len(minutes) % 2 else (minutes[len(minutes) // 2 - 1] + minutes[len(minutes) // 2]) // 2
    suggested = min(max(round((median - 30) / 15) * 15, start), end)
    return {"risk_window_id": "relapse_recovery_" + name, "revision": len(group), "status": "eligible", "withdrawn_reason": None,
            "source_insight_id": "insight_relapse_recovery_" + name, "basis_revision": 1, "event_type": "relapse_recovery",
            "timezone": group[-1][4], "time_bucket": name, "sample_count": len(group), "total_count": len(seen),
            "distinct_day_count": len({i[3] for i in group}), "evidence_started_at": iso_ms(times[0]), "evidence_ended_at": iso_ms(times[-1]),
            "first_observed_at": iso_ms(times[0]), "last_observed_at": iso_ms(times[-1]),
            "updated_at": iso_ms(max(i[5] for i in group)), "evidence_revision": len(group),
            "schedule_basis_version": "median_exact_occurrence_minus_30_round_15_v1",
            "suggested_local_minute": suggested % 1440, "suggested_day_offset": -1 if suggested < 0 else 0,
            "editable_start_local_minute": start % 1440, "editable_start_day_offset": -1 if start < 0 else 0,
            "editable_end_local_minute": end, "editable_end_day_offset": 0, "night_confirmation_required": name == "late_night",
            "contract_version": 1, "model_version": "proactive_protection_v1"}


def matching_window(user, body):
    window = risk_window(user)
    if not window or window["risk_window_id"] != body.get("risk_window_id") or window["revision"] != body.get("expected_risk_window_revision"):
        pp_fail(409, "conflict")
    return window


def occurrences(tz, minute, day_offset, weekdays, after_ms):
    # Reminder times of the window days whose weekday was chosen, from after_ms on.
    from zoneinfo import ZoneInfo
    day = datetime.fromtimestamp(after_ms / 1000, ZoneInfo(tz)).date() - timedelta(days=1)
    while True:
        if day.isoweekday() in weekdays:
            local = datetime(day.year, day.month, day.day, tzinfo=ZoneInfo(tz)) + timedelta(days=day_offset, minutes=minute)
            at = int(local.timestamp() * 1000)
            if at >= after_ms:
                yield at, local
        day += timedelta(days=1)


def new_instance(plan, window, at, local):
    now = now_ms()
    return {"instance_id": str(uuid.uuid4()), "decision_instance_id": str(uuid.uuid4()), "plan_id": plan["plan_id"],
            "plan_revision": plan["revision"], "risk_window_id": plan["risk_window_id"], "risk_window_revision": plan["risk_window_revision"],
            "risk_window_evidence_revision": window["evidence_revision"], "version": 1, "decision_contract_version": 1, **PP_VERSIONS,
            "status": "planned", "scheduled_local_date": local.date().isoformat(), "scheduled_local_minute": local.hour * 60 + local.minute,
            "scheduled_at": iso_ms(at), "delivery_at": iso_ms(at), "delivery_attempt": 1, "snooze_count": 0, "snooze_allowed": True,
            "timezone": plan["timezone"], "delivery_installation_id": plan["delivery_installation_id"], "lease_issued_at": None,
            "lease_expires_at": None, "action_key": plan["action_key"], "action_reason_key": plan["action_reason_key"],
            "action_display_key": plan["action_display_key"], "execution_spec": plan["execution_spec"], "privacy_mode": "neutral",
            "issued_at": iso_ms(now), "expires_at": iso_ms(at + 2 * 3600 * 1000), "updated_at": iso_ms(now)}


def proactive_snapshot(user, version):
    mine, window, now = proactive_of(user), risk_window(user), now_ms()
    plan = mine["plan"] if window else None
    for inst in mine["instances"]:
        if inst["status"] not in PP_TERMINAL and ms_of(inst["expires_at"]) <= now:
            inst.update(status="expired", expired_reason="window_elapsed", snooze_allowed=False, version=inst["version"] + 1, updated_at=iso_ms(now))
            mine["mutations"] += 1
    if plan and plan["status"] == "active" and ms_of(plan["expires_at"]) > now and not any(
            i["status"] not in PP_TERMINAL and i["plan_id"] == plan["plan_id"] for i in mine["instances"]):
        at, local = next(occurrences(plan["timezone"], plan["selected_local_minute"], plan["selected_day_offset"],
                                     plan["selected_weekdays"], max([now + 60000, ms_of(plan["first_delivery_at"])] +
                                                     [ms_of(i["scheduled_at"]) + 60000 for i in mine["instances"] if i["plan_id"] == plan["plan_id"]])))
        if at < ms_of(plan["expires_at"]):
            mine["instances"].append(new_instance(plan, window, at, local))
            mine["mutations"] += 1
    if plan:
        plan["current_risk_window_evidence_revision"] = max(window["evidence_revision"], plan["risk_window_evidence_revision"])
    instances = sorted((i for i in mine["instances"] if plan and i["plan_id"] == plan["plan_id"]), key=lambda i: i["scheduled_at"])
    observed = [{"instance_id": i["instance_id"], "started_at": i["observed_at"], "expires_at": iso_ms(ms_of(i["observed_at"]) + 86400000),
                 "subsequent_fact_refs": subsequent_facts(user, ms_of(i["observed_at"]))} for i in instances if i.get("observed_at")]
    snapshot_version = 1 + mine["mutations"] + len(STATE["checkins"].get(user["user_id"], []))
    data = {**PP_VERSIONS, "contract_version": version, "snapshot_version": snapshot_version,
            "state": "ready" if window else "learning", "reason": "eligible_risk_window" if window else "insufficient_evidence",
            "server_time": iso_ms(now), "gates": {"contract_version": version, "config_version": 1, "proactive_risk_window_generation": True,
                                                  "proactive_plan_management": True, "proactive_instance_generation": True,
                                                  "proactive_android_delivery": True},
            "risk_windows": [window] if window else [], "plans": [plan] if plan else [],
            "instances": [{k: v for k, v in i.items() if k != "observed_at"} for i in instances],
            "change_cursor": hashlib.sha256(f"{user['user_id']}:{snapshot_version}".encode()).hexdigest(),
            "observation_windows": sorted(observed, key=lambda w: w["started_at"]), "plan_reviews": []}
    if version == 2:
        data.update(capabilities={"proactive_dual_channel_v1": True}, channel_summaries=mine["summaries"],
                    dual_channel_gates={"proactive_android_delivery": True, "proactive_native_notification_delivery": True,
                                        "proactive_home_in_app_delivery": True, "effective_at": iso_ms(0)})
    return ok(data)


def subsequent_facts(user, started):
    refs = [{"subsequent_fact_ref": s["relapse_submission"]["submission_id"], "fact_type": "relapse_recovery",
             "occurred_at": iso_ms(int(s["relapse_submission"]["occurred_at"])), "status": "withdrawn" if s.get("deleted_at") else "active"}
            for s in STATE["checkins"].get(user["user_id"], []) if (s.get("relapse_submission") or {}).get("occurred_at")
            and started <= int(s["relapse_submission"]["occurred_at"]) <= started + 86400000]
    return sorted(refs, key=lambda r: (r["occurred_at"], r["subsequent_fact_ref"]))


@route("GET", "api/v1/users/proactive-protection/snapshot")
def proactive_snapshot_route(req):
    return proactive_snapshot(req.user, int(req.query.get("contract_version", ["1"])[0]))


@route("GET", "api/v1/users/proactive-protection/changes")
def proactive_changes(req):
    # Every change since any cursor: the whole current projection, which the app replaces its copy with.
    return proactive_snapshot(req.user, int(req.query.get("contract_version", ["1"])[0]))


@route("POST", "api/v1/users/proactive-protection/action-candidates")
def proactive_candidates(req):
    window = matching_window(req.user, req.body)
    candidates = [{"action_key": a, "reason_key": r, "display_key": f"proactive_action_{a}_v1", "personalized": False,
                   "execution_spec": PP_SPECS[a]} for a, r in PP_CANDIDATES]
    return ok({**PP_VERSIONS, "candidate_version": 1, "risk_window_id": window["risk_window_id"], "risk_window_revision": window["revision"],
               "event_type": window["event_type"], "time_bucket": window["time_bucket"], "candidates": candidates,
               "candidate_set_revision": hashlib.sha256(f"{window['risk_window_id']}:{window['revision']}".encode()).hexdigest()})


def plan_schedule(user, b, now):
    window = matching_window(user, b)
    if window["night_confirmation_required"] and not b.get("night_confirmed"):
        pp_fail(409, "night_confirmation_required")
    weekdays = sorted(set(b.get("selected_weekdays") or []))
    if not 1 <= len(weekdays) <= 5 or any(d not in range(1, 8) for d in weekdays):
        pp_fail(400, "invalid_request")
    first, _ = next(occurrences(window["timezone"], b["selected_local_minute"], b["selected_day_offset"], weekdays, now + 2 * 3600 * 1000))
    return window, weekdays, first


@route("POST", "api/v1/users/proactive-protection/plan-preview")
def proactive_preview(req):
    b = req.body
    window, weekdays, first = plan_schedule(req.user, b, now_ms())
    return ok({**PP_VERSIONS, "risk_window_id": window["risk_window_id"], "risk_window_revision": window["revision"],
               "evidence_revision": window["evidence_revision"], "timezone": window["timezone"], "time_bucket": window["time_bucket"],
               "schedule_basis_version": window["schedule_basis_version"], "selected_local_minute": b["selected_local_minute"],
               "selected_day_offset": b["selected_day_offset"], "selected_weekdays": weekdays, "first_delivery_at": iso_ms(first),
               "night_confirmed": bool(b.get("night_confirmed")), "creates_plan": False})


@route("POST", "api/v1/users/proactive-protection/plans")
def proactive_create_plan(req):
    b, mine = req.body, proactive_of(req.user)
    if b.get("request_id") in mine["requests"]:
        return ok(dict(mine["requests"][b["request_id"]], idempotent_replay=True))
    if not b.get("plan_consent") or not b.get("basis_accepted") or (b.get("expected_personalization_consent_version") or 0) < 1:
        pp_fail(403, "consent_required")
    now = now_ms()
    window, weekdays, first = plan_schedule(req.user, b, now)
    reason = dict(PP_CANDIDATES).get(b.get("action_key")) or pp_fail(400, "invalid_request")
    plan = {"plan_id": str(uuid.uuid4()), "risk_window_id": window["risk_window_id"], "revision": 1, "version": 1, "contract_version": 1,
            "status": "active", "risk_window_revision": window["revision"], "pause_reason": None, "paused_at": None,
            "resume_after": None, "closed_at": None, "event_type": window["event_type"], "timezone": window["timezone"],
            "selected_local_minute": b["selected_local_minute"], "selected_day_offset": b["selected_day_offset"],
            "selected_weekdays": weekdays, "action_key": b["action_key"], "action_reason_key": reason,
            "action_display_key": f"proactive_action_{b['action_key']}_v1", "execution_spec": PP_SPECS[b["action_key"]],
            "privacy_mode": "neutral", "delivery_mode": "app_only", "delivery_installation_id": b.get("delivery_installation_id"),
            "consent_version": b["expected_personalization_consent_version"], "basis_accepted_at": iso_ms(now),
            "activated_at": iso_ms(now), "first_delivery_at": iso_ms(first), "expires_at": iso_ms(now + 28 * 86400000),
            "updated_at": iso_ms(now), "risk_window_evidence_revision": window["evidence_revision"],
            "current_risk_window_evidence_revision": window["evidence_revision"]}
    mine.update(plan=plan, mutations=mine["mutations"] + 1)
    mine["requests"][b["request_id"]] = {**PP_VERSIONS, "plan": plan, "idempotent_replay": False}
    return ok(mine["requests"][b["request_id"]])


@route("POST", "api/v1/users/proactive-protection/plans/{plan_id}/commands")
def proactive_plan_command(req, plan_id):
    b, mine = req.body, proactive_of(req.user)
    if b.get("request_id") in mine["requests"]:
        return ok(dict(mine["requests"][b["request_id"]], idempotent_replay=True))
    plan = mine["plan"]
    if not plan or plan["plan_id"] != plan_id:
        pp_fail(404, "not_found")
    if plan["version"] != b.get("expected_version"):
        pp_fail(409, "conflict")
    now, command = now_ms(), b.get("command")
    if command == "pause":
        ends = {"today": 86400000, "seven_days": 7 * 86400000}.get(b.get("pause_kind"))
        plan.update(status="paused_by_user", pause_reason="user_" + (b.get("pause_kind") or "indefinite"), paused_at=iso_ms(now),
                    resume_after=iso_ms(now + ends) if ends else None)
    elif command == "resume":
        plan.update(status="active", pause_reason=None, paused_at=None, resume_after=None)
    elif command == "close":
        plan.update(status="closed", pause_reason=None, paused_at=None, resume_after=None, closed_at=iso_ms(now))
    elif command == "timezone_changed":
        plan.update(status="paused_timezone_changed", pause_reason="timezone_changed", paused_at=iso_ms(now))
    elif command == "transfer":
        plan["delivery_installation_id"] = b.get("delivery_installation_id")
    elif command in ("edit", "renew"):
        for key in ("action_key", "selected_local_minute", "selected_day_offset"):
            plan[key] = b.get(key, plan[key])
        plan["selected_weekdays"] = sorted(set(b.get("selected_weekdays") or plan["selected_weekdays"]))
        if command == "renew":
            plan["expires_at"] = iso_ms(now + 28 * 86400000)
        plan["revision"] += 1
    else:
        pp_fail(400, "invalid_request")
    if plan["status"] != "active" or command in ("edit", "renew", "transfer"):
        for inst in mine["instances"]:
            if inst["status"] in ("planned", "leased", "scheduled", "posted"):
                inst.update(status="suppressed", suppressed_reason="delivery_conflict", snooze_allowed=False,
                            version=inst["version"] + 1, updated_at=iso_ms(now))
    plan.update(version=plan["version"] + 1, updated_at=iso_ms(now))
    mine["mutations"] += 1
    mine["requests"][b["request_id"]] = {**PP_VERSIONS, "plan": dict(plan), "idempotent_replay": False}
    return ok(mine["requests"][b["request_id"]])


def find_instance(user, instance_id):
    return next((i for i in proactive_of(user)["instances"] if i["instance_id"] == instance_id), None) or pp_fail(404, "not_found")


@route("POST", "api/v1/users/proactive-protection/instances/{instance_id}/commands")
def proactive_instance_command(req, instance_id):
    b, mine = req.body, proactive_of(req.user)
    if b.get("request_id") in mine["requests"]:
        return ok(dict(mine["requests"][b["request_id"]], idempotent_replay=True))
    inst = find_instance(req.user, instance_id)
    command, now = b.get("command"), now_ms()
    allowed, status = PP_TRANSITIONS.get(command) or pp_fail(400, "invalid_request")
    if inst["version"] != b.get("expected_version") or inst["status"] not in allowed:
        pp_fail(409, "conflict")
    if command == "claim":
        inst.update(lease_installation_id=b.get("delivery_installation_id"), lease_issued_at=iso_ms(now), lease_expires_at=inst["expires_at"])
    elif command == "snooze":
        until = ms_of(b["snooze_until"])
        if until >= ms_of(inst["expires_at"]):
            status = "expired"
            inst["expired_reason"] = "snooze_outside_window"
        else:
            inst.update(delivery_at=iso_ms(until), delivery_attempt=2)
        inst["snooze_count"] = 1
    elif command == "expired":
        inst["expired_reason"] = b.get("reason") if b.get("reason") in ("window_elapsed", "snooze_outside_window") else "window_elapsed"
    elif command == "suppressed":
        inst["suppressed_reason"] = b.get("reason") or "delivery_error"
    if command == "opened" or (status in ("not_needed_now", "skipped_today", "dismissed") and not inst.get("observed_at")):
        inst["observed_at"] = iso_ms(now)
    inst.update(status=status, version=inst["version"] + 1, updated_at=iso_ms(now),
                snooze_allowed=inst["snooze_allowed"] and command not in ("snooze",) and status not in PP_TERMINAL)
    mine["mutations"] += 1
    mine["requests"][b["request_id"]] = {**PP_VERSIONS, "instance": {k: v for k, v in inst.items() if k != "observed_at"},
                                         "idempotent_replay": False}
    return ok(mine["requests"][b["request_id"]])


@route("POST", "api/v1/users/proactive-protection/instances/{instance_id}/channel-receipts")
def proactive_receipt(req, instance_id):
    b, mine = req.body, proactive_of(req.user)
    inst = find_instance(req.user, instance_id)
    same = next((s for s in mine["summaries"] if (s["instance_id"], s["attempt_no"], s["channel"]) == (instance_id, b.get("attempt_no"), b.get("channel"))), None)
    if same:
        return ok({"contract_version": 2, "request_id": b.get("request_id"), "request_result": "deduplicated", "summary": same})
    summary = {"instance_id": instance_id, "attempt_no": b.get("attempt_no"), "channel": b.get("channel"), "event": b.get("event"),
               "occurred_at": b.get("occurred_at"), "recorded_at": iso_ms(now_ms())}
    if b.get("reason"):
        summary["reason"] = b["reason"]
    mine["summaries"].append(summary)
    # Under contract 2 the app sends no POSTED command: its native post's receipt posts the scheduled instance it observed,
    # keeping the version (a receipt is no command), which the notification's Snooze and Dismiss carry.
    if (b.get("channel"), b.get("event")) == ("native_notification", "post_accepted") and inst["status"] == "scheduled" \
            and inst["version"] == b.get("observed_version"):
        inst.update(status="posted", updated_at=summary["recorded_at"])
    mine["mutations"] += 1
    return ok({"contract_version": 2, "request_id": b.get("request_id"), "request_result": "accepted", "summary": summary})


@route("POST", "api/v1/users/proactive-protection/action-outcomes")
def proactive_outcome(req):
    b, mine = req.body, proactive_of(req.user)
    find_instance(req.user, b.get("instance_id"))
    key = f"{b.get('instance_id')}:{b.get('action_attempt_id')}"
    stored = mine["outcomes"].get(key)
    if stored and stored["request_id"] == b.get("request_id"):
        return ok({"outcome": stored, "suggestion": None})
    if (stored["revision"] if stored else 0) != b.get("expected_revision"):
        fail(409, "结果版本冲突", "proactive_protection_conflict")
    mine["outcomes"][key] = {k: b.get(k) for k in ("request_id", "instance_id", "decision_instance_id", "action_attempt_id", "outcome")}
    mine["outcomes"][key].update(revision=b["expected_revision"] + 1, server_received_at=iso_ms(now_ms()))
    return ok({"outcome": mine["outcomes"][key], "suggestion": None})


# ---- long-term change and review periods ----
# The long-term change projection the app reads (BehaviorDataApiService's long-term-change paths), computed from the
# check-ins, relapses and episode facts sent: coverage and loss-of-control counts over 30 and 90 days, a 12-week
# trajectory, a checkpoint per horizon with its evidence, and the change feed that carries them by revision.

LTC_VERSIONS = {"contract_version": 1, "model_version": "long_term_change_v1", "display_version": "long_term_change_display_v1"}
LTC_GATES = {"contract_version": 1, "config_version": 1, "long_term_change_generation": True, "long_term_change_android_display": True,
             "long_term_change_goal_write": True, "long_term_change_review_write": True}
LTC_THRESHOLDS = {30: 24, 90: 72}
LTC_PROGRESS = ["meaningful_progress", "some_progress", "no_progress", "moved_away", "unsure", "unknown"]


def long_term_of(user):
    return STATE.setdefault("long_term", {}).setdefault(user["user_id"], {
        "seq": 0, "snapshot": None, "snapshot_seq": 0, "checkpoints": {}, "goals": {}, "reviews": {}, "requests": {}})


def ltc_fail(status, code):
    fail(status, code, "long_term_change_" + code)


def ltc_zone(user):
    zones = [s.get("timezone") for s in STATE["checkins"].get(user["user_id"], []) if s.get("timezone")]
    return zones[-1] if zones else "UTC"


def ltc_today(user):
    from zoneinfo import ZoneInfo
    return datetime.now(ZoneInfo(ltc_zone(user))).date()


def ltc_duration(samples):
    samples = sorted(samples)
    if len(samples) < 3:
        return {"available": False, "sample_count": len(samples), "unavailable_reason": "insufficient_samples"}
    return {"available": True, "sample_count": len(samples), "median_seconds": samples[len(samples) // 2]}


def ltc_facts(user, start, end):
    # The facts of the local dates start..end: daily check-ins are complete review days, relapses and SOS episodes events.
    from zoneinfo import ZoneInfo
    zone, s_, e_ = ZoneInfo(ltc_zone(user)), start.isoformat(), end.isoformat()
    subs = [s for s in STATE["checkins"].get(user["user_id"], []) if not s.get("deleted_at") and not s.get("superseded_by")
            and s_ <= s["local_date"] <= e_]
    review_days = {s["local_date"] for s in subs if s.get("submission_kind") == "daily_checkin"}
    relapses = [s for s in subs if s.get("relapse_submission")]
    episodes = []
    for fact in behavior_of(user)["episode_facts"].values():
        ep = fact.get("episode") or {}
        day = datetime.fromtimestamp((ep.get("window_started_at") or 0) / 1000, zone).date().isoformat()
        if s_ <= day <= e_:
            episodes.append((ep, fact.get("action_attempt") or {}, day))
    sos = {ep.get("episode_id"): day for ep, _, day in episodes if ep.get("episode_type") == "sos"}
    event_days = {s["local_date"] for s in relapses} | set(sos.values())
    eligible = len(review_days | event_days)
    immediate = {k: sum(1 for _, a, _ in episodes if (a.get("immediate_result") or "unknown") == k) for k in ("relieved", "still_urge")}
    immediate["unknown"] = sum(1 for _, a, _ in episodes if a) - immediate["relieved"] - immediate["still_urge"]
    reviews = [r for r in long_term_of(user)["reviews"].values() if r["revision"] and s_ <= r["period"]["end_date"] and r["period"]["start_date"] <= e_]
    return {"review_days": len(review_days), "event_days": len(event_days), "eligible": eligible,
            "relapse": {"event_days": len({s["local_date"] for s in relapses}), "event_count": len(relapses), "eligible_days": eligible},
            "sos": {"event_days": len(set(sos.values())), "event_count": len(sos), "eligible_days": eligible},
            "recovery": {"immediate": ltc_duration([(a["completed_at"] - a["started_at"]) // 1000 for _, a, _ in episodes
                                                     if a.get("completed_at") and a.get("started_at")]),
                         "immediate_results": immediate,
                         "proactive_immediate_results": {"helped": 0, "no_change": 0, "felt_worse": 0, "unknown": 0},
                         "returned_to_routine": ltc_duration([])},
            "period_actions": {"daily": {"accepted": 0, "completed": 0, "reviewed": 0}, "weekly": {"accepted": 0, "completed": 0, "reviewed": 0}},
            "goal": ltc_goal_facts(user, reviews, (end - start).days + 1),
            "sources": [("relapse", s["submission_id"], "relapse") for s in relapses] + [("sos", i, "sos") for i in sos]
                       + [("review", r["period"]["period_id"], "weekly_review") for r in reviews]}


def ltc_goal_facts(user, reviews, days):
    goal = next((goal_view(user, g) for g in long_term_of(user)["goals"].values() if g["status"] == "active"), None)
    reports = [r["goal_progress"]["progress"] for r in reviews if goal and (r["goal_progress"] or {}).get("goal_id") == goal["goal_id"]]
    distribution = {k: reports.count(k) for k in LTC_PROGRESS}
    facts = {"available": bool(goal and reports), "active_days": min(days, goal["active_days"]) if goal else 0,
             "comparison_eligible": False, "distribution": distribution, "explicit_report_count": len(reports)}
    if facts["available"]:
        facts.update(goal_id=goal["goal_id"], semantic_revision=goal["semantic_revision"], category=goal["category"],
                     cycle_started_at=goal["started_at"], latest_progress=reports[-1])
    else:
        facts["unavailable_reason"] = "no_report" if goal else "no_goal"
    return facts


def ltc_horizon(user, days, generated, snapshot):
    end = ltc_today(user)
    start = end - timedelta(days=days - 1)
    f = ltc_facts(user, start, end)
    maturity = "eligible" if f["eligible"] >= LTC_THRESHOLDS[days] else "collecting"
    return f, dict(LTC_VERSIONS, snapshot_id=snapshot["snapshot_id"], revision=snapshot["revision"], generated_at=generated,
                   horizon_days=days, timezone=ltc_zone(user), window_start_date=start.isoformat(), window_end_date=end.isoformat(),
                   maturity=maturity, coverage={"total_days": days, "eligible_days": f["eligible"], "complete_review_days": f["review_days"],
                                                "explicit_event_days": f["event_days"], "maturity": maturity},
                   loss_of_control={"relapse": f["relapse"], "sos": f["sos"]}, recovery=f["recovery"],
                   period_actions=f["period_actions"], goal=f["goal"])


def ltc_week(user, monday):
    f = ltc_facts(user, monday, monday + timedelta(days=6))
    year, week, _ = monday.isocalendar()
    observed = sum(f["recovery"]["immediate_results"].values())
    goal = {k: v for k, v in f["goal"].items() if k in ("available", "unavailable_reason")}
    if goal["available"]:
        goal["progress"] = f["goal"]["latest_progress"]
    return {"period": {"period_id": "%04d-W%02d" % (year, week), "start_date": monday.isoformat()},
            "coverage": "complete" if f["eligible"] == 7 else "partial" if f["eligible"] else "missing",
            "loss_of_control": {k: {"available": f["eligible"] > 0, "event_count": f[k]["event_count"]} for k in ("relapse", "sos")},
            "recovery": {"available": observed > 0, "observed_fact_count": observed, "facts": f["recovery"]},
            "period_actions": {"available": False, "settlement_count": 0, "facts": f["period_actions"]},
            "goal": goal, "basis_summary": {"redacted_fact_count": 0}}


def ltc_digest(value):
    return hashlib.sha256(json.dumps(value, sort_keys=True).encode()).hexdigest()


def ltc_sync(user):
    # Recomputes the projection; a snapshot or checkpoint whose basis changed gets the next revision and a place in the feed.
    mine, generated = long_term_of(user), iso()
    snap = mine["snapshot"] or {"snapshot_id": str(uuid.uuid4()), "revision": 0, "basis": None}
    horizons = [ltc_horizon(user, days, generated, snap) for days in (30, 90)]
    monday = ltc_today(user) - timedelta(days=ltc_today(user).weekday())
    trajectory = [ltc_week(user, monday - timedelta(weeks=i)) for i in range(11, -1, -1)]
    ready = horizons[0][1]["maturity"] == "eligible"
    basis = ltc_digest([ready, [f for f, _ in horizons] if ready else None, trajectory if ready else None])
    if basis != snap["basis"]:
        mine["seq"] += 1
        snap = dict(snap, revision=snap["revision"] + 1, basis=basis)
        horizons = [ltc_horizon(user, days, generated, snap) for days in (30, 90)]
        payload = dict(LTC_VERSIONS, server_time=generated, gates=LTC_GATES, state="ready" if ready else "collecting",
                       reason="generated_snapshot" if ready else "insufficient_coverage")
        if ready:
            payload.update(current=horizons[0][1], horizons=[h for _, h in horizons], trajectory=trajectory)
        mine["snapshot"], mine["snapshot_seq"] = dict(snap, payload=payload), mine["seq"]
    for facts, horizon in horizons:
        ltc_checkpoint(mine, facts, horizon, generated)


def ltc_checkpoint(mine, f, h, generated):
    days = h["horizon_days"]
    key = f"{days}:{h['window_end_date']}"
    cp = mine["checkpoints"].get(key) or {"checkpoint_id": str(uuid.uuid4()), "revision": 0, "basis": None}
    reviews = sum(1 for kind, _, _ in f["sources"] if kind == "review")
    summary = {"coverage": h["coverage"], "loss_of_control": h["loss_of_control"], "recovery": h["recovery"],
               "period_actions": h["period_actions"], "goal": h["goal"],
               "basis_summary": {"review_revision_count": reviews, "source_fact_count": len(f["sources"]) - reviews, "redacted_fact_count": 0}}
    basis = ltc_digest(summary)
    if basis == cp["basis"]:
        return
    mine["seq"] += 1
    end = datetime.fromisoformat(h["window_end_date"])
    cp = dict(cp, revision=cp["revision"] + 1, basis=basis, seq=mine["seq"], sources=f["sources"], body=dict(
        LTC_VERSIONS, checkpoint_id=cp["checkpoint_id"], revision_state="current", horizon_days=days, timezone=h["timezone"],
        window_start_date=h["window_start_date"], window_end_date=h["window_end_date"], state=h["maturity"], evidence_summary=summary,
        evidence_count=len(f["sources"]), source_watermark=ltc_digest(f["sources"]), basis_hash=basis,
        finalizes_at=iso((end + timedelta(days=1)).replace(tzinfo=timezone.utc)), generated_at=generated))
    cp["body"]["revision"] = cp["revision"]
    if cp["revision"] > 1:
        cp["body"]["supersedes_revision"] = cp["revision"] - 1
    mine["checkpoints"][key] = cp


def ltc_cursor(req, prefix):
    cursor = req.query.get("cursor", [None])[0]
    if cursor is None:
        return 0
    if not re.fullmatch(prefix + r"(\d{6,})", cursor):
        ltc_fail(400, "invalid_cursor")
    return int(cursor[len(prefix):])


def ltc_versions(req):
    for key, value in LTC_VERSIONS.items():
        if req.query.get(key, [str(value)])[0] != str(value):
            fail(400, "不支持的版本", "long_term_change_unsupported_version")


@route("GET", "api/v1/users/long-term-change/changes")
def ltc_changes(req):
    ltc_versions(req)
    mine, after = long_term_of(req.user), ltc_cursor(req, "lc1_")
    if after > mine["seq"]:
        ltc_fail(400, "invalid_cursor")  # a cursor this server never gave (its state was lost): the app starts over
    ltc_sync(req.user)
    changes = []
    if mine["snapshot"] and mine["snapshot_seq"] > after:
        changes.append({"type": "snapshot_upsert", "snapshot": mine["snapshot"]["payload"]})
    changes += [{"type": "checkpoint_upsert", "checkpoint": cp["body"]}
                for cp in sorted(mine["checkpoints"].values(), key=lambda cp: cp["seq"]) if cp["seq"] > after]
    return ok(dict(LTC_VERSIONS, server_time=iso(), next_cursor="lc1_%08d" % mine["seq"], changes=changes[:100]))


@route("GET", "api/v1/users/long-term-change/checkpoints")
def ltc_checkpoints(req):
    ltc_versions(req)
    mine = long_term_of(req.user)
    ltc_sync(req.user)
    items = sorted(mine["checkpoints"].values(), key=lambda cp: (cp["body"]["window_end_date"], cp["body"]["horizon_days"]), reverse=True)
    start = ltc_cursor(req, "c1_")
    limit = min(int(req.query.get("limit", ["20"])[0]), 20)
    data = {"items": [cp["body"] for cp in items[start:start + limit]], "has_more": start + limit < len(items)}
    if data["has_more"]:
        data["next_cursor"] = "c1_%06d" % (start + limit)
    return ok(data)


@route("GET", "api/v1/users/long-term-change/checkpoints/{checkpoint_id}/revisions/{revision}/evidence")
def ltc_evidence(req, checkpoint_id, revision):
    ltc_versions(req)
    ltc_sync(req.user)
    cp = next((cp for cp in long_term_of(req.user)["checkpoints"].values() if cp["checkpoint_id"] == checkpoint_id), None)
    if cp is None:
        ltc_fail(404, "checkpoint_not_found")
    data = dict(LTC_VERSIONS, checkpoint_id=checkpoint_id, revision=int(revision), state="ready",
                evidence_count=cp["body"]["evidence_count"], items=[])
    if int(revision) != cp["revision"]:
        data.update(state="unavailable", unavailable_reason="superseded")
    else:
        data["items"] = [{"kind": kind, "source_id": source, "correction_owner": owner} for kind, source, owner in cp["sources"]]
    return ok(data)


# Real-life direction goals: one goal at a time, created and moved through its lifecycle by the app's commands.
GOAL_CATEGORIES = ["sleep_routine", "study_work_focus", "physical_activity", "relationships_social", "time_digital_balance", "other"]
GOAL_MOVES = {"pause": ({"active"}, "paused"), "resume": ({"paused"}, "active"), "complete": ({"active", "paused", "expired"}, "completed"),
              "end": ({"active", "paused", "expired"}, "ended"), "delete": ({"active", "paused", "expired", "completed", "ended"}, "deleted"),
              "update": ({"active", "paused"}, None), "adjust": ({"active", "paused", "expired"}, None), "continue_same": ({"expired", "completed"}, "active")}


def goal_view(user, goal):
    now = now_ms()
    if goal["status"] == "active" and now >= ms_of(goal["ends_at"]):
        goal["status"] = "expired"
    paused = goal["paused_seconds"] + ((now - ms_of(goal["paused_at"])) // 1000 if goal["paused_at"] else 0)
    active = max(0, (min(now, ms_of(goal["ends_at"])) - ms_of(goal["started_at"])) // 1000 - paused) // 86400
    eligible = active >= (21 if goal["period_days"] == 30 else 60)
    reports = [r["goal_progress"]["progress"] for r in long_term_of(user)["reviews"].values()
               if (r["goal_progress"] or {}).get("goal_id") == goal["goal_id"]]
    distribution = {k: reports.count(k) for k in LTC_PROGRESS}
    explicit, required = len(reports) - distribution["unknown"], 3 if goal["period_days"] == 30 else 8
    view = {k: v for k, v in goal.items() if k != "requests"}
    view.update(paused_days=paused // 86400, active_days=active, active_days_eligible=eligible, progress={
        "distribution": distribution, "eligibility": {"active_days_eligible": eligible, "report_count_eligible": explicit >= required,
                                                      "eligible": eligible and explicit >= required, "required_report_count": required,
                                                      "explicit_report_count": explicit}})
    return view


def goal_draft(goal, b, restart=True):
    # A draft sets what the goal is; a new cycle (create, adjust, continue) also starts its time again.
    if b.get("category") not in GOAL_CATEGORIES or b.get("period_days") not in (30, 90):
        return False
    goal.update(category=b["category"], period_days=b["period_days"], year_reason_id=b.get("year_reason_id"),
                year_reason_ref_status="active" if b.get("year_reason_id") else "none", timezone=b.get("timezone") or goal.get("timezone"))
    if restart:
        goal.update(started_at=iso_ms(now_ms()), paused_at=None, paused_seconds=0)
    goal["ends_at"] = iso_ms(ms_of(goal["started_at"]) + b["period_days"] * 86400000)
    return True


def goal_result(user, result, goal=None):
    return ok({"result": result, "goal": goal_view(user, goal)} if goal else {"result": result})


@route("GET", "api/v1/users/long-term-change/goals/active")
def goal_active(req):
    goals = [g for g in long_term_of(req.user)["goals"].values() if g["status"] in ("active", "paused", "expired")]
    return ok(goal_view(req.user, goals[-1]) if goals else None)


@route("POST", "api/v1/users/long-term-change/goals/commands")
def goal_create(req):
    b, mine = req.body, long_term_of(req.user)
    replay = next((g for g in mine["goals"].values() if b.get("client_request_id") in g["requests"]), None)
    if replay:
        return goal_result(req.user, "replayed", replay)
    if b.get("contract_version") != 1 or b.get("privacy_confirmed") is not True or not b.get("timezone"):
        return goal_result(req.user, "invalid")
    current = next((g for g in mine["goals"].values() if g["status"] in ("active", "paused")), None)
    if current:
        return goal_result(req.user, "conflict", current)
    goal = {"contract_version": 1, "goal_id": str(uuid.uuid4()), "revision": 1, "semantic_revision": 1, "status": "active",
            "requests": [b.get("client_request_id")]}
    if not goal_draft(goal, b):
        return goal_result(req.user, "invalid")
    mine["goals"][goal["goal_id"]] = goal
    return goal_result(req.user, "accepted", goal)


@route("POST", "api/v1/users/long-term-change/goals/{goal_id}/commands")
def goal_command(req, goal_id):
    b, goal = req.body, long_term_of(req.user)["goals"].get(goal_id)
    if goal is None or goal["status"] == "deleted":
        return goal_result(req.user, "gone")
    if b.get("client_request_id") in goal["requests"]:
        return goal_result(req.user, "replayed", goal)
    if b.get("expected_revision") != goal["revision"]:
        return goal_result(req.user, "conflict", goal)
    goal_view(req.user, goal)
    allowed, status = GOAL_MOVES.get(b.get("action"), (set(), None))
    if goal["status"] not in allowed:
        return goal_result(req.user, "invalid")
    now, changed = now_ms(), dict(goal)
    if b.get("action") in ("update", "adjust", "continue_same"):
        draft = b if "category" in b else dict(category=goal["category"], period_days=goal["period_days"], year_reason_id=goal["year_reason_id"],
                                               timezone=b.get("timezone"))
        if not goal_draft(changed, draft, b.get("action") != "update"):
            return goal_result(req.user, "invalid")
        changed["semantic_revision"] = goal["revision"] + 1
    if b.get("action") == "pause":
        changed["paused_at"] = iso_ms(now)
    if b.get("action") == "resume":
        changed.update(paused_seconds=goal["paused_seconds"] + (now - ms_of(goal["paused_at"])) // 1000, paused_at=None)
    changed.update(status=status or ("active" if goal["status"] == "expired" else goal["status"]), revision=goal["revision"] + 1,
                   supersedes_revision=goal["revision"], requests=goal["requests"] + [b.get("client_request_id")])
    if changed["status"] != "paused":
        changed["paused_at"] = None
    goal.clear()
    goal.update(changed)
    return goal_result(req.user, "accepted", goal)


# Weekly reviews of the long-term change: the week before the current one, in the app's timezone, kept by revision.
REVIEW_KEYS = ("contract_version", "period", "coverage", "goal_progress", "insight_confirmation", "insight_checkpoint", "recovery_answers",
               "revision", "updated_at")


def review_period(tz, period_id=None):
    from zoneinfo import ZoneInfo
    monday = datetime.now(ZoneInfo(tz)).date()
    monday -= timedelta(days=monday.weekday() + 7)
    if period_id:
        monday = datetime.strptime(period_id + "-1", "%G-W%V-%u").date()
    year, week, _ = monday.isocalendar()
    return {"period_id": "%04d-W%02d" % (year, week), "timezone": tz, "start_date": monday.isoformat(),
            "end_date": (monday + timedelta(days=6)).isoformat()}


def review_of(user, period):
    key = period["period_id"] + "@" + period["timezone"]
    return long_term_of(user)["reviews"].setdefault(key, {
        "contract_version": 1, "period": period, "coverage": "unknown", "goal_progress": None, "insight_confirmation": None,
        "insight_checkpoint": None, "recovery_answers": [], "revision": 0, "requests": []})


def review_view(review):
    return {k: review[k] for k in REVIEW_KEYS if k in review}


@route("GET", "api/v1/users/long-term-change/reviews/previous")
def review_previous(req):
    tz = req.query.get("timezone", ["UTC"])[0]
    return ok(review_view(review_of(req.user, review_period(tz))))


@route("POST", "api/v1/users/long-term-change/reviews/{period_id}/commands")
def review_command(req, period_id):
    b = req.body
    tz = b.get("timezone") or "UTC"
    if not re.fullmatch(r"\d{4}-W\d{2}", period_id) or b.get("contract_version") != 1:
        return ok({"result": "invalid"})
    if period_id != review_period(tz)["period_id"]:
        return ok({"result": "ineligible"})
    review = review_of(req.user, review_period(tz, period_id))
    if b.get("client_request_id") in review["requests"]:
        return ok({"result": "replayed", "review": review_view(review)})
    if b.get("expected_revision") != review["revision"]:
        return ok({"result": "conflict", "review": review_view(review)})
    if b.get("coverage") not in ("complete", "partial", "unsure", "unknown"):
        return ok({"result": "invalid"})
    goal_progress = None
    if b.get("goal_progress"):
        goal = next((g for g in long_term_of(req.user)["goals"].values() if g["status"] in ("active", "paused")), None)
        if goal is None or b["goal_progress"] not in LTC_PROGRESS:
            return ok({"result": "invalid"})
        goal_progress = {"goal_id": goal["goal_id"], "semantic_revision": goal["semantic_revision"], "cycle_started_at": goal["started_at"],
                         "progress": b["goal_progress"], "correction_expires_at": iso_ms(ms_of(review["period"]["end_date"] + "T00:00:00Z") + 8 * 86400000)}
    answers = [{"episode": a.get("episode"), "fact_revision": (a.get("expected_revision") or 0) + 1, "status": a.get("status"),
                "returned_at": a.get("returned_at")} for a in b.get("recovery_answers") or []]
    review.update(coverage=b["coverage"], goal_progress=goal_progress, insight_confirmation=b.get("insight_confirmation"),
                  insight_checkpoint=b.get("insight_checkpoint"), recovery_answers=answers, revision=review["revision"] + 1,
                  updated_at=iso_ms(now_ms()), requests=review["requests"] + [b.get("client_request_id")])
    return ok({"result": "accepted", "review": review_view(review)})


# Growth summary and the weekly recovery review: completions, episodes and their action results of a span of local dates.
def growth_summary(user, tz, start=None, end=None):
    from zoneinfo import ZoneInfo
    inside = lambda day: (start is None or start <= day) and (end is None or day <= end)
    mine = behavior_of(user)
    goal_days = {c.get("local_date") for c in mine["completions"].values() if not c.get("deleted_at") and inside(c.get("local_date") or "")}
    episodes, actions, samples = {}, {}, []
    for fact in mine["episode_facts"].values():
        ep, attempt = fact.get("episode") or {}, fact.get("action_attempt") or {}
        if not inside(datetime.fromtimestamp((ep.get("window_started_at") or 0) / 1000, ZoneInfo(tz)).date().isoformat()):
            continue
        episodes[ep.get("episode_id")] = ep.get("episode_type")
        if attempt.get("immediate_result") in ("relieved", "still_urge"):
            counts = actions.setdefault(attempt.get("action_key"), {"relieved": 0, "still_urge": 0})
            counts[attempt["immediate_result"]] += 1
        if attempt.get("completed_at") and attempt.get("started_at"):
            samples.append((attempt["completed_at"] - attempt["started_at"]) // 1000)
    contexts = [{"key": k, "count": list(episodes.values()).count(k)} for k in ("relapse_recovery", "sos") if k in episodes.values()]
    data = {"status": "ready" if goal_days or episodes else "insufficient_data", "fact_basis": "behavior_growth_facts.v1",
            "generated_at": now_ms(), "available_dimensions": [], "unavailable_dimensions": [], "goals": None, "events": None,
            "action_results": None, "recovery_interval": None}
    parts = {"goals": {"completed_days": len(goal_days)} if goal_days else None,
             "events": {"total": len(episodes), "contexts": contexts} if episodes else None,
             "action_results": [{"action_key": k, "relieved_count": v["relieved"], "still_urge_count": v["still_urge"]}
                                for k, v in actions.items()] or None,
             "recovery_interval": {"sample_count": len(samples), "median_seconds": sorted(samples)[len(samples) // 2]} if samples else None}
    for name, value in parts.items():
        data[name] = value
        data["available_dimensions" if value else "unavailable_dimensions"].append(name)
    if episodes:
        data["available_dimensions"].append("contexts")
    return data


@route("GET", "api/v1/users/behavior-growth-summary")
def behavior_growth_summary(req):
    return ok(growth_summary(req.user, ltc_zone(req.user)))


def recovery_review(user, tz):
    period = review_period(tz)
    facts = growth_summary(user, tz, period["start_date"], period["end_date"])
    week = {"start_date": (datetime.fromisoformat(period["start_date"]) + timedelta(days=7)).date().isoformat()}
    week["end_date"] = (datetime.fromisoformat(week["start_date"]) + timedelta(days=6)).date().isoformat()
    current = growth_summary(user, tz, week["start_date"], week["end_date"])
    days = {s["local_date"] for s in STATE["checkins"].get(user["user_id"], []) if week["start_date"] <= s["local_date"] <= week["end_date"]}
    progress = dict(week, recorded_fact_count=len(days) + (current["events"] or {}).get("total", 0) + (current["goals"] or {}).get("completed_days", 0),
                    covered_days=len(days), first_review_available_on=(datetime.fromisoformat(week["end_date"]) + timedelta(days=1)).date().isoformat())
    confirmation = long_term_of(user).setdefault("recovery_reviews", {}).setdefault(period["period_id"], {"confirmation_status": "pending", "insight_revision": 1, "requests": {}})
    data = {"status": facts["status"], "period": period, "insufficient_reason": None, "current_week_progress": progress, "facts": None,
            "insight": None, "next_action": None, "confirmation_status": None, "insight_revision": None}
    if facts["status"] != "ready":
        created = ms_of(user["created_at"]) // 1000
        data["insufficient_reason"] = "account_not_covered_period" if created > ms_of(period["end_date"] + "T23:59:59Z") // 1000 else "no_eligible_facts"
        return data, confirmation
    best = max(facts["action_results"] or [], key=lambda a: (a["relieved_count"], a["relieved_count"] + a["still_urge_count"]), default=None)
    if best:
        insight = {"kind": "action_feedback", "action_key": best["action_key"], "evidence_count": best["relieved_count"] + best["still_urge_count"],
                   "relieved_count": best["relieved_count"]}
    elif facts["events"]:
        insight = {"kind": "support_events", "event_count": facts["events"]["total"]}
    else:
        insight = {"kind": "goal_days", "goal_days": facts["goals"]["completed_days"]}
    action = {"key": "repeat_action", "action_key": best["action_key"]} if best and best["relieved_count"] else \
        {"key": "report_outcome" if facts["events"] else "set_goal"}
    data.update(facts=facts, insight=insight, next_action=action, confirmation_status=confirmation["confirmation_status"],
                insight_revision=confirmation["insight_revision"])
    return data, confirmation


@route("GET", "api/v1/users/recovery-review-periods/previous")
def recovery_review_previous(req):
    return ok(recovery_review(req.user, req.query.get("timezone", ["UTC"])[0])[0])


@route("POST", "api/v1/users/recovery-review-periods/{period_id}/confirmation")
def recovery_review_confirm(req, period_id):
    b = req.body
    data, confirmation = recovery_review(req.user, ltc_zone(req.user))
    if b.get("request_id") in confirmation["requests"]:
        return dict(ok(data), request_result="idempotent_replay")
    if data["period"]["period_id"] != period_id or data["status"] != "ready" or b.get("expected_revision") != confirmation["insight_revision"] \
            or b.get("confirmation") not in ("matches", "does_not_match"):
        fail(409, "复盘已更新或不可确认", "recovery_review_conflict")
    confirmation["confirmation_status"] = b["confirmation"]
    confirmation["requests"][b.get("request_id")] = True
    data, _ = recovery_review(req.user, ltc_zone(req.user))
    return dict(ok(data), request_result="accepted")


# Returns to the daily routine after a relapse or SOS episode that the app sent: unknown until answered, correctable for 7 days.
def episode_return(user, episode_type, episode_id):
    fact = next((f for f in behavior_of(user)["episode_facts"].values() if (f.get("episode") or {}).get("episode_id") == episode_id
                 and f["episode"].get("episode_type") == episode_type), None)
    if fact is None:
        return None
    occurred = fact["episode"].get("window_started_at") or 0
    stored = long_term_of(user).setdefault("returns", {}).setdefault(f"{episode_type}:{episode_id}", {
        "contract_version": 1, "episode": {"episode_type": episode_type, "episode_id": episode_id}, "status": "unknown", "revision": 0,
        "occurred_at": iso_ms(occurred), "correction_expires_at": iso_ms(occurred + 7 * 86400000), "requests": []})
    stored["editable"] = now_ms() < occurred + 7 * 86400000
    return stored


def return_view(stored):
    return {k: v for k, v in stored.items() if k != "requests"}


@route("GET", "api/v1/users/long-term-change/episode-returns/{episode_type}/{episode_id}")
def episode_return_read(req, episode_type, episode_id):
    stored = episode_return(req.user, episode_type, episode_id)
    return ok(return_view(stored) if stored else None)


@route("POST", "api/v1/users/long-term-change/episode-returns/{episode_type}/{episode_id}/commands")
def episode_return_command(req, episode_type, episode_id):
    b, stored = req.body, episode_return(req.user, episode_type, episode_id)
    if stored is None:
        return ok({"result": "gone"})
    if b.get("client_request_id") in stored["requests"]:
        return ok({"result": "replayed", "fact": return_view(stored)})
    if b.get("expected_revision") != stored["revision"]:
        return ok({"result": "conflict", "fact": return_view(stored)})
    if not stored["editable"]:
        return ok({"result": "ineligible", "fact": return_view(stored)})
    returned = ms_of(b["returned_at"]) if b.get("returned_at") else None
    occurred, expires = ms_of(stored["occurred_at"]), ms_of(stored["correction_expires_at"])
    if b.get("status") not in ("returned", "not_yet", "unsure") or (b["status"] == "returned") != (returned is not None) \
            or returned is not None and not occurred <= returned <= expires:
        return ok({"result": "invalid"})
    for key in ("returned_at", "duration_seconds"):
        stored.pop(key, None)
    if returned is not None:
        stored.update(returned_at=iso_ms(returned), duration_seconds=(returned - occurred) // 1000)
    stored.update(status=b["status"], revision=stored["revision"] + 1, updated_at=iso_ms(now_ms()),
                  requests=stored["requests"] + [b.get("client_request_id")])
    return ok({"result": "accepted", "fact": return_view(stored)})


# ---- forum ----

def author_fields(uid, viewer):
    u = STATE["users"].get(uid, {"profile": {"nick_name": "已注销", "avatar": None}})
    days = len({s["local_date"] for s in STATE["checkins"].get(uid, [])})
    followers = sum(1 for f in STATE["forum"]["follows"] if f[1] == uid)
    return {"user_id": uid, "username": u["profile"]["nick_name"] or "", "user_avatar": u["profile"]["avatar"],
            "user_days_count": days, "author_follower_count": followers,
            "is_author_followed": [viewer, uid] in STATE["forum"]["follows"]}


def post_view(post, viewer):
    f = STATE["forum"]
    replies = [r for r in f["replies"].values() if r["post_id"] == post["post_id"] and not r.get("deleted")]
    v = dict(post, **author_fields(post["user_id"], viewer))
    v.update(like_count=sum(1 for l in f["likes"] if l[1] == "post:" + post["post_id"]),
             is_liked=[viewer, "post:" + post["post_id"]] in f["likes"],
             favorite_count=sum(1 for l in f["favorites"] if l[1] == post["post_id"]),
             is_favorited=[viewer, post["post_id"]] in f["favorites"],
             reply_count=len(replies), human_reply_count=len(replies), ai_care_reply_count=0,
             is_pinned=False, is_locked=False, status="accepted")
    return v


def reply_view(reply, viewer):
    f = STATE["forum"]
    v = dict(reply, **author_fields(reply["user_id"], viewer))
    v.update(like_count=sum(1 for l in f["likes"] if l[1] == "reply:" + reply["reply_id"]),
             is_liked=[viewer, "reply:" + reply["reply_id"]] in f["likes"], status="accepted")
    parent = f["replies"].get(reply.get("parent_reply_id") or "")
    v["parent_username"] = author_fields(parent["user_id"], viewer)["username"] if parent else None
    return v


def page(items, req, key):
    size = int(req.query.get("page_size", ["20"])[0] or 20)
    cursor = req.query.get("cursor", [""])[0]
    start = int(cursor) if cursor.isdigit() else 0
    chunk = items[start:start + size]
    more = start + size < len(items)
    return {key: chunk, "page_size": size, "has_more": more, "next_cursor": str(start + size) if more else None}


def forum_id():
    f = STATE["forum"]
    f["next_id"] += 1
    return str(f["next_id"])


def notify(to_uid, kind, actor, post_id, reply_id=None, snippet=""):
    if to_uid != actor["user_id"]:
        STATE["forum"]["notifications"].append({
            "notification_id": forum_id(), "to": to_uid, "type": kind, "post_id": post_id, "reply_id": reply_id,
            "title_snippet": None, "content_snippet": snippet[:40], "is_read": False, "read_at": None,
            "created_at": iso(), "from_user": {"user_id": actor["user_id"], "username": actor["profile"]["nick_name"],
                                               "avatar": actor["profile"]["avatar"]}})


@route("GET", "api/v1/forum/sections", auth=False)
def forum_sections(req):
    return ok([dict(s, is_active=True, created_at="2026-01-01T00:00:00Z") for s in SECTIONS])


@route("GET", "api/v1/forum/posts", auth=False)
def forum_posts(req):
    viewer = req.user_id_or_none()
    section = req.query.get("section_id", [None])[0]
    author = req.query.get("user_id", [None])[0]
    posts = [p for p in STATE["forum"]["posts"].values() if not p.get("deleted")
             and (not section or p["section_id"] == section) and (not author or p["user_id"] == author)]
    views = [post_view(p, viewer) for p in posts]
    sort = req.query.get("sort_by", ["time"])[0]
    if sort == "time":
        views.sort(key=lambda p: p["created_at"] + p["post_id"].zfill(12), reverse=True)
    else:  # hot: likes and replies together; replies (ForumSortBy.REPLIES): replies alone
        views.sort(key=lambda p: p["reply_count"] + (p["like_count"] if sort != "replies" else 0), reverse=True)
    return ok(page(views, req, "posts"))


@route("POST", "api/v1/forum/posts")
def forum_create_post(req):
    b = req.body
    # The app asks a post's content only; its title may be empty.
    if not b.get("content"):
        fail(400, "内容不能为空")
    if not any(s["id"] == str(b.get("section_id")) for s in SECTIONS):
        fail(400, "版块不存在")
    pid = forum_id()
    post = {"post_id": pid, "user_id": req.user["user_id"], "section_id": str(b["section_id"]), "title": b["title"],
            "content": b["content"], "image_urls": b.get("image_urls") or [], "view_count": 0,
            "created_at": iso(), "updated_at": iso()}
    STATE["forum"]["posts"][pid] = post
    return ok({"post_id": pid, "title": post["title"], "content": post["content"], "image_urls": post["image_urls"],
               "created_at": post["created_at"], "status": "accepted"})


def find_post(post_id):
    post = STATE["forum"]["posts"].get(post_id)
    if not post or post.get("deleted"):
        fail(404, "帖子不存在")
    return post


@route("POST", "api/v1/forum/images")
def forum_image_upload(req):
    # The multipart form's "image" part is kept and served here; a post names it among its image_urls.
    part, image = form_part(req, "image")
    if not image:
        fail(400, "图片文件不能为空")
    image_id = forum_id()
    STATE["forum"].setdefault("images", {})[image_id] = [part.get_content_type(), base64.b64encode(image).decode()]
    return ok({"image_url": "http://%s/api/v1/forum/images/%s" % (req.headers.get("Host"), image_id)})


@route("GET", "api/v1/forum/images/{image_id}", auth=False)
def forum_image(req, image_id):
    image = STATE["forum"].get("images", {}).get(image_id) or fail(404, "图片不存在")
    return image[0], base64.b64decode(image[1])


@route("GET", "api/v1/forum/posts/{post_id}", auth=False)
def forum_post(req, post_id):
    post = find_post(post_id)
    post["view_count"] += 1
    return ok(post_view(post, req.user_id_or_none()))


@route("PUT", "api/v1/forum/posts/{post_id}")
def forum_update_post(req, post_id):
    post = find_post(post_id)
    if post["user_id"] != req.user["user_id"]:
        fail(403, "只能编辑自己的帖子")
    for key in ("title", "content", "image_urls"):
        if req.body.get(key) is not None:
            post[key] = req.body[key]
    post["updated_at"] = iso()
    return ok(dict(post_view(post, req.user["user_id"])))


@route("DELETE", "api/v1/forum/posts/{post_id}")
def forum_delete_post(req, post_id):
    post = find_post(post_id)
    if post["user_id"] != req.user["user_id"]:
        fail(403, "只能删除自己的帖子")
    post["deleted"] = True
    return ok({"message": "已删除"})


@route("GET", "api/v1/forum/posts/{post_id}/replies", auth=False)
def forum_replies(req, post_id):
    find_post(post_id)
    viewer = req.user_id_or_none()
    replies = [reply_view(r, viewer) for r in STATE["forum"]["replies"].values()
               if r["post_id"] == post_id and not r.get("deleted")]
    replies.sort(key=lambda r: int(r["reply_id"]), reverse=req.query.get("sort_order", ["asc"])[0] == "desc")
    return ok(page(replies, req, "replies"))


def add_reply(req, post_id, parent=None):
    post = find_post(post_id)
    if not req.body.get("content"):
        fail(400, "回复内容不能为空")
    rid = forum_id()
    reply = {"reply_id": rid, "post_id": post_id, "user_id": req.user["user_id"], "content": req.body["content"],
             "parent_reply_id": parent["reply_id"] if parent else None, "created_at": iso(), "updated_at": iso()}
    STATE["forum"]["replies"][rid] = reply
    if not parent or parent["user_id"] != post["user_id"]:  # a post's author who wrote the parent hears of a reply once
        notify(post["user_id"], "reply_post", req.user, post_id, rid, reply["content"])
    if parent:
        notify(parent["user_id"], "reply_reply", req.user, post_id, rid, reply["content"])
    return ok({"reply_id": rid, "post_id": post_id, "content": reply["content"], "created_at": reply["created_at"],
               "parent_reply_id": reply["parent_reply_id"], "status": "accepted"})


@route("POST", "api/v1/forum/posts/{post_id}/replies")
def forum_reply(req, post_id):
    return add_reply(req, post_id)


def find_reply(reply_id):
    reply = STATE["forum"]["replies"].get(reply_id)
    if not reply or reply.get("deleted"):
        fail(404, "回复不存在")
    return reply


@route("POST", "api/v1/forum/replies/{reply_id}/replies")
def forum_reply_to_reply(req, reply_id):
    parent = find_reply(reply_id)
    return add_reply(req, parent["post_id"], parent)


@route("PUT", "api/v1/forum/replies/{reply_id}")
def forum_update_reply(req, reply_id):
    reply = find_reply(reply_id)
    if reply["user_id"] != req.user["user_id"]:
        fail(403, "只能编辑自己的回复")
    reply["content"], reply["updated_at"] = req.body.get("content", reply["content"]), iso()
    return ok({"reply_id": reply_id, "post_id": reply["post_id"], "content": reply["content"], "updated_at": reply["updated_at"]})


@route("DELETE", "api/v1/forum/replies/{reply_id}")
def forum_delete_reply(req, reply_id):
    reply = find_reply(reply_id)
    if reply["user_id"] != req.user["user_id"]:
        fail(403, "只能删除自己的回复")
    reply["deleted"] = True
    return ok({"message": "已删除"})


def toggle(table, key, on):
    rows = STATE["forum"][table]
    if on and key not in rows:
        rows.append(key)
    if not on and key in rows:
        rows.remove(key)


@route("POST", "api/v1/forum/posts/{post_id}/like")
def like_post(req, post_id):
    post = find_post(post_id)
    if [req.user["user_id"], "post:" + post_id] not in STATE["forum"]["likes"]:
        notify(post["user_id"], "like_post", req.user, post_id)
    toggle("likes", [req.user["user_id"], "post:" + post_id], True)
    return ok({"message": "ok"})


@route("DELETE", "api/v1/forum/posts/{post_id}/like")
def unlike_post(req, post_id):
    toggle("likes", [req.user["user_id"], "post:" + post_id], False)
    return ok({"message": "ok"})


@route("POST", "api/v1/forum/replies/{reply_id}/like")
def like_reply(req, reply_id):
    reply = find_reply(reply_id)
    notify(reply["user_id"], "like_reply", req.user, reply["post_id"], reply_id)
    toggle("likes", [req.user["user_id"], "reply:" + reply_id], True)
    return ok({"message": "ok"})


@route("DELETE", "api/v1/forum/replies/{reply_id}/like")
def unlike_reply(req, reply_id):
    toggle("likes", [req.user["user_id"], "reply:" + reply_id], False)
    return ok({"message": "ok"})


@route("POST", "api/v1/forum/posts/{post_id}/favorite")
def favorite(req, post_id):
    find_post(post_id)
    toggle("favorites", [req.user["user_id"], post_id], True)
    return ok({"message": "ok"})


@route("DELETE", "api/v1/forum/posts/{post_id}/favorite")
def unfavorite(req, post_id):
    toggle("favorites", [req.user["user_id"], post_id], False)
    return ok({"message": "ok"})


@route("GET", "api/v1/forum/favorites")
def favorites(req):
    uid = req.user["user_id"]
    posts = [post_view(STATE["forum"]["posts"][f[1]], uid) for f in reversed(STATE["forum"]["favorites"])
             if f[0] == uid and not STATE["forum"]["posts"][f[1]].get("deleted")]
    return ok(page(posts, req, "posts"))


@route("GET", "api/v1/forum/search", auth=False)
def forum_search(req):
    q = req.query.get("q", [""])[0].lower()
    posts = [post_view(p, req.user_id_or_none()) for p in STATE["forum"]["posts"].values()
             if not p.get("deleted") and (q in p["title"].lower() or q in p["content"].lower())]
    return ok(page(posts, req, "posts"))


@route("POST", "api/v1/forum/users/{user_id}/follow")
def follow(req, user_id):
    if user_id == req.user["user_id"]:
        fail(400, "不能关注自己")
    if [req.user["user_id"], user_id] not in STATE["forum"]["follows"]:
        notify(user_id, "follow_user", req.user, None)
    toggle("follows", [req.user["user_id"], user_id], True)
    return ok(follow_view(user_id, True))


@route("DELETE", "api/v1/forum/users/{user_id}/follow")
def unfollow(req, user_id):
    toggle("follows", [req.user["user_id"], user_id], False)
    return ok(follow_view(user_id, False))


# The followed user's counts after a follow or unfollow, as the app's profile page takes them.
def follow_view(user_id, following):
    follows = STATE["forum"]["follows"]
    return {"target_user_id": user_id, "is_following": following, "follower_count": sum(1 for f in follows if f[1] == user_id),
            "following_count": sum(1 for f in follows if f[0] == user_id)}


@route("GET", "api/v1/forum/users/{user_id}/profile", auth=False)
def forum_profile(req, user_id):
    if user_id not in STATE["users"]:
        fail(404, "用户不存在")
    viewer = req.user_id_or_none()
    a = author_fields(user_id, viewer)
    follows = STATE["forum"]["follows"]
    return ok({"user_id": user_id, "username": a["username"], "user_avatar": a["user_avatar"],
               "user_days_count": a["user_days_count"], "follower_count": a["author_follower_count"],
               "following_count": sum(1 for f in follows if f[0] == user_id),
               "post_count": sum(1 for p in STATE["forum"]["posts"].values() if p["user_id"] == user_id and not p.get("deleted")),
               "is_following": a["is_author_followed"]})


@route("GET", "api/v1/forum/replies/mine")
def my_replies(req):
    uid = req.user["user_id"]
    mine = [dict(reply_view(r, uid), post_title=STATE["forum"]["posts"][r["post_id"]]["title"])
            for r in STATE["forum"]["replies"].values() if r["user_id"] == uid and not r.get("deleted")]
    status = req.query.get("status", [None])[0]
    mine = [r for r in mine if not status or r["status"] == status]
    return ok(page(mine[::-1], req, "replies"))


@route("GET", "api/v1/forum/notifications")
def forum_notifications(req):
    mine = [n for n in STATE["forum"]["notifications"] if n["to"] == req.user["user_id"]][::-1]
    number, size = int(req.query.get("page", ["1"])[0] or 1), int(req.query.get("page_size", ["20"])[0] or 20)
    unread = sum(1 for n in mine if not n["is_read"])
    if req.query.get("only_unread", ["false"])[0] == "true":
        mine = [n for n in mine if not n["is_read"]]
    return ok({"notifications": mine[(number - 1) * size:number * size], "unread_count": unread,
               "pagination": {"page": number, "page_size": size, "total": len(mine), "total_pages": -(-len(mine) // size)}})


@route("POST", "api/v1/forum/notifications/mark-as-read")
def forum_notifications_read(req):
    ids = set(str(i) for i in (req.body.get("notification_ids") or []))
    count = 0
    for n in STATE["forum"]["notifications"]:
        if n["to"] == req.user["user_id"] and not n["is_read"] and (not ids or n["notification_id"] in ids):
            n["is_read"], n["read_at"] = True, iso()
            count += 1
    return ok({"affected": count})


# ---- personal insights and personalization consent ----

# The current personal insight: the first trigger that recurs in the user's relapse answers of the last 28 days, with the
# outcomes of the recovery actions tried after those relapses (episode facts), and the user's own confirmation of it.
# The answers are read under the question id "first_trigger" (the stand-in serves no questionnaire of its own).
# Personalization consent is kept by the app itself: it calls neither personalization-consent route.
INSIGHT_TRIGGERS = {"sexualized_content", "emotional_setback", "work_or_study_stress", "bedtime_phone_scrolling",
                    "bored_short_video_scrolling", "partner_related", "romantic_interest_related", "habitual_time_pattern"}
INSIGHT_ACTIONS = ["guided_breathing", "attention_slice", "solo_meditation", "community_help"]
INSIGHT_WINDOW_MS = 28 * 86400000


def insights_of(user):
    # Per first trigger: its insight id, revision (one more for each change of its relapses) and the user's answer to it.
    return STATE.setdefault("insights", {}).setdefault(user["user_id"], {"candidates": {}, "requests": {}})


def insight_roots(user, start, end):
    mine = STATE["checkins"].get(user["user_id"], [])
    superseded = {(s.get("relapse_submission") or {}).get("supersedes_submission_id") for s in mine} - {None}
    roots = {}
    for s in mine:
        r = s.get("relapse_submission") or {}
        trigger = next((v for v in (r.get("answers") or {}).get("first_trigger") or [] if v in INSIGHT_TRIGGERS), None)
        if trigger and not s.get("deleted_at") and r.get("submission_id") not in superseded and start <= int(r.get("occurred_at") or 0) <= end:
            roots.setdefault(trigger, []).append(r["submission_id"])
    return roots


def insight_actions(user, roots):
    # Immediate results of the actions tried in the recovery episodes of these relapses.
    counts = {}
    for fact in behavior_of(user)["episode_facts"].values():
        episode, attempt = fact.get("episode") or {}, fact.get("action_attempt") or {}
        result = attempt.get("immediate_result")
        if episode.get("episode_type") == "relapse_recovery" and episode.get("source_event_id") in roots \
                and attempt.get("action_key") in INSIGHT_ACTIONS and result in ("relieved", "still_urge"):
            c = counts.setdefault(attempt["action_key"], {"action_key": attempt["action_key"], "relieved_count": 0, "still_urge_count": 0,
                                                          "last_relieved_at_ms": None})
            c[result + "_count"] += 1
            if result == "relieved":
                c["last_relieved_at_ms"] = max(c["last_relieved_at_ms"] or 0, attempt.get("updated_at") or 0)
    evidence = [dict(c, qualifying=c["relieved_count"] + c["still_urge_count"] >= 2 and c["relieved_count"] > c["still_urge_count"])
                for k in INSIGHT_ACTIONS for c in [counts.get(k)] if c]
    return evidence, max((e for e in evidence if e["qualifying"]), key=lambda e: e["relieved_count"] - e["still_urge_count"], default=None)


def insight_current(user):
    mine, end = insights_of(user), now_ms()
    start = end - INSIGHT_WINDOW_MS
    roots = insight_roots(user, start, end)
    for trigger, ids in roots.items():
        c = mine["candidates"].setdefault(trigger, {"insight_id": str(uuid.uuid4()), "revision": 0, "basis": None, "feedback": None})
        if c["basis"] != sorted(ids):
            c.update(revision=c["revision"] + 1, basis=sorted(ids), feedback=None)
    # A trigger the user said doesn't match stays out until its relapses change.
    open_roots = {t: ids for t, ids in roots.items() if mine["candidates"][t]["feedback"] != "does_not_match"}
    count = sum(len(ids) for ids in open_roots.values())
    data = {"schema_version": 1, "as_of": iso_ms(end), "window_started_at": iso_ms(start), "window_ended_at": iso_ms(end),
            "level": ["encouragement", "clue", "preliminary", "supported"][min(count, 3)], "eligible_root_count": count,
            "feedback_status": "unavailable", "can_confirm": False, "can_influence_recommendation": False}
    if count:
        trigger = max(open_roots, key=lambda t: (len(open_roots[t]), max(open_roots[t])))
        c = mine["candidates"][trigger]
        data.update(insight_id=c["insight_id"], revision=c["revision"], context_dimension="first_trigger", context_value=trigger,
                    sample_count=len(open_roots[trigger]))
        if count >= 3:
            evidence, selected = insight_actions(user, open_roots[trigger])
            data.update(action_evidence=evidence, selected_action=selected, can_confirm=True, can_influence_recommendation=selected is not None,
                        feedback_status="matches" if c["feedback"] == "matches" else "pending")
    return data


@route("GET", "api/v1/users/personal-insights/current")
def insight_current_route(req):
    return ok(insight_current(req.user))


@route("POST", "api/v1/users/personal-insights/{insight_id}/confirmation")
def insight_confirm(req, insight_id):
    b, mine = req.body, insights_of(req.user)
    if req.headers.get("X-Quittr-Personal-Map-Schema"):
        fail(404, "个人地图未提供")
    if b.get("request_id") in mine["requests"]:
        return mine["requests"][b["request_id"]]
    if not b.get("request_id") or b.get("confirmation") not in ("matches", "does_not_match"):
        fail(400, "request_id 和 confirmation 不能为空")
    current = insight_current(req.user)
    candidate = next((c for c in mine["candidates"].values() if c["insight_id"] == insight_id), None) or fail(404, "洞察不存在")
    if current.get("insight_id") != insight_id or not current["can_confirm"] or candidate["revision"] != b.get("expected_revision"):
        fail(409, "洞察已更新")
    candidate["feedback"] = b["confirmation"]
    mine["requests"][b["request_id"]] = ok(insight_current(req.user))
    return mine["requests"][b["request_id"]]


# ---- relapse prediction (RelapsePredictionApiService, read by decodeHealthPrediction) ----

PREDICTION_BASELINE = 0.2  # the model's prior daily relapse probability, before the user's own records
PREDICTION_URGE = {"none": -0.02, "mild": 0.03, "strong": 0.06}


def prediction_records(user):
    # Per local date the user checked in (check-ins and count days sent): its relapses still counting and its urge level.
    days = {}
    for s in STATE["checkins"].get(user["user_id"], []):
        if not s.get("deleted_at"):
            day = days.setdefault(s["local_date"], {"date": s["local_date"], "relapse_count": 0, "urge_level": None})
            day["relapse_count"] += 1 if s.get("relapse_submission") and not s.get("superseded_by") else 0
    for d in STATE["count_days"].get(user["user_id"], {}).values():
        if d["state"] == "active":
            day = days.setdefault(d["local_date"], {"date": d["local_date"], "relapse_count": 0, "urge_level": None})
            day["urge_level"] = (d.get("daily_state") or {}).get("urge_level") or day["urge_level"]
    return days


def prediction_day(records, anchor, offset):
    # The day anchor + offset from the 30 days before anchor: a record weighs less the older it is and the farther the day.
    factors = {"历史破戒报告": 0.0, "历史冲动记录": 0.0}
    for age in range(1, 31):
        r = records.get(str(anchor - timedelta(days=age)))
        if r:
            weight = 0.9 ** (age - 1) * 0.85 ** offset
            factors["历史破戒报告"] += 0.15 * r["relapse_count"] * weight
            factors["历史冲动记录"] += PREDICTION_URGE.get(r["urge_level"], 0.0) * weight
    probability = min(max(PREDICTION_BASELINE + sum(factors.values()), 0.01), 0.99)
    return {"date": str(anchor + timedelta(days=offset)), "probability": round(probability, 4),
            "explanation": {"unit": "probability", "baseline": PREDICTION_BASELINE,
                            "contributions": [{"label": k, "value": round(v, 4)} for k, v in factors.items()]}}


@route("GET", "api/v1/users/relapse-prediction")
def relapse_prediction(req):
    # The user is the token's: the app's X-Quittr-Expected-User-Id is its own guard, stripped before sending (ResponseInterceptor).
    from zoneinfo import ZoneInfo
    mine = [s for s in STATE["checkins"].get(req.user["user_id"], []) if s.get("timezone")]
    tz = mine[-1]["timezone"] if mine else "UTC"
    records, anchor = prediction_records(req.user), datetime.now(ZoneInfo(tz)).date()
    window = [records[str(anchor - timedelta(days=age))] for age in range(30, 0, -1) if str(anchor - timedelta(days=age)) in records]
    data = {"version": "relapse_app_prediction_v1", "model_name": "gb_depth2", "status": "ready" if window else "insufficient_data"}
    if window:
        # History: what the model gives each of the last seven days up to today, from the day the account was made.
        created = datetime.fromisoformat(req.user["created_at"].replace("Z", "+00:00")).astimezone(ZoneInfo(tz)).date()
        history = [prediction_day(records, anchor - timedelta(days=back), 0) for back in range(6, -1, -1)
                   if anchor - timedelta(days=back) >= created]
        data.update(history=[{"date": h["date"], "probability": h["probability"]} for h in history], current={
            "snapshot_id": hashlib.sha256(json.dumps([str(anchor), window]).encode()).hexdigest()[:16],
            "model_id": "gb_depth2-1", "generated_at": iso(), "timezone": tz,
            "days": [prediction_day(records, anchor, offset) for offset in range(7)],
            "recent_records": {"from": str(anchor - timedelta(days=30)), "to": str(anchor - timedelta(days=1)), "days": window}})
    return {"success": True, "data": data}


# ---- IM ----

def ensure_groups():
    convs = STATE["im"]["conversations"]
    for g in GROUPS:
        if g["conversation_id"] not in convs:
            convs[g["conversation_id"]] = dict(g, latest_seq=0, max_members=500, created_at=now_ms(), updated_at=now_ms())
            STATE["im"]["messages"][g["conversation_id"]] = []
            STATE["im"]["members"][g["conversation_id"]] = {}


def im_fail(status, message):
    # IM errors keep their own body, which the app reads as error.message (Im2ErrorParser).
    raise Reply(status, {"success": False, "error": {"code": str(status), "message": message}})


def conversation(cid, user=None):
    ensure_groups()
    conv = STATE["im"]["conversations"].get(cid) or im_fail(404, "会话不存在")
    if user and user["user_id"] not in STATE["im"]["members"][cid]:
        im_fail(403, "未加入该群")
    return conv


def last_message(cid):
    msgs = STATE["im"]["messages"][cid]
    if not msgs:
        return None
    m = msgs[-1]
    return {"message_id": m["message_id"], "preview": m["content"].get("text", ""), "sender_name": m["sender"]["nickname"],
            "sent_at": m["created_at"]}


def my_read(cid, uid):
    return STATE["im"]["read"].get(f"{cid}:{uid}", 0)


def joined_views(user):
    ensure_groups()
    out = []
    for cid, conv in STATE["im"]["conversations"].items():
        if user["user_id"] in STATE["im"]["members"][cid]:
            read = my_read(cid, user["user_id"])
            mentions = [m for m in STATE["im"]["messages"][cid] if m["seq"] > read]
            out.append({"conv": conv, "read": read, "unread": len(mentions),
                        "mention_me": any(user["user_id"] in (m["content"].get("mentions") or []) for m in mentions),
                        "mention_all": any("0" in (m["content"].get("mentions") or []) for m in mentions)})
    return out


def meta(conv):
    return {"conversation_id": conv["conversation_id"], "name": conv["name"], "avatar_thumbnails": [], "avatar": None,
            "latest_seq": conv["latest_seq"], "updated_at": conv["updated_at"], "category": conv["category"]}


@route("GET", "api/v1/im/conversations")
def im_conversations(req):
    items = [{"conversation": meta(v["conv"]), "myReadSeq": v["read"], "unreadCount": v["unread"],
              "lastMessage": last_message(v["conv"]["conversation_id"]), "avatarThumbnails": [], "isMuted": False,
              "isPinned": False, "hasMentionMe": v["mention_me"], "hasMentionAll": v["mention_all"]}
             for v in joined_views(req.user)]
    return {"success": True, "code": 200, "message": "ok", "data": {"conversations": items, "nextCursor": None, "hasMore": False}}


@route("GET", "api/v1/im/sync")
def im_sync(req):
    since = int(req.query.get("cursor", ["0"])[0] or 0)
    convs = [{"conversation_id": v["conv"]["conversation_id"], "conversation": meta(v["conv"]), "name": v["conv"]["name"],
              "avatar_thumbnails": [], "latest_seq": v["conv"]["latest_seq"], "my_read_seq": v["read"],
              "unread_count": v["unread"], "has_mention_me": v["mention_me"], "has_mention_all": v["mention_all"],
              "last_message": last_message(v["conv"]["conversation_id"]), "is_pinned": False, "pinned_at": None,
              "is_muted": False, "mute_until": None, "is_joined": True, "updated_at": v["conv"]["updated_at"],
              "category": v["conv"]["category"], "change_type": "upsert"}
             for v in joined_views(req.user) if v["conv"]["updated_at"] > since]
    removed = [{"conversation_id": cid, "reason": "left"} for cid, at in req.user.get("left_groups", {}).items() if at > since]
    return {"code": 200, "message": "ok", "data": {"conversations": convs, "removed": removed, "next_cursor": str(now_ms()),
                                                    "has_more": False, "synced_at": now_ms()}}


@route("GET", "api/v1/im/groups")
def im_groups(req):
    ensure_groups()
    groups = [{"conversationId": c["conversation_id"], "roomType": "group", "name": c["name"], "description": c["description"],
               "avatar": None, "avatarThumbnails": [], "latestSeq": c["latest_seq"], "isActive": True,
               "isJoined": req.user["user_id"] in STATE["im"]["members"][cid], "updatedAt": c["updated_at"],
               "memberCount": len(STATE["im"]["members"][cid]), "maxMembers": c["max_members"], "category": c["category"],
               "ownerId": None} for cid, c in STATE["im"]["conversations"].items()]
    return {"success": True, "code": 200, "message": "ok", "data": {"groups": groups, "nextCursor": None, "hasMore": False}}


@route("GET", "api/v1/im/groups/quota")
def im_quota(req):
    ensure_groups()
    cats = {}
    for cid, conv in STATE["im"]["conversations"].items():
        c = cats.setdefault(conv["category"], {"category": conv["category"], "current": 0, "limit": GROUP_LIMITS[conv["category"]]})
        c["current"] += req.user["user_id"] in STATE["im"]["members"][cid]
    return {"success": True, "data": {"categories": list(cats.values())}}


@route("GET", "api/v1/im/groups/{cid}")
def im_group(req, cid):
    conv = conversation(cid)
    members = STATE["im"]["members"][cid]
    return {"success": True, "data": {"conversationId": cid, "type": "group", "roomType": "group", "category": conv["category"],
                                      "name": conv["name"], "description": conv["description"], "avatar": None, "ownerId": None,
                                      "memberCount": len(members), "maxMembers": conv["max_members"], "latestSeq": conv["latest_seq"],
                                      "isActive": True, "isMuteAll": False, "myRole": "member" if req.user["user_id"] in members else None,
                                      "myReadSeq": my_read(cid, req.user["user_id"]), "unreadCount": None, "myMuteUntil": None,
                                      "createdAt": conv["created_at"], "updatedAt": conv["updated_at"]}}


@route("POST", "api/v1/im/groups/{cid}/members")
def im_join(req, cid):
    conv = conversation(cid)
    members = STATE["im"]["members"][cid]
    if req.user["user_id"] not in members:
        if sum(1 for c, m in STATE["im"]["members"].items() if req.user["user_id"] in m
               and STATE["im"]["conversations"][c]["category"] == conv["category"]) >= GROUP_LIMITS[conv["category"]]:
            im_fail(409, "该类别的群已达加入上限")
        members[req.user["user_id"]] = now_ms()
        conv["updated_at"] = now_ms()
        req.user.get("left_groups", {}).pop(cid, None)
    return ok(None)


@route("DELETE", "api/v1/im/groups/{cid}/members/me")
def im_leave(req, cid):
    conversation(cid, req.user)
    del STATE["im"]["members"][cid][req.user["user_id"]]
    req.user.setdefault("left_groups", {})[cid] = now_ms()
    return ok(None)


@route("GET", "api/v1/im/groups/{cid}/members")
def im_members(req, cid):
    conversation(cid)
    members = [{"userId": uid, "nickname": STATE["users"][uid]["profile"]["nick_name"], "avatar": STATE["users"][uid]["profile"]["avatar"],
                "role": "member", "isAdmin": False, "isOwner": False, "isMuted": False, "joinedAt": at}
               for uid, at in STATE["im"]["members"][cid].items() if uid in STATE["users"]]
    return {"success": True, "data": {"members": members, "nextCursor": None, "hasMore": False, "ai_bot": None}}


@route("GET", "api/v1/im/groups/{cid}/announcements/latest")
def im_announcement(req, cid):
    conversation(cid)
    return {"success": True, "data": None}


@route("GET", "api/v1/im/groups/{cid}/announcements")
def im_announcements(req, cid):
    conversation(cid)
    return {"success": True, "data": {"announcements": [], "next_cursor": None, "has_more": False}}


def store_message(user, cid, client_msg_id, content):
    conv = conversation(cid, user)
    msgs = STATE["im"]["messages"][cid]
    same = next((m for m in msgs if m["client_msg_id"] == client_msg_id and m["sender_id"] == user["user_id"]), None)
    if same:
        return same, False
    conv["latest_seq"] += 1
    conv["updated_at"] = now_ms()
    p = user["profile"]
    message = {"conversation_id": cid, "message_id": "m-" + str(next_id()), "seq": conv["latest_seq"], "payload_type": "text",
               "sender": {"id": user["user_id"], "nickname": p["nick_name"], "avatar": p["avatar"],
                          "quit_metrics": None},
               "sender_id": user["user_id"], "content": {k: v for k, v in content.items() if v is not None},
               "status": "sent", "client_msg_id": client_msg_id, "created_at": now_ms()}
    msgs.append(message)
    STATE["im"]["read"][f"{cid}:{user['user_id']}"] = conv["latest_seq"]
    return message, True


def broadcast(message):
    frame = json.dumps({"type": "message.new", "data": message}, ensure_ascii=False)
    for uid in list(STATE["im"]["members"][message["conversation_id"]]):
        for ws in list(SOCKETS.get(uid, ())):
            if message["conversation_id"] in ws.subscribed:
                ws.send(frame)


@route("GET", "api/v1/im/conversations/{cid}/messages")
def im_fetch(req, cid):
    conversation(cid, req.user)
    msgs = STATE["im"]["messages"][cid]
    after = req.query.get("after_seq", [None])[0]
    before = req.query.get("before_seq", [None])[0]
    limit = int(req.query.get("limit", ["50"])[0] or 50)
    if after is not None:
        chosen = [m for m in msgs if m["seq"] > int(after)][:limit]
        more = len([m for m in msgs if m["seq"] > int(after)]) > limit
    else:
        older = [m for m in msgs if before is None or m["seq"] < int(before)]
        chosen, more = older[-limit:], len(older) > limit
    return {"code": 200, "message": "ok", "data": {"messages": chosen, "has_more": more,
                                                    "latest_seq": msgs[-1]["seq"] if msgs else 0,
                                                    "oldest_seq": msgs[0]["seq"] if msgs else 0}}


@route("POST", "api/v1/im/conversations/{cid}/messages")
def im_send(req, cid):
    content = req.body.get("content") or {}
    if not (content.get("text") or "").strip():
        im_fail(400, "消息内容不能为空")
    message, new = store_message(req.user, cid, req.body.get("client_msg_id") or req.headers.get("Idempotency-Key"), content)
    if new:
        broadcast(message)
    return {"code": 200, "message": "ok", "data": {k: message[k] for k in ("message_id", "seq", "created_at", "conversation_id",
                                                                            "client_msg_id", "payload_type", "status")}}


@route("PUT", "api/v1/im/conversations/{cid}/read")
def im_read(req, cid):
    conv = conversation(cid, req.user)
    key = f"{cid}:{req.user['user_id']}"
    STATE["im"]["read"][key] = max(my_read(cid, req.user["user_id"]), min(int(req.body.get("read_seq", 0)), conv["latest_seq"]))
    return {"code": 200, "message": "ok", "data": {"conversation_id": cid, "read_seq": STATE["im"]["read"][key], "read_at": now_ms(),
                                                    "unread_count": conv["latest_seq"] - STATE["im"]["read"][key]}}


def ws_frame(ws, text):
    """One client frame of the IM socket: subscribe, unsubscribe, message.send, read.update."""
    try:
        frame = json.loads(text)
    except ValueError:
        return ws.send(json.dumps({"type": "error", "error": {"code": "bad_frame", "message": "无法解析"}}))
    kind, data = frame.get("type"), frame.get("data") or {}
    cid = data.get("conversation_id")
    with LOCK:
        try:
            if kind == "subscribe":
                conv = conversation(cid, ws.user)
                ws.subscribed.add(cid)
                reply = {"type": "subscribe_ack", "data": {"conversation_id": cid, "status": "ok", "latest_seq": conv["latest_seq"],
                                                           "is_mute_all": False, "my_mute_until": None}}
            elif kind == "unsubscribe":
                ws.subscribed.discard(cid)
                return
            elif kind == "message.send":
                ws.subscribed.add(cid)
                message, new = store_message(ws.user, cid, data.get("client_msg_id"), data.get("content") or {})
                ws.send(json.dumps({"type": "message.send_ack", "data": {k: message[k] for k in (
                    "client_msg_id", "message_id", "seq", "created_at", "conversation_id")}}, ensure_ascii=False))
                if new:
                    broadcast(message)
                save()
                return
            elif kind == "read.update":
                conv = conversation(cid, ws.user)
                key = f"{cid}:{ws.user['user_id']}"
                STATE["im"]["read"][key] = max(STATE["im"]["read"].get(key, 0), min(int(data.get("read_seq", 0)), conv["latest_seq"]))
                reply = {"type": "read.update_ack", "data": {"conversation_id": cid, "read_seq": STATE["im"]["read"][key],
                                                             "unread_count": conv["latest_seq"] - STATE["im"]["read"][key]}}
            else:
                reply = {"type": "error", "error": {"code": "unknown_type", "message": f"未知消息类型 {kind}"}}
        except Reply as r:
            reply = {"type": "error", "error": r.body["error"]}
    ws.send(json.dumps(reply, ensure_ascii=False))


# ---- sync and backup ----

def sync_of(user):
    return STATE["sync"].setdefault(user["user_id"], {"entries": [], "snapshots": {}, "next_entry": 0, "last_push_device": None,
                                                      "last_push_device_name": None, "last_seen": 0})


@route("GET", "api/v1/sync/meta")
def sync_meta(req):
    s = sync_of(req.user)
    live = {}
    for e in s["entries"]:
        live[(e["entity_type"], e["server_id"])] = e
    counts = {}
    for (kind, _), e in live.items():
        counts[kind] = counts.get(kind, 0) + (e["deleted_at"] is None)
    # Newest first: the app offers and restores the first listed snapshot as the latest backup.
    snaps = sorted(s["snapshots"].values(), key=lambda x: x["snapshot_at"], reverse=True)
    latest = snaps[0] if snaps else None
    last_received = max([e["server_received_at"] for e in s["entries"]] or [0])
    return {"code": 200, "message": "ok", "data": {
        "has_backup": bool(s["entries"] or snaps), "latest_backup_at": max(last_received, latest["snapshot_at"] if latest else 0),
        "latest_server_received_at": last_received or None, "latest_snapshot_at": latest["snapshot_at"] if latest else None,
        "latest_snapshot_device_id": latest["snapshot_device_id"] if latest else None,
        "latest_push_device_id": s["last_push_device"], "latest_device_seen_at": s["last_seen"],
        "entity_counts": counts, "effective_entity_counts": counts, "schema_version": 1,
        "latest_snapshot_device_name": latest.get("device_name") if latest else None,
        "latest_push_device_name": s["last_push_device_name"],
        "snapshots": [{k: v for k, v in x.items() if k not in ("payload", "device_name")} for x in snaps]}}


def add_entries(s, changes):
    results = []
    for kind, items in changes.items():
        for item in items:
            s["next_entry"] += 1
            entry = {"id": s["next_entry"], "entity_type": kind, "server_id": item["server_id"],
                     "client_updated_at": item.get("client_updated_at", 0), "server_received_at": now_ms(),
                     "deleted_at": item.get("deleted_at"), "payload": item.get("payload")}
            s["entries"].append(entry)
            results.append({"entity_type": kind, "server_id": item["server_id"], "client_change_id": item.get("client_change_id", ""),
                            "status": "accepted", "server_received_at": entry["server_received_at"]})
    return results


@route("POST", "api/v1/sync/push")
def sync_push(req):
    s = sync_of(req.user)
    s["last_push_device"], s["last_push_device_name"], s["last_seen"] = req.body.get("device_id"), req.body.get("device_name"), now_ms()
    return {"code": 200, "message": "ok", "data": {"results": add_entries(s, req.body.get("changes") or {})}}


def store_snapshot(req, s):
    b = req.body
    snap = {"snapshot_id": b["snapshot_id"], "snapshot_at": now_ms(), "snapshot_device_id": b.get("device_id"),
            "device_name": b.get("device_name"), "entity_count": b.get("entity_count", 0),
            "entry_watermark_received_at": max([e["server_received_at"] for e in s["entries"]] or [0]),
            "entry_watermark_id": s["next_entry"], "schema_version": b.get("schema_version", 1), "payload": b.get("payload") or {}}
    if not b.get("entity_count") and not b.get("allow_empty_overwrite", True) and s["snapshots"]:
        fail(409, "空快照不能覆盖已有备份")
    s["snapshots"][snap["snapshot_id"]] = snap
    return snap


@route("POST", "api/v1/sync/snapshot")
def sync_snapshot(req):
    snap = store_snapshot(req, sync_of(req.user))
    return {"code": 200, "message": "ok", "data": {k: snap[k] for k in ("snapshot_id", "entry_watermark_received_at",
                                                                         "entry_watermark_id", "entity_count")} | {"server_received_at": snap["snapshot_at"]}}


@route("POST", "api/v1/sync/replace")
def sync_replace(req):
    if not req.body.get("confirm_replace_cloud"):
        fail(400, "需要确认覆盖云端数据")
    s = sync_of(req.user)
    replaced = len(s["entries"])
    s["entries"], s["snapshots"] = [], {}
    snap = store_snapshot(req, s)
    return {"code": 200, "message": "ok", "data": {"snapshot_id": snap["snapshot_id"], "server_received_at": snap["snapshot_at"],
                                                    "entry_watermark_received_at": snap["entry_watermark_received_at"],
                                                    "entry_watermark_id": snap["entry_watermark_id"], "entity_count": snap["entity_count"],
                                                    "replaced_entry_count": replaced, "tombstoned_entry_count": 0}}


@route("GET", "api/v1/sync/restore/incremental")
def sync_incremental(req):
    s = sync_of(req.user)
    since_id = int(req.query.get("cursor", req.query.get("since_entry_id", ["0"]))[0] or 0)
    limit = int(req.query.get("limit", ["500"])[0] or 500)
    newer = [e for e in s["entries"] if e["id"] > since_id]
    chunk = newer[:limit]
    return {"code": 200, "message": "ok", "data": {"entries": [{k: v for k, v in e.items() if k != "id"} for e in chunk],
                                                    "next_cursor": str(chunk[-1]["id"]) if len(newer) > limit else None,
                                                    "has_more": len(newer) > limit}}


@route("GET", "api/v1/sync/restore/snapshot/{snapshot_id}")
def sync_download(req, snapshot_id):
    snap = sync_of(req.user)["snapshots"].get(snapshot_id) or fail(404, "快照不存在")
    return {"code": 200, "message": "ok", "data": {"snapshot_id": snapshot_id, "schema_version": snap["schema_version"],
                                                    "server_received_at": snap["snapshot_at"],
                                                    "entry_watermark_received_at": snap["entry_watermark_received_at"],
                                                    "entry_watermark_id": snap["entry_watermark_id"],
                                                    "entity_count": snap["entity_count"], "payload": snap["payload"]}}


# ---- billing stand-in (always unpaid), notifications, feedback, media, update, telemetry, LLM ----

@route("GET", "api/v1/billing/plans", auth=False)
def billing_plans(req):
    return ok([{"id": 1, "name": "月度会员", "tier_key": "monthly", "months": 1, "platform": req.query.get("platform", ["android"])[0],
                "price_cents": 1800, "currency": "CNY", "status": "active", "sort_order": 1,
                "billing_offer_revision": "r1", "partner_offer_revision": None}])


@route("POST", "api/v1/billing/orders")
def billing_order(req):
    oid = next_id()
    order = {"order_id": oid, "out_trade_no": uuid.uuid4().hex, "plan_tier_id": int(req.body.get("tier_id", 1)), "months": 1,
             "amount_cents": 1800, "currency": "CNY", "status": "pending", "pay_params": "",
             "pay_expires_at": iso(datetime.now(timezone.utc) + timedelta(minutes=15)), "created_at": iso()}
    STATE["orders"][str(oid)] = order
    return ok(order)


@route("GET", "api/v1/billing/orders/{oid}")
def billing_order_get(req, oid):
    order = STATE["orders"].get(oid) or fail(404, "订单不存在")
    return ok({k: v for k, v in order.items() if k != "pay_params"})


@route("GET", "api/v1/billing/subscription/me")
def billing_subscription(req):
    return ok(subscription_of(req.user))


@route("GET", "api/v1/channel-partners/validate", auth=False)
def channel_validate(req):
    fail(404, "渠道码无效")


@route("GET", "api/v1/app/notifications/pending")
def notification_pending(req):
    return ok(None)


@route("GET", "api/v1/app/notifications")
def notification_list(req):
    return ok({"notifications": []})


@route("POST", "api/v1/app/notifications/mark-as-read")
def notification_mark_all(req):
    return ok(None)


@route("POST", "api/v1/app/notifications/{nid}/read")
def notification_read(req, nid):
    fail(404, "通知不存在")


@route("POST", "api/v1/app/notifications/{nid}/shown")
def notification_shown(req, nid):
    fail(404, "通知不存在")


SUMMARY_KEYS = ("id", "content", "feedback_type", "reply_channel", "lifecycle_status", "action_owner", "version",
                "unread_count", "last_message_at", "resolved_at", "conversation_locked_at", "created_at", "updated_at",
                "is_owner", "has_screenshot")


def feedback_summary(fb):
    return {k: fb[k] for k in SUMMARY_KEYS}


def feedback_add_message(req, fb, body):
    msg = {"id": str(next_id()), "sender_type": "user", "sender_display_name": req.user["profile"]["nick_name"],
           "content": body.get("content", ""), "client_request_id": body.get("client_request_id"), "created_at": iso(),
           "has_screenshot": bool(body.get("screenshot"))}
    fb["screenshots"][msg["id"]] = body.get("screenshot")
    fb["messages"].append(msg)
    fb["last_message_at"] = fb["updated_at"] = msg["created_at"]
    return msg


@route("POST", "api/v1/feedback")
def feedback_create(req):
    fid, body = str(next_id()), req.body
    channel = body.get("reply_channel") or "in_app" if body.get("reply_requested") else "none"
    fb = {"id": fid, "user_id": req.user["user_id"], "content": body.get("content", ""),
          "feedback_type": body.get("feedback_type", "other"), "reply_channel": channel, "lifecycle_status": "open",
          "action_owner": "developer", "version": 1, "unread_count": 0, "resolved_at": None,
          "conversation_locked_at": None, "created_at": iso(), "is_owner": True,
          "updated_at": iso(), "last_message_at": None, "has_screenshot": bool(body.get("screenshot")),
          "contact": body.get("contact"), "screenshots": {"original": body.get("screenshot")},
          "messages": []}  # the feedback itself is the thread's first entry
    STATE["feedback"][fid] = fb
    return ok({"id": fid, "status": "received", "reply_requested": bool(body.get("reply_requested")),
               "reply_channel": channel, "created_at": fb["created_at"], "has_screenshot": fb["has_screenshot"]})


def my_feedback(req, fid):
    fb = STATE["feedback"].get(fid)
    if not fb or fb["user_id"] != req.user["user_id"]:
        fail(404, "反馈不存在")
    return fb


def current_feedback(req, fid):
    fb = my_feedback(req, fid)
    if req.body.get("expected_version") != fb["version"]:
        fail(409, "反馈已更新，请刷新后重试")
    return fb


@route("GET", "api/v1/feedback")
def feedback_list(req):
    items = [feedback_summary(f) for f in STATE["feedback"].values() if f["user_id"] == req.user["user_id"]][::-1]
    page, size = int(req.query.get("page", ["1"])[0]), int(req.query.get("page_size", ["20"])[0])
    return {"items": items[(page - 1) * size:page * size], "page": page, "page_size": size, "total": len(items),
            "total_unread_count": sum(f["unread_count"] for f in items)}


@route("GET", "api/v1/feedback/{fid}/conversation")
def feedback_conversation(req, fid):
    fb, after = my_feedback(req, fid), req.query.get("after_message_id", [None])[0]
    limit = int(req.query.get("limit", ["50"])[0])
    ids = [m["id"] for m in fb["messages"]]
    rest = fb["messages"][ids.index(after) + 1:] if after in ids else fb["messages"]
    return {"feedback": feedback_summary(fb), "messages": rest[:limit], "has_more": len(rest) > limit}


@route("POST", "api/v1/feedback/{fid}/messages")
def feedback_message(req, fid):
    fb = current_feedback(req, fid)
    if fb["conversation_locked_at"] or fb["reply_channel"] != "in_app":
        fail(409, "此反馈不能在 App 内补充")
    msg = feedback_add_message(req, fb, req.body)
    fb.update(lifecycle_status="open", resolved_at=None, action_owner="developer", version=fb["version"] + 1)
    return {"message": msg, "feedback": feedback_summary(fb)}


@route("POST", "api/v1/feedback/{fid}/developer-reply", auth=False)
def feedback_developer_reply(req, fid):
    # Support's side (no app calls it): a reply the owner has not read yet.
    fb = STATE["feedback"].get(fid) or fail(404, "反馈不存在")
    msg = {"id": str(next_id()), "sender_type": "developer", "sender_display_name": "开发者", "content": req.body.get("content", ""),
           "client_request_id": None, "created_at": iso(), "has_screenshot": False}
    fb["messages"].append(msg)
    fb.update(last_message_at=msg["created_at"], updated_at=msg["created_at"], action_owner="user", version=fb["version"] + 1,
              unread_count=fb["unread_count"] + 1)
    return {"message": msg, "feedback": feedback_summary(fb)}


@route("POST", "api/v1/feedback/{fid}/read")
def feedback_read(req, fid):
    my_feedback(req, fid)["unread_count"] = 0
    return {"feedback_id": fid, "unread_count": 0}


@route("POST", "api/v1/feedback/{fid}/resolve")
def feedback_resolve(req, fid):
    fb = current_feedback(req, fid)
    fb.update(lifecycle_status="resolved", resolved_at=iso(), updated_at=iso(), version=fb["version"] + 1)
    return feedback_summary(fb)


@route("GET", "api/v1/feedback/{fid}/screenshots/{entry}")
def feedback_screenshot(req, fid, entry):
    shot = my_feedback(req, fid)["screenshots"].get(entry) or fail(404, "截图不存在")
    return "image/jpeg", base64.b64decode(shot)


@route("GET", "api/v1/feedback/{fid}/contact")
def feedback_contact(req, fid):
    return {"contact": my_feedback(req, fid).get("contact")}


@route("PUT", "api/v1/feedback/{fid}/contact")
def feedback_contact_update(req, fid):
    my_feedback(req, fid)["contact"] = req.body
    return {"contact": req.body}


def media_route(kind):
    @route("GET", f"api/v1/{kind}/collections/by-name/{{name}}/files", auth=False)
    def files(req, name):
        return ok({"files": [], "pagination": {"has_next": False}})


for _kind in ("audio", "video", "picture", "story"):
    media_route(_kind)


@route("POST", "api/v1/android/releases/check", auth=False)
def release_check(req):
    # UpdateApi reads UpdateCheckResponse from the whole body (no envelope): decision none, no release.
    return {"decision": "none"}


@route("POST", "api/v1/app-incidents/evidence-events/batch", auth=False)
def incidents(req):
    # The app removes from its outbox only the events that got a receipt (IncidentEvidenceUploader).
    return ok({"receipts": [{"event_id": e.get("event_id"), "status": "accepted"} for e in req.body.get("events") or []]})


@route("POST", "api/v1/analytics/events/batch", auth=False)
def analytics_batch(req):
    seen = STATE.setdefault("analytics_event_ids", [])
    receipts = []
    for event in req.body.get("events") or []:
        event_id = event.get("client_event_id", "")
        receipts.append({"client_event_id": event_id, "status": "deduped" if event_id in seen else "accepted"})
        seen.append(event_id)
    accepted = sum(1 for r in receipts if r["status"] == "accepted")
    protocol = int(req.headers.get("X-Analytics-Protocol") or 1)
    return ok({"protocol_version": protocol, "received": len(receipts), "inserted": accepted, "accepted": accepted,
               "deduped": len(receipts) - accepted, "rejected": 0, "dropped": 0, "queued": 0, "receipts": receipts})


@route("GET", "api/v1/analytics/upload-policy", auth=False)
def analytics_policy(req):
    # The fields AnalyticsUploadPolicy reads; a policy without them would switch capture and uploads off.
    return ok({"policy_version": 1, "capture_enabled": True, "foreground_upload_enabled": True, "background_upload_enabled": True,
               "protocol_v2_enabled": True, "foreground_rollout_percentage": 100, "ttl_seconds": 3600})


@route("POST", "api/v1/client-quality/analytics-queue-health", auth=False)
def queue_health(req):
    return ok(None)


def llm_reply(messages):
    # No model: the stand-in answers with the user's last message, so the app's flow can run.
    last = next((m.get("content", "") for m in reversed(messages or []) if m.get("role") == "user"), "")
    return f"收到：{last}"


@route("POST", "api/v1/llm/chat")
def llm_chat(req):
    cid = req.body.get("conversation_id") or "conv-" + uuid.uuid4().hex[:12]
    return {"message": "ok", "data": {"id": uuid.uuid4().hex, "conversation_id": cid, "content": llm_reply(req.body.get("messages")),
                                      "model": "stand-in", "finish_reason": "stop", "usage": None}}


@route("POST", "api/v1/llm/chat/stream")
def llm_stream(req):
    cid = req.body.get("conversation_id") or "conv-" + uuid.uuid4().hex[:12]
    text = llm_reply(req.body.get("messages"))
    events = [("conversation", {"conversation_id": cid})] + [("message", {"content": text[i:i + 4]}) for i in range(0, len(text), 4)]
    body = "".join(f"event: {e}\ndata: {json.dumps(d, ensure_ascii=False)}\n\n" for e, d in events) + "event: end\ndata: {}\n\n"
    raise Reply(200, ("text/event-stream", body))


# ---- HTTP and WebSocket plumbing ----

class WebSocket:
    def __init__(self, handler, user):
        self.rfile, self.wfile, self.user, self.subscribed = handler.rfile, handler.wfile, user, set()
        self.lock = threading.Lock()

    def send(self, text, opcode=1):
        data = text.encode() if isinstance(text, str) else text
        head = bytes([0x80 | opcode])
        n = len(data)
        head += bytes([n]) if n < 126 else (bytes([126]) + struct.pack(">H", n) if n < 65536 else bytes([127]) + struct.pack(">Q", n))
        with self.lock:
            try:
                self.wfile.write(head + data)
                self.wfile.flush()
            except OSError:
                pass

    def receive(self):
        first = self.rfile.read(2)
        if len(first) < 2:
            return None, None
        opcode, n = first[0] & 0x0F, first[1] & 0x7F
        if n == 126:
            n = struct.unpack(">H", self.rfile.read(2))[0]
        elif n == 127:
            n = struct.unpack(">Q", self.rfile.read(8))[0]
        mask = self.rfile.read(4) if first[1] & 0x80 else b"\0\0\0\0"
        payload = bytes(b ^ mask[i % 4] for i, b in enumerate(self.rfile.read(n)))
        return opcode, payload


class Request:
    def __init__(self, handler, body):
        self.headers, self.body = handler.headers, body
        auth = handler.headers.get("Authorization", "")
        self.bearer = auth[7:] if auth.startswith("Bearer ") else None
        self.query = parse_qs(urlsplit(handler.path).query)
        self.user = user_of_token(self.bearer) if self.bearer else None

    def user_id_or_none(self):
        return self.user["user_id"] if self.user else None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        print("%s %s" % (self.command, fmt % args), flush=True)

    def answer(self, status, payload):
        if isinstance(payload, tuple):
            ctype, text = payload
        else:
            ctype, text = "application/json; charset=utf-8", json.dumps(payload, ensure_ascii=False)
        data = text if isinstance(text, bytes) else text.encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        path = urlsplit(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if path == "/api/v1/im/ws" and self.headers.get("Upgrade", "").lower() == "websocket":
            return self.websocket()
        try:
            body = json.loads(raw) if raw and "json" in (self.headers.get("Content-Type") or "json") else {}
        except ValueError:
            return self.answer(400, {"code": 400, "message": "请求体不是有效的 JSON", "data": None})
        for method, regex, auth, fn in ROUTES:
            match = regex.match(path)
            if match and method == self.command:
                with LOCK:
                    req = Request(self, body if isinstance(body, dict) else {"items": body})
                    req.raw = raw
                    try:
                        if auth and not req.user:
                            fail(401, "未登录或登录已过期")
                        result = fn(req, **match.groupdict())
                        save()
                        return self.answer(200, result)
                    except Reply as r:
                        save()
                        return self.answer(r.status, r.body)
        self.answer(404, {"code": 404, "message": "接口不存在", "data": None})

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = handle_any

    def websocket(self):
        auth = self.headers.get("Authorization", "")
        with LOCK:
            user = user_of_token(auth[7:]) if auth.startswith("Bearer ") else None
        if not user:
            return self.answer(401, {"code": 401, "message": "未登录或登录已过期", "data": None})
        accept = base64.b64encode(hashlib.sha1((self.headers["Sec-WebSocket-Key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest())
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept.decode())
        self.end_headers()
        ws = WebSocket(self, user)
        SOCKETS.setdefault(user["user_id"], set()).add(ws)
        ws.send(json.dumps({"type": "connected", "data": {"connected_at": now_ms(), "user_id": user["user_id"], "server_version": "stand-in"}}))
        try:
            while True:
                opcode, payload = ws.receive()
                if opcode is None or opcode == 8:
                    ws.send(payload[:2] if payload else b"\x03\xe8", opcode=8)
                    break
                if opcode == 9:
                    ws.send(payload, opcode=10)
                elif opcode == 1:
                    ws_frame(ws, payload.decode())
        finally:
            SOCKETS[user["user_id"]].discard(ws)
            self.close_connection = True


def main():
    global STATE_FILE
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--state", help="JSON file that keeps the state across runs")
    args = parser.parse_args()
    STATE_FILE = args.state
    if STATE_FILE and os.path.exists(STATE_FILE):
        STATE.update(json.load(open(STATE_FILE)))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print(f"listening on http://127.0.0.1:{server.server_address[1]}/", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
