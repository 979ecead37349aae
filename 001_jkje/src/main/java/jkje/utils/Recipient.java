/*
 * Callback for an object that is handed back a Receipt.
 */
package jkje.utils;

public interface Recipient {
    public void acceptReceipt(Receipt receipt);
}
