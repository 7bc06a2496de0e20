/*
 * Empty marker type that the list activity implements so it can pass itself to its adapter.
 */
package com.calderel.commonlib.ui;

public interface AppWallHost {
}
