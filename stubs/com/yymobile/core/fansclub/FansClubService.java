// Stand-in for the fans-club server: a small in-memory service whose every answer is computed from
// the state loaded from the user's JSON file (see the README for its format).
package com.yymobile.core.fansclub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    public synchronized void load(String path) throws Exception {
        mState = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
    }

    /** Signs in the user whose requests follow. */
    public synchronized void signIn(long uid) throws JSONException {
        mState.put("uid", uid);
    }

    public synchronized JSONObject handle(String uri, JSONObject request) {
        try {
            long uid = mState.optLong("uid");
            JSONObject clubs = mState.getJSONObject("clubs");
            JSONObject answer = new JSONObject().put("result", 0);
            if ("medals".equals(uri)) {
                JSONArray medals = new JSONArray();
                for (Iterator<String> it = clubs.keys(); it.hasNext(); ) {
                    String anchorUid = it.next();
                    JSONObject mine = find(clubs.getJSONObject(anchorUid), uid);
                    if (mine != null) {
                        medals.put(new JSONObject(mine.toString()).put("anchorUid", anchorUid)
                                .put("clubName", clubs.getJSONObject(anchorUid).getString("clubName")));
                    }
                }
                return answer.put("medals", medals);
            }
            // Requests without an anchor are about the signed-in user's own club.
            JSONObject club = clubs.optJSONObject(request.optString("anchorUid", String.valueOf(uid)));
            if (club == null) return answer.put("result", 1).put("msg", "No such fans club");
            JSONObject member = find(club, uid);
            switch (uri) {
                case "info":
                    return info(clubs, club, request.getInt("start"), request.getInt("size"), answer);
                case "open":
                    int opt = request.getInt("opt");
                    // opt 1 opens up a new membership, opt 2 renews an existing one.
                    answer.put("opt", opt).put("status", (member == null) == (opt == 1) ? 0 : 1);
                    if (opt == 1 && member == null) {
                        club.getJSONArray("members").put(new JSONObject().put("uid", uid).put("nickname", mState.optString("nickname"))
                                .put("score", 0).put("level", 1).put("active", true).put("worn", false));
                    } else if (opt == 2 && member != null) {
                        member.put("active", true);
                    }
                    return answer;
                case "admin":
                    return answer.put("name", club.getString("clubName")).put("status", club.optInt("renamesLeft") > 0 ? 0 : 1)
                            .put("btnTxt", club.optString("btnTxt")).put("tips", club.optJSONArray("tips"));
                case "rename":
                    String name = request.getString("name").trim();
                    int left = club.optInt("renamesLeft");
                    if (name.isEmpty()) return answer.put("result", 1).put("msg", "The name can't be empty");
                    if (name.length() > MAX_NAME_LENGTH) return answer.put("result", 2).put("msg", "The name is too long");
                    if (left <= 0) return answer.put("result", 3).put("msg", "No renames left");
                    club.put("clubName", name).put("renamesLeft", left - 1);
                    return answer.put("msg", "Renamed to " + name);
                case "wear":
                    if (member == null) return answer.put("result", 1);
                    for (Iterator<String> it = clubs.keys(); it.hasNext() && request.getBoolean("wear"); ) {
                        JSONObject mine = find(clubs.getJSONObject(it.next()), uid);
                        if (mine != null) mine.put("worn", false);
                    }
                    member.put("worn", request.getBoolean("wear"));
                    return answer;
                default:
                    return answer.put("result", 404);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Bad request or data file", e);
        }
    }

    private JSONObject info(JSONObject clubs, JSONObject club, int start, int size, JSONObject answer) throws JSONException {
        List<JSONObject> members = members(club);
        members.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
        JSONArray records = new JSONArray();
        JSONArray topUsers = new JSONArray();
        int finished = 0;
        for (int i = 0; i < members.size(); i++) {
            JSONObject member = members.get(i);
            if (i < 3) topUsers.put(member.optString("avatar"));
            if (member.optBoolean("active")) finished++;
            if (i >= start && i < start + size) {
                JSONObject record = new JSONObject().put("rank", String.valueOf(i + 1));
                for (String key : new String[]{"uid", "nickname", "avatar", "score", "level"}) record.put(key, member.optString(key));
                records.put(record);
            }
        }
        int ranking = 1;
        long total = total(club);
        for (Iterator<String> it = clubs.keys(); it.hasNext(); ) {
            if (total(clubs.getJSONObject(it.next())) > total) ranking++;
        }
        return answer.put("end", start + size >= members.size() ? 1 : 0).put("urls", club.optJSONObject("urls"))
                .put("members", members.size()).put("avatar", club.optString("avatar")).put("nickName", club.optString("nick"))
                .put("clubName", club.getString("clubName")).put("ranking", ranking).put("topusers", topUsers)
                .put("finished", finished).put("records", records);
    }

    private static JSONObject find(JSONObject club, long uid) throws JSONException {
        for (JSONObject member : members(club)) {
            if (member.getLong("uid") == uid) return member;
        }
        return null;
    }

    private static List<JSONObject> members(JSONObject club) throws JSONException {
        List<JSONObject> members = new ArrayList<>();
        JSONArray all = club.getJSONArray("members");
        for (int i = 0; i < all.length(); i++) members.add(all.getJSONObject(i));
        return members;
    }

    private static long total(JSONObject club) throws JSONException {
        long total = 0;
        for (JSONObject member : members(club)) total += member.optLong("score");
        return total;
    }
}
