package com.hyphenate.easeui.domain;

/**
 * Stand-in for the messaging UI kit's avatar options (io.hyphenate:ease-im-kit, not served).
 */
public class EaseAvatarOptions {
    private int avatarShape;

    public int getAvatarShape() {
        return avatarShape;
    }

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
