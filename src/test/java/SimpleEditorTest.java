/*
 * Drives the editor by launching it through main, finding its frame, pressing its menu items and
 * buttons, and answering the modal dialogs they open, then checking the text area, title, font and
 * saved files. Each test gets a fresh editor that start finds by polling the open frames. close
 * disposes every window and fails if a click threw on the event thread. All Swing access goes
 * through edt, which runs a callable with invokeAndWait and returns its value. click queues
 * doClick with invokeLater instead, so the test thread can keep polling for the dialog it opens
 * and answer it through chooser, answer or pickColour.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the editor that main opens through its own buttons, menu items and dialogs. */
public class SimpleEditorTest {
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so files
	 * written by the save test don't carry over.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	private SimpleEditor editor;
	private JTextArea area;
	/** What a click threw on the event thread. */
	private static volatile Throwable thrown;

	/**
	 * The frame may show only after main returns, so the loop polls up to 100 times at 100 ms,
	 * about ten seconds, and takes a showing SimpleEditor; if none shows, editor stays null.
	 */
	@Before public void start() throws Exception {
		// thrown is static, so it is cleared before every test to keep one test's failure from
		// being reported by the next.
		thrown = null;
		SimpleEditor.main(new String[0]);
		for(int i = 0; editor == null && i < 100; i++) {
			for(Frame f : Frame.getFrames()) if(f instanceof SimpleEditor && f.isShowing()) editor = (SimpleEditor)f;
			Thread.sleep(100);
		}
		// The first JTextArea in the frame's tree is taken as the editing area.
		area = edt(() -> find(editor, JTextArea.class, null));
	}

	@After public void close() throws Exception {
		// Disposing every window, including dialogs a failed test left open, keeps the next test's
		// polls from seeing them; the assertion comes after, so a stored exception fails the test
		// whose click caused it.
		edt(() -> { for(Window w : Window.getWindows()) w.dispose(); return null; });
		assertNull(thrown);
	}

	@Test public void startShowsFrameWithMenusAndCount() throws Exception {
		assertTrue(editor.isShowing());
		assertEquals(4, editor.getJMenuBar().getMenuCount());
		for(String menu : new String[]{"ファイル","編集","書式","ヘルプ"}) assertNotNull(menu, button(menu));
		assertNotNull(edt(() -> find(editor, JLabel.class, "文字数")));
	}

	@Test public void openJoinsLinesAndReportsReadFailure() throws Exception {
		File f = tmp.newFile("two.txt");
		Files.write(f.toPath(), "first\r\nsecond\r\n".getBytes());
		click(button("開く"));
		chooser(f, true);
		// The CRLF file comes back with lines joined by "\n" and no trailing newline, and the
		// title takes the file's name.
		assertEquals("first\nsecond", text());
		assertEquals("Simple Editor:two.txt", editor.getTitle());

		click(button("ファイルを開く"));
		chooser(new File(tmp.getRoot(), "missing.txt"), true);
		// Approving a file that doesn't exist must make the editor show a message dialog; answer
		// returns its message after pressing OK.
		assertEquals("IOエラー", answer("OptionPane.okButtonText"));
	}

	@Test public void saveAsksOnceThenOverwritesAndNewAsksAgain() throws Exception {
		File f = new File(tmp.getRoot(), "a.txt");
		edt(() -> { area.setText("one"); return null; });
		click(button("保存"));
		chooser(f, true);
		assertEquals("one", read(f));
		assertEquals("Simple Editor:a.txt", editor.getTitle());

		edt(() -> { area.append(" two"); return null; });
		click(button("上書き保存"));
		// After the first save, overwriting writes to the same file with no chooser;
		// showingDialog(1) checks for a dialog only once.
		assertNull(showingDialog(1));
		assertEquals("one two", read(f));

		File other = new File(tmp.getRoot(), "b.txt");
		click(button("名前をつけて保存"));
		chooser(other, false);
		// Cancelling save-as must write nothing and keep the old title.
		assertFalse(other.exists());
		assertEquals("Simple Editor:a.txt", editor.getTitle());

		click(button("新規"));
		assertEquals("", text());
		assertEquals("Simple Editor:無題.txt", editor.getTitle());
		click(button("保存"));
		chooser(other, false);
		// After 新規 empties the text, a cancelled save must leave a.txt holding "one two".
		assertEquals("one two", read(f));
	}

	@Test public void printCancelledKeepsTextWithoutError() throws Exception {
		edt(() -> { area.setText("print me"); return null; });
		click(button("印刷"));
		// The print dialog need not be a JOptionPane; when it isn't, pane is null and the check
		// passes as long as no print-error message is shown, then the dialog is closed as if by
		// its close button.
		Dialog d = showingDialog(100);
		assertNotNull(d);
		JOptionPane pane = edt(() -> find(d, JOptionPane.class, null));
		assertNotEquals("印刷エラー", pane == null ? null : pane.getMessage());
		edt(() -> { d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)); return null; });
		assertNull(showingDialog(10));
		assertEquals("print me", text());
	}

	@Test public void undoRedoStepThroughEdits() throws Exception {
		// Undo with no edits must leave the area empty without throwing.
		click(button("Undo"));
		assertEquals("", text());
		// replaceSelection makes one undoable edit, so one Undo empties the area and one Redo
		// restores "abc".
		edt(() -> { area.replaceSelection("abc"); return null; });
		click(button("Undo"));
		assertEquals("", text());
		click(button("Redo"));
		assertEquals("abc", text());
	}

	@Test public void cutCopyPasteThroughClipboard() throws Exception {
		edt(() -> { area.setText("cut rest"); area.select(0, 4); return null; });
		click(button("カット"));
		assertEquals("rest", text());
		// Cutting 0..4 leaves "rest"; with the caret at 4, its end, pasting gives "restcut ".
		edt(() -> { area.setCaretPosition(4); return null; });
		click(button("ペースト"));
		assertEquals("restcut ", text());

		edt(() -> { area.setText("ab"); area.selectAll(); return null; });
		click(button("コピー"));
		edt(() -> { area.setCaretPosition(2); return null; });
		click(button("ペースト"));
		assertEquals("abab", text());
	}

	@Test public void searchSelectsNextMatchAndReplaceSwapsIt() throws Exception {
		edt(() -> {
			area.setText("abcabc");
			area.setCaretPosition(0);
			fieldAfter("検索").setText("bc");
			fieldAfter("置換").setText("X");
			return null;
		});
		// On "abcabc" from caret 0, the first search selects 1..3, the second 4..6, and the third
		// finds no later match and keeps 4..6; replacing then swaps only that selection, giving
		// "abcaX".
		int[][] expected = {{1, 3}, {4, 6}, {4, 6}};
		for(int[] sel : expected) {
			click(button("検索"));
			assertArrayEquals(sel, edt(() -> new int[]{area.getSelectionStart(), area.getSelectionEnd()}));
		}
		click(button("置換"));
		assertEquals("abcaX", text());
	}

	@Test public void typedKeysCountCharactersWithoutSpacesAndNewlines() throws Exception {
		edt(() -> {
			for(char c : "a b　c\nd".toCharArray()) {
				// Enter is also sent as KEY_PRESSED because a JTextArea inserts the line break
				// from the pressed key and ignores a typed control character.
				if(c == '\n') area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, c));
				area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			}
			return null;
		});
		assertEquals("a b　c\nd", text());
		assertEquals("文字数＝4", edt(() -> find(editor, JLabel.class, "文字数")).getText());
	}

	@Test public void fontSizeLargeSmallMid() throws Exception {
		// Sizes pair with items by index: 大 gives 24, 小 gives 9, 中 gives 12.
		int[] sizes = {24, 9, 12};
		String[] items = {"大", "小", "中"};
		for(int i = 0; i < items.length; i++) {
			click(button(items[i]));
			assertEquals(sizes[i], area.getFont().getSize());
		}
	}

	@Test public void styleIsTakenAwayAgainAfterSizeChanges() throws Exception {
		String face = area.getFont().getFontName();
		click(button("太字"));
		for(String size : new String[]{"大", "中", "小"}) click(button(size));
		// Bold must survive three size changes, the last leaving 9 points.
		assertTrue(area.getFont().isBold());
		assertEquals(9, area.getFont().getSize());
		click(button("太字"));
		// A second click turns the style off again, so the face name returns to the one read
		// before any click.
		assertEquals(face, area.getFont().getFontName());
		click(button("斜体"));
		assertTrue(area.getFont().isItalic());
		click(button("斜体"));
		assertEquals(face, area.getFont().getFontName());
	}

	@Test public void lineWrapToggles() throws Exception {
		click(button("折り返し"));
		assertTrue(area.getLineWrap());
		click(button("折り返し"));
		assertFalse(area.getLineWrap());
	}

	@Test public void chosenColoursBecomeBackgroundAndForeground() throws Exception {
		Color bg = new Color(10, 20, 30), fg = new Color(200, 100, 50);
		click(button("背景色"));
		pickColour(bg);
		assertEquals(bg, area.getBackground());
		click(button("文字色"));
		pickColour(fg);
		assertEquals(fg, area.getForeground());
		// Cancelling either chooser must keep the colour picked before.
		click(button("背景色"));
		answer("ColorChooser.cancelText");
		assertEquals(bg, area.getBackground());
		click(button("文字色"));
		answer("ColorChooser.cancelText");
		assertEquals(fg, area.getForeground());
	}

	@Test public void signatureIsAppended() throws Exception {
		edt(() -> { area.setText("text\n"); return null; });
		click(button("署名"));
		assertEquals("text\nサンプル大学　客員教授\n鈴木　一郎\nichiro.suzuki@mail.example", text());
	}

	@Test public void fontChooserOkAppliesAndCancelKeeps() throws Exception {
		click(button("フォント"));
		Dialog d = showingDialog(100);
		edt(() -> {
			find(d, JList.class, null).setSelectedValue(Font.MONOSPACED, true);
			// Index Font.BOLD | Font.ITALIC, that is 3, picks the fourth style entry, because the
			// chooser lists styles in the order of their style values.
			find(d, JComboBox.class, null).setSelectedIndex(Font.BOLD | Font.ITALIC);
			find(d, JSpinner.class, null).setValue(30);
			return null;
		});
		answer("OptionPane.okButtonText");
		Font chosen = new Font(Font.MONOSPACED, Font.BOLD | Font.ITALIC, 30);
		assertEquals(chosen, area.getFont());

		click(button("フォント"));
		Dialog again = showingDialog(100);
		// Changing the size to 8 and then cancelling must leave the 30-point font.
		edt(() -> { find(again, JSpinner.class, null).setValue(8); return null; });
		answer("OptionPane.cancelButtonText");
		assertEquals(chosen, area.getFont());
	}

	@Test public void versionDialogShowsVersionText() throws Exception {
		click(button("ヴァージョン情報"));
		assertEquals("Version 1.0\n Created by Suzuki Ichiro \n 2010/6/25", answer("OptionPane.okButtonText"));
	}

	@Test public void browserShowsGoogleButton() throws Exception {
		click(button("ブラウザ"));
		JButton google = null;
		// Unlike showingDialog, this accepts non-modal dialogs and looks only once, without
		// waiting.
		for(Window w : Window.getWindows()) {
			if(w instanceof Dialog && w.isShowing() && google == null) google = edt(() -> find(w, JButton.class, "グーグル"));
		}
		assertNotNull(google);
	}

	// --- helpers ---

	private static <T> T edt(Callable<T> call) throws Exception {
		// The FutureTask carries the call's result, or its exception wrapped in an
		// ExecutionException, back to the calling thread through get.
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** Clicks later on the event thread, so a modal dialog it opens doesn't block the test. */
	private static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeLater(() -> {
			// A RuntimeException is stored for close to report, so a failing handler fails the
			// test instead of only printing.
			try { b.doClick(); } catch(RuntimeException e) { thrown = e; }
		});
		// This waits for the queued click to run; if the click opens a modal dialog, the dialog
		// keeps dispatching events, so the wait returns while it is still open.
		edt(() -> null);
	}

	private AbstractButton button(String text) throws Exception {
		// The menu bar is searched first, so a menu item wins over a frame button with the same
		// text.
		AbstractButton b = edt(() -> find(editor.getJMenuBar(), AbstractButton.class, text));
		return b != null ? b : edt(() -> find(editor, AbstractButton.class, text));
	}

	private JTextField fieldAfter(String buttonText) {
		// Must run on the event thread; the field is taken to be the component right after the
		// button in its parent, and null is returned when the button is last.
		Component b = find(editor, JButton.class, buttonText);
		Container bar = b.getParent();
		for(int i = 0; i < bar.getComponentCount() - 1; i++) if(bar.getComponent(i) == b) return (JTextField)bar.getComponent(i + 1);
		return null;
	}

	private String text() throws Exception {
		return edt(() -> area.getText());
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), Charset.defaultCharset());
	}

	/** Finds the first component of the type, with the given text unless text is null. */
	private static <T> T find(Component c, Class<T> type, String text) {
		// With text null any instance matches; buttons need the exact text and labels only its
		// prefix, so "文字数" finds "文字数＝4"; other types never match text.
		if(type.isInstance(c) && (text == null
				|| c instanceof AbstractButton && text.equals(((AbstractButton)c).getText())
				|| c instanceof JLabel && ((JLabel)c).getText().startsWith(text))) return type.cast(c);
		// A JMenu keeps its items in its popup rather than as children, so they are fetched with
		// getMenuComponents; the search is depth-first and returns the first match.
		Component[] children = c instanceof JMenu ? ((JMenu)c).getMenuComponents()
				: c instanceof Container ? ((Container)c).getComponents() : new Component[0];
		for(Component child : children) {
			T found = find(child, type, text);
			if(found != null) return found;
		}
		return null;
	}

	private static Dialog showingDialog(int tries) throws Exception {
		for(int i = 0; i < tries; i++) {
			// Only modal dialogs count, and the first one found in Window.getWindows order is
			// returned; null comes back after tries polls of 100 ms.
			for(Window w : Window.getWindows()) if(w instanceof Dialog && ((Dialog)w).isModal() && w.isShowing()) return (Dialog)w;
			Thread.sleep(100);
		}
		return null;
	}

	/** Selects the file in the showing file chooser and approves or cancels it. */
	private static void chooser(File f, boolean approve) throws Exception {
		Dialog d = showingDialog(100);
		edt(() -> {
			JFileChooser fc = find(d, JFileChooser.class, null);
			fc.setSelectedFile(f);
			if(approve) fc.approveSelection(); else fc.cancelSelection();
			return null;
		});
		// The extra pass through the event queue lets the editor react to the chooser closing
		// before the test checks the outcome.
		edt(() -> null);
	}

	/** Presses the button of the showing dialog named by the UI key; returns its message if any. */
	private static Object answer(String uiKey) throws Exception {
		Dialog d = showingDialog(100);
		assertNotNull(d);
		JOptionPane pane = edt(() -> find(d, JOptionPane.class, null));
		// The message is read before the click, because the click closes the dialog.
		Object message = pane == null ? null : pane.getMessage();
		// The button is found by the look-and-feel's text for the key in the dialog's locale, so
		// the match follows the running language.
		AbstractButton b = edt(() -> find(d, AbstractButton.class, UIManager.getString(uiKey, d.getLocale())));
		click(b);
		return message;
	}

	private static void pickColour(Color c) throws Exception {
		Dialog d = showingDialog(100);
		edt(() -> { find(d, JColorChooser.class, null).setColor(c); return null; });
		answer("ColorChooser.okText");
	}
}
