// Stand-in for the host's public-chat medal entry: the note is the text in the message that the
// medal takes the place of.
package com.yymobile.core.medal;

public abstract class MedalBaseEntry {
    public int parserType;
    private String note = "";

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public abstract boolean canUse();

    public abstract boolean isTail();

    public abstract int getParserType();

    public abstract void setParserType(int type);
}
