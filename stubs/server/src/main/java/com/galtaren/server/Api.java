// Stand-in for the apps' backend API (/api/auth, /api/company, /api/claim): one in-memory store for every host.
package com.galtaren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/** Users, companies, claims, notes, history, help requests and certificates/licences, answered as both apps parse them. */
class Api {

    static final String[] PROFILE = {"first_name", "last_name", "email", "phone", "work_days", "photo_url", "description",
            "inspector_id", "company_id", "start_monday", "end_monday", "start_tuesday", "end_tuesday", "start_wednesday",
            "end_wednesday", "start_thursday", "end_thursday", "start_friday", "end_friday", "start_saturday", "end_saturday",
            "start_sunday", "end_sunday", "bank_number", "social_number", "routing_number", "account_type", "membership_type",
            "front_url", "back_url", "state"};
    static final String[] EXPERIENCE = {"fire", "wind", "hail", "water", "structural", "vandalism", "theft", "flood",
            "adjusting", "relevant", "commercial", "worked"};
    static final String[] INSPECTOR = {"company_id", "first_name", "last_name", "photo_url", "phone", "email", "work_days",
            "inspector_id", "description"};
    static final String[] CLAIM = {"address", "city", "state", "zip_code", "phone", "claim_number", "insurance_company",
            "insured_info", "date", "time", "service_type", "damage_type", "damage_report", "pitch", "height", "note",
            "firm_only", "firm_first", "firm_last", "firm_dni", "result_photo", "result_measurement", "result_sketch",
            "result_report", "complete_insurance", "complete_company", "complete_adjuster"};
    static final String[] CERTIFICATE = {"user_id", "type", "sub_type", "number", "obtained_date", "expiration_date",
            "is_no_expiration", "resident", "status"};
    static final String[] HELP = {"user_id", "user_type", "claim_id", "claim_number", "claim_name", "help_type", "comment"};
    static final String[] STATUS = {"Assigned", "New", "Rejected", "Completed", "Inspected", "Contacted", "Scheduled",
            "Special requested", "Uploaded", "Something needed", "In Review", "Revision", "Closed"};

    static final Map<Integer, JsonObject> companies = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            claims = new LinkedHashMap<>();
    static final Set<Integer> removed = new HashSet<>();
    static final List<JsonObject> notes = new ArrayList<>(), history = new ArrayList<>(), helps = new ArrayList<>(),
            certificates = new ArrayList<>();
    static final Map<String, Integer> seq = new HashMap<>();
    static final Random random = new Random();

    static void seed(JsonArray list) {
        for (JsonElement c : list) companies.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
    }

    static JsonElement call(Server.Req r) {
        switch (r.path.substring("/api/".length())) {
            case "auth/signup_inspector": return signup(r);
            case "auth/login_inspector": return login(r);
            case "auth/get_experience": return experience(r, false);
            case "auth/upload_experience": return experience(r, true);
            case "auth/update_profile_inspector": return updateProfile(r);
            case "auth/forgot_inspector": return forgot(r);
            case "auth/reset_password_inspector": return reset(r);
            case "auth/upload_certificate": return uploadCertificate(r);
            case "auth/get_certificate": return list("certificate_list", certificates, c -> c.get("user_id").getAsString().equals(r.s("user_id")));
            case "auth/delete_certificate":
            case "auth/delete_license": return result(certificates.removeIf(c -> c.get("id").getAsString().equals(r.s("id"))));
            case "company/get_all": return companies();
            case "company/get_inspectors": return inspectors(r);
            case "claim/get_claim": return claims(r);
            case "claim/add_claim_by_inspector": return addClaim(r);
            case "claim/update_claim": return updateClaim(r);
            case "claim/update_assgin_status": return change(r, "accept_status", "Status changed to ");
            case "claim/archive": return change(r, "is_archived", null);
            case "claim/check_in": return change(r, "checked_in_at", "Checked in");
            case "claim/delete_assigned_claim": return remove(r.s("claim_id"));
            case "claim/delete_assigned_claims": return remove(r.s("claim_ids").split("_"));
            case "claim/add_note": return addNote(r);
            case "claim/get_note": return list("note_list", notes, n -> n.get("claim_id").getAsString().equals(r.s("claim_id")));
            case "claim/get_history": return list("history_list", history, h -> h.get("claim_id").getAsString().equals(r.s("claim_id")));
            case "claim/add_help": return addHelp(r);
            default: return null;
        }
    }

    static JsonObject result(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", ok ? 200 : 201);
        return o;
    }

    static int next(String kind) {
        return seq.merge(kind, 1, Integer::sum);
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject list(String key, List<JsonObject> from, Predicate<JsonObject> keep) {
        JsonArray a = new JsonArray();
        for (JsonObject o : from) if (keep.test(o)) a.add(o);
        JsonObject o = result(true);
        o.add(key, a);
        return o;
    }

    /** Copies the named request parameters, each as a string ("" when not sent). */
    static JsonObject record(String kind, Server.Req r, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(next(kind)));
        for (String k : keys) o.addProperty(k, r.s(k));
        o.addProperty("timestamp", now());
        return o;
    }

    static void event(int claim, String content) {
        JsonObject h = new JsonObject();
        h.addProperty("id", String.valueOf(next("history")));
        h.addProperty("claim_id", String.valueOf(claim));
        h.addProperty("content", content);
        h.addProperty("timestamp", now());
        history.add(h);
    }

    // --- users and companies ---

    static JsonObject user(String id) {
        return users.get(toInt(id));
    }

    static JsonObject userByEmail(String email) {
        for (JsonObject u : users.values()) if (u.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** The id of a listed company as a string, else "0" (no company). */
    static String companyId(String id) {
        return companies.containsKey(toInt(id)) ? String.valueOf(toInt(id)) : "0";
    }

    static JsonObject signup(Server.Req r) {
        if (r.s("email").trim().isEmpty() || userByEmail(r.s("email")) != null) return result(false);
        JsonObject u = new JsonObject();
        int id = next("user");
        u.addProperty("user_id", id);
        for (String k : PROFILE) u.addProperty(k, "");
        for (String k : EXPERIENCE) u.addProperty(k, "");
        u.addProperty("first_name", r.s("first_name"));
        u.addProperty("last_name", r.s("last_name"));
        u.addProperty("email", r.s("email").trim());
        u.addProperty("company_id", companyId(r.s("company_id")));
        u.addProperty("state", u.get("company_id").getAsString().equals("0") ? "-1" : "1");
        u.addProperty("password", r.s("password"));
        u.addProperty("pincode", "");
        users.put(id, u);
        JsonObject o = result(true);
        o.addProperty("user_id", id);
        return o;
    }

    static JsonObject login(Server.Req r) {
        JsonObject u = userByEmail(r.s("email"));
        if (u == null || !u.get("password").getAsString().equals(r.s("password"))) return result(false);
        JsonObject data = u.deepCopy();
        data.remove("password");
        data.remove("pincode");
        JsonObject o = result(true);
        o.add("user_data", data);
        return o;
    }

    static JsonObject experience(Server.Req r, boolean write) {
        JsonObject u = user(r.s("user_id"));
        if (u == null) return result(false);
        JsonObject o = result(true);
        for (String k : EXPERIENCE) {
            if (write && r.p.containsKey(k)) u.addProperty(k, r.s(k));
            if (!write) o.add(k, u.get(k));
        }
        return o;
    }

    static JsonObject updateProfile(Server.Req r) {
        JsonObject u = user(r.s("user_id"));
        if (u == null) return result(false);
        String old = u.get("company_id").getAsString();
        for (String k : PROFILE) if (r.p.containsKey(k) && !k.endsWith("_url") && !k.equals("state")) u.addProperty(k, r.s(k));
        String company = companyId(u.get("company_id").getAsString());
        u.addProperty("company_id", company);
        if (company.equals("0")) u.addProperty("state", "-1");
        else {
            // Joining a company takes its referral code when the app sends one (claimmate); ladder sends none.
            boolean approved = !r.p.containsKey("referral_code")
                    || r.s("referral_code").equals(companies.get(toInt(company)).get("code").getAsString());
            if (!company.equals(old) || approved && u.get("state").getAsString().equals("0")) u.addProperty("state", approved ? "1" : "0");
        }
        JsonObject o = result(true);
        String[] slots = {"photo_url", "front_url", "back_url"};
        for (String k : slots) o.addProperty(k, "");
        int n = 0;
        for (Server.Part f : r.files) {
            // Part names "front"/"back" say which licence side it is; repeated "photo" parts go by position.
            String k = f.name().equals("front") ? "front_url" : f.name().equals("back") ? "back_url" : n < 3 ? slots[n++] : null;
            if (k == null) continue;
            String url = r.store(f);
            u.addProperty(k, url);
            o.addProperty(k, url);
        }
        o.add("state", u.get("state"));
        return o;
    }

    static JsonObject forgot(Server.Req r) {
        JsonObject u = userByEmail(r.s("email"));
        if (u == null) return result(false);
        u.addProperty("pincode", String.format("%04d", random.nextInt(10000)));
        JsonObject o = result(true);
        o.add("pincode", u.get("pincode"));
        o.add("user_id", u.get("user_id"));
        return o;
    }

    static JsonObject reset(Server.Req r) {
        JsonObject u = user(r.s("user_id"));
        if (u == null || r.s("password").isEmpty()) return result(false);
        u.addProperty("password", r.s("password"));
        return result(true);
    }

    static JsonObject companies() {
        JsonArray a = new JsonArray();
        for (JsonObject c : companies.values()) {
            JsonObject o = c.deepCopy();
            o.remove("code");
            a.add(o);
        }
        JsonObject o = result(true);
        o.add("company_list", a);
        return o;
    }

    static JsonObject inspectors(Server.Req r) {
        JsonArray a = new JsonArray();
        String company = r.s("company_id");
        for (JsonObject u : users.values()) {
            if (company.equals("0") || !u.get("company_id").getAsString().equals(company)) continue;
            JsonObject o = new JsonObject();
            o.add("id", u.get("user_id"));
            for (String k : INSPECTOR) o.add(k, u.get(k));
            a.add(o);
        }
        JsonObject o = result(true);
        o.add("inspector_list", a);
        return o;
    }

    static JsonObject uploadCertificate(Server.Req r) {
        if (user(r.s("user_id")) == null) return result(false);
        JsonObject c = record("certificate", r, CERTIFICATE);
        c.remove("timestamp");
        c.addProperty("id_number", r.s("number"));
        if (r.s("status").isEmpty()) c.addProperty("status", "Waiting");
        List<String> urls = new ArrayList<>();
        for (Server.Part f : r.files) urls.add(r.store(f));
        c.addProperty("file_url", String.join(",", urls));
        certificates.add(c);
        return result(true);
    }

    // --- claims ---

    static JsonObject claims(Server.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : claims.values())
            if (!removed.contains(c.get("id").getAsInt()) && c.get("inspector_id").getAsString().equals(r.s("inspector_id"))) a.add(c);
        JsonObject o = result(true);
        o.add("claim_list", a);
        return o;
    }

    static void fill(JsonObject c, Server.Req r) {
        for (String k : CLAIM) if (r.p.containsKey(k)) c.addProperty(k, r.s(k));
        if (r.p.containsKey("company_id")) c.addProperty("company_id", toInt(r.s("company_id")));
        if (r.p.containsKey("latitude")) c.addProperty("latitude", toDouble(r.s("latitude")));
        if (r.p.containsKey("longitude")) c.addProperty("longitude", toDouble(r.s("longitude")));
    }

    static JsonObject addClaim(Server.Req r) {
        JsonObject u = user(r.s("user_id"));
        if (u == null) return result(false);
        int id = next("claim"), inspector = u.get("user_id").getAsInt(), order = 1;
        for (JsonObject c : claims.values()) if (c.get("inspector_id").getAsInt() == inspector) order++;
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("claim_id", id);
        c.addProperty("adjuster_id", 0);
        c.addProperty("inspector_id", inspector);
        c.addProperty("created_by", inspector);
        c.addProperty("company_id", 0);
        for (String k : CLAIM) c.addProperty(k, "");
        c.addProperty("latitude", 0.0);
        c.addProperty("longitude", 0.0);
        c.addProperty("accept_status", "1");
        c.addProperty("assign_time", "");
        c.addProperty("order_number", order);
        c.addProperty("is_archived", "0");
        c.addProperty("checked_in_at", "");
        fill(c, r);
        claims.put(id, c);
        event(id, "Claim created");
        return result(true);
    }

    static JsonObject updateClaim(Server.Req r) {
        JsonObject c = claims.get(toInt(r.s("id")));
        if (c == null) return result(false);
        fill(c, r);
        event(c.get("id").getAsInt(), "Claim updated");
        return result(true);
    }

    /** Sets one claim field from the request (check-in sets the time) and records the event. */
    static JsonObject change(Server.Req r, String key, String event) {
        JsonObject c = claims.get(toInt(r.s("claim_id")));
        if (c == null) return result(false);
        int id = c.get("id").getAsInt(), status = toInt(r.s("accept_status"));
        switch (key) {
            case "accept_status":
                c.addProperty(key, r.s(key));
                event(id, event + (status >= 0 && status < STATUS.length ? STATUS[status] : r.s(key)));
                break;
            case "is_archived":
                c.addProperty(key, r.s(key).equals("1") ? "1" : "0");
                event(id, r.s(key).equals("1") ? "Archived" : "Unarchived");
                break;
            default:
                c.addProperty(key, now());
                event(id, event);
        }
        return result(true);
    }

    static JsonObject remove(String... ids) {
        boolean any = false;
        for (String s : ids) {
            if (!claims.containsKey(toInt(s))) continue;
            any = true;
            if (removed.add(toInt(s))) event(toInt(s), "Removed from the inspector's list");
        }
        return result(any);
    }

    static JsonObject addNote(Server.Req r) {
        if (!claims.containsKey(toInt(r.s("claim_id")))) return result(false);
        notes.add(record("note", r, "claim_id", "user_id", "content", "user_type"));
        event(toInt(r.s("claim_id")), "Note added");
        return result(true);
    }

    static JsonObject addHelp(Server.Req r) {
        helps.add(record("help", r, HELP));
        if (claims.containsKey(toInt(r.s("claim_id")))) event(toInt(r.s("claim_id")), "Help requested: " + r.s("help_type"));
        return result(true);
    }
}
