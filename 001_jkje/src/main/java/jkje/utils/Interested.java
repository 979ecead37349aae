/*
 * Callback through which an object receives a Notification and answers with a Receipt.
 */
package jkje.utils;

public interface Interested {
    public Receipt notificationOccurred(Notification note);
}
