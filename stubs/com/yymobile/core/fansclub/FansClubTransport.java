// Stand-in for the host's transport to the fans-club server: one send call, whose answer from the
// in-memory FansClubService arrives later on the main looper, as from the network.
package com.yymobile.core.fansclub;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.function.Consumer;

public class FansClubTransport {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void send(String uri, JSONObject request, Consumer<JSONObject> onAnswer) {
        JSONObject copy;
        try {
            copy = new JSONObject(request.toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        MAIN.post(() -> onAnswer.accept(FansClubService.getInstance().handle(uri, copy)));
    }
}
