/*
 * Tests that messages travel through EventBroker. A validated text field's error text reaches a
 * stand-alone message label and the message line of the panel that contains the field, but not
 * another panel's line. A notification gets a Receipt back only when it asks for one. The field
 * test changes the field type and limits step by step, and calls clearMsg between checks so each
 * message starts from an empty label.
 */
package jkje.swing;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jkje.ui.JMsgPanel;
import jkje.utils.EventBroker;
import jkje.utils.Mint;
import jkje.utils.Notification;
import jkje.utils.Receipt;
import jkje.utils.Recipient;

/**
 * Messages through the EventBroker: a validated field's errors reach the message label and the
 * panel holding the field, and a notification that asks for a receipt gets one back.
 */
class MessagesTest {

	@Test
	void aFieldsErrorsReachTheLabelAndItsOwnPanel() {
		// The label is built before the field and receives its errors with no link to the field in
		// this code.
		JMsgLabel label = new JMsgLabel(null);
		JMsgPanel panel = new JMsgPanel();
		JLabel panelLine = new JLabel();
		panel.setMsgLine(panelLine);
		JMsgPanel otherPanel = new JMsgPanel();
		JLabel otherLine = new JLabel();
		otherPanel.setMsgLine(otherLine);
		jkje.swing.beans.JTextField field = new jkje.swing.beans.JTextField();
		panel.add(field);

		field.setMandatory(true);
		// checkLocalErrs returns true when the field has an error; an empty mandatory field is
		// one.
		assertTrue(field.checkLocalErrs());
		assertEquals("Field is mandatory", label.getText());
		assertEquals("Field is mandatory", panelLine.getText());
		assertEquals("", otherLine.getText());

		field.clearMsg();
		assertEquals("", label.getText());
		field.setMandatory(false);
		field.setFieldType(jkje.swing.beans.JTextField.TYPE_NUMERIC);
		// Numeric range 1 to 10, so the value 12 gives the message that names both the value and
		// the upper bound.
		field.setRange(1, 10);
		field.setText("12");
		assertTrue(field.checkLocalErrs());
		assertEquals("Invalid range (12 > 10)", label.getText());
		field.clearMsg();
		// The grouping comma is dropped, so "1,000" is checked as 1000.
		field.setText("1,000");
		assertTrue(field.checkLocalErrs());
		assertEquals("Invalid range (1000 > 10)", label.getText());
		field.clearMsg();
		// With two decimal places allowed, 9.5 is accepted as inside the range.
		field.setDecimalPlaces(2);
		field.setText("9.5");
		assertFalse(field.checkLocalErrs());

		field.clearMsg();
		field.setFieldType(jkje.swing.beans.JTextField.TYPE_DATE_DDMMYYYY);
		// April has 30 days, so the 31st fails the day check and the 30th passes.
		field.setText("31/04/2024");
		assertTrue(field.checkLocalErrs());
		assertEquals("Invalid day in Date field", panelLine.getText());
		field.clearMsg();
		field.setText("30/04/2024");
		assertFalse(field.checkLocalErrs());

		field.setFieldType(jkje.swing.beans.JTextField.TYPE_PHONE);
		field.setText("(09) 555-1234");
		assertFalse(field.checkLocalErrs());
		field.setFieldType(jkje.swing.beans.JTextField.TYPE_DATE_DDMMMYYYY);
		// A date in the day-month-year form with a three-letter month keeps its text as typed and
		// is valid.
		field.setText("15-DEC-2003");
		assertEquals("15-DEC-2003", field.getText());
		assertFalse(field.checkLocalErrs());
	}

	@Test
	void aReceiptGoesBackOnlyWhenAskedFor() {
		Mint type = new Mint();
		// The listener answers every notification of this type with a Receipt holding "seen".
		EventBroker.registerInterest(note -> new Receipt("seen"), type);
		Receipt[] got = new Receipt[1];
		Recipient sender = receipt -> got[0] = receipt;
		// The last argument says whether a receipt is wanted: false leaves the sender uncalled,
		// and true delivers the listener's Receipt to it.
		EventBroker.notify(new Notification(sender, type, false));
		assertNull(got[0]);
		EventBroker.notify(new Notification(sender, type, true));
		assertEquals("seen", got[0].getEventObject());
	}
}
