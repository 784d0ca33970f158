/*
 * Holds a shortcut's id, name, winKey and macKey strings; two Shortcuts are equal exactly when
 * their ids match, and hashCode returns the id itself.
 */
package com.ai.viewer.illustrator.framework.view.datamodel;

public class Shortcut {
    public int id;
    public String name;
    public String winKey;
    public String macKey;

    public Shortcut() {
    }


    public String getMacKey() {
        return macKey;
    }

    public String getName() {
        return name;
    }

    public String getWinKey() {
        return winKey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so a Shortcut never equals a
        // MainMenuShortCut, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Shortcut shortcut = (Shortcut) o;

        // Comparing by id only lets a list or set treat a copy with changed keys as the same
        // shortcut.
        return id == shortcut.id;

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWinKey(String winKey) {
        this.winKey = winKey;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Shortcut{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", winKey='" + winKey + '\'' +
                ", macKey='" + macKey + '\'' +
                '}';
    }
}
