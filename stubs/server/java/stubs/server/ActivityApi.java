/*
 * Part of the server replacement (stubs/server): activities: the list, details, works, votes, registration, uploads.
 */
package stubs.server;

public class ActivityApi {

    static void register() {
    }
}
