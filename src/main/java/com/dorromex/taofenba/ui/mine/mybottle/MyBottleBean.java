/*
 * Row item type for the bottle list; it declares no fields.
 */
package com.dorromex.taofenba.ui.mine.mybottle;

public class MyBottleBean {

}
