/*
 * Part of the server replacement (stubs/server): the course tab, courses, teachers, categories, follows, collects, orders and payment.
 */
package stubs.server;

public class CourseApi {

    static void register() {
    }
}
