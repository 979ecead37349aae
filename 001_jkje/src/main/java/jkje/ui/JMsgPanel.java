/*
 * Shows one message line picked by priority. Slots 0-4 are static and shared by every panel, while
 * slots 5-9 belong to each instance. The constructor registers with EventBroker for NOTIFY_MSG.
 * notificationOccurred filters each message by propagation and source, then stores it through
 * setMessageText, which restyles and refills the label. The text shown comes from the first
 * non-empty slot, lowest index first.
 */
package jkje.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jkje.swing.FontFactory;
import jkje.swing.SystemVars;
import jkje.utils.EventBroker;
import jkje.utils.Interested;
import jkje.utils.Message;
import jkje.utils.Notification;
import jkje.utils.Receipt;

public class JMsgPanel
    extends JPanel
    implements Interested {
  private JLabel msgLine = null;
  private static String[] commonMsg = new String[5];
  private String[] privateMsg = new String[5];
  private boolean disableColSel = false;
  private boolean saved = true;

  public JMsgPanel() {
    EventBroker.registerInterest(this, Message.NOTIFY_MSG);
    this.saved = true;
  }

  public void setSaved(boolean saved) {
    this.saved = saved;
  }

  public boolean isSaved() {
    return this.saved;
  }

  public void setMsgLine(JLabel ml) {
    msgLine = ml;
  }

  /**
   * Priority must be 0-9; any other value throws ArrayIndexOutOfBoundsException. A null or empty
   * message clears that slot.
   */
  public void setMessageText(String msg,
                             int priority) {
    // priorities 0-4 are shared by all panels, 5-9 belong to this panel
    if (priority < 5)
      commonMsg[priority] = msg;
    else
      privateMsg[priority - 5] = msg;
    // The text is still stored without a label and shows up on a later call once a label is set.
    if (msgLine == null)
      return;
    // Bold error styling applies only when slot 6 is the highest-ranked non-empty slot. Example:
    // if slots 2 and 6 both hold text, the priority is 2, so the label is plain.
    if (getMsgPriority() == 6) {
      msgLine.setFont(FontFactory.getFont("Dialog", Font.BOLD, 12));
      msgLine.setForeground(SystemVars.po_error.getForeground());
    }
    else {
      msgLine.setFont(FontFactory.getFont("Dialog", Font.PLAIN, 12));
      msgLine.setForeground(SystemVars.po_message.getForeground());
    }
    msgLine.setText(getMessageText());
  }

  public String getMessageText() {
    for (int i = 0; i < 5; i++) {
      if (commonMsg[i] != null &&
          !commonMsg[i].equals(""))
        return commonMsg[i];
    }
    for (int i = 0; i < 5; i++) {
      if (privateMsg[i] != null &&
          !privateMsg[i].equals(""))
        return privateMsg[i];
    }
    return "";
  }

  protected int getMsgPriority() {
    for (int i = 0; i < 5; i++) {
      if (commonMsg[i] != null &&
          !commonMsg[i].equals(""))
        return i;
    }
    for (int i = 0; i < 5; i++) {
      if (privateMsg[i] != null &&
          !privateMsg[i].equals(""))
        return 5 + i;
    }
    // A value of 10 means every slot is empty.
    return 10;
  }

  public Receipt notificationOccurred(Notification nt) {
    if (nt.getType().equals(Message.NOTIFY_MSG)) {
      Message msg = (Message) nt.getEventObject();
      // Messages wider than PANEL_WIDE are taken from any source. Narrower ones are taken only
      // from this panel or a component inside it, and only then is the source cast to Component.
      if (msg.getPropagation() > Message.PANEL_WIDE ||
          (this.isAncestorOf( (Component) msg.getSource()) ||
           msg.getSource() == this)
          && msg.getPropagation() <= Message.PANEL_WIDE)
        setMessageText(msg.getMessage(), msg.getPriority());
    }
    return null;
  }
}
