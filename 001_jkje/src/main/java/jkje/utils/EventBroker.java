package jkje.utils;

import java.util.Vector;

/**
 * Utility class to pass data between objects on a
 * topic/class basis.
 * There are two modes of usage:-
 * <ol>
 * <li>Classes needing to listen for notifications will call the static
 * method registerInterest specifying the notification class it is
 * interested in.</li>
 * <li>Classes who generate notifications will call the static notify method.
 * The EventBroker will relay the event to everyone who has asked for that
 * notification type.</li>
 * </ol>
 * Futhermore notifications received, if they implement the Recipient interface, should
 * be checked to see if they are asking for a receipt, if they are, they should
 * process the notification object and return a receipt. The EventBroker will pass
 * the receipts to the original sender of the notification.
 */
public abstract class EventBroker {

    /** Vector of Vectors, where the sublists relate to
     * individual notification types on a position basis.
     */
    private static Vector lMaster = new Vector();

    /**
     * Registers a class as being interested in a particular type of
     * notification. If the notification type has no list yet, a new list is
     * created and its position stored in the type; the object is then added
     * to the list for that notification type.
     * @param ints: Interested object asking to receive notifications.
     * @param type: Mint object giving the class of notifications required.
     */
    public static void registerInterest(Interested ints, Mint type) {
        // A value of -1 marks a type with no list yet; the list index is stored back into the type
        // so later calls reuse it.
        if(type.getVal()==-1)
        {
            lMaster.addElement(new Vector());
            type.setVal(lMaster.size() -1);
        }
        Vector vect = (Vector) lMaster.elementAt(type.getVal());
        vect.addElement(ints);

    }

    /**
     * Method used by classes to notify other running classes of events of common
     * interest.If the notification implements the Recipient interface it will be
     * checked to see whether a callback of the notifications recipient is required
     * by checking the notificationObject.
     * @param nt: Notification object contains details of the event that has occurred.
     */
    public static void notify(Notification nt) {
        // IF notification requires a receipt and if the notificationObject is a Recipient and therefore
        // can accept a Receipt
        if( nt.isReceiptExpected() && ( nt.getEventObject() instanceof Recipient ) )
            notify(nt, (Recipient) nt.getEventObject());
        else
            notify(nt,null);
    }

    /**
     * Notify method, used to generate a receipt for the supplied Recipient.
     * @param nt The notification object.
     * @param recp The recipient which called this method.
     */
    public static void notify(Notification nt, Recipient recp) {
        // Receipts are passed back only when the notification asks for one and a non-null
        // recipient was given.
        if( ! ( nt.isReceiptExpected() && ( recp instanceof Recipient ) ) )
            recp = null;

        // Types that nobody has registered are dropped without any listener being called.
        if(nt.getType().getVal()<0) return;
        Vector vect = (Vector) lMaster.elementAt(nt.getType().getVal());
        // Listeners are called in the order they registered; adding a listener during dispatch
        // adds it to the same loop.
        for(int i=0;i<vect.size();i++) {
            Interested ints = (Interested) vect.elementAt(i);
            Receipt rept = ints.notificationOccurred(nt);
            if( rept != null && recp != null )
                recp.acceptReceipt(rept);
        }

    }
}
