package com.hyphenate.chat;

/**
 * Stand-in for the instant-messaging SDK's EMOptions (io.hyphenate:hyphenate-chat, not served): the options
 * are kept; the local stand-in has no read receipts, transport or invitations for them to change.
 */
public class EMOptions {
    private boolean requireAck = true;
    private boolean usingHttpsOnly;
    private boolean autoAcceptGroupInvitation = true;
    private boolean acceptInvitationAlways = true;

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public boolean getRequireAck() {
        return requireAck;
    }

    public void setUsingHttpsOnly(boolean usingHttpsOnly) {
        this.usingHttpsOnly = usingHttpsOnly;
    }

    public boolean getUsingHttpsOnly() {
        return usingHttpsOnly;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        this.autoAcceptGroupInvitation = value;
    }

    public boolean isAutoAcceptGroupInvitation() {
        return autoAcceptGroupInvitation;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
