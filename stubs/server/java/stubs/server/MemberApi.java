/*
 * Part of the server replacement (stubs/server): the me tab: member data, orders, points, wallet, bill, books, collections, follows, feedback, pages.
 */
package stubs.server;

public class MemberApi {

    static void register() {
    }
}
