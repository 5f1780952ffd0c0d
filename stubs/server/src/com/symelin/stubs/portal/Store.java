// Stand-in for the video portal server: the in-memory store (seeded from stubs/server/seed.json), its filters, paging and edits.
package com.symelin.stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import com.symelin.stubs.portal.PortalServer.Fail;

/**
 * Users, categories, tags, case statuses, locations, cases, case files and files as JSON objects
 * in the app's UpperCamelCase names. Stored objects hold ids (TagIds, LocationId, SharedLink are
 * server-side only); the names the app shows (UserName, CategoryName, CaseName, StatusName, Tags)
 * are filled in when an object is sent.
 */
final class Store {

    /** The app's server date form (util/DateFormats.UtcDateFormats.isoFormat). */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    final JsonObject blob;
    final int tokenLifetimeSeconds;
    private final List<JsonObject> users, categories, tags, caseStatuses, locations, cases, caseFiles, files;
    private final Map<String, JsonObject> pendingVideos = new HashMap<>();
    private final Map<String, JsonObject> pendingCaseFiles = new HashMap<>();

    Store(Path seed) throws IOException {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();  // lenient: the // comments are allowed
        }
        blob = root.getAsJsonObject("Blob");
        tokenLifetimeSeconds = num(root, "TokenLifetimeSeconds");
        users = list(root, "Users");
        categories = list(root, "Categories");
        tags = list(root, "Tags");
        caseStatuses = list(root, "CaseStatuses");
        locations = list(root, "Locations");
        cases = list(root, "Cases");
        caseFiles = list(root, "CaseFiles");
        files = list(root, "Files");
    }

    private static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key))
            out.add(e.getAsJsonObject());
        return out;
    }

    // ---- helpers on JSON objects

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list)
            if (num(o, key) == id)
                return o;
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list)
            out.add(o.deepCopy());
        return out;
    }

    private static JsonObject result(boolean applied, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Applied", applied);
        o.addProperty("Message", message);
        return o;
    }

    static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static Date date(String s) {
        if (s == null || s.isEmpty())
            return null;
        try {
            return dateFormat().parse(s);
        } catch (ParseException e) {
            throw new Fail(400, "invalid_request", "Not a date: " + s);
        }
    }

    private static int perm(JsonObject user, String key) {
        JsonElement e = user.getAsJsonObject("Permissions").get(key);
        return e == null ? 0 : e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : e.getAsInt();
    }

    // ---- users and reference data

    synchronized JsonObject user(int userId) {
        return find(users, "UserId", userId);
    }

    synchronized JsonObject userByName(String name) {
        if (name != null)
            for (JsonObject u : users)
                if (str(u, "UserName").equalsIgnoreCase(name.trim()))
                    return u;
        return null;
    }

    /** The User bean: UserId, UserName, VideoCount (no Picture: the app reads it as base64 JPEG). */
    synchronized JsonObject userJson(JsonObject user) {
        JsonObject o = new JsonObject();
        int userId = num(user, "UserId");
        o.addProperty("UserId", userId);
        o.addProperty("UserName", str(user, "UserName"));
        int count = 0;
        for (JsonObject f : files)
            if (num(f, "UserId") == userId)
                count++;
        o.addProperty("VideoCount", count);
        return o;
    }

    synchronized JsonArray tags() {
        return array(tags);
    }

    synchronized JsonArray caseStatuses() {
        return array(caseStatuses);
    }

    synchronized JsonArray categories() {
        return array(categories);
    }

    synchronized JsonArray assignedCameras(JsonObject me) {
        JsonArray cams = me.getAsJsonArray("AssignedCameras");
        return cams == null ? new JsonArray() : cams.deepCopy();
    }

    /** GET /users/getUsers/lightweight?Name=: users whose name contains the text, paged. */
    synchronized JsonArray users(String name, Map<String, String> q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject u : users)
            if (contains(str(u, "UserName"), name))
                hits.add(userJson(u));
        return pageItems(hits, q);
    }

    /** GET /videos/locations?Location=: locations whose name contains the text, paged. */
    synchronized JsonArray locations(String term, Map<String, String> q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : locations)
            if (contains(str(l, "LocationName"), term))
                hits.add(l.deepCopy());
        return pageItems(hits, q);
    }

    // ---- paging and filters

    /** One page (PageNumber 1-based, PageSize; without them every item). */
    private static JsonArray pageItems(List<JsonObject> items, Map<String, String> q) {
        int size = q.containsKey("PageSize") ? Integer.parseInt(q.get("PageSize")) : items.size();
        int number = q.containsKey("PageNumber") ? Math.max(1, Integer.parseInt(q.get("PageNumber"))) : 1;
        JsonArray out = new JsonArray();
        long from = (long) (number - 1) * size;
        for (long i = from; i < Math.min(items.size(), from + size); i++)
            out.add(items.get((int) i));
        return out;
    }

    /** The LimitedArrayList shape: {"TotalItemsCount":n,"Items":[one page]}. */
    private static JsonObject limited(List<JsonObject> items, Map<String, String> q) {
        JsonObject o = new JsonObject();
        o.addProperty("TotalItemsCount", items.size());
        o.add("Items", pageItems(items, q));
        return o;
    }

    private static boolean contains(String value, String term) {
        if (term == null || term.trim().isEmpty())
            return true;
        return value != null && value.toLowerCase(Locale.ROOT).contains(term.trim().toLowerCase(Locale.ROOT));
    }

    private static Set<Integer> ids(String csv) {
        Set<Integer> out = new HashSet<>();
        for (String s : csv.split(","))
            if (!s.trim().isEmpty())
                out.add(Integer.parseInt(s.trim()));
        return out;
    }

    private static Set<Integer> tagIds(JsonObject o) {
        Set<Integer> out = new HashSet<>();
        JsonArray a = o.getAsJsonArray("TagIds");
        if (a != null)
            for (JsonElement e : a)
                out.add(e.getAsInt());
        return out;
    }

    /** Spinner filters (Lockdown, NeverDelete, SharedLink): "1" is yes, "2" is no. */
    private static boolean yesNo(String value, boolean actual) {
        return "1".equals(value.trim()) ? actual : !"2".equals(value.trim()) || !actual;
    }

    private static boolean dateIn(String value, String key, Map<String, String> q) {
        Date d = date(value);
        String from = q.get(key + "From"), to = q.get(key + "To");
        if (from == null && to == null)
            return true;
        if (d == null)
            return false;
        return (from == null || !d.before(date(from))) && (to == null || !d.after(date(to)));
    }

    /** Builds the predicate of one query: every key it knows must match; unknown keys are ignored. */
    private static Predicate<JsonObject> filter(Map<String, String> q, Map<String, Function<String, Predicate<JsonObject>>> keys) {
        Predicate<JsonObject> all = o -> true;
        for (Map.Entry<String, String> e : q.entrySet()) {
            Function<String, Predicate<JsonObject>> k = keys.get(e.getKey());
            if (k != null && e.getValue() != null && !e.getValue().isEmpty())
                all = all.and(k.apply(e.getValue()));
        }
        return all;
    }

    private static Function<String, Predicate<JsonObject>> idIn(String field) {
        return v -> {
            Set<Integer> set = ids(v);
            return o -> set.contains(num(o, field));
        };
    }

    private static Function<String, Predicate<JsonObject>> text(String... fields) {
        return v -> o -> {
            for (String f : fields)
                if (str(o, f) != null && contains(str(o, f), v))
                    return true;
            return false;
        };
    }

    private static Function<String, Predicate<JsonObject>> flag(String field) {
        return v -> o -> yesNo(v, bool(o, field));
    }

    private static final Function<String, Predicate<JsonObject>> TAGS = v -> {
        Set<Integer> set = ids(v);
        return o -> tagIds(o).stream().anyMatch(set::contains);
    };

    private static Function<String, Predicate<JsonObject>> dates(String field, Map<String, String> q) {
        return v -> o -> dateIn(str(o, field), field, q);
    }

    // ---- files (videos)

    private boolean canSeeFile(JsonObject me, JsonObject f) {
        int view = perm(me, "ViewVideos");  // 0 none, 1 own, 2 same role, 3 same location, 4 all (2 and 3 treated as all)
        return view > 1 || view == 1 && num(f, "UserId") == num(me, "UserId");
    }

    /** GET /videos/files with the video filters and paging. */
    synchronized JsonObject files(JsonObject me, Map<String, String> q) {
        Map<String, Function<String, Predicate<JsonObject>>> keys = new HashMap<>();
        keys.put("UserIds", idIn("UserId"));
        keys.put("CategoryIds", idIn("CategoryId"));
        keys.put("CaseIds", idIn("CaseId"));
        keys.put("LocationIds", idIn("LocationId"));
        keys.put("TagIds", TAGS);
        keys.put("RecordDateFrom", dates("RecordDate", q));
        keys.put("RecordDateTo", dates("RecordDate", q));
        keys.put("UploadDateFrom", dates("UploadDate", q));
        keys.put("UploadDateTo", dates("UploadDate", q));
        keys.put("ReportNumber", text("ReportNumber"));
        keys.put("EventNumber", text("EventNumber"));
        keys.put("FileName", text("CameraFileName", "StorageFileName"));
        keys.put("Comment", text("Comment"));
        keys.put("Lockdown", flag("LockDownVideo"));
        keys.put("NeverDelete", flag("NeverDelete"));
        keys.put("SharedLink", flag("SharedLink"));
        // The filter screen sends FileType=1 for audio only and 2 for video only; the app shows
        // file type 5 with its audio details screen, and 1 and 4 (redacted) as video.
        keys.put("FileType", v -> o -> "1".equals(v) ? num(o, "FileType") == 5
                : !"2".equals(v) || num(o, "FileType") == 1 || num(o, "FileType") == 4);
        keys.put("SkipClips", v -> o -> !"true".equalsIgnoreCase(v) || num(o, "FileType") != 5);
        Predicate<JsonObject> p = filter(q, keys);
        List<JsonObject> hits = new ArrayList<>();
        files.stream().filter(f -> canSeeFile(me, f)).filter(p)
                .sorted(Comparator.comparing((JsonObject f) -> String.valueOf(str(f, "RecordDate"))).reversed())
                .forEach(f -> hits.add(fileJson(f)));
        return limited(hits, q);
    }

    synchronized JsonObject fileById(int videoId) {
        return find(files, "VideoId", videoId);
    }

    private JsonArray tagList(JsonObject o) {
        JsonArray out = new JsonArray();
        for (int id : tagIds(o)) {
            JsonObject t = find(tags, "TagId", id);
            if (t != null)
                out.add(t.deepCopy());
        }
        return out;
    }

    /** A stored file as the app's File bean. */
    private JsonObject fileJson(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("TagIds");
        o.remove("SharedLink");
        o.remove("LocationId");
        o.add("Tags", tagList(f));
        o.addProperty("UserName", str(user(num(f, "UserId")), "UserName"));
        JsonObject category = find(categories, "CategoryId", num(f, "CategoryId"));
        o.addProperty("CategoryName", str(category, "CategoryName"));
        if (!o.has("RetentionPeriod"))
            o.addProperty("RetentionPeriod", num(category, "RetentionPeriod"));
        // File.getCaseName() reads CaseNumber, so the case name goes in both.
        String caseName = str(find(cases, "CaseId", num(f, "CaseId")), "CaseName");
        o.addProperty("CaseName", caseName);
        o.addProperty("CaseNumber", caseName);
        if (!o.has("VideoStatus"))
            o.addProperty("VideoStatus", 0);
        return o;
    }

    /** Copies the listed keys from the body; a key the body leaves out was null in the app's bean. */
    private static void copyKeys(JsonObject body, JsonObject into, String... keys) {
        for (String k : keys) {
            if (body.has(k) && !body.get(k).isJsonNull())
                into.add(k, body.get(k).deepCopy());
            else
                into.remove(k);
        }
    }

    private JsonArray knownTagIds(JsonObject body) {
        JsonArray out = new JsonArray();
        JsonArray sent = body.getAsJsonArray("Tags");
        if (sent != null)
            for (JsonElement e : sent) {
                int id = num(e.getAsJsonObject(), "TagId");
                if (find(tags, "TagId", id) != null)
                    out.add(id);
            }
        return out;
    }

    /** PUT /videos/edit: the File bean; its editable fields replace the stored ones. */
    synchronized JsonObject editFile(JsonObject me, JsonObject body) {
        JsonObject f = fileById(num(body, "VideoId"));
        if (f == null || !canSeeFile(me, f))
            throw new Fail(404, "not_found", "No such file.");
        if (perm(me, "EditVideos") == 0)
            return result(false, "You are not allowed to edit files.");
        if (bool(f, "IsReadOnly"))
            return result(false, "This file is read-only.");
        if (bool(body, "LockDownVideo") != bool(f, "LockDownVideo") && perm(me, "SetLockdown") == 0)
            return result(false, "You are not allowed to change the lockdown of files.");
        if (!String.valueOf(str(body, "RetentionOverride")).equals(String.valueOf(str(f, "RetentionOverride")))
                && perm(me, "ExtendRetention") == 0)
            return result(false, "You are not allowed to change the retention of files.");
        if (num(body, "CategoryId") != 0 && find(categories, "CategoryId", num(body, "CategoryId")) == null)
            return result(false, "Unknown category.");
        if (num(body, "CaseId") != 0 && find(cases, "CaseId", num(body, "CaseId")) == null)
            return result(false, "Unknown case.");
        date(str(body, "RetentionOverride"));
        copyKeys(body, f, "CategoryId", "CaseId", "ReportNumber", "EventNumber", "NeverDelete", "LockDownVideo",
                "VideoLocation", "Comment", "RetentionOverride");
        f.add("TagIds", knownTagIds(body));
        return result(true, "The file was saved.");
    }

    // ---- cases

    private boolean canSeeCase(JsonObject me, JsonObject c) {
        int view = perm(me, "ViewCases");  // 0 none, 1 own, 2 all
        return view > 1 || view == 1 && num(c, "UserId") == num(me, "UserId");
    }

    private JsonObject visibleCase(JsonObject me, int caseId) {
        JsonObject c = find(cases, "CaseId", caseId);
        if (c == null || !canSeeCase(me, c))
            throw new Fail(404, "not_found", "No such case.");
        return c;
    }

    /** GET /cases/getCases with the case filters (or Name from the case picker) and paging. */
    synchronized JsonObject cases(JsonObject me, Map<String, String> q) {
        Map<String, Function<String, Predicate<JsonObject>>> keys = new HashMap<>();
        keys.put("UserIds", idIn("UserId"));
        keys.put("CaseIds", idIn("CaseId"));
        keys.put("StatusIds", idIn("CaseStatusId"));
        keys.put("TagIds", TAGS);
        keys.put("ReportNumber", text("ReportNumber"));
        keys.put("EventNumber", text("EventNumber"));
        keys.put("Summary", text("Summary"));
        keys.put("Comment", text("CaseNotes"));
        keys.put("Name", text("CaseName"));
        keys.put("IncidentDateFrom", dates("IncidentDate", q));
        keys.put("IncidentDateTo", dates("IncidentDate", q));
        keys.put("CreationDateFrom", dates("CreationDate", q));
        keys.put("CreationDateTo", dates("CreationDate", q));
        keys.put("SharedLink", flag("SharedLink"));
        Predicate<JsonObject> p = filter(q, keys);
        List<JsonObject> hits = new ArrayList<>();
        cases.stream().filter(c -> canSeeCase(me, c)).filter(p)
                .sorted(Comparator.comparing((JsonObject c) -> String.valueOf(str(c, "CreationDate"))).reversed())
                .forEach(c -> hits.add(caseJson(c)));
        return limited(hits, q);
    }

    private JsonObject caseJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("TagIds");
        o.remove("SharedLink");
        o.add("Tags", tagList(c));
        o.addProperty("UserName", str(user(num(c, "UserId")), "UserName"));
        o.addProperty("StatusName", str(find(caseStatuses, "CaseStatusId", num(c, "CaseStatusId")), "Name"));
        return o;
    }

    /** PUT /cases/edit: the Case bean; its editable fields replace the stored ones. */
    synchronized JsonObject editCase(JsonObject me, JsonObject body) {
        JsonObject c = visibleCase(me, num(body, "CaseId"));
        if (perm(me, "EditCases") == 0)
            return result(false, "You are not allowed to edit cases.");
        if (bool(c, "IsReadOnly"))
            return result(false, "This case is read-only.");
        if (find(caseStatuses, "CaseStatusId", num(body, "CaseStatusId")) == null)
            return result(false, "Unknown case status.");
        date(str(body, "IncidentDate"));
        copyKeys(body, c, "CaseStatusId", "IncidentDate", "ReportNumber", "EventNumber", "CaseNotes", "Summary");
        c.add("TagIds", knownTagIds(body));
        return result(true, "The case was saved.");
    }

    /** GET /cases/getFiles?CaseId=: the CaseFile beans of a case. */
    synchronized JsonArray caseFiles(JsonObject me, int caseId) {
        visibleCase(me, caseId);
        JsonArray out = new JsonArray();
        for (JsonObject cf : caseFiles)
            if (num(cf, "CaseId") == caseId)
                out.add(cf.deepCopy());
        return out;
    }

    // ---- blob addresses (FileInfo, NewFileInfo, VideoFileInfo) and uploads

    private JsonObject fileInfo(String storageFileName, String permissions, boolean withName) {
        int minutes = num(blob, "SasMinutes");
        Date expiry = new Date(System.currentTimeMillis() + minutes * 60_000L);
        JsonObject o = new JsonObject();
        o.addProperty("ContainerUri", str(blob, "ContainerUri"));
        o.addProperty("FileSas", Media.sas(blob, storageFileName, permissions, expiry));
        o.addProperty("ExpirationDate", dateFormat().format(expiry));
        o.addProperty("SASDuration", String.valueOf(minutes));
        if (withName)
            o.addProperty("StorageFileName", storageFileName);
        return o;
    }

    /** GET /cases/downloadFile?CaseId=&FileName=(storage name): a read address of a case file. */
    synchronized JsonObject caseFileInfo(JsonObject me, int caseId, String fileName) {
        visibleCase(me, caseId);
        for (JsonObject cf : caseFiles)
            if (num(cf, "CaseId") == caseId && str(cf, "StorageFileName").equals(fileName))
                return fileInfo(fileName, "r", false);
        throw new Fail(404, "not_found", "No such file in this case.");
    }

    /** GET /videos/getVideoUrl?FileName=(storage name): a read address of a file's video. */
    synchronized JsonObject videoFileInfo(JsonObject me, String fileName) {
        for (JsonObject f : files)
            if (str(f, "StorageFileName").equals(fileName) && canSeeFile(me, f))
                return fileInfo(fileName, "r", true);
        for (JsonObject cf : caseFiles)
            if (str(cf, "StorageFileName").equals(fileName) && canSeeCase(me, find(cases, "CaseId", num(cf, "CaseId"))))
                return fileInfo(fileName, "r", true);
        throw new Fail(404, "not_found", "No such video.");
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
    }

    private static int fileType(String fileName) {
        switch (extension(fileName)) {
            case ".jpg": case ".jpeg": case ".png": case ".gif": case ".bmp":
                return 0;
            case ".mp4": case ".mov": case ".avi": case ".3gp": case ".mkv": case ".ts":
                return 1;
            case ".pdf": case ".doc": case ".docx": case ".txt": case ".rtf":
                return 2;
            case ".m4a": case ".mp3": case ".wav": case ".aac": case ".amr":
                return 5;
            default:
                return 3;
        }
    }

    /** GET /videos/generate?FileName=&DateOfRecord=: a new storage name and a write address for it. */
    synchronized JsonObject generateVideo(JsonObject me, String fileName, String dateOfRecord) {
        if (fileName == null || fileName.trim().isEmpty())
            throw new Fail(400, "invalid_request", "FileName is required.");
        date(dateOfRecord);
        String storage = "upl-" + UUID.randomUUID() + extension(fileName);
        JsonObject p = new JsonObject();
        p.addProperty("UserId", num(me, "UserId"));
        p.addProperty("FileName", fileName);
        p.addProperty("DateOfRecord", dateOfRecord);
        pendingVideos.put(storage, p);
        return fileInfo(storage, "rcw", true);
    }

    /** POST /videos/commit with a NewVideo: registers the uploaded blob as a file. */
    synchronized JsonObject commitVideo(JsonObject me, JsonObject body) {
        String storage = str(body, "StorageFileName");
        JsonObject p = storage == null ? null : pendingVideos.get(storage);
        if (p == null || num(p, "UserId") != num(me, "UserId"))
            return result(false, "No upload was started for this file.");
        if (num(body, "CategoryId") != 0 && find(categories, "CategoryId", num(body, "CategoryId")) == null)
            return result(false, "Unknown category.");
        if (num(body, "CaseId") != 0 && find(cases, "CaseId", num(body, "CaseId")) == null)
            return result(false, "Unknown case.");
        pendingVideos.remove(storage);
        int videoId = files.stream().mapToInt(f -> num(f, "VideoId")).max().orElse(0) + 1;
        JsonObject f = new JsonObject();
        f.addProperty("VideoId", videoId);
        f.addProperty("UserId", num(me, "UserId"));
        f.addProperty("FileId", String.format("F%04d", videoId));
        f.addProperty("StorageFileName", storage);
        f.addProperty("FileType", fileType(str(p, "FileName")));
        f.addProperty("VideoStatus", 0);
        copyKeys(body, f, "CategoryId", "CaseId", "ReportNumber", "EventNumber", "NeverDelete", "LockDownVideo",
                "Comment", "CameraFileName", "RecordDate", "RecordOnCamera", "VideoLocation", "DigitalSignature",
                "RetentionOverride");
        if (!f.has("CameraFileName"))
            f.addProperty("CameraFileName", str(p, "FileName"));
        if (!f.has("RecordDate") && str(p, "DateOfRecord") != null)
            f.addProperty("RecordDate", str(p, "DateOfRecord"));
        f.addProperty("UploadDate", dateFormat().format(new Date()));
        f.add("TagIds", knownTagIds(body));
        f.addProperty("SharedLink", false);
        files.add(f);
        if (num(f, "CaseId") != 0)  // a file uploaded into a case stands among the case's files too
            addCaseFile(num(f, "CaseId"), num(me, "UserId"), str(p, "FileName"), storage);
        PortalServer.log("COMMIT " + storage + " as file " + videoId);
        return result(true, "The file was uploaded.");
    }

    /** GET /cases/generateFile?UserId=&CaseId=&FileName=: a storage name and write address for a case file. */
    synchronized JsonObject generateCaseFile(JsonObject me, int caseId, String fileName) {
        visibleCase(me, caseId);
        if (fileName == null || fileName.trim().isEmpty())
            throw new Fail(400, "invalid_request", "FileName is required.");
        String storage = "case" + caseId + "-" + UUID.randomUUID() + extension(fileName);
        JsonObject p = new JsonObject();
        p.addProperty("CaseId", caseId);
        p.addProperty("UserId", num(me, "UserId"));
        p.addProperty("FileName", fileName);
        pendingCaseFiles.put(storage, p);
        return fileInfo(storage, "rcw", true);
    }

    /** POST /cases/commit?FileName=: registers an uploaded case file (by storage name, or by its own name). */
    synchronized JsonObject commitCaseFile(JsonObject me, String fileName) {
        String storage = null;
        for (Map.Entry<String, JsonObject> e : pendingCaseFiles.entrySet())
            if (num(e.getValue(), "UserId") == num(me, "UserId")
                    && (e.getKey().equals(fileName) || str(e.getValue(), "FileName").equals(fileName)))
                storage = e.getKey();
        if (storage == null)
            return result(false, "No upload was started for this file.");
        JsonObject p = pendingCaseFiles.remove(storage);
        addCaseFile(num(p, "CaseId"), num(p, "UserId"), str(p, "FileName"), storage);
        return result(true, "The file was added to the case.");
    }

    /** A case file record, which /cases/getFiles lists and /cases/downloadFile serves. */
    private void addCaseFile(int caseId, int userId, String fileName, String storage) {
        JsonObject cf = new JsonObject();
        cf.addProperty("CaseFileId", caseFiles.stream().mapToInt(c -> num(c, "CaseFileId")).max().orElse(0) + 1);
        cf.addProperty("CaseId", caseId);
        cf.addProperty("UserId", userId);
        cf.addProperty("FileName", fileName);
        cf.addProperty("StorageFileName", storage);
        cf.addProperty("FileType", fileType(fileName));
        caseFiles.add(cf);
    }
}
