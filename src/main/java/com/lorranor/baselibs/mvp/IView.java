/*
 * Marker interface with no members, which views implement so presenters can be typed by their
 * view.
 */
package com.lorranor.baselibs.mvp;

public interface IView {
}
