/*
 * Translates a glob-style pattern into a regular-expression string, one character at a time:
 * convert sizes a reusable CharBuffer through allocateBuffer, then translate writes into it and
 * copies the written part out as a new String. Wildcards become regex constructs ('*' to '.*', '?'
 * to '.', '+' to '.+', '#' to '\d'), the other listed regex metacharacters are escaped, and a
 * backslash makes a following wildcard literal. The buffer is instance state kept between calls
 * until clearBuffer drops it.
 */
package com.renleza.incognito.inbrowser.privatebrowser.filter;

import java.nio.Buffer;
import java.nio.CharBuffer;

public final class GlobConverter {
    /**
     * Reused across convert calls on this instance; it is replaced only when a longer glob needs
     * more room than its current capacity.
     */
    private CharBuffer buffer;

    /**
     * Returns the shared buffer, replaced by a larger one when its capacity is below twice the
     * glob length. clear resets position and limit and drops any mark left by the previous glob,
     * so writing starts at index 0.
     */
    private CharBuffer allocateBuffer(int aGlobLength) {
        // Every input character expands to at most two output characters
        if (this.buffer == null || this.buffer.capacity() < aGlobLength * 2) {
            this.buffer = CharBuffer.allocate(aGlobLength * 2);
        }
        ((Buffer) this.buffer).clear();
        return this.buffer;
    }

    public void clearBuffer() {
        // The next convert then allocates a new buffer sized for its own glob.
        this.buffer = null;
    }

    public String convert(String aGlob) {
        // A null glob throws NullPointerException at length(); an empty glob yields an empty
        // string.
        return this.translate(this.allocateBuffer(aGlob.length()), aGlob);
    }

    private String translate(CharBuffer aResult, String aGlob) {
        // True only for the character right after a backslash; every case except the backslash
        // clears it at the bottom of the loop.
        boolean tPreviousSlash = false;
        for (int i = 0; aGlob.length() > i; ++i) {
            char c = aGlob.charAt(i);
            switch (c) {
                case '#': {
                    // reset moves back to the mark set after the first backslash, so input \#
                    // comes out as \ followed by #, a literal # in the regex, rather than an
                    // escaped backslash followed by \d.
                    if (tPreviousSlash) {
                        ((Buffer) aResult).reset();
                        aResult.put('#');
                        break;
                    }
                    aResult.put('\\').put('d');
                    break;
                }
                case '.': {
                    aResult.put('\\').put('.');
                    break;
                }
                case '\\': {
                    // Mark after the first backslash so an escaped wildcard can overwrite the second one
                    aResult.put('\\');
                    ((Buffer) aResult).mark();
                    // A backslash on its own thus becomes two backslashes, which match one literal
                    // backslash; a second backslash in a row writes two more.
                    aResult.put('\\');
                    tPreviousSlash = true;
                    // continue skips the reset at the end of the loop, so the next character still
                    // sees tPreviousSlash as true.
                    continue;
                }
                case '?': {
                    if (tPreviousSlash) {
                        ((Buffer) aResult).reset();
                        aResult.put('?');
                        break;
                    }
                    aResult.put('.');
                    break;
                }
                case '*': {
                    if (tPreviousSlash) {
                        ((Buffer) aResult).reset();
                        aResult.put('*');
                        break;
                    }
                    // Example: the glob a*.b is written as a.*\.b.
                    aResult.put('.').put('*');
                    break;
                }
                case '^': {
                    aResult.put('\\').put('^');
                    break;
                }
                case '$': {
                    aResult.put('\\').put('$');
                    break;
                }
                case '+': {
                    if (tPreviousSlash) {
                        ((Buffer) aResult).reset();
                        aResult.put('+');
                        break;
                    }
                    aResult.put('.').put('+');
                    break;
                }
                case '(': {
                    aResult.put('\\').put('(');
                    break;
                }
                case ')': {
                    aResult.put('\\').put(')');
                    break;
                }
                case '[': {
                    aResult.put('\\').put('[');
                    break;
                }
                case ']': {
                    aResult.put('\\').put(']');
                    break;
                }
                case '{': {
                    aResult.put('\\').put('{');
                    break;
                }
                case '}': {
                    aResult.put('\\').put('}');
                    break;
                }
                case '|': {
                    aResult.put('\\').put('|');
                    break;
                }
                default: {
                    // Letters, digits and any character not listed above are copied unchanged.
                    aResult.put(c);
                }
            }
            tPreviousSlash = false;
        }
        ((Buffer) aResult).flip();
        // flip sets the limit to the written length and the position to 0, so toString returns
        // exactly the translated characters.
        return aResult.toString();
    }
}
