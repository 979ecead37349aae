/*
 * Shows one message chosen from ten priority slots: five static slots shared by every label and
 * five belonging to this label. Each label registers for NOTIFY_MSG when it is built, and
 * notificationOccurred passes each message to setMessageText. The lowest non-empty slot wins, and
 * its slot number also picks bold or plain styling.
 */
package jkje.swing;

import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;

import jkje.utils.EventBroker;
import jkje.utils.Interested;
import jkje.utils.Message;
import jkje.utils.Notification;
import jkje.utils.Receipt;

public class JMsgLabel extends JLabel implements Interested
{						    
    /**
     * Static, so a message set through one label is shown by another only when that label's
     * setMessageText next runs.
     */
    private static String [ ] commonMsg = new String[5];
    private String []  privateMsg = new String[5];
    private boolean disableColSel = false;
    private Container  container;

    public JMsgLabel(Container c)
    {
        container = c;
        EventBroker.registerInterest(this, Message.NOTIFY_MSG);
    }
		
    /**
     * Priority must be 0 to 9, or the array index fails. Passing null or "" clears a slot so the
     * next message shows. With "Saving" at 2 and "Error" at 6, the text is "Saving".
     */
    public void setMessageText(String msg,int priority) {
       // priorities below 5 are shared by all labels, the rest belong to this one
       if (priority < 5)
          commonMsg[priority] = msg;
       else
          privateMsg[priority - 5] = msg;

       // Bold error styling applies only when the winning slot is priority 6.
       if (getMsgPriority() == 6) {
            this.setFont(FontFactory.getFont("Dialog",Font.BOLD,12));
            this.setForeground(SystemVars.po_error.getForeground());
       }
       else {
            this.setFont(FontFactory.getFont("Dialog",Font.PLAIN,12));
            this.setForeground(SystemVars.po_message.getForeground());
       }
       this.setText(getMessageText());
    }

    public String getMessageText() {
       for (int i = 0;i < 5;i++)  {
          if ((commonMsg[i] != null) && (! commonMsg[i].equals(""))) {
             return(commonMsg[i]);
          }
       }
       for (int i = 0;i < 5;i++)  {
          if ((privateMsg[i] != null) && (! privateMsg[i].equals(""))) {
             return(privateMsg[i]);
          }
       }
       return("");
    }
    protected int getMsgPriority()
    {
       for (int i = 0;i < 5;i++)  {
          if ((commonMsg[i] != null) && (! commonMsg[i].equals(""))) {
             return(i);
          }
       }
       for (int i = 0;i < 5;i++)  {
          if ((privateMsg[i] != null) && (! privateMsg[i].equals(""))) {
             return(5+i);
          }
       }
       // 10 means every slot is empty, which gives plain styling and empty text.
       return(10);
    }

    public Receipt notificationOccurred(Notification nt)
    {
       // Other notification types are ignored, and no receipt is returned.
       if (nt.getType().equals(Message.NOTIFY_MSG)) {
          Message msg = (Message)nt.getEventObject();
          setMessageText(msg.getMessage(),msg.getPriority());
       }
       return(null);
    }

}
