/*
 * Gson fills release from the JSON; when that key is absent it stays null, and getRelease returns
 * it unchecked.
 */
package com.ai.viewer.illustrator.framework.datamodel;

/**
 * Root of adUnit.json: {"release": {...ad unit ids...}}.
 */
public class AdUnitModel {

    public AdDetailsModel release;

    public AdDetailsModel getRelease() {
        return release;
    }
}
