/*
 * Part of the server replacement (stubs/server): exams: categories, papers, questions, answers and results.
 */
package stubs.server;

public class ExamApi {

    static void register() {
    }
}
