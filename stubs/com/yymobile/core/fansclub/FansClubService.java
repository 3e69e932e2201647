// Stand-in for the fans-club server: a small in-memory service whose every answer is computed from
// the state loaded from the user's JSON file (see the README for its format).
package com.yymobile.core.fansclub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FansClubService {
    public static final int MAX_NAME_LENGTH = 8;
    private static final FansClubService INSTANCE = new FansClubService();
    private JSONObject mState = new JSONObject();

    public static FansClubService getInstance() {
        return INSTANCE;
    }

    /** Loads the state from the JSON file at the given path. */
    public synchronized void load(String path) throws Exception {
        mState = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /** The signed-in user. */
    public synchronized void signIn(long uid) throws JSONException {
        mState.put("uid", uid);
    }

    public synchronized JSONObject handle(String uri, JSONObject request) {
        try {
            long uid = mState.optLong("uid");
            if ("medals".equals(uri)) {
                JSONArray medals = new JSONArray();
                for (Iterator<String> it = clubs().keys(); it.hasNext(); ) {
                    String anchorUid = it.next();
                    JSONObject mine = find(clubs().getJSONObject(anchorUid).getJSONArray("members"), uid);
                    if (mine != null) {
                        medals.put(new JSONObject().put("anchorUid", Long.parseLong(anchorUid))
                                .put("clubName", clubs().getJSONObject(anchorUid).getString("clubName"))
                                .put("level", mine.getInt("level")).put("active", mine.optBoolean("active"))
                                .put("worn", mine.optBoolean("worn")));
                    }
                }
                return new JSONObject().put("result", 0).put("medals", medals);
            }
            JSONObject club = clubs().optJSONObject(request.optString("anchorUid", String.valueOf(uid)));
            if (club == null) return new JSONObject().put("result", 1).put("msg", "No such fans club");
            JSONArray members = club.getJSONArray("members");
            JSONObject member = find(members, uid);
            JSONObject answer = new JSONObject().put("result", 0);
            switch (uri) {
                case "info":
                    return info(club, request.getInt("start"), request.getInt("size"), answer);
                case "open":
                    int opt = request.getInt("opt");
                    answer.put("opt", opt).put("status", opt == 1 ? (member == null ? 0 : 1) : (member == null ? 1 : 0));
                    if (opt == 1 && member == null) {
                        members.put(new JSONObject().put("uid", uid).put("nickname", mState.optString("nickname"))
                                .put("avatar", "").put("score", 0).put("level", 1).put("active", true).put("worn", false));
                    } else if (opt == 2 && member != null) {
                        member.put("active", true);
                    }
                    return answer;
                case "admin":
                    return answer.put("name", club.getString("clubName")).put("status", club.optInt("renamesLeft") > 0 ? 0 : 1)
                            .put("btnTxt", club.optString("btnTxt")).put("tips", club.optJSONArray("tips"));
                case "rename":
                    return rename(club, request.getString("name").trim(), answer);
                case "wear":
                    if (member == null) return answer.put("result", 2);
                    if (request.getBoolean("wear")) {
                        for (Iterator<String> it = clubs().keys(); it.hasNext(); ) {
                            JSONObject mine = find(clubs().getJSONObject(it.next()).getJSONArray("members"), uid);
                            if (mine != null) mine.put("worn", false);
                        }
                    }
                    member.put("worn", request.getBoolean("wear"));
                    return answer;
                default:
                    return answer.put("result", 404);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Bad request or data file: " + e.getMessage(), e);
        }
    }

    private JSONObject info(JSONObject club, int start, int size, JSONObject answer) throws JSONException {
        List<JSONObject> members = sortedMembers(club);
        JSONArray records = new JSONArray();
        JSONArray topUsers = new JSONArray();
        int finished = 0;
        for (int i = 0; i < members.size(); i++) {
            JSONObject member = members.get(i);
            if (i < 3) topUsers.put(member.optString("avatar"));
            if (member.optBoolean("active")) finished++;
            if (i >= start && i < start + size) {
                records.put(new JSONObject().put("uid", member.getString("uid")).put("nickname", member.getString("nickname"))
                        .put("avatar", member.optString("avatar")).put("score", member.getString("score"))
                        .put("rank", String.valueOf(i + 1)).put("level", member.getString("level")));
            }
        }
        int ranking = 1;
        for (Iterator<String> it = clubs().keys(); it.hasNext(); ) {
            if (total(clubs().getJSONObject(it.next())) > total(club)) ranking++;
        }
        return answer.put("end", start + size >= members.size() ? 1 : 0).put("urls", club.optJSONObject("urls"))
                .put("members", members.size()).put("avatar", club.optString("avatar")).put("nickName", club.optString("nick"))
                .put("clubName", club.getString("clubName")).put("ranking", ranking).put("topusers", topUsers)
                .put("finished", finished).put("records", records).put("extend", new JSONObject());
    }

    private JSONObject rename(JSONObject club, String name, JSONObject answer) throws JSONException {
        int left = club.optInt("renamesLeft");
        if (name.isEmpty()) return answer.put("result", 1).put("msg", "The name can't be empty");
        if (name.length() > MAX_NAME_LENGTH) {
            return answer.put("result", 2).put("msg", "The name is longer than " + MAX_NAME_LENGTH + " characters");
        }
        if (left <= 0) return answer.put("result", 3).put("msg", "No renames left");
        club.put("clubName", name).put("renamesLeft", left - 1);
        return answer.put("msg", "Renamed to " + name);
    }

    private JSONObject clubs() throws JSONException {
        if (!mState.has("clubs")) mState.put("clubs", new JSONObject());
        return mState.getJSONObject("clubs");
    }

    private static JSONObject find(JSONArray members, long uid) throws JSONException {
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getLong("uid") == uid) return members.getJSONObject(i);
        }
        return null;
    }

    private static List<JSONObject> sortedMembers(JSONObject club) throws JSONException {
        List<JSONObject> members = new ArrayList<>();
        JSONArray all = club.getJSONArray("members");
        for (int i = 0; i < all.length(); i++) members.add(all.getJSONObject(i));
        members.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
        return members;
    }

    private static long total(JSONObject club) throws JSONException {
        long total = 0;
        for (JSONObject member : sortedMembers(club)) total += member.optLong("score");
        return total;
    }
}
