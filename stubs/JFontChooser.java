/*
 * Stand-in for the third-party JFontChooser Swing component, which no package registry serves.
 * It holds only what SimpleEditor calls: pick a family from the installed fonts, a style and a
 * size in a modal dialog, and read the picked font back.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class JFontChooser extends JPanel {
	private JList<String> familyList = new JList<String>(
		GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	/** The index of each entry is its Font style: PLAIN, BOLD, ITALIC, BOLD|ITALIC. */
	private JComboBox<String> styleComboBox = new JComboBox<String>(new String[]{"標準","太字","斜体","太字斜体"});
	private JSpinner sizeSpinner = new JSpinner(new SpinnerNumberModel(12, 1, 200, 1));

	public JFontChooser() {
		super(new BorderLayout());
		familyList.setSelectedValue(Font.DIALOG, true);
		if(familyList.isSelectionEmpty()) familyList.setSelectedIndex(0);
		add(new JScrollPane(familyList), BorderLayout.CENTER);
		JPanel south = new JPanel();
		south.add(styleComboBox);
		south.add(sizeSpinner);
		add(south, BorderLayout.SOUTH);
	}

	/**
	 * Shows the chooser in a modal dialog over parent; returns 0 when OK is pressed, another value
	 * on Cancel or when the dialog is closed.
	 */
	public int showDialog(Component parent) {
		return JOptionPane.showConfirmDialog(parent, this, "フォント", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
	}

	public Font getSelectedFont() {
		return new Font(familyList.getSelectedValue(), styleComboBox.getSelectedIndex(), (Integer)sizeSpinner.getValue());
	}
}
