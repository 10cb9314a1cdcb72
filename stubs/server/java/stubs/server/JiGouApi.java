/*
 * Part of the server replacement (stubs/server): institutions.
 */
package stubs.server;

public class JiGouApi {

    static void register() {
    }
}
