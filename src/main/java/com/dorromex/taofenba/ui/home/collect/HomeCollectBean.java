/*
 * Row model for the collect list; it declares no fields.
 */
package com.dorromex.taofenba.ui.home.collect;

public class HomeCollectBean {

}
