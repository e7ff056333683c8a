/*
 * Groups two string constants that mark whether an issue is resolved.
 */
package com.lorranor.baselibs.type;

public @interface IssueWhetherToSolve {
    String resolved = "resolved"; //已经解决了
    String notSolved = "notSolved"; //此问题没有被解决
}
