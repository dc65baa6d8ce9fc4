package com.renleza.incognito.inbrowser.privatebrowser.filter;

import android.text.TextUtils;

import com.renleza.incognito.inbrowser.privatebrowser.prefs.rules.HostRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class HostsParser {
    public static List<HostRule> parse(String aData, boolean aSkipComments) {
        return HostsParser.parse(new Scanner(aData), aSkipComments);
    }

    public static List<HostRule> parse(Scanner aScanner, boolean aSkipComments) {
        String tText;
        ArrayList<HostRule> rHosts = new ArrayList<>();
        // hasNext looks for a token, so trailing lines holding only whitespace end the loop.
        while (aScanner.hasNext()) {
            tText = aScanner.nextLine().trim();
            if (TextUtils.isEmpty(tText)) continue;
            if (aSkipComments && (tText.charAt(0) == '#' || tText.startsWith("//"))) continue;
            if (tText.startsWith("127.0.0.1")) {
                tText = tText.replace("127.0.0.1", "h");
            } else if (tText.startsWith("0.0.0.0")) {
                tText = tText.replace("0.0.0.0", "h");
            }
            rHosts.add(new HostRule(tText));
        }
        return rHosts;
    }
}
