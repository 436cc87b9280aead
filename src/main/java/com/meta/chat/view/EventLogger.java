/*
 * Provides a log method taking a button code and a text, but its body is empty, so calling it has
 * no effect.
 */
package com.meta.chat.view;

public class EventLogger {
    public EventLogger() {
    }

    public void log(int clickBtn, String info) {
    }
}
