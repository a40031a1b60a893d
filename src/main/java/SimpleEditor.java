/*
 * A single-window Swing text editor: a text area in a scroll pane sits between a toolbar and a
 * status label, and the menu bar and toolbar wire their items to private handler methods, most of
 * which act on that one text area. The field file records the current document: open and save-as
 * set it from the file chooser, new clears it, and plain save either rewrites it or falls through
 * to save-as when it is null. Every undoable document edit is fed into one UndoManager, which the
 * undo and redo actions walk. Reading and writing go through readFrom and writeTo, which catch any
 * exception and show an error dialog instead of throwing.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.net.URI;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.undo.UndoManager;

/**
 * The frame is its own controller: the anonymous listeners built in initComponents only forward to
 * the private handlers below, so changing an action means editing its handler, and a toolbar
 * button and its menu item that share a handler stay in step.
 */
public class SimpleEditor extends JFrame {
	/** 状態を表す変数 */
	private File file = null;
	/** Undo Manager */
	private UndoManager uM= new UndoManager();

	/**
	 * Registered on the text area's document, so typing, cut, paste, replace, setText and append
	 * all arrive here and each becomes an undoable step.
	 */
	private class UM_Listener implements UndoableEditListener {
		public void undoableEditHappened(UndoableEditEvent e){
			uM.addEdit(e.getEdit());//編集を登録
		}
	}

	/**
	 * Order matters here: the components, including jTextArea and jFileChooser1, only exist after
	 * initComponents, so the undo listener and file filters must come after it.
	 */
	public SimpleEditor() {
		initComponents();
		// Runs after the pack() at the end of initComponents, so this fixed 600 by 420 size
		// replaces the packed size.
		setSize(600,420);
		jTextArea.getDocument().addUndoableEditListener(new UM_Listener());
       	//HTMLのフィルター
        jFileChooser1.addChoosableFileFilter(new FileNameExtensionFilter("HTMLファイル","html","htm"));
		//テキストのフィルタ
        jFileChooser1.setFileFilter(new FileNameExtensionFilter("テキストファイル","txt"));
        // Pre-fills the chooser's file-name box; whichever dialog opens first starts with this
        // name suggested.
        jFileChooser1.setSelectedFile(new File("aaa.html"));

	}

    /**
     * Builds every component, sets labels and shortcuts, attaches listeners and lays out the
     * frame; each listener just calls one handler method.
     */
    private void initComponents() {
        jFileChooser1 = new JFileChooser();
        jColorChooser1 = new JColorChooser();
        buttonGroup1 = new ButtonGroup();
        browserDialog = new JDialog();
        googleButton = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea = new JTextArea();
        jToolBar2 = new JToolBar();
        newFileButton = new JButton();
        openFileButton = new JButton();
        saveFileButton = new JButton();
        cutButton = new JButton();
        copyButton = new JButton();
        pasteButton = new JButton();
        undoButton = new JButton();
        redoButton = new JButton();
        searchButton = new JButton();
        searchTextField = new JTextField();
        replaceButton = new JButton();
        replaceTextField = new JTextField();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jMenuBar1 = new JMenuBar();
        fileMenu = new JMenu();
        newFIleMenuItem = new JMenuItem();
        openFileMenuItem = new JMenuItem();
        saveFIleMenuItem = new JMenuItem();
        nameAsMenuItem = new JMenuItem();
        printMenuItem = new JMenuItem();
        editMenu = new JMenu();
        undoMenuItem = new JMenuItem();
        redoMenuItem = new JMenuItem();
        cutMenuItem = new JMenuItem();
        copyMenuItem = new JMenuItem();
        pasteMenuItem = new JMenuItem();
        formatMenu = new JMenu();
        fontMenu = new JMenu();
        fontSizeMenu = new JMenu();
        largeRadioButtonMenuItem = new JRadioButtonMenuItem();
        midRadioButtonMenuItem = new JRadioButtonMenuItem();
        smallRadioButtonMenuItem = new JRadioButtonMenuItem();
        fontStyleMenu = new JMenu();
        boldCheckBoxMenuItem = new JCheckBoxMenuItem();
        italicCheckBoxMenuItem = new JCheckBoxMenuItem();
        lineWrapMenuItem = new JMenuItem();
        bgColorMenuItem = new JMenuItem();
        fgColorMenuItem = new JMenuItem();
        signMenuItem = new JMenuItem();
        fontMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        vesionMenuItem = new JMenuItem();
        browserMenuItem = new JMenuItem();

        googleButton.setText("\u30b0\u30fc\u30b0\u30eb");
        googleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                googleButtonActionPerformed(evt);
            }
        });
        // The dialog holds only this one button, which fills its centre;
        // browserMenuItemActionPerformed sizes and shows it on demand.
        browserDialog.getContentPane().add(googleButton, BorderLayout.CENTER);

        // Closing the window exits the JVM at once, without any prompt to save the text.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        jTextArea.setColumns(20);
        // 12 points matches the size set by midRadioButtonMenuItem, which starts selected, so the
        // menu shows the real initial size; if the named font is not installed, Java substitutes a
        // default face.
        jTextArea.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 12)); // NOI18N
        jTextArea.setRows(5);
        // Each typed key refreshes the character-count label through jTextAreaKeyTyped.
        jTextArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextAreaKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(jTextArea);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        newFileButton.setText("\u65b0\u898f");
        // Non-focusable toolbar buttons leave keyboard focus, and so the caret and selection, in
        // the text area when clicked.
        newFileButton.setFocusable(false);
        newFileButton.setHorizontalTextPosition(SwingConstants.CENTER);
        newFileButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        newFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newFileActionPerformed(evt);
            }
        });
        jToolBar2.add(newFileButton);

        openFileButton.setText("\u958b\u304f");
        openFileButton.setFocusable(false);
        openFileButton.setHorizontalTextPosition(SwingConstants.CENTER);
        openFileButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        openFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openFileActionPerformed(evt);
            }
        });
        jToolBar2.add(openFileButton);

        saveFileButton.setText("\u4fdd\u5b58");
        saveFileButton.setFocusable(false);
        saveFileButton.setHorizontalTextPosition(SwingConstants.CENTER);
        saveFileButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        saveFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveFileActionPerformed(evt);
            }
        });
        jToolBar2.add(saveFileButton);

        cutButton.setText("\u30ab\u30c3\u30c8");
        cutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cutActionPerformed(evt);
            }
        });
        jToolBar2.add(cutButton);

        copyButton.setText("\u30b3\u30d4\u30fc");
        copyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyActionPerformed(evt);
            }
        });
        jToolBar2.add(copyButton);

        pasteButton.setText("\u30da\u30fc\u30b9\u30c8");
        pasteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pasteActionPerformed(evt);
            }
        });
        jToolBar2.add(pasteButton);

        undoButton.setText("Undo");
        undoButton.setFocusable(false);
        undoButton.setHorizontalTextPosition(SwingConstants.CENTER);
        undoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        undoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                undoActionPerformed(evt);
            }
        });
        jToolBar2.add(undoButton);

        redoButton.setText("Redo");
        redoButton.setFocusable(false);
        redoButton.setHorizontalTextPosition(SwingConstants.CENTER);
        redoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        redoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                redoActionPerformed(evt);
            }
        });
        jToolBar2.add(redoButton);

        searchButton.setText("\u691c\u7d22");
        searchButton.setFocusable(false);
        searchButton.setHorizontalTextPosition(SwingConstants.CENTER);
        searchButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchActionPerformed(evt);
            }
        });
        jToolBar2.add(searchButton);
        // The search box sits right after its button in the toolbar, and searchActionPerformed
        // reads its text on each click.
        jToolBar2.add(searchTextField);

        replaceButton.setText("\u7f6e\u63db");
        replaceButton.setFocusable(false);
        replaceButton.setHorizontalTextPosition(SwingConstants.CENTER);
        replaceButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        replaceButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                replaceActionPerformed(evt);
            }
        });
        jToolBar2.add(replaceButton);
        jToolBar2.add(replaceTextField);

        // Toolbar at the top, text in the centre, status label at the bottom of the frame's
        // BorderLayout.
        getContentPane().add(jToolBar2, BorderLayout.NORTH);

        // A left-to-right box holding only the count label updated by jTextAreaKeyTyped.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        jLabel1.setText("\u6587\u5b57\u6570");
        jPanel1.add(jLabel1);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        fileMenu.setText("\u30d5\u30a1\u30a4\u30eb");

        // Ctrl+N reaches the same handler as the toolbar's new-file button; the other file and
        // edit items follow this pattern with their own keys.
        newFIleMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        newFIleMenuItem.setText("\u65b0\u898f\u30d5\u30a1\u30a4\u30eb");
        newFIleMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newFileActionPerformed(evt);
            }
        });
        fileMenu.add(newFIleMenuItem);

        openFileMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        openFileMenuItem.setText("\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u304f");
        openFileMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openFileActionPerformed(evt);
            }
        });
        fileMenu.add(openFileMenuItem);

        saveFIleMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        saveFIleMenuItem.setText("\u4e0a\u66f8\u304d\u4fdd\u5b58");
        saveFIleMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveFileActionPerformed(evt);
            }
        });
        fileMenu.add(saveFIleMenuItem);

        nameAsMenuItem.setText("\u540d\u524d\u3092\u3064\u3051\u3066\u4fdd\u5b58");
        nameAsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nameAsMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(nameAsMenuItem);

        printMenuItem.setText("\u5370\u5237");
        printMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(printMenuItem);

        jMenuBar1.add(fileMenu);

        editMenu.setText("\u7de8\u96c6");

        undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
        undoMenuItem.setText("Undo");
        undoMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                undoActionPerformed(evt);
            }
        });
        editMenu.add(undoMenuItem);

        redoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK));
        redoMenuItem.setText("Redo");
        redoMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                redoActionPerformed(evt);
            }
        });
        editMenu.add(redoMenuItem);

        cutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
        cutMenuItem.setText("\u30ab\u30c3\u30c8");
        cutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cutActionPerformed(evt);
            }
        });
        editMenu.add(cutMenuItem);

        copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        copyMenuItem.setText("\u30b3\u30d4\u30fc");
        copyMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyActionPerformed(evt);
            }
        });
        editMenu.add(copyMenuItem);

        pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        pasteMenuItem.setText("\u30da\u30fc\u30b9\u30c8");
        pasteMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pasteActionPerformed(evt);
            }
        });
        editMenu.add(pasteMenuItem);

        jMenuBar1.add(editMenu);

        formatMenu.setText("\u66f8\u5f0f");

        fontMenu.setText("\u66f8\u4f53");

        fontSizeMenu.setText("\u30d5\u30a9\u30f3\u30c8\u30b5\u30a4\u30ba");

        // The button group makes the three size items mutually exclusive, so selecting one clears
        // the others.
        buttonGroup1.add(largeRadioButtonMenuItem);
        largeRadioButtonMenuItem.setText("\u5927");
        largeRadioButtonMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                largeRadioButtonMenuItemActionPerformed(evt);
            }
        });
        fontSizeMenu.add(largeRadioButtonMenuItem);

        buttonGroup1.add(midRadioButtonMenuItem);
        // Starts selected to match the 12-point font given to the text area above.
        midRadioButtonMenuItem.setSelected(true);
        midRadioButtonMenuItem.setText("\u4e2d");
        midRadioButtonMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                midRadioButtonMenuItemActionPerformed(evt);
            }
        });
        fontSizeMenu.add(midRadioButtonMenuItem);

        buttonGroup1.add(smallRadioButtonMenuItem);
        smallRadioButtonMenuItem.setText("\u5c0f");
        smallRadioButtonMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                smallRadioButtonMenuItemActionPerformed(evt);
            }
        });
        fontSizeMenu.add(smallRadioButtonMenuItem);

        fontMenu.add(fontSizeMenu);

        fontStyleMenu.setText("\u30b9\u30bf\u30a4\u30eb");

        boldCheckBoxMenuItem.setText("\u592a\u5b57");
        // Bold and italic both call fontStyleActionPerformed, which reads both check boxes each
        // time rather than toggling one flag.
        boldCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fontStyleActionPerformed(evt);
            }
        });
        fontStyleMenu.add(boldCheckBoxMenuItem);

        italicCheckBoxMenuItem.setText("\u659c\u4f53");
        italicCheckBoxMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fontStyleActionPerformed(evt);
            }
        });
        fontStyleMenu.add(italicCheckBoxMenuItem);

        fontMenu.add(fontStyleMenu);

        formatMenu.add(fontMenu);

        lineWrapMenuItem.setText("\u6298\u308a\u8fd4\u3057");
        lineWrapMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lineWrapMenuItemActionPerformed(evt);
            }
        });
        formatMenu.add(lineWrapMenuItem);

        bgColorMenuItem.setText("\u80cc\u666f\u8272");
        bgColorMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bgColorMenuItemActionPerformed(evt);
            }
        });
        formatMenu.add(bgColorMenuItem);

        fgColorMenuItem.setText("\u6587\u5b57\u8272");
        fgColorMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fgColorMenuItemActionPerformed(evt);
            }
        });
        formatMenu.add(fgColorMenuItem);

        signMenuItem.setText("\u7f72\u540d");
        signMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                signMenuItemActionPerformed(evt);
            }
        });
        formatMenu.add(signMenuItem);

        fontMenuItem.setText("\u30d5\u30a9\u30f3\u30c8");
        fontMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fontMenuItemActionPerformed(evt);
            }
        });
        formatMenu.add(fontMenuItem);

        jMenuBar1.add(formatMenu);

        helpMenu.setText("\u30d8\u30eb\u30d7");

        vesionMenuItem.setText("\u30f4\u30a1\u30fc\u30b8\u30e7\u30f3\u60c5\u5831");
        vesionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vesionMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(vesionMenuItem);

        browserMenuItem.setText("\u30d6\u30e9\u30a6\u30b6");
        browserMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browserMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(browserMenuItem);

        jMenuBar1.add(helpMenu);

        setJMenuBar(jMenuBar1);

        // Packs to preferred sizes; the constructor then overrides the size with setSize.
        pack();
    }

    /**
     * Appends a fixed multi-line block at the end of the text, not at the caret, and the append is
     * recorded as one undoable edit.
     */
    private void signMenuItemActionPerformed(ActionEvent evt) {	                                             
	jTextArea.append("サンプル大学　客員教授\n鈴木　一郎\nichiro.suzuki@mail.example");
    }                                            

    private void fgColorMenuItemActionPerformed(ActionEvent evt) {
	// showDialog is static and returns null when the user cancels, so the colour only changes on a
	// real choice; black is just the chooser's starting colour.
	Color color = jColorChooser1.showDialog(this,"文字色",Color.black);
	if(color != null) jTextArea.setForeground(color);
    }

    private void bgColorMenuItemActionPerformed(ActionEvent evt) {
	// Same pattern as the text colour: white is the starting colour and cancelling leaves the
	// background as it was.
	Color color = jColorChooser1.showDialog(this,"背景色",Color.white);
	if(color != null) jTextArea.setBackground(color);
    }

    /**
     * JTextArea.print opens the system print dialog and prints the visible text; any exception
     * from it is reported in a message dialog instead.
     */
    private void printMenuItemActionPerformed(ActionEvent evt) {                                              
	try{
	    jTextArea.print();
	}catch(Exception e){
	    JOptionPane.showMessageDialog(this,"印刷エラー","簡易エディタ",JOptionPane.ERROR_MESSAGE);
	}
    }                                             

    /**
     * With a known file, the text is rewritten there directly; otherwise save-as runs, which asks
     * for a name and stores it in file.
     */
    private void saveFileActionPerformed(ActionEvent evt) 
 	{
		if(file != null){
			writeTo(file, jTextArea);
		}else{
			nameAsMenuItemActionPerformed(evt);
		}
	}                                        

    /**
     * Resets the title and forgets the file so the next save asks for a name; the clearing setText
     * is itself recorded as an undoable edit.
     */
    private void newFileActionPerformed(ActionEvent evt) {
	setTitle("Simple Editor:無題.txt");
	file=null;
	jTextArea.setText("");
    }

    /**
     * file is set before writing, so it stays pointed at the chosen path even if writeTo then
     * fails; cancelling the dialog leaves everything unchanged.
     */
    private void nameAsMenuItemActionPerformed(ActionEvent evt) {
	if(jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION){
	    file = jFileChooser1.getSelectedFile();
	    setTitle("Simple Editor:"+file.getName());
	    writeTo(file,jTextArea);
	}	
    }                                             

    /**
     * The title is updated before reading, and readFrom replaces the text area contents line by
     * line.
     */
    private void openFileActionPerformed(ActionEvent evt) {
	if( jFileChooser1.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)  {
	    file = jFileChooser1.getSelectedFile();
	    setTitle("Simple Editor:"+file.getName());
	    readFrom(file,jTextArea);
	}
    }

    /**
     * Shows a fixed information message; nothing in it is computed.
     */
    private void vesionMenuItemActionPerformed(ActionEvent evt) {
	JOptionPane.showMessageDialog(this,"Version 1.0\n Created by Suzuki Ichiro \n 2010/6/25","簡易エディタ",JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Toggles wrapping on each click, since a plain menu item keeps no checked state of its own.
     */
    private void lineWrapMenuItemActionPerformed(ActionEvent evt) {                                                 
	jTextArea.setLineWrap(!jTextArea.getLineWrap());
    }                                                

    /**
     * Cut, copy and paste delegate to JTextComponent, which uses the system clipboard and the
     * current selection or caret.
     */
    private void pasteActionPerformed(ActionEvent evt) {
	jTextArea.paste();
    }

    private void copyActionPerformed(ActionEvent evt) {                                     
	jTextArea.copy();
    }                                    

    private void cutActionPerformed(ActionEvent evt) {
	jTextArea.cut();
    }

    /**
     * Guarding with canUndo avoids the CannotUndoException that undo() throws when there is
     * nothing to undo; redo is guarded the same way.
     */
    private void undoActionPerformed(ActionEvent evt) {
	if(uM.canUndo()){
            uM.undo();
 	}
    }

    private void redoActionPerformed(ActionEvent evt) {
	if(uM.canRedo()){
	    uM.redo();
	}
    }

    /**
     * Keeps the current face and style and changes only the size to 24; the mid and small handlers
     * do the same with 12 and 9.
     */
    private void largeRadioButtonMenuItemActionPerformed(ActionEvent evt) {                                                         
	jTextArea.setFont(new Font(jTextArea.getFont().getName(), jTextArea.getFont().getStyle(), 24));
    }                                                        

    /**
     * Rebuilds the style from both check boxes: PLAIN is 0, BOLD 1 and ITALIC 2, so with both
     * checked style is 0+1+2 = 3, which is BOLD|ITALIC; the face and size are kept.
     */
    private void fontStyleActionPerformed(ActionEvent evt) {
	int style=Font.PLAIN;
	if(boldCheckBoxMenuItem.isSelected()) style+=Font.BOLD;
	if(italicCheckBoxMenuItem.isSelected()) style+=Font.ITALIC;
	jTextArea.setFont(new Font(jTextArea.getFont().getName(), style,jTextArea.getFont().getSize()));
    }

    private void midRadioButtonMenuItemActionPerformed(ActionEvent evt) {
	jTextArea.setFont(new Font(jTextArea.getFont().getName(), jTextArea.getFont().getStyle(), 12));
    }

    private void smallRadioButtonMenuItemActionPerformed(ActionEvent evt) {
	jTextArea.setFont(new Font(jTextArea.getFont().getName(), jTextArea.getFont().getStyle(), 9));
    }

    /**
     * Desktop.browse opens the fixed address in the system's default browser; any failure, such as
     * an unsupported desktop, is only printed to the error stream.
     */
    private void googleButtonActionPerformed(ActionEvent evt) {
	Desktop desktop=Desktop.getDesktop();
	try{
	    desktop.browse(new URI("http://www.google.co.jp"));
	}catch(Exception e){
	    e.printStackTrace();
	}
    }

    /**
     * Resizes the dialog to 200 by 100 before each showing, since it is never packed; it is not
     * modal, so the editor stays usable.
     */
    private void browserMenuItemActionPerformed(ActionEvent evt) {                                                
	browserDialog.setSize(200,100);
	browserDialog.setVisible(true);
    }                                               

    /**
     * Searches forward from the caret with no wrap-around; a miss changes nothing.
     */
    private void searchActionPerformed(ActionEvent evt) {                                         
	String target = searchTextField.getText();
	// select() leaves the caret at the end of the match, so repeated clicks step through the
	// matches: in "abcabc" with target "bc" and the caret at 0, the first click selects 1 to 3,
	// the next finds 4. An empty target matches at the caret and selects nothing.
	int i = jTextArea.getText().indexOf(target,jTextArea.getCaretPosition());
	if(i>=0){
	    jTextArea.select(i,i+target.length());
	    jTextArea.requestFocus();
	}
    }                                        

    /**
     * Replaces only the current selection, typically the one the last search made, with the
     * replace box's text; with no selection it inserts the text at the caret.
     */
    private void replaceActionPerformed(ActionEvent evt) {                                         
	jTextArea.replaceSelection(replaceTextField.getText());
    }                                        

    /**
     * The font is applied only when showDialog returns 0; any other return leaves the text area's
     * font as it was.
     */
    private void fontMenuItemActionPerformed(ActionEvent evt) {
	JFontChooser fontChooser = new JFontChooser();
	if(fontChooser.showDialog(this) == 0) jTextArea.setFont(fontChooser.getSelectedFont());
    }

    /**
     * Recomputes the count from the whole text on each typed key rather than keeping a running
     * total.
     */
    private void jTextAreaKeyTyped(KeyEvent evt) {
	String txt=jTextArea.getText();
	Character c=evt.getKeyChar();
	// Control characters such as Enter and Backspace are not added; any other typed character is
	// appended so the count includes the key being typed.
	if(!(Character.isISOControl(c))) txt+=c;
 	// Strips wide spaces, ordinary spaces and newlines before counting, while tabs still count:
 	// "ab c" followed by typing 'd' gives "ab cd", which becomes "abcd", length 4.
 	jLabel1.setText("文字数＝"+txt.replaceAll("[　 \n]","").length());
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Builds and shows the frame on the event dispatch thread, as Swing components must be
        // created there.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new SimpleEditor().setVisible(true);
            }
        });
    }

	/**
	 * Writes the whole text in one print, with no extra trailing line break; any exception ends in
	 * the same error dialog.
	 */
	private void writeTo(File f, JTextArea ta)
	{
		try{
			// PrintWriter(File) creates the file or truncates an existing one and encodes with the
			// platform default charset.
			PrintWriter pw = new PrintWriter(f);
			pw.print(ta.getText());
			pw.close();
		} catch(Exception e) {
			JOptionPane.showMessageDialog(this,"IOエラー","簡易エディタ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Fills the text area from the file, reporting any exception in a dialog; lines are rejoined
	 * with "\n", so CRLF endings become LF and a final line break is dropped.
	 */
	private void readFrom(File f, JTextArea ta)
	{
		try{
			// FileReader decodes with the platform default charset, the same one writeTo encodes
			// with.
			BufferedReader br = new BufferedReader(new FileReader(f));
			String rl;
			// The first line replaces the whole text, so no old text survives the load.
			ta.setText(br.readLine()); //1行目をコピー
			// readLine strips the line terminator, so each later line is re-prefixed with "\n" to
			// rebuild the breaks.
			while((rl=br.readLine()) != null) {
				ta.append("\n" + rl); //1行ずつ追加
			}
			br.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,"IOエラー","簡易エディタ",JOptionPane.ERROR_MESSAGE);
		}
	}

   /**
    * Component fields created in initComponents; every handler above reads them, so they are
    * non-null once the constructor has run.
    */
   private javax.swing.JMenuItem bgColorMenuItem;
    private javax.swing.JCheckBoxMenuItem boldCheckBoxMenuItem;
    private javax.swing.JDialog browserDialog;
    private javax.swing.JMenuItem browserMenuItem;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton copyButton;
    private javax.swing.JMenuItem copyMenuItem;
    private javax.swing.JButton cutButton;
    private javax.swing.JMenuItem cutMenuItem;
    private javax.swing.JMenu editMenu;
    private javax.swing.JMenuItem fgColorMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu fontMenu;
    private javax.swing.JMenuItem fontMenuItem;
    private javax.swing.JMenu fontSizeMenu;
    private javax.swing.JMenu fontStyleMenu;
    private javax.swing.JMenu formatMenu;
    private javax.swing.JButton googleButton;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JCheckBoxMenuItem italicCheckBoxMenuItem;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextArea;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JRadioButtonMenuItem largeRadioButtonMenuItem;
    private javax.swing.JMenuItem lineWrapMenuItem;
    private javax.swing.JRadioButtonMenuItem midRadioButtonMenuItem;
    private javax.swing.JMenuItem nameAsMenuItem;
    private javax.swing.JMenuItem newFIleMenuItem;
    private javax.swing.JButton newFileButton;
    private javax.swing.JButton openFileButton;
    private javax.swing.JMenuItem openFileMenuItem;
    private javax.swing.JButton pasteButton;
    private javax.swing.JMenuItem pasteMenuItem;
    private javax.swing.JMenuItem printMenuItem;
    private javax.swing.JButton redoButton;
    private javax.swing.JMenuItem redoMenuItem;
    private javax.swing.JButton replaceButton;
    private javax.swing.JTextField replaceTextField;
    private javax.swing.JMenuItem saveFIleMenuItem;
    private javax.swing.JButton saveFileButton;
    private javax.swing.JButton searchButton;
    private javax.swing.JTextField searchTextField;
    private javax.swing.JMenuItem signMenuItem;
    private javax.swing.JRadioButtonMenuItem smallRadioButtonMenuItem;
    private javax.swing.JButton undoButton;
    private javax.swing.JMenuItem undoMenuItem;
    private javax.swing.JMenuItem vesionMenuItem;

}
