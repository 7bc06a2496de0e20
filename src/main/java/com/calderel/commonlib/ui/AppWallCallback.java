/*
 * Empty marker type that the dialog implements so it can pass itself to its adapter.
 */
package com.calderel.commonlib.ui;

public interface AppWallCallback {
}
