/*
 * Empty class with no members. It does not extend Activity.
 */
package com.lorranor.activity;

public class TestActivity {
}
