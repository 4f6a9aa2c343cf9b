/*
 * Wraps a text message as error info; describe returns it cut to 50 characters, or an empty string
 * for null.
 */
package com.ixlelor.report;

public class MessageInfo  implements ErrorInfo {
    public String message = "";

    public MessageInfo(String message) {
        this.message = message;
    }

    @Override
    public String describe() {
        if(message == null) {
            return "";
        }

        return message.length() > 50? message.substring(0, 50) : message;
    }
}
