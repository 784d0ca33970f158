/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.ai.viewer.illustrator.common.utils.ads.StartApp;

public class StartAppSettings {
}
