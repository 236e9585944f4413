/*
 * Holds one keyboard face: the asset path of its image, the token it types into text, and how it
 * is drawn.
 */
package com.ralvalor.emoji.view.easemob;

/**
 * One face of the keyboard: its asset path, the token it types and its type.
 */
public class EaseEmojicon {
    /**
     * All three fields are final and set only by the constructor, so an instance never changes
     * after it is built.
     */
    private final String iconPath;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(String iconPath, String emojiText, Type type) {
        this.iconPath = iconPath;
        this.emojiText = emojiText;
        this.type = type;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }

    /**
     * NORMAL is the only value, so every face is of this type.
     */
    public enum Type {
        /**
         * A face drawn inside a line of text.
         */
        NORMAL
    }
}
