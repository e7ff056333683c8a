/*
 * Groups two string constants for account kinds as fields of an annotation type.
 */
package com.lorranor.baselibs.type;

public @interface AccountType {
    String myCar = "my_car";
    String myShop = "my_shop";
}
