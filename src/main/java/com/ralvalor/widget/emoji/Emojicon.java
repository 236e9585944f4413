/*
 * Holds one keyboard entry as the exact character string it shows and types.
 */
package com.ralvalor.widget.emoji;

/**
 * One entry of the keyboard data: the characters it shows and types into a message.
 */
public class Emojicon {
    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    public String getEmoji() {
        return emoji;
    }
}
