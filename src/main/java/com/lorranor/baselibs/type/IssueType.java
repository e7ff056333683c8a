/*
 * Groups two Chinese label strings as constants of an annotation type.
 */
package com.lorranor.baselibs.type;

public @interface IssueType {
    String choiceness = "精选";
    String question = "问题";
}
