package com.renleza.incognito.inbrowser.privatebrowser.prefs.rules;

/** One line of a hosts file, with a blocking address written as "h". */
public class HostRule {
    /**
     * Kept exactly as given. Nothing here parses it.
     */
    private final String text;

    public HostRule(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
