/*
 * A questionnaire exposes only its ordered list of questions.
 */
package brarivel.com.gamequiz.data;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;

import java.util.List;

public interface Questionnaire extends IdentifiedRecord {
    List<Question> getQuestions();
}
