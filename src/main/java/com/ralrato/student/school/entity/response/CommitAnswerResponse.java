package com.ralrato.student.school.entity.response;

/**
 * The answer to a handed-in reading test; the screen only checks that it succeeded and then shows
 * the score from /test/getScore.
 */
public class CommitAnswerResponse {
}
