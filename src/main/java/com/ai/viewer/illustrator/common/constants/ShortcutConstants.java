/*
 * Holds the fixed text of a keyboard-shortcut reference as parallel arrays. Each label array
 * ending in Des pairs by index with a key array ending in CommandW (Ctrl notation) and one ending
 * in CommandM (Cmd notation). For example, index 4 of fileDes, fileCommandW and fileCommandM gives
 * "Close", "Ctrl+W" and "Cmd+W". The tools group stands on its own, the nine menu groups follow
 * the order of MAIN_MENU_OPTIONS, and the canvas group repeats those nine groups end to end. Every
 * array is public, static and final, so all readers share the same instances.
 */
package com.ai.viewer.illustrator.common.constants;

/**
 * Carries no instance state; every member is a static array read through the class name. Because
 * final fixes only the array reference, a write to any element is seen by every other user of the
 * class.
 */
public class ShortcutConstants {

    /**
     * Tool labels, 48 entries, paired by position with toolsCommandW and toolsCommandM. "Gradient"
     * occurs twice, at index 29 and index 42, so a label alone does not pick out one row; the
     * index is the key. Inserting or removing a label needs the same change at the same position
     * in both key arrays, or every later pair shifts by one.
     */
    public static final String[] toolsDes = {"Selection", "Direct Selection",
            "Magic Wand", "Lasso", "Pen", "Add Anchor Point", "Delete Anchor Point",
            "Convert Anchor Point", "Type", "Line", "Ellipse", "Rectangle",
            "Brush", "Pencil", "Blob Brush", "Eraser", "Scissors",
            "Rotate", "Scale", "Reflect", "Width", "Warp", "Free Transform",
            "Shape Builder", "Live Paint Bucket",
            "Live Paint Selection", "Perspective Grid", "Perspective Selection",
            "Mesh", "Gradient", "Eyedropper", "Blend",
            "Symbol Sprayer", "Column Graph", "Artboard", "Slice", "Hand", "Zoom",
            "Toggle Fill/Stroke", "Default", "Swap Fill/Stroke",
            "Color", "Gradient", "None", "Toggle Screen Mode",
            "Show/Hide All Palettes", "Show/Hide All But Toolbox",
            "Toogle Drawing Mode"
    };

    /**
     * Single keys or Shift combinations with no Ctrl modifier, so the text needs no platform
     * change. Index 0 "V" pairs with "Selection". Index 9 "\\" is the Java escape for one
     * backslash and pairs with "Line".
     */
    public static final String[] toolsCommandW = {"V", "A", "Y", "Q",
            "P", "=", "-", "Shift+C", "T", "\\", "L", "M", "B", "N", "Shift+B", "Shift+E",
            "C", "R", "S", "O", "Shift+W", "Shift+R", "E", "Shift+M", "K",
            "Shift+L", "Shift+P", "Shift+V", "U", "G", "I", "W", "Shift+S", "]",
            "Shift+O", "Shift+K", "H", "Z", "X", "D", "Shift+X", ",", ".", "/", "F", "Tab",
            "Shift+Tab", "Shift+D"};

    /**
     * Holds the same 48 entries in the same order as toolsCommandW, since no tool key uses Ctrl or
     * Cmd. Editing one array without the other makes the two platforms disagree.
     */
    public static final String[] toolsCommandM = {"V", "A", "Y", "Q",
            "P", "=", "-", "Shift+C", "T", "\\", "L", "M", "B", "N", "Shift+B", "Shift+E",
            "C", "R", "S", "O", "Shift+W", "Shift+R", "E", "Shift+M", "K",
            "Shift+L", "Shift+P", "Shift+V", "U", "G", "I", "W", "Shift+S", "]",
            "Shift+O", "Shift+K", "H", "Z", "X", "D", "Shift+X", ",", ".", "/", "F", "Tab",
            "Shift+Tab", "Shift+D"};

    /**
     * Repeats the nine menu label arrays in MAIN_MENU_OPTIONS order, 110 entries in all: File
     * 0–13, Edit 14–26, Object 27–53, Type 54–55, Select 56–61, Effect 62–63, View 64–89, Window
     * 90–108, Help 109. For example, canvasDes[27] is "Transform Again", the same text as
     * objectDes[0]. The entries are written out again rather than built from the section arrays,
     * so a change to a section must be repeated here by hand.
     */
    public static final String[] canvasDes = {"New", "New from Template",
            "Open", "Browse in Bridge", "Close", "Save", "Save As", "Save a Copy", "Save for Web", "Revert",
            "Document Setup", "File Info", "Print", "Exit", "Undo", "Redo", "Cut", "Copy",
            "Paste", "Paste in Front", "Paste in Back", "Paste in Place", "Paste on", "Check Spelling",
            "Color Settings", "Keyboard Shortcuts", "Preferences>General", "Transform Again", "Move", "Transform Each",
            "Bring To Front", "Bring Forward", "Send Backward", "Send To Back", "Group", "Ungroup", "Lock", "Unlock All",
            "Hide Selection", "Show All", "Join", "Average", "Edit Pattern", "Blend/Make", "Blend/Release",
            "E.D./Make Warp", "E. D./Make with Mesh", "E.D./Top Object", "E.D./Edit Contents", "Live Paint/Make",
            "Clipping mask / Make", "Clipping mask / Release", "Compound Path / Make", "C.P./Release", "Create Outlines",
            "Show Hidden Characters", "All", "All on Active Artboard", "Deselect", "Reselect", "Next Object Above",
            "Next Object Below", "Last Effect", "Apply Last Effect", "Preview", "Overprint Preview", "Pixel Preview",
            "Zoom In", "Zoom Out", "Fit Artboard in Window", "Fit All in Window", "Actual Size", "Show/Hide Edges",
            "Hide Artboards", "Show/Hide Template", "Show Rulers", "Change to Global Rulers", "Show Bounding Box",
            "Show T. Grid", "Hide Text Threads", "Hide Gradient Annotator", "Hide Guides",
            "Lock Guides", "Make Guides", "Release Guides", "Smart Guides", "P.G./Show Grid", "Show Grid", "Snap to Grid",
            "Snap to Point", "Align", "Appearance", "Attributes", "Brushes", "Color", "Color Guide", "Gradient",
            "Graphic Styles", "Info", "Layers", "Pathfinder", "Stroke", "Symbols", "Transform", "Transparency",
            "Type/Character", "Open Type", "Paragraph", "Tabs", "Illustrator Help"};


    /**
     * Ctrl-notation keys for canvasDes at the same 110 positions. Index 14 "Ctrl+Z" matches
     * "Undo", the first Edit row, and index 109 "F1" matches the single Help row.
     */
    public static final String[] canvasCommandW = {"Ctrl+N", "Shift+Ctrl+N",
            "Ctrl+O", "Alt+Ctrl+O", "Ctrl+W", "Ctrl+S", "Shift+Ctrl+S", "Alt+Ctrl+S", "Alt+Shift+Ctrl+S",
            "F12", "Alt+Ctrl+P", "Alt+Shift+Ctrl+I", "Ctrl+P", "Ctrl+Q", "Ctrl+Z", "Shift+Ctrl+Z", "Ctrl+X", "Ctrl+C",
            "Ctrl+V", "Ctrl+F", "Ctrl+B", "Shift+Ctrl+V", "Alt+Shift+Ctrl+V", "Ctrl+I", "Shift+Ctrl+K", "Alt+Shift+Ctrl+K",
            "Ctrl+K", "Ctrl+D", "Shift+Ctrl+M", "Alt+Shift+Ctrl+D", "Shift+Ctrl+]", "Ctrl+]", "Ctrl+[", "Shift+Ctrl+[",
            "Ctrl+G", "Shift+Ctrl+G", "Ctrl+2", "Alt+Ctrl+2", "Ctrl+3", "Alt+Ctrl+3", "Ctrl+J", "Alt+Ctrl+J",
            "Shift+Ctrl+F8", "Alt+Ctrl+B", "Alt+Shift+Ctrl+B", "Alt+Shift+Ctrl+W", "Alt+Ctrl+M", "Alt+Ctrl+C",
            "Shift+Ctrl+P", "Alt+Ctrl+X", "Ctrl+7", "Alt+Ctrl+7", "Ctrl+8", "Alt+Shift+Ctrl+8", "Shift+Ctrl+O",
            "Alt+Ctrl+I", "Ctrl+A", "Alt+Ctrl+A", "Shift+Ctrl+A", "Ctrl+6", "Alt+Ctrl+]", "Alt+Ctrl+[", "Shift+Ctrl+E",
            "Alt+Shift+Ctrl+E", "Ctrl+Y", "Alt+Shift+Ctrl+Y", "Alt+Ctrl+Y", "Ctrl++", "Ctrl+-", "Ctrl+0", "Alt+Ctrl+0",
            "Ctrl+1", "Ctrl+H", "Shift+Ctrl+H", "Shift+Ctrl+W", "Ctrl+R", "Alt+Ctrl+R", "Shift+Ctrl+B", "Shift+Ctrl+D",
            "Shift+Ctrl+Y", "Alt+Ctrl+G", "Ctrl+;", "Alt+Ctrl+;", "Ctrl+5", "Alt+Ctrl+5", "Ctrl+U", "Shift+Ctrl+I", "Ctrl+",
            "Shift+Ctrl+", "Alt+Ctrl+", "Shift+F7", "Shift+F6", "Ctrl+F11", "F5", "F6", "Shift+F3", "Ctrl+F9", "Shift+F5",
            "Ctrl+F8", "F7", "Shift+Ctrl+F9", "Ctrl+F10", "Shift+Ctrl+F11", "Shift+F8", "Shift+Ctrl+F10", "Ctrl+T",
            "Alt+Shift+Ctrl+T", "Alt+Ctrl+T", "Shift+Ctrl+T", "F1"};

    /**
     * Same order as canvasCommandW with Cmd in place of Ctrl. Keys without Ctrl, such as "F12" at
     * index 9 or "Shift+F7" at index 90, stay unchanged.
     */
    public static final String[] canvasCommandM = {"Cmd+N", "Shift+Cmd+N",
            "Cmd+O", "Alt+Cmd+O", "Cmd+W", "Cmd+S", "Shift+Cmd+S", "Alt+Cmd+S", "Alt+Shift+Cmd+S",
            "F12", "Alt+Cmd+P", "Alt+Shift+Cmd+I", "Cmd+P", "Cmd+Q", "Cmd+Z", "Shift+Cmd+Z", "Cmd+X", "Cmd+C",
            "Cmd+V", "Cmd+F", "Cmd+B", "Shift+Cmd+V", "Alt+Shift+Cmd+V", "Cmd+I", "Shift+Cmd+K", "Alt+Shift+Cmd+K",
            "Cmd+K", "Cmd+D", "Shift+Cmd+M", "Alt+Shift+Cmd+D", "Shift+Cmd+]", "Cmd+]", "Cmd+[", "Shift+Cmd+[",
            "Cmd+G", "Shift+Cmd+G", "Cmd+2", "Alt+Cmd+2", "Cmd+3", "Alt+Cmd+3", "Cmd+J", "Alt+Cmd+J",
            "Shift+Cmd+F8", "Alt+Cmd+B", "Alt+Shift+Cmd+B", "Alt+Shift+Cmd+W", "Alt+Cmd+M", "Alt+Cmd+C",
            "Shift+Cmd+P", "Alt+Cmd+X", "Cmd+7", "Alt+Cmd+7", "Cmd+8", "Alt+Shift+Cmd+8", "Shift+Cmd+O",
            "Alt+Cmd+I", "Cmd+A", "Alt+Cmd+A", "Shift+Cmd+A", "Cmd+6", "Alt+Cmd+]", "Alt+Cmd+[", "Shift+Cmd+E",
            "Alt+Shift+Cmd+E", "Cmd+Y", "Alt+Shift+Cmd+Y", "Alt+Cmd+Y", "Cmd++", "Cmd+-", "Cmd+0", "Alt+Cmd+0",
            "Cmd+1", "Cmd+H", "Shift+Cmd+H", "Shift+Cmd+W", "Cmd+R", "Alt+Cmd+R", "Shift+Cmd+B", "Shift+Cmd+D",
            "Shift+Cmd+Y", "Alt+Cmd+G", "Cmd+;", "Alt+Cmd+;", "Cmd+5", "Alt+Cmd+5", "Cmd+U", "Shift+Cmd+I", "Cmd+",
            "Shift+Cmd+", "Alt+Cmd+", "Shift+F7", "Shift+F6", "Cmd+F11", "F5", "F6", "Shift+F3", "Cmd+F9", "Shift+F5",
            "Cmd+F8", "F7", "Shift+Cmd+F9", "Cmd+F10", "Shift+Cmd+F11", "Shift+F8", "Shift+Cmd+F10", "Cmd+T",
            "Alt+Shift+Cmd+T", "Alt+Cmd+T", "Shift+Cmd+T", "F1"};

    /**
     * File menu labels, 14 entries, matching canvasDes 0–13.
     */
    public static final String[] fileDes = {"New", "New from Template",
            "Open", "Browse in Bridge", "Close", "Save", "Save As", "Save a Copy", "Save for Web", "Revert",
            "Document Setup", "File Info", "Print", "Exit"};

    /**
     * Index 9 "F12" pairs with "Revert" and is the only key in this group without a Ctrl modifier.
     */
    public static final String[] fileCommandW = {"Ctrl+N", "Shift+Ctrl+N",
            "Ctrl+O", "Alt+Ctrl+O", "Ctrl+W", "Ctrl+S", "Shift+Ctrl+S", "Alt+Ctrl+S", "Alt+Shift+Ctrl+S",
            "F12", "Alt+Ctrl+P", "Alt+Shift+Ctrl+I", "Ctrl+P", "Ctrl+Q"};

    /**
     * Cmd forms of fileCommandW in the same order; "F12" carries over as is.
     */
    public static final String[] fileCommandM = {"Cmd+N", "Shift+Cmd+N",
            "Cmd+O", "Alt+Cmd+O", "Cmd+W", "Cmd+S", "Shift+Cmd+S", "Alt+Cmd+S", "Alt+Shift+Cmd+S",
            "F12", "Alt+Cmd+P", "Alt+Shift+Cmd+I", "Cmd+P", "Cmd+Q"};

    /**
     * Edit labels, 13 entries, matching canvasDes 14–26. "Preferences>General" is a single label
     * in which the > is literal text.
     */
    public static final String[] editDes = {"Undo", "Redo", "Cut", "Copy",
            "Paste", "Paste in Front", "Paste in Back", "Paste in Place", "Paste on", "Check Spelling",
            "Color Settings", "Keyboard Shortcuts", "Preferences>General"};

    /**
     * Index 5 "Ctrl+F" pairs with "Paste in Front" and index 6 "Ctrl+B" with "Paste in Back".
     */
    public static final String[] editCommandW = {"Ctrl+Z", "Shift+Ctrl+Z",
            "Ctrl+X", "Ctrl+C", "Ctrl+V", "Ctrl+F", "Ctrl+B", "Shift+Ctrl+V", "Alt+Shift+Ctrl+V",
            "Ctrl+I", "Shift+Ctrl+K", "Alt+Shift+Ctrl+K", "Ctrl+K"};

    /**
     * Cmd forms of editCommandW, position for position.
     */
    public static final String[] editCommandM = {"Cmd+Z", "Shift+Cmd+Z",
            "Cmd+X", "Cmd+C", "Cmd+V", "Cmd+F", "Cmd+B", "Shift+Cmd+V", "Alt+Shift+Cmd+V",
            "Cmd+I", "Shift+Cmd+K", "Alt+Shift+Cmd+K", "Cmd+K"};

    /**
     * Object labels, 27 entries, matching canvasDes 27–53. Abbreviated labels are display text,
     * kept exactly as written so they match canvasDes.
     */
    public static final String[] objectDes = {"Transform Again", "Move", "Transform Each",
            "Bring To Front", "Bring Forward", "Send Backward", "Send To Back", "Group", "Ungroup", "Lock", "Unlock All",
            "Hide Selection", "Show All", "Join", "Average", "Edit Pattern", "Blend/Make", "Blend/Release",
            "E.D./Make Warp", "E. D./Make with Mesh", "E.D./Top Object", "E.D./Edit Contents", "Live Paint/Make",
            "Clipping mask / Make", "Clipping mask / Release", "Compound Path / Make", "C.P./Release"};

    /**
     * Index 3 "Shift+Ctrl+]" pairs with "Bring To Front" and index 4 "Ctrl+]" with "Bring
     * Forward". Only the Shift modifier tells the two apart, so each must stay at its own index.
     */
    public static final String[] objectCommandW = {"Ctrl+D", "Shift+Ctrl+M",
            "Alt+Shift+Ctrl+D", "Shift+Ctrl+]",
            "Ctrl+]", "Ctrl+[", "Shift+Ctrl+[", "Ctrl+G", "Shift+Ctrl+G", "Ctrl+2", "Alt+Ctrl+2", "Ctrl+3",
            "Alt+Ctrl+3", "Ctrl+J", "Alt+Ctrl+J", "Shift+Ctrl+F8", "Alt+Ctrl+B", "Alt+Shift+Ctrl+B",
            "Alt+Shift+Ctrl+W", "Alt+Ctrl+M", "Alt+Ctrl+C", "Shift+Ctrl+P", "Alt+Ctrl+X", "Ctrl+7",
            "Alt+Ctrl+7", "Ctrl+8", "Alt+Shift+Ctrl+8"};

    /**
     * Cmd forms of objectCommandW, position for position.
     */
    public static final String[] objectCommandM = {"Cmd+D", "Shift+Cmd+M",
            "Alt+Shift+Cmd+D", "Shift+Cmd+]",
            "Cmd+]", "Cmd+[", "Shift+Cmd+[", "Cmd+G", "Shift+Cmd+G", "Cmd+2", "Alt+Cmd+2", "Cmd+3",
            "Alt+Cmd+3", "Cmd+J", "Alt+Cmd+J", "Shift+Cmd+F8", "Alt+Cmd+B", "Alt+Shift+Cmd+B",
            "Alt+Shift+Cmd+W", "Alt+Cmd+M", "Alt+Cmd+C", "Shift+Cmd+P", "Alt+Cmd+X", "Cmd+7",
            "Alt+Cmd+7", "Cmd+8", "Alt+Shift+Cmd+8"};

    /**
     * The C-style declarator String typeDes[] gives the same String[] type as the other fields.
     * Type labels, 2 entries, match canvasDes 54–55.
     */
    public static final String typeDes[] = {"Create Outlines",
            "Show Hidden Characters"};

    /**
     * Index 0 "Shift+Ctrl+O" pairs with "Create Outlines" and index 1 "Alt+Ctrl+I" with "Show
     * Hidden Characters".
     */
    public static final String typeCommandW[] = {"Shift+Ctrl+O", "Alt+Ctrl+I"};

    /**
     * Cmd forms of typeCommandW in the same order.
     */
    public static final String typeCommandM[] = {"Shift+Cmd+O", "Alt+Cmd+I"};

    /**
     * Select labels, 6 entries, matching canvasDes 56–61.
     */
    public static final String[] selectDes = {"All", "All on Active Artboard", "Deselect",
            "Reselect", "Next Object Above", "Next Object Below"};

    /**
     * Index 4 "Alt+Ctrl+]" and index 5 "Alt+Ctrl+[" pair with "Next Object Above" and "Next Object
     * Below". The bracket direction follows the label order.
     */
    public static final String[] selectCommandW = {"Ctrl+A", "Alt+Ctrl+A", "Shift+Ctrl+A",
            "Ctrl+6", "Alt+Ctrl+]", "Alt+Ctrl+["};

    /**
     * Cmd forms of selectCommandW, position for position.
     */
    public static final String[] selectCommandM = {"Cmd+A", "Alt+Cmd+A", "Shift+Cmd+A",
            "Cmd+6", "Alt+Cmd+]", "Alt+Cmd+["};

    /**
     * Effect labels, 2 entries, matching canvasDes 62–63.
     */
    public static final String[] effectDes = {"Last Effect", "Apply Last Effect"};

    /**
     * The second key differs from the first only by the added Alt, which separates applying from
     * opening the last effect.
     */
    public static final String[] effectCommandW = {"Shift+Ctrl+E", "Alt+Shift+Ctrl+E"};

    /**
     * Cmd forms of effectCommandW in the same order.
     */
    public static final String[] effectCommandM = {"Shift+Cmd+E", "Alt+Shift+Cmd+E"};

    /**
     * View labels, 26 entries, matching canvasDes 64–89.
     */
    public static final String[] viewDes = {"Preview", "Overprint Preview", "Pixel Preview",
            "Zoom In", "Zoom Out", "Fit Artboard in Window", "Fit All in Window", "Actual Size", "Show/Hide Edges", "Hide Artboards"
            , "Show/Hide Template", "Show Rulers", "Change to Global Rulers", "Show Bounding Box"
            , "Show T. Grid", "Hide Text Threads", "Hide Gradient Annotator", "Hide Guides",
            "Lock Guides", "Make Guides", "Release Guides", "Smart Guides", "P.G./Show Grid", "Show Grid", "Snap to Grid",
            "Snap to Point"};

    /**
     * In index 3 "Ctrl++", the first + is the separator and the second is the key itself, paired
     * with "Zoom In". Index 4 "Ctrl+-" pairs with "Zoom Out".
     */
    public static final String[] viewCommandW = {"Ctrl+Y", "Alt+Shift+Ctrl+Y", "Alt+Ctrl+Y", "Ctrl++", "Ctrl+-",
            "Ctrl+0", "Alt+Ctrl+0", "Ctrl+1", "Ctrl+H", "Shift+Ctrl+H", "Shift+Ctrl+W", "Ctrl+R", "Alt+Ctrl+R",
            "Shift+Ctrl+B", "Shift+Ctrl+D", "Shift+Ctrl+Y", "Alt+Ctrl+G", "Ctrl+;", "Alt+Ctrl+;",
            "Ctrl+5", "Alt+Ctrl+5", "Ctrl+U", "Shift+Ctrl+I", "Ctrl+", "Shift+Ctrl+", "Alt+Ctrl+"};

    /**
     * Cmd forms of viewCommandW, position for position.
     */
    public static final String[] viewCommandM = {"Cmd+Y", "Alt+Shift+Cmd+Y", "Alt+Cmd+Y", "Cmd++", "Cmd+-",
            "Cmd+0", "Alt+Cmd+0", "Cmd+1", "Cmd+H", "Shift+Cmd+H", "Shift+Cmd+W", "Cmd+R", "Alt+Cmd+R",
            "Shift+Cmd+B", "Shift+Cmd+D", "Shift+Cmd+Y", "Alt+Cmd+G", "Cmd+;", "Alt+Cmd+;",
            "Cmd+5", "Alt+Cmd+5", "Cmd+U", "Shift+Cmd+I", "Cmd+", "Shift+Cmd+", "Alt+Cmd+"};

    /**
     * Window labels, 19 entries, matching canvasDes 90–108.
     */
    public static final String[] windowDes = {"Align", "Appearance", "Attributes",
            "Brushes", "Color", "Color Guide", "Gradient", "Graphic Styles", "Info", "Layers", "Pathfinder",
            "Stroke", "Symbols", "Transform", "Transparency", "Type/Character", "Open Type", "Paragraph",
            "Tabs"};

    /**
     * Several rows use function keys without Ctrl; for example, index 3 "F5" pairs with "Brushes".
     */
    public static final String[] windowCommandW = {"Shift+F7", "Shift+F6", "Ctrl+F11",
            "F5", "F6", "Shift+F3", "Ctrl+F9", "Shift+F5", "Ctrl+F8", "F7", "Shift+Ctrl+F9", "Ctrl+F10",
            "Shift+Ctrl+F11", "Shift+F8", "Shift+Ctrl+F10", "Ctrl+T", "Alt+Shift+Ctrl+T", "Alt+Ctrl+T",
            "Shift+Ctrl+T"};

    /**
     * Only the entries that contain Ctrl change to Cmd. Entries such as "Shift+F7", "F5" and "F7"
     * are identical to windowCommandW.
     */
    public static final String[] windowCommandM = {"Shift+F7", "Shift+F6", "Cmd+F11",
            "F5", "F6", "Shift+F3", "Cmd+F9", "Shift+F5", "Cmd+F8", "F7", "Shift+Cmd+F9", "Cmd+F10",
            "Shift+Cmd+F11", "Shift+F8", "Shift+Cmd+F10", "Cmd+T", "Alt+Shift+Cmd+T", "Alt+Cmd+T",
            "Shift+Cmd+T"};

    /**
     * The single-row Help section, matching canvasDes 109.
     */
    public static final String helpDes[] = {"Illustrator Help"};

    /**
     * "F1" carries no modifier, so it is the same in both notations.
     */
    public static final String helpCommandW[] = {"F1"};

    /**
     * Identical to helpCommandW because "F1" has no Ctrl to swap for Cmd.
     */
    public static final String helpCommandM[] = {"F1"};

    /**
     * Nine section titles, one per menu label array, in the order those sections take inside
     * canvasDes. Each title starts with two spaces, so an exact String.equals check against "File"
     * returns false.
     */
    public static final String MAIN_MENU_OPTIONS[] = {"  File", "  Edit", "  Object", "  Type", "  Select"
            , "  Effect", "  View", "  Window", "  Help"};
}
