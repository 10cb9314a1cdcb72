/*
 * Part of the server replacement (stubs/server): the home tab: messages, articles, sign-in, the library.
 */
package stubs.server;

public class HomeApi {

    static void register() {
    }
}
