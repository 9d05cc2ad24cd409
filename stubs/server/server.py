#!/usr/bin/env python3
# Stand-in for the app's backend, for local runs and tests; not the real service.
#
# Python 3 standard library only. Keeps accounts, devices, surveys, responses, images and device
# events in memory (and in the JSON file named by FEEDBACK_STUB_STATE, if set) and answers the
# requests the app makes (as read from the client code). Every POST is dispatched on its
# "Keyword" form field whatever the path; field names are looked up case-insensitively.
# Survey forms come from templates.json next to this file. Admin endpoints for tests: /_stub/...
# GET /zfsdk/survey: a plain page standing in for the survey SDK's page (setting zfsdk.survey.url).
#
# Start: python3 stubs/server/server.py [--port N]   (default: env FEEDBACK_STUB_PORT or 8765)
import argparse, base64, copy, datetime, email.parser, email.policy, html, json, os, random, re
import secrets, threading, types, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
STATE_FILE = os.environ.get("FEEDBACK_STUB_STATE", "")
APP_VERSION = os.environ.get("FEEDBACK_STUB_APP_VERSION", "1.0")
TRIAL_DAYS = int(os.environ.get("FEEDBACK_STUB_TRIAL_DAYS", "14"))
TRIAL_RESPONSES = int(os.environ.get("FEEDBACK_STUB_TRIAL_RESPONSES", "100"))
with open(os.path.join(HERE, "templates.json"), encoding="utf-8") as fh:
    TEMPLATES = json.load(fh)

TOKEN_FAIL = "Token expired or not valid"
WRONG_LOGIN = "Wrong Email ID or Password. Please try again."
DEVICE_OFF = ("This device is deactivated. Please contact your account administrator to activate "
              "this device or use another active device.")
FORM_INVALID = "Feedback Form is not valid"
APP_SETTINGS = {"UpTimeApiInterval": "60", "InternetStatusApiInterval": "900", "SyncApiInterval": "600"}
HELP = [("getting-started", "Getting started", "Sign in, pick a survey on the dashboard and tap Start."),
        ("syncing", "Syncing responses", "Responses taken offline are sent by the Sync button or when the network returns.")]
LOCK = threading.RLock()
S = {}


def fresh_state():
    return {"next_id": 1000, "companies": {}, "users": {}, "devices": {}, "tokens": {}, "surveys": {},
            "responses": [], "images": {}, "unsuccessful": [], "uptime": {}, "events": [], "otps": [], "ratings": []}


def save():
    if STATE_FILE:
        with open(STATE_FILE + ".tmp", "w", encoding="utf-8") as out:
            json.dump(S, out)
        os.replace(STATE_FILE + ".tmp", STATE_FILE)


def new_id():
    S["next_id"] += 1
    return str(S["next_id"])


def new_code():
    return "%06d" % random.randint(0, 999999)


def now(ms=False):  # local time; forms' ModifiedDate uses it with a "T" (the app parses yyyy-MM-dd'T'HH:mm:ss)
    t = datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S.%f")
    return t[:-3] if ms else t[:-7]


class Form(dict):
    """Request fields under their own names; val() and code() look names up case-insensitively."""
    def __init__(self):
        super().__init__()
        self.lc = {}

    def __setitem__(self, k, v):
        super().__setitem__(k, v)
        self.lc[k.lower()] = v

    def val(self, *names, default=""):
        return next((self.lc[n.lower()] for n in names if n.lower() in self.lc), default)

    def code(self, *hints):  # fields whose names the client's missing Constant class hides
        for h in hints:
            for k, v in self.lc.items():
                if h in k and k not in ("countrycode", "appversioncode", "keyword"):
                    return v
        return ""

    def plain(self):
        return {k: v for k, v in self.items() if k.lower() not in ("password", "token", "authdata", "keyword")}


def ok(msg, **kw):
    return dict({"Message": "Success", "MessageCode": msg}, **kw)


def fail(msg):
    return {"Message": "Fail", "MessageCode": msg}


def langtext(o):
    """templates.json writes localised texts as {"en_US": ...}; the app wants them as JSON text."""
    if isinstance(o, dict):
        if o and all(re.fullmatch(r"[a-z]{2}_[A-Z]{2}", k) for k in o):
            return json.dumps(o)
        return {k: langtext(v) for k, v in o.items()}
    if isinstance(o, list):
        return [langtext(v) for v in o]
    return o


def template(tid):
    for t in TEMPLATES["templates"]:
        if tid and (tid == t["id"] or tid.endswith(t["id"]) or tid == t["preview_form_id"]):
            return t
    return None


def template_form(t):
    form = copy.deepcopy(TEMPLATES["form_defaults"])
    for k, v in copy.deepcopy(t["form"]).items():  # an object is laid over the default object
        form[k] = dict(form[k], **v) if isinstance(v, dict) and isinstance(form.get(k), dict) else v
    return langtext(form)


def templates_info():
    items = []
    for t in TEMPLATES["templates"]:
        form = template_form(t)
        n_q = sum(len(s.get("Fields", [])) for s in form["Screens"])
        item = {  # keys of the two template parsers in the app (AddTemplateData.kt and DashboardViewModel)
            "FormTemplateId": t["id"], "TemplateName": t["name"], "TemplateDescription": t["description"],
            "RefrencePreviewTemplateFormId": t["preview_form_id"], "FormMode": form["FeedbackFormMode"],
            "SuggestedTimeToFill": "1 min", "IsPopularTemplate": t["popular"], "FeaturesTitleText": t["features"],
            "Industries": [t["category"]], "IndustryName": t["category"], "cntScreens": str(len(form["Screens"])),
            "cntQuestions": str(n_q), "AvgFillingTime": "1 min", "ImageName": "", "ImageBaseUrl": "", "MainImage": "",
            "display_title": t["name"], "form_title": t["name"], "screen_text_intro_page": t["description"],
            "template_id": t["id"], "category_id": t["category"], "form_json": json.dumps(form),
            "screen_text_intro_page_button": "Start", "pre_survey_screen_no_button_text": "No thanks",
            "screen_text_staff_welcome": "", "language_page_submitbtn": "Submit",
            "language_page_title": "Choose a language", "download_count": "0", "last_updated": "", "company_name": ""}
        for k in ("thumbnail_image", "logo_image", "questions_background_image", "theme_background",
                  "theme_variation", "header_logo_url"):
            item[k] = ""
        for part in ("questions_headings", "buttons", "input_texts", "label_answers", "header"):
            for style in ("regular", "bold", "italic", "bold_italic"):
                item["%s_%s_font_url" % (part, style)] = ""
        item["labe_answers_regular_font_url"] = ""
        items.append(item)
    return {"arrSurveyTemplates": items, "arrTemplateCategories": TEMPLATES["categories"]}


# ---- accounts, plan, surveys ------------------------------------------------------------------

def find_user(addr):
    addr = (addr or "").strip().lower()
    return next((u for u in S["users"].values() if addr and u["email"].lower() == addr), None)


def plan_values(c):
    p = c["plan"]
    left = (datetime.date.fromisoformat(p["ends"]) - datetime.date.today()).days
    return {"planName": p["name"], "subscriptionPlan": p["name"], "subscriptionPeriod": "trial",
            "isTrial": "1", "isExpire": "1" if left < 0 else "0", "numberOfDaysLeft": str(max(0, left)),
            "NextRenewalOn": p["ends"] + "T00:00:00.000Z", "remainingResponses": str(max(0, p["allowance"] - p["used"])),
            "upgradePlanUrl": "", "purchaseExtraServeysUrl": "", "renewUrl": "", "defaultCountryCode": c["phone_code"]}


def add_survey(c, t, name="", branch_ids=None, workspace=""):
    sid = new_id()
    S["surveys"][sid] = {"id": sid, "company": c["id"], "name": name or t["name"], "template": t["id"],
                         "form": template_form(t), "modified": now(True).replace(" ", "T"), "valid": True,
                         "branches": branch_ids or [b["BranchId"] for b in c["branches"]],
                         "workspace": workspace or c["workspaces"][0]["_id"]}
    return S["surveys"][sid]


def create_account(addr, password, name, company_name, social=""):
    cid, bid, brand = new_id(), new_id(), new_id()
    name = name or addr.split("@")[0]
    cname = company_name or name + "'s company"
    c = {"id": cid, "name": cname, "security_code": "", "phone_code": "(+1)", "created": now(),
         "branches": [{"BranchId": bid, "BranchName": "Main", "BrandId": brand, "BrandTitle": cname, "CompanyName": cname}],
         "workspaces": [{"_id": "ws" + cid, "workSpaceName": "Default", "companyId": cid, "createdDate": now(), "modifiedDate": now()}],
         "plan": {"name": "Trial", "allowance": TRIAL_RESPONSES, "used": 0,
                  "ends": (datetime.date.today() + datetime.timedelta(days=TRIAL_DAYS)).isoformat()},
         "config": {"allowSyncingOnSlowNetwork": True}, "customer_mode": "0"}
    S["companies"][cid] = c
    u = {"id": new_id(), "email": addr, "password": password, "name": name, "company": cid, "active": True,
         "activation_code": "", "social": social, "created": now()}
    S["users"][u["id"]] = u
    add_survey(c, TEMPLATES["templates"][0])
    return u


def company_surveys(c):
    return [s for s in S["surveys"].values() if s["company"] == c["id"] and s["valid"]]


def survey_list(c):
    branches = {b["BranchId"]: b for b in c["branches"]}
    return [{"SurveyId": s["id"], "SurveyName": s["name"], "workSpaceId": s["workspace"],
             "BranchList": [branches[b] for b in s["branches"] if b in branches], "customerDashSurveyImage": "",
             "SurveyViewMode": s["form"].get("FeedbackFormViewMode", "portrait"),
             "SurveyMode": s["form"].get("FeedbackFormMode", "K")} for s in company_surveys(c)]


def device_for(c, f):
    key = f.val("UniqueId", "UniqueDeviceId", "DeviceSerialNumber") or "unknown"
    d = next((d for d in S["devices"].values() if d["company"] == c["id"] and d["key"] == key), None)
    if not d:
        d = {"id": new_id(), "company": c["id"], "key": key, "active": True, "approved": False, "created": now()}
        S["devices"][d["id"]] = d
    d["info"], d["last_seen"] = f.plain(), now()
    return d


def session_reply(u, f, signup=False):
    c = S["companies"][u["company"]]
    d = device_for(c, f)
    if not d["active"]:
        return fail(DEVICE_OFF)
    tok = secrets.token_hex(16)
    S["tokens"][tok] = {"user": u["id"], "device": d["id"], "created": now()}
    surveys = survey_list(c)
    r = ok("Sign up successful" if signup else "Login successful", Token=tok, UserName=u["name"], UserType="1",
           UserRole="1", LoginUserId=u["id"], loggedInUserMongoId=u["id"], companyMongoId=c["id"], CompanyId=c["id"],
           isActive="1" if u["active"] else "0", ThroughSignUp="1" if signup else "0",
           SecurityEnabledStatus="1" if c["security_code"] and not d["approved"] else "0", DevicetblId=d["id"],
           IsOwner=True, HideRenlerexBranding=False, isOldApplication=False, DefaultCustomerDashboard="0",
           IsSurveyExist="1" if surveys else "0", allowCustomerModeAppSetting=c.get("customer_mode", "0"), AppSettings=APP_SETTINGS,
           syncNoOfResponses="10", syncDelayTimeInMinutes="2", SurveyListArray=surveys, workSpaceList=c["workspaces"],
           BranchList=c["branches"], TemplatesInfo=templates_info())
    r.update(plan_values(c))
    # the client's login parser points its "app_url" (used by the activation, security-code and
    # change-email calls) at the region host named here
    r["app_urls"] = {"API_URL": "https://e.galtatia.com" if u.get("region") == "EU" else "https://us1.galtatia.com"}
    if signup:
        b = c["branches"][0]
        r.update(HasBrand="1", BranchId=b["BranchId"], BrandId=b["BrandId"], companyName=c["name"])
    return r


def record(keyword, f, ctx):
    S["events"].append({"at": now(), "keyword": keyword, "device": ctx.device["id"], "fields": f.plain()})
    del S["events"][:-1000]
    ctx.device.setdefault("status", {}).update(f.plain())
    ctx.device["last_seen"] = now()


# ---- request handlers (Keyword -> function) ------------------------------------------------------

HANDLERS = {}


def kw(*names, auth=True):
    def reg(fn):
        for n in names:
            HANDLERS[n.lower()] = (fn, auth)
        return fn
    return reg


@kw("Login2", "SocialConnect", auth=False)
def login(f, ctx):
    addr = f.val("EmailAddress").strip()
    u = find_user(addr)
    new = False
    if f.val("social").lower() in ("google", "microsoft") or f.val("Keyword").lower() == "socialconnect":
        if "@" not in addr:
            return fail(WRONG_LOGIN)
        new = not u
        u = u or create_account(addr, "", f.val("FullName", "Name"), f.val("CompanyName"), f.val("social", default="social"))
    elif not u or not u["password"] or u["password"] != f.val("Password"):
        return fail(WRONG_LOGIN)
    r = session_reply(u, f)
    if new:  # an account made by this social login: the app opens its first-login (template) screen
        r["ThroughSignUp"] = "1"
    return r


@kw("SignUp2", auth=False)
def signup(f, ctx):
    addr, social = f.val("EmailAddress").strip(), f.val("social").lower()
    if "@" not in addr or (not social and not f.val("Password")):
        return fail("Please enter a valid email address and password.")
    if find_user(addr):
        return fail("This email address is already registered. Please sign in.")
    u = create_account(addr, "" if social else f.val("Password"), f.val("FullName", "Name", "UserName"),
                       f.val("CompanyName"), social)
    u["region"] = f.val("region").upper()
    return session_reply(u, f, signup=True)


@kw("VerifyPassword", auth=False)
def verify_password(f, ctx):
    u = find_user(f.val("EmailAddress"))
    if not u or not u["password"] or u["password"] != f.val("Password"):
        return fail("Wrong Password")
    return ok("Password verified")


@kw("AccountInfo")
def account_info(f, ctx):
    return dict(ok("Account info"), HideRenlerexBranding=False, **plan_values(ctx.company))


@kw("Logout")
def logout(f, ctx):
    S["tokens"].pop(ctx.token, None)
    return {"success": True, "data": ok("Logged out")}


@kw("CheckAccount")
def check_account(f, ctx):
    c = ctx.company
    return ok("Account checked", IsActive="1" if ctx.user["active"] else "0", DevicetblId=ctx.device["id"],
              SurveyListArray=survey_list(c), BranchList=c["branches"], TemplatesInfo=templates_info())


@kw("ActivateAccount", auth=False)
def activate_account(f, ctx):
    u = S["users"].get(f.val("UserId")) or find_user(f.val("EmailAddress"))
    if not u:
        return fail("Account not found")
    if not u["active"]:
        code = f.code("activation", "verif", "code")
        if not u["activation_code"] or code != u["activation_code"]:
            return fail("The activation code is not valid.")
        u["active"], u["activation_code"] = True, ""
    c = S["companies"][u["company"]]
    return ok("Account activated", DevicetblId=device_for(c, f)["id"], SurveyListArray=survey_list(c),
              BranchList=c["branches"], TemplatesInfo=templates_info())


@kw("ResendActivationCode", auth=False)
def resend_code(f, ctx):
    u = S["users"].get(f.val("UserId")) or find_user(f.val("EmailAddress"))
    if not u:
        return fail("Account not found")
    if u["active"]:
        return fail("This account is already activated.")
    u["activation_code"] = new_code()
    return ok("Activation code has been successfully sent to " + u["email"])


@kw("ChangeEmail")
def change_email(f, ctx):
    addr, other = f.val("EmailAddress").strip(), find_user(f.val("EmailAddress"))
    if "@" not in addr:
        return fail("Please enter a valid email address.")
    if other and other is not ctx.user:
        return fail("Email exist")
    ctx.user["email"] = addr
    if not ctx.user["active"]:
        ctx.user["activation_code"] = new_code()
    return ok("Email changed")


@kw("DeviceBySecurity", auth=False)
def device_by_security(f, ctx):
    u = S["users"].get(f.val("UserId"))
    if not u:
        return fail("Account not found")
    c = S["companies"][u["company"]]
    if c["security_code"] and f.code("security", "code") != c["security_code"]:
        return fail("The security code is not valid.")
    d = device_for(c, f)
    d["approved"] = True
    return ok("Device verified", DevicetblId=d["id"])


@kw("ActivateSampleSurvey")
def activate_sample(f, ctx):
    c = ctx.company
    if not company_surveys(c):
        add_survey(c, TEMPLATES["templates"][0])
    return ok("Sample survey activated", IsSurveyExist="1", SurveyListArray=survey_list(c), BranchList=c["branches"])


@kw("CompanyInfo")
def company_info(f, ctx):
    c = ctx.company
    surveys = survey_list(c)
    r = ok("Company info", syncNoOfResponses="10", syncDelayTimeInMinutes="2", IsSurveyExist="1" if surveys else "0",
           loggedInUserMongoId=ctx.user["id"], companyMongoId=c["id"], allowCustomerModeAppSetting=c.get("customer_mode", "0"),
           SurveyListArray=surveys, workSpaceListItems=c["workspaces"], BranchList=c["branches"])
    r.update(plan_values(c))
    return r


@kw("GetCompanyConfiguration")
def company_configuration(f, ctx):
    record("GetCompanyConfiguration", f, ctx)
    return ok("Company configuration", companyConfiguration=dict(ctx.company["config"]))


def survey_of(ctx, sid):
    s = S["surveys"].get(sid or "")
    return s if s and s["company"] == ctx.company["id"] and s["valid"] else None


def form_of(ctx, sid):
    """(form, modified) of a survey of the account, or of a template preview form."""
    s = survey_of(ctx, sid)
    if s:
        return s["form"], s["modified"]
    t = template(sid) if sid and sid.isdigit() else None
    return (template_form(t), "template") if t else (None, None)


@kw("CheckFormUpdate")
def check_form_update(f, ctx):
    try:
        sent = json.loads(f.val("SurveyArray") or "[]")
    except ValueError:
        return fail("SurveyArray is not valid JSON")
    out = []
    for item in sent:
        form, modified = form_of(ctx, str(item.get("FeedbackFormId", "")))
        if form is not None:
            out.append({"FeedbackFormId": item["FeedbackFormId"],
                        "UpdatesAvailable": "false" if item.get("ModifiedDate") == modified else "true"})
    gone = len(out) < len(sent)
    return ok("Form updates", SurveyArray=out, HideRenlerexBranding=False, IsDeleted="1" if gone else "0")


@kw("LoadFeedbackForm")
def load_form(f, ctx):
    sid = f.val("FeedbackFormId", "SurveyId")
    form, modified = form_of(ctx, sid)
    if form is None:
        return fail(FORM_INVALID)
    r = dict(copy.deepcopy(form), Message="Success", MessageCode="Form loaded", FeedbackFormId=sid, ModifiedDate=modified)
    r.update(plan_values(ctx.company), defaultPhoneCode=ctx.company["phone_code"])
    return r


@kw("GetImages")
def get_images(f, ctx):
    sid = f.val("FeedbackFormId")
    if form_of(ctx, sid)[0] is None:
        return fail(FORM_INVALID)
    images = {k: "" for k in ("LanguagePage", "LanguagePageLogo", "IntroPageLogo", "ThankPageLogo",
                              "BackgroundImageUrl", "BgImgUrl", "FeedbackFormLogo", "IntroPage", "StaffFormLogo",
                              "ThankYouPage", "ScreenSaver")}
    images.update(FieldOptionImages=[], FieldImages=[], ScreenImages=[])
    return ok("Images", FeedbackFormId=sid, FormImages=images)


@kw("ServerDetails")
def server_details(f, ctx):
    sid = f.val("FeedbackFormId")
    form = form_of(ctx, sid)[0]
    if form is None:
        return fail(FORM_INVALID)
    return ok("Server details", FeedbackFormId=sid, Servers=form.get("servers", []), PinRequired=form.get("PinRequired", "0"),
              StaffForm=form.get("StaffForm", {"StaffLogin": "SN"}), StaffStyle=form.get("StaffStyle", {}),
              StaffScreens=form.get("StaffScreens", []), HiddenFields=[])


@kw("GetTemplatesAndCategories")
def get_templates(f, ctx):
    return ok("Templates", TemplatesInfo=templates_info())


@kw("ApplyTemplateToSurvey")
def apply_template(f, ctx):
    t, s = template(f.val("TemplateId")), survey_of(ctx, f.val("SurveyId"))
    if not t:
        return fail("Template not found")
    if not s:
        return fail(FORM_INVALID)
    s.update(template=t["id"], form=template_form(t), modified=now(True).replace(" ", "T"), name=f.val("TemplateName") or s["name"])
    return ok("Template applied", SurveyId=s["id"])


@kw("AddAndApplyTemplateToSurvey")
def add_survey_from_template(f, ctx):
    t, c = template(f.val("TemplateId")), ctx.company
    if not t:
        return fail("Template not found")
    known = [b["BranchId"] for b in c["branches"]]
    wanted = [b for b in re.split(r"\s*,\s*", f.code("assign", "branches")) if b in known]
    ws = f.val("WorkSpaceId")
    s = add_survey(c, t, f.code("templatename", "surveyname"), wanted,
                   ws if any(w["_id"] == ws for w in c["workspaces"]) else "")
    return ok("Survey added", SurveyId=s["id"], SurveyName=s["name"])


@kw("FeedbackSubmit")
def feedback_submit(f, ctx):
    c, p = ctx.company, ctx.company["plan"]
    if not ctx.device["active"]:
        return fail(DEVICE_OFF)
    rid = f.val("RequestID")
    try:
        data = json.loads(f.val("Data"))
    except ValueError:
        data = f.val("Data")
    sid = f.val("SurveyId", "SurveyID") or (data.get("FeedbackFormId", "") if isinstance(data, dict) else "")
    if rid and any(r["company"] == c["id"] and r["request_id"] == rid for r in S["responses"]):
        return dict(ok("Feedback already saved"), **plan_values(c))
    if not survey_of(ctx, sid):
        return fail(FORM_INVALID)
    if plan_values(c)["isExpire"] == "1":
        return fail("Your trial has expired. Please upgrade your plan to continue collecting feedback.")
    if p["used"] >= p["allowance"]:
        return fail("You have no responses left in your plan.")
    p["used"] += 1
    S["responses"].append({"id": new_id(), "request_id": rid, "company": c["id"], "survey": sid,
                           "device": ctx.device["id"], "branch": f.val("BranchId"), "brand": f.val("BrandID", "BrandId"),
                           "received": now(), "data": data, "fields": {k: v for k, v in f.plain().items() if k.lower() != "data"}})
    return dict(ok("Feedback saved successfully"), **plan_values(c))


@kw("SaveCameraCaptureImage")
def save_image(f, ctx):
    if not ctx.files:
        return fail("No image received")
    filename, ctype, blob = ctx.files[0]
    ext = os.path.splitext(filename)[1].lower() if "." in filename else ".jpg"
    name = new_id() + re.sub(r"[^a-z0-9.]", "", ext)
    S["images"][name] = {"company": ctx.company["id"], "filename": filename, "type": ctype or "image/jpeg",
                         "size": len(blob), "b64": base64.b64encode(blob).decode()}
    return ok("Image saved", ImageUrl=ctx.base + "images/" + name)


@kw("UnsuccessfulFeedback")
def unsuccessful(f, ctx):
    row = dict(f.plain(), company=ctx.company["id"], device=ctx.device["id"])
    if not any({k: v for k, v in r.items() if k != "received"} == row for r in S["unsuccessful"]):
        S["unsuccessful"].append(dict(row, received=now()))
    return ok("Saved")


@kw("SurveyStatusUpdate", "DeviceAppStatus")
def device_status(f, ctx):
    record(f.val("Keyword"), f, ctx)
    return ok("Status saved")


@kw("UpdateDeviceInfo")
def update_device_info(f, ctx):
    record("UpdateDeviceInfo", f, ctx)
    ctx.device["info"] = f.plain()
    return ok("Device info saved", DevicetblId=ctx.device["id"], AppSettings=APP_SETTINGS)


@kw("AppUpTime")
def app_uptime(f, ctx):
    try:
        rows = json.loads(f.val("AppUpTimeArray") or "[]")
    except ValueError:
        return fail("AppUpTimeArray is not valid JSON")
    for row in rows:
        row.pop("Token", None)
        S["uptime"]["%s/%s" % (ctx.device["id"], row.get("SessionId", ""))] = dict(row, received=now())
    return ok("Uptime saved")


@kw("SendSurveyOtp")
def send_otp(f, ctx):
    mobile = f.val("Mobile").strip()
    if not re.search(r"\d{4,}", re.sub(r"\D", "", mobile) or ""):
        return fail("Please enter a valid mobile number")
    otp = "%04d" % random.randint(0, 9999)
    S["otps"].append({"company": ctx.company["id"], "mobile": mobile, "otp": otp, "at": now()})
    return {"Message": "success", "Otp": otp, "MessageCode": "OTP sent to " + mobile}


@kw("AppRating")
def app_rating(f, ctx):
    try:
        stars = int(f.val("Rating"))
    except ValueError:
        return fail("Rating is not a number")
    S["ratings"].append({"company": ctx.company["id"], "user": ctx.user["id"], "device": ctx.device["id"],
                                        "rating": stars, "comment": f.val("Comment"), "received": now(),
                                        "fields": f.plain()})
    return ok("Thank you for rating the app")


@kw("GetAppVersion", auth=False)
def app_version(f, ctx):
    return ok("App version", AndroidVersionName=APP_VERSION, IpAddress=ctx.ip)


def help_reply(f, ctx):
    if f.val("Token") not in S["tokens"]:
        return {"success": False, "data": fail(TOKEN_FAIL)}
    items = [{"web_url": ctx.base + "help/" + slug, "title": title} for slug, title, _ in HELP]
    return {"success": True, "data": {"Message": "Success", "HelpListArray": [{"sectionName": "Help", "Items": items}]}}


def dispatch(f, ctx):
    if ctx.path.rstrip("/").endswith("/settings/help"):
        return help_reply(f, ctx)
    fn, auth = HANDLERS.get(f.val("Keyword").lower()) or (
        HANDLERS["logout"] if ctx.path.rstrip("/").endswith("/logout") else (None, False))
    if not fn:
        return fail("Unknown Keyword: " + f.val("Keyword"))
    if auth:
        ctx.token = f.val("Token")
        t = S["tokens"].get(ctx.token)
        if not t or t["user"] not in S["users"] or t["device"] not in S["devices"]:
            return {"success": False, "data": fail(TOKEN_FAIL)} if fn is logout else fail(TOKEN_FAIL)
        ctx.user, ctx.device = S["users"][t["user"]], S["devices"][t["device"]]
        ctx.company = S["companies"][ctx.user["company"]]
        if not ctx.device["active"] and fn not in (feedback_submit, logout):  # the submit has its own reply
            return 403, {"CODE": 403, "MESSAGE": "DeviceDeactivated"}
    return fn(f, ctx)


# ---- admin endpoints (/_stub/...) ----------------------------------------------------------------

def account_view(u):
    c = S["companies"][u["company"]]
    return {"user": u, "company": c, "plan": plan_values(c),
            "devices": [d for d in S["devices"].values() if d["company"] == c["id"]],
            "surveys": [{k: v for k, v in s.items() if k != "form"} for s in S["surveys"].values() if s["company"] == c["id"]],
            "tokens": [t for t, v in S["tokens"].items() if v["user"] == u["id"]],
            "otps": [o for o in S["otps"] if o["company"] == c["id"]],
            "responses": len([r for r in S["responses"] if r["company"] == c["id"]])}


def admin_set(req):
    """JSON body: email (account), and any of: active (bool; false makes a new activation code),
    device_active (bool; device_id or every device of the account), trial_days_left (int; <0 = expired),
    remaining_responses (int), survey_id + form_valid (bool), security_code (str, "" = off),
    allow_sync_slow_network (bool), allow_customer_mode (bool), expire_tokens (true),
    workspace (str; adds a workspace of that name, and moves survey_id into it if given)."""
    u = find_user(req.get("email"))
    if not u:
        return 404, {"error": "no account with that email"}
    c = S["companies"][u["company"]]
    p = c["plan"]
    if "active" in req:
        u["active"] = bool(req["active"])
        u["activation_code"] = "" if u["active"] else new_code()
    if "device_active" in req:
        for d in S["devices"].values():
            if d["company"] == c["id"] and req.get("device_id") in (None, d["id"]):
                d["active"] = bool(req["device_active"])
    if "trial_days_left" in req:
        p["ends"] = (datetime.date.today() + datetime.timedelta(days=int(req["trial_days_left"]))).isoformat()
    if "remaining_responses" in req:
        p["allowance"] = p["used"] + int(req["remaining_responses"])
    if "form_valid" in req:
        s = S["surveys"].get(str(req.get("survey_id")))
        if not s or s["company"] != c["id"]:
            return 404, {"error": "no survey with that survey_id in this account"}
        s["valid"] = bool(req["form_valid"])
    if "security_code" in req:
        c["security_code"] = str(req["security_code"] or "")
    if "allow_sync_slow_network" in req:
        c["config"]["allowSyncingOnSlowNetwork"] = bool(req["allow_sync_slow_network"])
    if "allow_customer_mode" in req:
        c["customer_mode"] = "1" if req["allow_customer_mode"] else "0"
    if req.get("workspace"):
        ws = next((w for w in c["workspaces"] if w["workSpaceName"] == req["workspace"]), None)
        if not ws:
            ws = dict(c["workspaces"][0], _id="ws" + new_id(), workSpaceName=str(req["workspace"]))
            c["workspaces"].append(ws)
        s = S["surveys"].get(str(req.get("survey_id")))
        if s and s["company"] == c["id"]:
            s["workspace"] = ws["_id"]
    if req.get("expire_tokens"):
        for t in [t for t, v in S["tokens"].items() if v["user"] == u["id"]]:
            del S["tokens"][t]
    return 200, account_view(u)


# ---- HTTP ------------------------------------------------------------------------------------------

def parse_body(body, ctype):
    """Form fields (Form) and uploaded files [(filename, content type, bytes)] of a request body."""
    f, files = Form(), []
    if ctype.startswith("multipart/"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        for part in msg.iter_parts():
            name, blob = part.get_param("name", header="content-disposition") or "", part.get_payload(decode=True) or b""
            if part.get_filename():
                files.append((part.get_filename(), part.get_content_type(), blob))
            else:
                f[name] = blob.decode("utf-8", "replace")
    elif ctype.startswith("application/json"):
        for k, v in (json.loads(body or b"{}") or {}).items():
            f[k] = v if isinstance(v, str) else json.dumps(v)
    else:
        for k, v in urllib.parse.parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True):
            f[k] = v
    return f, files


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, ctype="application/json; charset=utf-8"):
        raw = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if not size:
                    self.rfile.readline()
                    return out
                out += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        path, query = url.path, dict(urllib.parse.parse_qsl(url.query))
        with LOCK:
            if "/emailexist/" in path:
                taken = find_user(urllib.parse.unquote(path.rsplit("/emailexist/", 1)[1]))
                return self.reply(409 if taken else 200, {"success": not taken,
                                                          "message": "Email already registered" if taken else "Email available"})
            if path == "/_stub/state":
                return self.reply(200, S)
            if path == "/_stub/account":
                u = find_user(query.get("email"))
                return self.reply(200, account_view(u)) if u else self.reply(404, {"error": "no account with that email"})
            if path.startswith("/images/") and path[8:] in S["images"]:
                img = S["images"][path[8:]]
                return self.reply(200, base64.b64decode(img["b64"]), img["type"])
            page = next((h for h in HELP if path == "/help/" + h[0]), None)
            if page:
                return self.reply(200, ("<html><body><h1>%s</h1><p>%s</p></body></html>" % page[1:]).encode(),
                                  "text/html; charset=utf-8")
            if path == "/zfsdk/survey":  # stand-in for the survey SDK's page: lists the details the app passed
                rows = "".join("<tr><td>%s</td><td>%s</td></tr>" % (html.escape(k), html.escape(v)) for k, v in query.items())
                return self.reply(200, ("<html><body><h1>Survey</h1><table>%s</table></body></html>" % rows).encode(),
                                  "text/html; charset=utf-8")
        self.reply(404, {"error": "not found"})

    def do_POST(self):
        url = urllib.parse.urlsplit(self.path)
        body = self.read_body()
        with LOCK:
            if url.path == "/_stub/reset":
                S.clear()
                S.update(fresh_state())
                save()
                return self.reply(200, {"ok": True})
            if url.path == "/_stub/set":
                try:
                    code, out = admin_set(json.loads(body or b"{}"))
                except (ValueError, TypeError) as e:
                    code, out = 400, {"error": str(e)}
                save()
                return self.reply(code, out)
            try:
                f, files = parse_body(body, self.headers.get("Content-Type", ""))
            except (ValueError, AttributeError) as e:
                return self.reply(200, fail("Request body could not be read: %s" % e))
            for k, v in urllib.parse.parse_qsl(url.query):
                if k.lower() not in f.lc:
                    f[k] = v
            ctx = types.SimpleNamespace(path=url.path, ip=self.client_address[0], files=files,
                      base="http://%s/" % (self.headers.get("Host") or "%s:%d" % self.server.server_address))
            out = dispatch(f, ctx)
            save()
        self.reply(*(out if isinstance(out, tuple) else (200, out)))

    def log_message(self, fmt, *args):
        print("%s %s" % (self.log_date_time_string(), fmt % args), flush=True)


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend (local runs and tests).")
    ap.add_argument("--port", type=int, default=int(os.environ.get("FEEDBACK_STUB_PORT", "8765")))
    args = ap.parse_args()
    S.update(fresh_state())
    if STATE_FILE and os.path.exists(STATE_FILE):
        with open(STATE_FILE, encoding="utf-8") as fh:
            S.update(json.load(fh))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("stand-in backend on http://127.0.0.1:%d/ (state file: %s)" % (args.port, STATE_FILE or "none"), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
