/*
 * Builds in-memory lists of menu entries and keyboard shortcuts from the constant arrays in
 * ShortcutConstants; no database is read. Each list gets fresh model objects with 1-based ids (the
 * array index plus one) and a name. Shortcut entries also carry a win key and a mac key, taken
 * from parallel arrays at the same index. getMainMenuFields returns the menu list,
 * getMenuShortcuts returns the shortcuts of one menu chosen by number, and the other two methods
 * return the fixed canvas and tool sets.
 */
package com.ai.viewer.illustrator.database;

import com.ai.viewer.illustrator.common.constants.ShortcutConstants;
import com.ai.viewer.illustrator.framework.view.datamodel.MainMenuField;
import com.ai.viewer.illustrator.framework.view.datamodel.MainMenuShortCut;
import com.ai.viewer.illustrator.framework.view.datamodel.Shortcut;

import java.util.ArrayList;
import java.util.List;

public class SqliteDataSource {

    /**
     * Holds no state, so every instance returns equal lists built from the same constants.
     */
    public SqliteDataSource(){}

    /**
     * Makes one field per entry of MAIN_MENU_OPTIONS, in array order; for example, the third
     * option gets id 3.
     */
    public List<MainMenuField> getMainMenuFields() {
        List<MainMenuField> fieldList = new ArrayList<>();

        for (int index = 0; index < ShortcutConstants.MAIN_MENU_OPTIONS.length; index++) {
            MainMenuField mainMenuField = new MainMenuField();
            mainMenuField.setId(index + 1);
            mainMenuField.setName(ShortcutConstants.MAIN_MENU_OPTIONS[index]);
            fieldList.add(mainMenuField);
        }
        return fieldList;
    }

    /**
     * Numbers 1 to 8 each select a set of three parallel arrays. Any other value, including 0,
     * negatives and 9 or more, falls through to the help arrays, so no menuid is rejected.
     */
    public List<MainMenuShortCut> getMenuShortcuts(int menuid) {
        List<MainMenuShortCut> shortCutList = new ArrayList<>();
        String[] des, controlKeys, macKeys;

        if (menuid == 1) {
            des = ShortcutConstants.fileDes;
            controlKeys = ShortcutConstants.fileCommandW;
            macKeys = ShortcutConstants.fileCommandM;
        } else if (menuid == 2) {
            des = ShortcutConstants.editDes;
            controlKeys = ShortcutConstants.editCommandW;
            macKeys = ShortcutConstants.editCommandM;
        } else if (menuid == 3) {
            des = ShortcutConstants.objectDes;
            controlKeys = ShortcutConstants.objectCommandW;
            macKeys = ShortcutConstants.objectCommandM;
        } else if (menuid == 4) {
            des = ShortcutConstants.typeDes;
            controlKeys = ShortcutConstants.typeCommandW;
            macKeys = ShortcutConstants.typeCommandM;
        } else if (menuid == 5) {
            des = ShortcutConstants.selectDes;
            controlKeys = ShortcutConstants.selectCommandW;
            macKeys = ShortcutConstants.selectCommandM;
        } else if (menuid == 6) {
            des = ShortcutConstants.effectDes;
            controlKeys = ShortcutConstants.effectCommandW;
            macKeys = ShortcutConstants.effectCommandM;
        } else if (menuid == 7) {
            des = ShortcutConstants.viewDes;
            controlKeys = ShortcutConstants.viewCommandW;
            macKeys = ShortcutConstants.viewCommandM;
        } else if (menuid == 8) {
            des = ShortcutConstants.windowDes;
            controlKeys = ShortcutConstants.windowCommandW;
            macKeys = ShortcutConstants.windowCommandM;
        } else {
            des = ShortcutConstants.helpDes;
            controlKeys = ShortcutConstants.helpCommandW;
            macKeys = ShortcutConstants.helpCommandM;
        }



        // The loop length comes only from the description array, so each key array must be at
        // least as long or the lookup throws ArrayIndexOutOfBoundsException; extra key entries are
        // ignored. For example, with menuid 3 the first object description becomes id 1, paired
        // with objectCommandW[0] and objectCommandM[0].
        for (int i = 0; i < des.length; i++) {
            MainMenuShortCut mainMenuShortcut = new MainMenuShortCut();
            mainMenuShortcut.setId(i + 1);
            mainMenuShortcut.setName(des[i]);
            mainMenuShortcut.setWinKey(controlKeys[i]);
            mainMenuShortcut.setMacKey(macKeys[i]);
            shortCutList.add(mainMenuShortcut);
        }
        return shortCutList;
    }

    public List<Shortcut> getCanvasShortcuts() {

        List<Shortcut> shortcutList = new ArrayList<>();
        // Uses the same pairing rule as getMenuShortcuts: canvasDes sets the count, and both key
        // arrays are read at the same index.
        for (int index = 0; index < ShortcutConstants.canvasDes.length; index++) {
            Shortcut shortcut = new Shortcut();
            shortcut.setId(index + 1);
            shortcut.setName(ShortcutConstants.canvasDes[index]);
            shortcut.setWinKey(ShortcutConstants.canvasCommandW[index]);
            shortcut.setMacKey(ShortcutConstants.canvasCommandM[index]);
            shortcutList.add(shortcut);
        }

        return shortcutList;
    }

    public List<Shortcut> getToolsShortcuts() {
        List<Shortcut> shortcutList = new ArrayList<>();
        // Works like getCanvasShortcuts but reads the tools arrays, with toolsDes setting the
        // count.
        for (int index = 0; index < ShortcutConstants.toolsDes.length; index++) {
            Shortcut shortcut = new Shortcut();
            shortcut.setId(index + 1);
            shortcut.setName(ShortcutConstants.toolsDes[index]);
            shortcut.setWinKey(ShortcutConstants.toolsCommandW[index]);
            shortcut.setMacKey(ShortcutConstants.toolsCommandM[index]);
            shortcutList.add(shortcut);
        }
        return shortcutList;
    }
}
