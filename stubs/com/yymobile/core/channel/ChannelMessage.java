// Stand-in for the host's public-chat message: its text and the values the sender's client attached.
package com.yymobile.core.channel;

import java.util.HashMap;
import java.util.Map;

public class ChannelMessage {
    public String text = "";
    public Map<String, String> extendInfo = new HashMap<>();
}
