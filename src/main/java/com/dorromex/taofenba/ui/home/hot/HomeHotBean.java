/*
 * Declares no fields; instances serve as hot-list rows and as the element type of the parsed
 * response.
 */
package com.dorromex.taofenba.ui.home.hot;

public class HomeHotBean {
}
