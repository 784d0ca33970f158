/*
 * Holds a menu entry's id and name, with identity defined by id alone.
 */
package com.ai.viewer.illustrator.framework.view.datamodel;

public class MainMenuField {
    public int id;
    public String name;


    public MainMenuField() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MainMenuField mainMenuField = (MainMenuField) o;

        // name is ignored, so entries with id 5 and names "A" and "B" are equal and, since
        // hashCode returns the id, collapse to one element in a HashSet.
        return id == mainMenuField.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "MainMenuField{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
